/*
 * Holds literal ARGB colours, not resource ids, so they go straight to colour setters without a
 * Resources lookup.
 */
package app.base.core.lib.common.color;

/**
 * Gender and selection colours.
 */
public final class BaseColors {
    public static final int colorFemale = 0xFFFF6B9A;
    public static final int colorMale = 0xFF4A90E2;
    public static final int colorSelected = 0xFFFFB300;
}
