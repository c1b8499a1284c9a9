/*
 * Collects layout resource ids for list items of the feed screens, each one a constant that
 * mirrors an id in the app's R class.
 */
package app.base;

/**
 * 布局资源 ID
 */
public final class LayoutResIds {
    /**
     * Renaming a layout XML file breaks its reference here at compile time, while the field name
     * can stay as it is.
     */
    public static final int item_campus_group = com.alvador.campus.android.R.layout.item_campus_group;
    public static final int item_comment_first_node = com.alvador.campus.android.R.layout.item_comment_first_node;
    public static final int item_comment_foot_node = com.alvador.campus.android.R.layout.item_comment_foot_node;
    public static final int item_comment_no_more_node = com.alvador.campus.android.R.layout.item_comment_no_more_node;
    public static final int item_list_empty = com.alvador.campus.android.R.layout.item_list_empty;
    public static final int item_no_more_data_foot = com.alvador.campus.android.R.layout.item_no_more_data_foot;
}
