package app.campus.base.core.common.theme;

/**
 * Tab colours of the partner home, as ARGB values (the tab strip paints them directly).
 */
public final class ColorRes {
    public static final int indicatorColors = 0xFFFFB300;
    public static final int normalColor = 0xFF999999;
    public static final int selectedColor = 0xFF333333;
}
