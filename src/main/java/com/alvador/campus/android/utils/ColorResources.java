package com.alvador.campus.android.utils;

import com.alvador.campus.android.R;

/**
 * 颜色资源类
 */
public final class ColorResources {
    // 默认颜色
    public static final int DEFAULT_COLOR = 2131099651;
    /**
     * Literal resource ids; each must match an existing color resource in the app.
     */
    public static final int PRIMARY_COLOR = 2131099661;
    public static final int ACCENT_COLOR = 2131099695;
    // 性别选中/未选中文字颜色
    public static final int text_selected = R.color.text_selected;
    public static final int text_normal = R.color.text_normal;
}
