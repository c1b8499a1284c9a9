// Stand-in for the Easemob UI kit's com.hyphenate.easeui.menu.IMenu: a menu that can be filled,
// ordered, clicked and dismissed.
package com.hyphenate.easeui.menu;

import com.hyphenate.easeui.interfaces.OnMenuDismissListener;
import com.hyphenate.easeui.interfaces.OnMenuItemClickListener;
import com.hyphenate.easeui.model.EaseMenuItem;

import java.util.List;

public interface IMenu {

    void dismissMenu();

    void registerMenuItem(int id, int groupId, String title, int order, boolean checked, int icon, int flags);

    void registerMenus(List<EaseMenuItem> menuItems);

    void setMenuOrder(int id, int order);

    void setOnMenuItemClickListener(OnMenuItemClickListener listener);

    void setOnMenuDismissListener(OnMenuDismissListener listener);
}
