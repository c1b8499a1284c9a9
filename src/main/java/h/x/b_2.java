/*
 * Static methods on a subclass of e_2; each passes its arguments unchanged to the c_2 method of
 * the same name and returns its result.
 */
package h.x;

import h.b0.c.l_2;

import java.util.Comparator;

public final class b_2 extends e_2 {
    public static <T> Comparator<T> a(l_2<? super T, ? extends Comparable<?>>... selectors) {
        return c_2.a(selectors);
    }

    public static <T extends Comparable<?>> int c(T first, T second) {
        return c_2.c(first, second);
    }

    public static <T extends Comparable<? super T>> Comparator<T> f() {
        return c_2.f();
    }
}
