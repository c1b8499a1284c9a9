/*
 * Static forwarders taking a String name and, except a, a default value; the int and long forms
 * also take min and max bounds. a and d go to m0, all others to n0.
 */
package i.a.u2;

public final class l0 {
    public static final int a() {
        return m0.a();
    }

    /**
     * g and h are flags-and-marker variants of b and c, reaching n0.e and n0.f rather than n0.a
     * and n0.b.
     */
    public static int g(String name, int defaultValue, int minValue, int maxValue, int flags, Object marker) {
        return n0.e(name, defaultValue, minValue, maxValue, flags, marker);
    }

    public static final int b(String name, int defaultValue, int minValue, int maxValue) {
        return n0.a(name, defaultValue, minValue, maxValue);
    }

    public static long h(String name, long defaultValue, long minValue, long maxValue, int flags, Object marker) {
        return n0.f(name, defaultValue, minValue, maxValue, flags, marker);
    }

    public static final long c(String name, long defaultValue, long minValue, long maxValue) {
        return n0.b(name, defaultValue, minValue, maxValue);
    }

    public static final String d(String name) {
        return m0.b(name);
    }

    public static final String e(String name, String defaultValue) {
        return n0.c(name, defaultValue);
    }

    public static final boolean f(String name, boolean defaultValue) {
        return n0.d(name, defaultValue);
    }
}
