/*
 * One hard-coded integer resource ID, kept as a compile-time constant.
 */
package app.res.ids;

/**
 * 样式资源 ID
 */
public final class StyleResIds {
    public static final int styleResIdA = 0x7f110453;
}
