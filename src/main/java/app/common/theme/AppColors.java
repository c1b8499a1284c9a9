package app.common.theme;

/**
 * Gender colours of the applicant review dialog.
 */
public final class AppColors {
    public static final int COLOR_FEMALE = com.alvador.campus.android.R.color.partner_color_female;
    public static final int COLOR_MALE = com.alvador.campus.android.R.color.partner_color_male;
}
