/*
 * Groups three independent lists of tabs, banners and circles, each with a plain getter and
 * setter, and none depends on the others.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.discover.DisCoverBannerBean;
import com.alvador.campus.android.bean.bean.discover.DisCoverTabBean;
import com.alvador.campus.android.bean.bean.dynamic.CircleBean;

import java.util.List;

public class S2cDiscover {
    /**
     * Each list stays null until its setter is called, so callers should check for null as well as
     * for empty before iterating.
     */
    private List<DisCoverTabBean> tabList;
    private List<DisCoverBannerBean> bannerList;
    private List<CircleBean> circleList;

    public List<DisCoverBannerBean> getBannerList() {
        return bannerList;
    }

    public List<CircleBean> getCircleList() {
        return circleList;
    }

    public List<DisCoverTabBean> getTabList() {
        return tabList;
    }

    public void setBannerList(List<DisCoverBannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCircleList(List<CircleBean> circleList) {
        this.circleList = circleList;
    }

    public void setTabList(List<DisCoverTabBean> tabList) {
        this.tabList = tabList;
    }
}
