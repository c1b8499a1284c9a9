package com.alvador.campus.android.partner.bean;

/**
 * Route parameter of the partner home: the tab to open.
 */
public class PartnerParameter {

    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
