/*
 * Asks a home tab, chosen by tabIndex (HOME_DYNAMIC 0 or HOME_CAMPUS 1), to refresh or reset.
 * Refresh forces refresh to true and reset forces reset to true, so Refresh(1, true) and reset(1,
 * true) build identical events.
 */
package com.alvador.campus.android.common.event;

public class HomeEvent {

    public static int HOME_DYNAMIC = 0;
    public static int HOME_CAMPUS = 1;

    public int tabIndex;
    public boolean refresh;
    public boolean reset;

    private HomeEvent(int tabIndex, boolean isRefresh, boolean reset) {
        this.tabIndex = tabIndex;
        this.refresh = isRefresh;
        this.reset = reset;
    }

    public static HomeEvent Refresh(int tabIndex, boolean reset) {
        return new HomeEvent(tabIndex, true, reset);
    }

    public static HomeEvent reset(int tabIndex, boolean refresh) {
        return new HomeEvent(tabIndex, refresh, true);
    }

}
