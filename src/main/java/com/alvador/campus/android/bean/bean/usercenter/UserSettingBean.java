/*
 * Stores four independent on/off switches with boolean getters and setters: fans and followers,
 * liked dynamics, collected dynamics and joined circles. No rule links one switch to another.
 */
package com.alvador.campus.android.bean.bean.usercenter;

public class UserSettingBean {

    /**
     * Primitive booleans, so every switch reads false until its setter is called.
     */
    private boolean fansAndFollowers;
    private boolean likeDynamic;
    private boolean collectDynamic;
    private boolean joinCircle;

    public boolean isCollectDynamic() {
        return collectDynamic;
    }

    public boolean isFansAndFollowers() {
        return fansAndFollowers;
    }

    public boolean isLikeDynamic() {
        return likeDynamic;
    }

    public boolean isJoinCircle() {
        return joinCircle;
    }

    public void setCollectDynamic(boolean collectDynamic) {
        this.collectDynamic = collectDynamic;
    }

    public void setFansAndFollowers(boolean fansAndFollowers) {
        this.fansAndFollowers = fansAndFollowers;
    }

    public void setLikeDynamic(boolean likeDynamic) {
        this.likeDynamic = likeDynamic;
    }

    public void setJoinCircle(boolean joinCircle) {
        this.joinCircle = joinCircle;
    }
}
