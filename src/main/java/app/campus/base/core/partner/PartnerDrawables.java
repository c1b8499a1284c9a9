/*
 * Gathers the drawables of the partner post card as constants from the app's R class: a background
 * and icon for each application state, and placeholders for the avatar and photos.
 */
package app.campus.base.core.partner;

/**
 * Drawables of the partner post card.
 */
public final class PartnerDrawables {
    /**
     * The applicable, applied and passed states each come as a background and icon pair, and the
     * two must be swapped together when the state changes.
     */
    public static final int applicableBackground = com.alvador.campus.android.R.drawable.partner_bg_applicable;
    public static final int applicableIcon = com.alvador.campus.android.R.drawable.partner_ic_applicable;
    public static final int appliedBackground = com.alvador.campus.android.R.drawable.partner_bg_applied;
    public static final int appliedIcon = com.alvador.campus.android.R.drawable.partner_ic_applied;
    /**
     * Shown for the avatar on the card, apart from the photo placeholders below.
     */
    public static final int avatarPlaceholder = com.alvador.campus.android.R.drawable.partner_avatar_placeholder;
    public static final int femaleIcon = com.alvador.campus.android.R.drawable.partner_ic_female;
    public static final int maleIcon = com.alvador.campus.android.R.drawable.partner_ic_male;
    public static final int passedBackground = com.alvador.campus.android.R.drawable.partner_bg_passed;
    public static final int passedIcon = com.alvador.campus.android.R.drawable.partner_ic_passed;
    /**
     * photoError and photoPlaceholder are the two images for photos on the card.
     */
    public static final int photoError = com.alvador.campus.android.R.drawable.partner_photo_error;
    public static final int photoPlaceholder = com.alvador.campus.android.R.drawable.partner_photo_placeholder;
}
