package app.common.theme;

/**
 * Default colours of SimpleTitleBar, as colour values (ARGB), since they are passed where a colour
 * int is read.
 */
public final class ThemeColors {
    public static final int BAR_COLOR = 0xFFFFFFFF;
    public static final int DIVIDER_COLOR = 0xFFEEEEEE;
    public static final int TITLE_COLOR = 0xFF333333;

    private ThemeColors() {
    }
}
