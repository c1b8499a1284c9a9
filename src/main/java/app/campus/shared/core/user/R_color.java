package app.campus.shared.core.user;

/**
 * Colours of the bind-phone and profile-completion screens; the password toggle's two pictures (显示 / 隐藏).
 */
public final class R_color {
    public static final int bg_sex_normal = com.alvador.campus.android.R.color.user_bg_sex_normal;
    public static final int bg_sex_selected = com.alvador.campus.android.R.color.user_bg_sex_selected;
    public static final int ic_avatar_default = com.alvador.campus.android.R.color.user_avatar_placeholder;
    public static final int ic_password_hidden = com.alvador.campus.android.R.drawable.user_ic_password_hidden;
    public static final int ic_password_visible = com.alvador.campus.android.R.drawable.user_ic_password_visible;
}
