/*
 * Maps the view ids of the partner screens and dialogs to constants, each copied from the app's
 * R.id. Code passes them to findViewById on the inflated layouts from PartnerLayouts. Several
 * names differ only in spelling yet copy distinct ids, so a lookup has to use the spelling its
 * layout declares; findViewById returns null for an id the view tree does not contain.
 */
package app.partner;

/**
 * View ids of the partner screens and dialogs.
 */
public final class PartnerViewIds {
    /**
     * The DIA_ constants are shorter than the R ids they copy, e.g. DIA_APPLY_SUBMIT is
     * R.id.partner_apply_submit, so search for the R name when looking for the view in XML.
     */
    public static final int DIA_APPLY_DESC = com.alvador.campus.android.R.id.partner_apply_desc;
    public static final int DIA_APPLY_SUBMIT = com.alvador.campus.android.R.id.partner_apply_submit;
    /**
     * DIA_AR_* copy partner_review_* ids; note DIA_AR_SELF is partner_review_self_assess and
     * DIA_AR_G_AGE_CON is partner_review_gender_age.
     */
    public static final int DIA_AR_ACCEPT = com.alvador.campus.android.R.id.partner_review_accept;
    public static final int DIA_AR_AGE = com.alvador.campus.android.R.id.partner_review_age;
    public static final int DIA_AR_AVATAR = com.alvador.campus.android.R.id.partner_review_avatar;
    public static final int DIA_AR_GENDER = com.alvador.campus.android.R.id.partner_review_gender;
    public static final int DIA_AR_G_AGE_CON = com.alvador.campus.android.R.id.partner_review_gender_age;
    public static final int DIA_AR_IGNORE = com.alvador.campus.android.R.id.partner_review_ignore;
    public static final int DIA_AR_NICKNAME = com.alvador.campus.android.R.id.partner_review_nickname;
    public static final int DIA_AR_REASON = com.alvador.campus.android.R.id.partner_review_reason;
    public static final int DIA_AR_SCHOOL = com.alvador.campus.android.R.id.partner_review_school;
    public static final int DIA_AR_SELF = com.alvador.campus.android.R.id.partner_review_self_assess;
    public static final int DIA_AR_USER_CARD = com.alvador.campus.android.R.id.partner_review_user_card;
    /**
     * DIA_CITY_* copy partner_picker_* ids, not partner_city_* ones, although their layout is
     * dialog_partner_city.
     */
    public static final int DIA_CITY_CONFIRM = com.alvador.campus.android.R.id.partner_picker_confirm;
    public static final int DIA_CITY_LIST_LEFT = com.alvador.campus.android.R.id.partner_picker_left;
    public static final int DIA_CITY_LIST_RIGHT = com.alvador.campus.android.R.id.partner_picker_right;
    public static final int DIA_CITY_TITLE = com.alvador.campus.android.R.id.partner_picker_title;
    /**
     * DIA_CLOSE copies the single id partner_dialog_close, which any of the dialog layouts may
     * declare for its close view.
     */
    public static final int DIA_CLOSE = com.alvador.campus.android.R.id.partner_dialog_close;
    /**
     * From here on, each field has exactly the name of the R.id entry it copies.
     */
    public static final int applyCount = com.alvador.campus.android.R.id.applyCount;
    public static final int applyTime = com.alvador.campus.android.R.id.applyTime;
    public static final int avatar = com.alvador.campus.android.R.id.avatar;
    public static final int backButton = com.alvador.campus.android.R.id.backButton;
    public static final int cityName = com.alvador.campus.android.R.id.cityName;
    public static final int city_arrow = com.alvador.campus.android.R.id.city_arrow;
    public static final int city_layout = com.alvador.campus.android.R.id.city_layout;
    public static final int city_text = com.alvador.campus.android.R.id.city_text;
    public static final int content = com.alvador.campus.android.R.id.content;
    public static final int createTime = com.alvador.campus.android.R.id.createTime;
    public static final int expiredLabel = com.alvador.campus.android.R.id.expiredLabel;
    /**
     * genderIcon and sexIcon are two distinct ids, not two names for one view.
     */
    public static final int genderIcon = com.alvador.campus.android.R.id.genderIcon;
    public static final int leftTimes = com.alvador.campus.android.R.id.leftTimes;
    public static final int location = com.alvador.campus.android.R.id.location;
    public static final int magicIndicator = com.alvador.campus.android.R.id.magicIndicator;
    public static final int moreButton = com.alvador.campus.android.R.id.moreButton;
    /**
     * nickName and nickname are two different R ids; looking one up in a layout that declares only
     * the other finds no view.
     */
    public static final int nickName = com.alvador.campus.android.R.id.nickName;
    public static final int nickname = com.alvador.campus.android.R.id.nickname;
    public static final int optionText = com.alvador.campus.android.R.id.optionText;
    /**
     * pageStatusView and page_status_view, recyclerView and recycler_view, refreshLayout and
     * refresh_layout are likewise pairs of distinct ids, so code for a given layout must use the
     * spelling that layout declares.
     */
    public static final int pageStatusView = com.alvador.campus.android.R.id.pageStatusView;
    public static final int page_status_view = com.alvador.campus.android.R.id.page_status_view;
    public static final int photo = com.alvador.campus.android.R.id.photo;
    public static final int profileArea = com.alvador.campus.android.R.id.profileArea;
    public static final int publishButton = com.alvador.campus.android.R.id.publishButton;
    public static final int reason = com.alvador.campus.android.R.id.reason;
    public static final int recyclerView = com.alvador.campus.android.R.id.recyclerView;
    public static final int recycler_view = com.alvador.campus.android.R.id.recycler_view;
    public static final int refreshLayout = com.alvador.campus.android.R.id.refreshLayout;
    public static final int refresh_layout = com.alvador.campus.android.R.id.refresh_layout;
    public static final int schoolName = com.alvador.campus.android.R.id.schoolName;
    public static final int selectedIndicator = com.alvador.campus.android.R.id.selectedIndicator;
    public static final int selfAssess = com.alvador.campus.android.R.id.selfAssess;
    public static final int sexIcon = com.alvador.campus.android.R.id.sexIcon;
    public static final int statusBarContainer = com.alvador.campus.android.R.id.statusBarContainer;
    public static final int statusButton = com.alvador.campus.android.R.id.statusButton;
    public static final int statusIcon = com.alvador.campus.android.R.id.statusIcon;
    public static final int titleBar = com.alvador.campus.android.R.id.titleBar;
    public static final int typeName = com.alvador.campus.android.R.id.typeName;
    public static final int typeTitle = com.alvador.campus.android.R.id.typeTitle;
    public static final int type_arrow = com.alvador.campus.android.R.id.type_arrow;
    public static final int type_layout = com.alvador.campus.android.R.id.type_layout;
    public static final int type_text = com.alvador.campus.android.R.id.type_text;
    public static final int viewPager = com.alvador.campus.android.R.id.viewPager;
}
