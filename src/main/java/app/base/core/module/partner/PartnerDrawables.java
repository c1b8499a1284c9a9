/*
 * Gives the partner pickers and applicant list their option, status and gender drawables as
 * constants drawn from the app's R class.
 */
package app.base.core.module.partner;

/**
 * Drawables of the partner pickers and applicant list.
 */
public final class PartnerDrawables {
    /**
     * The option backgrounds come as a normal and a selected pair.
     */
    public static final int bgOptionNormal = com.alvador.campus.android.R.drawable.partner_bg_option_normal;
    public static final int bgOptionSelected = com.alvador.campus.android.R.drawable.partner_bg_option_selected;
    /**
     * The status backgrounds are a pair as well, one handled and one pending.
     */
    public static final int bgStatusHandled = com.alvador.campus.android.R.drawable.partner_bg_status_handled;
    public static final int bgStatusPending = com.alvador.campus.android.R.drawable.partner_bg_status_pending;
    /**
     * The gender icons here point at partner-prefixed drawables, not the chat ones.
     */
    public static final int icFemale = com.alvador.campus.android.R.drawable.partner_ic_female;
    public static final int icMale = com.alvador.campus.android.R.drawable.partner_ic_male;
}
