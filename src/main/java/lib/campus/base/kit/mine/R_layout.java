/*
 * Re-exports one layout id from the application's R class for use inside this package.
 */
package lib.campus.base.kit.mine;

/**
 * Layout of tab 4.
 */
public final class R_layout {
    public static final int fragment_home_mine = com.alvador.campus.android.R.layout.fragment_home_mine;
}
