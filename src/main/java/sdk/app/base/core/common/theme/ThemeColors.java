package sdk.app.base.core.common.theme;

/**
 * Text colours (ARGB values) of a pager tab, normal and selected.
 */
public final class ThemeColors {
    public static final int TEXT_NORMAL = 0xFF666666;
    public static final int TEXT_SELECTED = 0xFFFFFFFF;

    private ThemeColors() {
    }
}
