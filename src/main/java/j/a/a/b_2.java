/*
 * Public b exposes private a, which forwards chr to a.c().b.
 */
package j.a.a;

public class b_2 {
    private static String[] a(char chr) {
        return a.c().b(chr);
    }

    public static String[] b(char chr) {
        return a(chr);
    }
}
