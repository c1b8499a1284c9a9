/*
 * Maps the campus page's school-status icons and tab backgrounds to constants taken from the app's
 * R class.
 */
package app.campus.lib.base.common;

/**
 * 校园页资源 ID
 */
public final class CampusDrawables {
    /**
     * The three status icons cover audit failure, auditing and the unauthenticated state.
     */
    public static final int ic_audit_fail = com.alvador.campus.android.R.drawable.feed_school_status_audit_fail;
    public static final int ic_auditing = com.alvador.campus.android.R.drawable.feed_school_status_auditing;
    /**
     * ic_unauthenticated points at the status_init drawable, not at one of the same name.
     */
    public static final int ic_unauthenticated = com.alvador.campus.android.R.drawable.feed_school_status_init;
    public static final int tab_normal_bg = com.alvador.campus.android.R.drawable.feed_bg_tab_normal;
    public static final int tab_selected_bg = com.alvador.campus.android.R.drawable.feed_bg_tab_selected;
}
