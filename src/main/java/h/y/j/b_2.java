/*
 * Static methods on a subclass of d_2: a and b pass their arguments unchanged to c_2, and c
 * returns whatever d_2.c returns.
 */
package h.y.j;

import h.b0.c.p;
import h.u;

public final class b_2 extends d_2 {
    public static <R, T> h.y.d_2<u> a(p<? super R, ? super h.y.d_2<? super T>, ? extends Object> block, R receiver,
            h.y.d_2<? super T> completion) {
        return c_2.a(block, receiver, completion);
    }

    public static <T> h.y.d_2<T> b(h.y.d_2<? super T> continuation) {
        return c_2.b(continuation);
    }

    public static Object c() {
        return d_2.c();
    }
}
