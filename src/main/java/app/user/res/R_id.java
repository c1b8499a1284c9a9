/*
 * Mirrors the view ids of the tab-4 cells and post tabs, each field copying the same-named R.id
 * entry for findViewById lookups.
 */
package app.user.res;

/**
 * View ids of the tab-4 cells and post tabs.
 */
public final class R_id {
    /**
     * tv_school_name and iv_school_status copy the same R.id entries as
     * app.core.base.module.user.R_id; a view id only has to be unique within one view tree, so one
     * id serves different layouts.
     */
    public static final int tv_school_name = com.alvador.campus.android.R.id.tv_school_name;
    public static final int iv_school_status = com.alvador.campus.android.R.id.iv_school_status;
    public static final int iv_visitor_avatar = com.alvador.campus.android.R.id.iv_visitor_avatar;
    public static final int iv_visitor_arrow = com.alvador.campus.android.R.id.iv_visitor_arrow;
    public static final int rv_visitor_list = com.alvador.campus.android.R.id.rv_visitor_list;
    /**
     * refresh_layout and recycler_view are the same R entries as PartnerViewIds.refresh_layout and
     * recycler_view, not the camelCase ids.
     */
    public static final int refresh_layout = com.alvador.campus.android.R.id.refresh_layout;
    public static final int recycler_view = com.alvador.campus.android.R.id.recycler_view;
    public static final int cl_anonymous = com.alvador.campus.android.R.id.cl_anonymous;
    public static final int tv_anonymous_nickname = com.alvador.campus.android.R.id.tv_anonymous_nickname;
    public static final int cl_school = com.alvador.campus.android.R.id.cl_school;
    public static final int tv_anonymous_self_assess = com.alvador.campus.android.R.id.tv_anonymous_self_assess;
    public static final int tv_major = com.alvador.campus.android.R.id.tv_major;
    public static final int tv_visitor_title = com.alvador.campus.android.R.id.tv_visitor_title;
    public static final int tv_visitor_nickname = com.alvador.campus.android.R.id.tv_visitor_nickname;
    public static final int iv_anonymous_avatar = com.alvador.campus.android.R.id.iv_anonymous_avatar;
}
