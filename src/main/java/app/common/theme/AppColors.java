package app.common.theme;

/**
 * Gender colours of the applicant review dialog, as ARGB values (the dialog sets them as text
 * colours).
 */
public final class AppColors {
    public static final int COLOR_FEMALE = 0xFFFF6B9A;
    public static final int COLOR_MALE = 0xFF4A90E2;
}
