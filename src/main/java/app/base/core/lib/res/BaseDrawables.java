package app.base.core.lib.res;

/**
 * Gender icons.
 */
public final class BaseDrawables {
    /**
     * Both values point at the chat module's drawables, not at the partner ones.
     */
    public static final int icFemale = com.alvador.campus.android.R.drawable.chat_ic_female;
    public static final int icMale = com.alvador.campus.android.R.drawable.chat_ic_male;
}
