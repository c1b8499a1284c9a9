/*
 * Holds literal ARGB values rather than resource ids; the leading FF makes both colours fully
 * opaque.
 */
package app.campus.lib.base.common.url;

/**
 * 颜色值（ARGB），传给 setTextColor
 */
public final class CampusTabColors {
    public static final int tab_text_normal = 0xFF666666;
    public static final int tab_text_selected = 0xFF3A7BFF;
}
