/*
 * Bundles a user's profile, statistics, privacy settings, circle list, follow relation, state and
 * default school, and implements Serializable. Two methods hold logic: getAnonymousInfo copies the
 * anonymous fields out of userInfo into a new AnonymousInfo, and isAttention turns the
 * followRelation text into a boolean.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.AnonymousInfo;
import com.alvador.campus.android.bean.bean.CampusCircleInfoBean;
import com.alvador.campus.android.bean.bean.MineStatistics;
import com.alvador.campus.android.bean.bean.MineUserCenterSchool;
import com.alvador.campus.android.bean.bean.usercenter.UserSettingBean;
import com.alvador.campus.android.bean.bean.usercenter.UserStateBean;

import java.io.Serializable;
import java.util.List;

/**
 * description: 个人中心 基本信息
 */
public class S2cMineUserCenter implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds; changing it
     * makes previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = -6144561180948639931L;

    private S2cUserInfo userInfo;
    private MineStatistics statistics;
    private UserSettingBean privacySetting;
    private List<CampusCircleInfoBean> circle;
    /**
     * followRelation is raw text read by isAttention, so any new relation value has to be handled
     * there.
     */
    private String followRelation;
    private UserStateBean userState;
    private MineUserCenterSchool defaultSchool;

    public S2cUserInfo getUserInfo() {
        return userInfo;
    }

    public MineStatistics getStatistics() {
        return statistics;
    }

    public UserSettingBean getPrivacySetting() {
        return privacySetting;
    }

    public List<CampusCircleInfoBean> getCircle() {
        return circle;
    }

    public UserStateBean getUserState() {
        return userState;
    }

    public void setUserInfo(S2cUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setPrivacySetting(UserSettingBean privacySetting) {
        this.privacySetting = privacySetting;
    }

    public void setCircle(List<CampusCircleInfoBean> circle) {
        this.circle = circle;
    }

    public void setUserState(UserStateBean userState) {
        this.userState = userState;
    }


    public void setStatistics(MineStatistics statistics) {
        this.statistics = statistics;
    }

    /**
     * Builds a new AnonymousInfo on every call by copying six fields from userInfo; the background
     * color goes into setAnonymousAvatarColor. When userInfo is null it returns an empty
     * AnonymousInfo, never null.
     */
    public AnonymousInfo getAnonymousInfo() {
        AnonymousInfo mAnonymousInfo = new AnonymousInfo();
        if (userInfo != null) {
            mAnonymousInfo.setAnonymousNickName(userInfo.getAnonymousNickName());
            mAnonymousInfo.setAnonymousAvatarId(userInfo.getAnonymousAvatarId());
            mAnonymousInfo.setAnonymousAvatarColor(userInfo.getAnonymousAvatarBgColor());
            mAnonymousInfo.setAnonymousSelfAssess(userInfo.getAnonymousSelfAssess());
            mAnonymousInfo.setAnonymousAvatarUrl(userInfo.getAnonymousAvatarUrl());
            mAnonymousInfo.setAnonymousThumbnailAvatarUrl(userInfo.getAnonymousThumbnailAvatarUrl());
        }
        return mAnonymousInfo;
    }

    public String getFollowRelation() {
        return followRelation;
    }

    /**
     * 关注关系
     */
    public boolean isAttention() {
        // True only for "MUTUAL" or "FOLLOWED". Calling equals on the constant means a null
        // followRelation gives false instead of throwing.
        return "MUTUAL".equals(followRelation) || "FOLLOWED".equals(followRelation);
    }

    public void setFollowRelation(String followRelation) {
        this.followRelation = followRelation;
    }

    public void setDefaultSchool(MineUserCenterSchool defaultSchool) {
        this.defaultSchool = defaultSchool;
    }

    public MineUserCenterSchool getDefaultSchool() {
        return defaultSchool;
    }
}
