// Stand-in for the Easemob UI kit's com.hyphenate.easeui.model.EaseMenuItem: one entry of a menu.
package com.hyphenate.easeui.model;

/**
 * Four values fixed at construction, each returned unchanged by its getter.
 */
public class EaseMenuItem {

    private final String title;
    private final int menuId;
    private final int order;
    private final int resourceId;

    public EaseMenuItem(String title, int menuId, int order, int resourceId) {
        this.title = title;
        this.menuId = menuId;
        this.order = order;
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getOrder() {
        return order;
    }

    public int getResourceId() {
        return resourceId;
    }
}
