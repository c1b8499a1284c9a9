/*
 * Holds the layout ids of the tab-4 screens: the user-center post list fragment and its footer
 * row, the common visitor row, and the school, VIP and visit info cells, each copied from the
 * same-named R.layout entry.
 */
package app.user.res;

/**
 * Layouts of the tab-4 cells and post tabs.
 */
public final class R_layout {
    public static final int fragment_mine_uc_dynamic_list = com.alvador.campus.android.R.layout.fragment_mine_uc_dynamic_list;
    public static final int item_mine_common_visitor = com.alvador.campus.android.R.layout.item_mine_common_visitor;
    public static final int item_user_center_dynamic_foot = com.alvador.campus.android.R.layout.item_user_center_dynamic_foot;
    public static final int item_mine_info_cell_school = com.alvador.campus.android.R.layout.item_mine_info_cell_school;
    public static final int item_mine_info_cell_vip = com.alvador.campus.android.R.layout.item_mine_info_cell_vip;
    public static final int item_mine_info_cell_visit = com.alvador.campus.android.R.layout.item_mine_info_cell_visit;
}
