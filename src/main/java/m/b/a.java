/*
 * Single-method interface whose implementations receive one long through d.
 */
package m.b;

public interface a {
    void d(long value);
}
