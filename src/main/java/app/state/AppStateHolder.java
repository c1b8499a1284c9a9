/*
 * Static holder exposing a readiness flag, initially true, and an AppState reference.
 */
package app.state;

public class AppStateHolder {
    private static boolean ready = true;
    private static AppState instance;

    public static boolean isReady(){
        return ready;
    }
    public static AppState getInstance(){
        return instance;
    }
}
