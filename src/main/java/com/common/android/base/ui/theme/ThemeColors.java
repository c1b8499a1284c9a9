/*
 * Four opaque colour constants, each with alpha byte 0xFF; being raw colours rather than resource
 * ids, they need no Resources lookup.
 */
package com.common.android.base.ui.theme;

/**
 * 颜色值（ARGB），传给 setTextColor
 */
public final class ThemeColors {
    public static final int BURST_COLOR = 0xFFFF9100;
    public static final int DEFAULT_COLOR = 0xFF757575;
    public static final int HOT_COLOR = 0xFFFF5252;
    public static final int NEW_COLOR = 0xFF43A047;
}
