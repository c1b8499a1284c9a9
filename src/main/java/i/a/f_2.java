/*
 * Static forwarders to g_2, each passing its arguments unchanged to the g_2 method of the same
 * name and returning that result.
 */
package i.a;

public final class f_2 {
    public static final <T> p0<T> a(h0 scope, h.y.g_2 context, j0 start,
            h.b0.c.p<? super h0, ? super h.y.d_2<? super T>, ? extends Object> block) {
        return g_2.a(scope, context, start, block);
    }

    /**
     * Variant of a that also takes flags and a marker, passed through with the rest; the raw types
     * leave block and the result without generic type checks.
     */
    public static p0 b(h0 scope, h.y.g_2 context, j0 start, h.b0.c.p block, int flags, Object marker) {
        return g_2.b(scope, context, start, block, flags, marker);
    }

    public static final p1 c(h0 scope, h.y.g_2 context, j0 start,
            h.b0.c.p<? super h0, ? super h.y.d_2<? super h.u>, ? extends Object> block) {
        return g_2.c(scope, context, start, block);
    }

    /**
     * Raw-typed flags-and-marker variant of c, forwarded the same way.
     */
    public static p1 d(h0 scope, h.y.g_2 context, j0 start, h.b0.c.p block, int flags, Object marker) {
        return g_2.d(scope, context, start, block, flags, marker);
    }

    public static final <T> Object e(h.y.g_2 context,
            h.b0.c.p<? super h0, ? super h.y.d_2<? super T>, ? extends Object> block,
            h.y.d_2<? super T> continuation) {
        return g_2.e(context, block, continuation);
    }
}
