/*
 * Gives feed screens string resource ids under short names, each field copying one entry of the
 * app's generated R.string, mostly under a feed_ prefix that the field name drops. A field holds
 * the id, not the text, so callers resolve it through getString or setText.
 */
package app.constants;

/**
 * 文本资源 ID
 */
public final class FeedStrings {
    public static final int circle_members = com.alvador.campus.android.R.string.feed_circle_members;
    /**
     * defaultTitle and titleWithName copy two separate class card title strings,
     * feed_class_card_title and feed_class_card_title_with_name, so editing one leaves the other
     * unchanged.
     */
    public static final int defaultTitle = com.alvador.campus.android.R.string.feed_class_card_title;
    public static final int dynamic_detail_title = com.alvador.campus.android.R.string.feed_dynamic_detail_title;
    public static final int dynamic_invisible_tip = com.alvador.campus.android.R.string.feed_dynamic_invisible_tip;
    public static final int dynamic_num_format = com.alvador.campus.android.R.string.feed_dynamic_num_format;
    public static final int join_num_format = com.alvador.campus.android.R.string.feed_join_num_format;
    public static final int join_num_more_format = com.alvador.campus.android.R.string.feed_join_num_more_format;
    public static final int report_success = com.alvador.campus.android.R.string.feed_report_success;
    public static final int school_audit_fail_tip = com.alvador.campus.android.R.string.feed_school_audit_fail_tip;
    public static final int school_auditing_tip = com.alvador.campus.android.R.string.feed_school_auditing_tip;
    public static final int titleWithName = com.alvador.campus.android.R.string.feed_class_card_title_with_name;
}
