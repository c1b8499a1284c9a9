/*
 * Holds a literal ARGB colour, not a resource id: 0xFFBDBDBD is opaque (alpha FF) grey.
 */
package app.module.common.base.core.constant;

/**
 * 颜色值（ARGB），传给 setBackgroundColor
 */
public final class CommonColors {
    public static final int rankTextColor = 0xFFBDBDBD;
}
