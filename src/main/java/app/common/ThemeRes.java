/*
 * Re-exports three style resource ids from R as constants, to be passed where a theme id is
 * expected.
 */
package app.common;

import com.alvador.campus.android.R;

public final class ThemeRes {
    /**
     * Theme
     */
    public static final int themeLoading = R.style.themeLoading;

    public static final int themeDialog = R.style.themeDialog;
    public static final int themeTransparent = R.style.themeTransparent;
}
