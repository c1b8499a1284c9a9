package app.state;

/**
 * App-wide state exposed by AppStateHolder.getInstance(); nothing in the app sets or reads any
 * member of it yet.
 */
public class AppState {
}
