/*
 * Exposes color resource ids under fixed constant names; callers resolve them to colors through a
 * Context, as ParseUtils does with DEFAULT_COLOR.
 */
package com.alvador.campus.android.utils;

/**
 * 颜色资源类
 */
public final class ColorResources {
    // 默认颜色
    public static final int DEFAULT_COLOR = com.alvador.campus.android.R.color.utils_default_color;
    /**
     * Color ids; public_utils.xml and public_user.xml pin their values.
     */
    public static final int PRIMARY_COLOR = com.alvador.campus.android.R.color.utils_primary_color;
    public static final int ACCENT_COLOR = com.alvador.campus.android.R.color.utils_accent_color;
    /**
     * The two lowercase constants point to user_ color resources, not utils_ ones.
     */
    public static final int text_selected = com.alvador.campus.android.R.color.user_text_selected;
    public static final int text_normal = com.alvador.campus.android.R.color.user_text_normal;
}
