/*
 * Holds the layout id of a second-level comment row.
 */
package app.shared.base.core.ui;

/**
 * 布局资源 ID
 */
public final class LayoutRes {
    public static final int commentSecondNodeItem = com.alvador.campus.android.R.layout.item_comment_second_node;
}
