/*
 * Lists the layout ids of the partner feature, copied from R.layout: three dialogs, two
 * activities, three list fragments, and the rows of the lists and of the picker. The uppercase
 * LAYOUT_PARTNER_DIA_* names are the dialogs; the others are named after the screen or row they
 * inflate.
 */
package app.partner;

/**
 * Layouts of the partner screens and dialogs.
 */
public final class PartnerLayouts {
    /**
     * The dialog constants map to dialog_partner_apply, dialog_partner_apply_review and
     * dialog_partner_city, so a search for the XML name should use these R names, not the constant
     * names.
     */
    public static final int LAYOUT_PARTNER_DIA_APPLY = com.alvador.campus.android.R.layout.dialog_partner_apply;
    public static final int LAYOUT_PARTNER_DIA_APP_REVIEW = com.alvador.campus.android.R.layout.dialog_partner_apply_review;
    public static final int LAYOUT_PARTNER_DIA_CITY = com.alvador.campus.android.R.layout.dialog_partner_city;
    public static final int activityApplyForMemberList = com.alvador.campus.android.R.layout.activity_partner_apply_for_member_list;
    public static final int activityPartnerHome = com.alvador.campus.android.R.layout.activity_partner_home;
    public static final int fragment_my_apply_find_partner_list = com.alvador.campus.android.R.layout.fragment_my_apply_find_partner_list;
    public static final int fragment_my_publish_partner_list = com.alvador.campus.android.R.layout.fragment_my_publish_partner_list;
    public static final int fragment_partner_list = com.alvador.campus.android.R.layout.fragment_partner_list;
    public static final int itemApplyForPartner = com.alvador.campus.android.R.layout.item_apply_for_partner;
    /**
     * itemCityLeft and itemTypeLeft are separate left-column row layouts, while itemOptionRight is
     * the only right-column row here.
     */
    public static final int itemCityLeft = com.alvador.campus.android.R.layout.item_partner_city_left;
    public static final int itemOptionRight = com.alvador.campus.android.R.layout.item_partner_option_right;
    public static final int itemPartner = com.alvador.campus.android.R.layout.item_partner;
    public static final int itemPartnerFoot = com.alvador.campus.android.R.layout.item_partner_foot;
    public static final int itemTypeLeft = com.alvador.campus.android.R.layout.item_partner_type_left;
}
