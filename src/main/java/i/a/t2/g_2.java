/*
 * Static facade over q, s, k_2, h_2, o_2, j_2, l_2, m_2, p, i_2, n_2 and r. Each method forwards
 * its arguments unchanged and returns the delegate's result. The facade's method letter mostly
 * differs from the delegate's, so the target has to be read per method. Methods with a trailing
 * continuation return Object, handing back whatever the delegate returns. Raw-typed overloads
 * taking flags and a marker sit beside their generic counterparts.
 */
package i.a.t2;

public final class g_2 {
    /**
     * Forwards to q.d, not to a method named A; flow and transform go through in the same order.
     */
    public static final <T, R> e_2<R> A(e_2<? extends T> flow,
            h.b0.c.q<? super f_2<? super R>, ? super T, ? super h.y.d_2<? super h.u>, ? extends Object> transform) {
        return q.d(flow, transform);
    }

    public static final <T> y<T> a(t<T> source) {
        return s.a(source);
    }

    public static final <T> i0<T> b(u<T> source) {
        return s.b(source);
    }

    /**
     * capacity and overflow are passed untouched, so any check on their range happens in k_2.a.
     */
    public static final <T> e_2<T> c(e_2<? extends T> flow, int capacity, i.a.s2.a overflow) {
        return k_2.a(flow, capacity, overflow);
    }

    /**
     * Raw-typed counterpart of c with flags and marker, forwarded to k_2.b.
     */
    public static e_2 d(e_2 flow, int capacity, i.a.s2.a overflow, int flags, Object marker) {
        return k_2.b(flow, capacity, overflow, flags, marker);
    }

    public static final <T> e_2<T> e(
            h.b0.c.p<? super i.a.s2.q<? super T>, ? super h.y.d_2<? super h.u>, ? extends Object> block) {
        return h_2.a(block);
    }

    public static final <T> e_2<T> f(e_2<? extends T> flow,
            h.b0.c.q<? super f_2<? super T>, ? super Throwable, ? super h.y.d_2<? super h.u>, ? extends Object> handler) {
        return o_2.a(flow, handler);
    }

    /**
     * Unlike the other continuation methods here, which take a continuation over h.u, this one's
     * continuation is typed over Throwable.
     */
    public static final <T> Object g(e_2<? extends T> flow, f_2<? super T> collector,
            h.y.d_2<? super Throwable> continuation) {
        return o_2.b(flow, collector, continuation);
    }

    public static final Object h(e_2<?> flow, h.y.d_2<? super h.u> continuation) {
        return j_2.a(flow, continuation);
    }

    public static final <T> Object i(e_2<? extends T> flow,
            h.b0.c.p<? super T, ? super h.y.d_2<? super h.u>, ? extends Object> action,
            h.y.d_2<? super h.u> continuation) {
        return j_2.b(flow, action, continuation);
    }

    public static final <T> e_2<T> j(e_2<? extends T> flow) {
        return k_2.c(flow);
    }

    /**
     * k and y both take a flow and a long millis, but k reaches l_2.a and y reaches l_2.e.
     */
    public static final <T> e_2<T> k(e_2<? extends T> flow, long millis) {
        return l_2.a(flow, millis);
    }

    public static final <T> e_2<T> l(e_2<? extends T> flow) {
        return m_2.a(flow);
    }

    public static final <T> e_2<T> m(e_2<? extends T> flow,
            h.b0.c.p<? super T, ? super h.y.d_2<? super Boolean>, ? extends Object> predicate) {
        return p.a(flow, predicate);
    }

    /**
     * Takes the collector first and the channel second, the reverse of the flow-first methods.
     */
    public static final <T> Object n(f_2<? super T> collector, i.a.s2.s<? extends T> channel,
            h.y.d_2<? super h.u> continuation) {
        return i_2.b(collector, channel, continuation);
    }

    /**
     * Collector-first like n, but takes a flow and forwards to j_2.c.
     */
    public static final <T> Object o(f_2<? super T> collector, e_2<? extends T> flow,
            h.y.d_2<? super h.u> continuation) {
        return j_2.c(collector, flow, continuation);
    }

    public static final void p(f_2<?> collector) {
        n_2.a(collector);
    }

    public static final <T> Object q(e_2<? extends T> flow,
            h.b0.c.p<? super T, ? super h.y.d_2<? super Boolean>, ? extends Object> predicate,
            h.y.d_2<? super T> continuation) {
        return r.a(flow, predicate, continuation);
    }

    /**
     * Raw flags-and-marker variant of r; s reaches l_2.d, while r reaches l_2.c.
     */
    public static i.a.s2.s s(i.a.h0 scope, long delayMillis, long initialDelayMillis, int flags, Object marker) {
        return l_2.d(scope, delayMillis, initialDelayMillis, flags, marker);
    }

    public static final i.a.s2.s<h.u> r(i.a.h0 scope, long delayMillis, long initialDelayMillis) {
        return l_2.c(scope, delayMillis, initialDelayMillis);
    }

    /**
     * The q methods are spread over four facade names: x goes to q.c, t to q.a, u to q.b and A to
     * q.d.
     */
    public static final <T, R> e_2<R> x(e_2<? extends T> flow,
            h.b0.c.p<? super T, ? super h.y.d_2<? super R>, ? extends Object> transform) {
        return q.c(flow, transform);
    }

    public static final <T, R> e_2<R> t(e_2<? extends T> flow,
            h.b0.c.p<? super T, ? super h.y.d_2<? super e_2<? extends R>>, ? extends Object> transform) {
        return q.a(flow, transform);
    }

    public static final <T> e_2<T> u(e_2<? extends e_2<? extends T>> flows) {
        return q.b(flows);
    }

    public static final <T> e_2<T> v(
            h.b0.c.p<? super f_2<? super T>, ? super h.y.d_2<? super h.u>, ? extends Object> block) {
        return h_2.b(block);
    }

    public static final <T> e_2<T> w(T value) {
        return h_2.c(value);
    }

    public static final <T> e_2<T> y(e_2<? extends T> flow, long millis) {
        return l_2.e(flow, millis);
    }

    /**
     * initialValue is typed T and passed with scope and started to s.e.
     */
    public static final <T> i0<T> z(e_2<? extends T> flow, i.a.h0 scope, e0 started, T initialValue) {
        return s.e(flow, scope, started, initialValue);
    }
}
