package app.user.res;

/**
 * Layouts of the tab-4 cells and post tabs.
 */
public final class R_layout {
    public static final int k = com.alvador.campus.android.R.layout.fragment_mine_uc_dynamic_list;
    public static final int o = com.alvador.campus.android.R.layout.item_mine_common_visitor;
    public static final int p = com.alvador.campus.android.R.layout.item_user_center_dynamic_foot;
    public static final int r = com.alvador.campus.android.R.layout.item_mine_info_cell_school;
    public static final int s = com.alvador.campus.android.R.layout.item_mine_info_cell_vip;
    public static final int t = com.alvador.campus.android.R.layout.item_mine_info_cell_visit;
}
