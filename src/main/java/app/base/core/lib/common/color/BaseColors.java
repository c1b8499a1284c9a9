package app.base.core.lib.common.color;

/**
 * Gender and selection colours.
 */
public final class BaseColors {
    public static final int colorFemale = com.alvador.campus.android.R.color.chat_color_female;
    public static final int colorMale = com.alvador.campus.android.R.color.chat_color_male;
    public static final int colorSelected = com.alvador.campus.android.R.color.chat_color_selected;
}
