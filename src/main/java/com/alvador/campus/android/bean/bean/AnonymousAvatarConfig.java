/*
 * Carries the background colour strings and avatar entries used to build an avatar; the getters
 * return the stored lists themselves, and null when never set.
 */
package com.alvador.campus.android.bean.bean;

import java.util.List;

/**
 * 构建趣味头像
 */
public class AnonymousAvatarConfig {
    /**
     * 背景颜色
     */
    private List<String> bgColors;

    /**
     * 头像地址
     */
    private List<AnonymousAvatarBean> avatars;

    public List<AnonymousAvatarBean> getAvatars() {
        return avatars;
    }

    public List<String> getBgColors() {
        return bgColors;
    }

    public void setAvatars(List<AnonymousAvatarBean> avatars) {
        this.avatars = avatars;
    }

    public void setBgColors(List<String> bgColors) {
        this.bgColors = bgColors;
    }

}
