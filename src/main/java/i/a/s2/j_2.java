/*
 * Single forwarder passing a channel and a cause to k_2.a.
 */
package i.a.s2;

public final class j_2 {
    public static final void a(s<?> channel, Throwable cause) {
        k_2.a(channel, cause);
    }
}
