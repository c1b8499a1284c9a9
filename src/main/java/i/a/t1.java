/*
 * Static forwarders to u1; every method passes its arguments unchanged to the u1 method of the
 * same name and returns its result, if any.
 */
package i.a;

import java.util.concurrent.CancellationException;

public final class t1 {
    public static final s a(p1 job) {
        return u1.a(job);
    }

    public static s b(p1 job, int flags, Object marker) {
        return u1.b(job, flags, marker);
    }

    public static final void c(h.y.g_2 context, CancellationException cause) {
        u1.c(context, cause);
    }

    /**
     * Overload of c with extra flags and marker arguments, forwarded as given.
     */
    public static void d(h.y.g_2 context, CancellationException cause, int flags, Object marker) {
        u1.d(context, cause, flags, marker);
    }

    public static final void e(h.y.g_2 context) {
        u1.e(context);
    }

    public static final void f(p1 job) {
        u1.f(job);
    }

    public static final p1 g(h.y.g_2 context) {
        return u1.g(context);
    }
}
