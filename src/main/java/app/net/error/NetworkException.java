/*
 * Checked exception carrying no message or cause.
 */
package app.net.error;

public class NetworkException extends Exception {

    public NetworkException() {
        super();
    }
}
