package app.res;

/**
 * Gender icons of the applicant review dialog.
 */
public final class DrawableIds {
    public static final int ICON_FEMALE = com.alvador.campus.android.R.drawable.partner_ic_female;
    public static final int ICON_MALE = com.alvador.campus.android.R.drawable.partner_ic_male;
}
