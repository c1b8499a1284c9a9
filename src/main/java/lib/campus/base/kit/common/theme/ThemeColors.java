package lib.campus.base.kit.common.theme;

/**
 * Theme colours of tab 4.
 */
public final class ThemeColors {
    public static final int iconTint = com.alvador.campus.android.R.color.user_icon_tint;
}
