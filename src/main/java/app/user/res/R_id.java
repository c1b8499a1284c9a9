package app.user.res;

/**
 * View ids of the tab-4 cells and post tabs.
 */
public final class R_id {
    public static final int A0 = com.alvador.campus.android.R.id.tv_school_name;
    public static final int C = com.alvador.campus.android.R.id.iv_school_status;
    public static final int H = com.alvador.campus.android.R.id.iv_visitor_avatar;
    public static final int I = com.alvador.campus.android.R.id.iv_visitor_arrow;
    public static final int N = com.alvador.campus.android.R.id.rv_visitor_list;
    public static final int T = com.alvador.campus.android.R.id.refresh_layout;
    public static final int U = com.alvador.campus.android.R.id.recycler_view;
    public static final int b = com.alvador.campus.android.R.id.cl_anonymous;
    public static final int e0 = com.alvador.campus.android.R.id.tv_anonymous_nickname;
    public static final int f = com.alvador.campus.android.R.id.cl_school;
    public static final int f0 = com.alvador.campus.android.R.id.tv_anonymous_self_assess;
    public static final int l0 = com.alvador.campus.android.R.id.tv_major;
    public static final int s0 = com.alvador.campus.android.R.id.tv_visitor_title;
    public static final int t0 = com.alvador.campus.android.R.id.tv_visitor_nickname;
    public static final int x = com.alvador.campus.android.R.id.iv_anonymous_avatar;
}
