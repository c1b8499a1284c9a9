/*
 * Describes one circle: its id, name and description, timestamps, icon and color, hot and
 * recommend flags, counts and a list of joined users. Every member is a plain getter or setter,
 * and nothing is computed or checked.
 */
package com.alvador.campus.android.bean.s2c;

import com.alvador.campus.android.bean.bean.dynamic.UserBean;

import java.util.List;

public class S2cCircleDetail {

    /**
     * createTime and updateTime are raw strings, and no date parsing happens here.
     */
    private String createTime;
    private String description;
    /**
     * hot and recommend are primitive booleans, so they read false until they are set.
     */
    private boolean hot;
    private String id;
    /**
     * iconFileId and iconFileUrl are stored separately, and setting one does not update the other.
     */
    private String iconFileId;
    private String iconFileUrl;

    /**
     * backgroundColor is kept as text, and no color format is checked.
     */
    private String backgroundColor;
    /**
     * joinUserNum and dynamicNum are Strings, not numbers, so callers must parse them and handle
     * null or non-numeric text.
     */
    private String joinUserNum;
    private String name;
    private boolean recommend;
    private String dynamicNum;
    private String updateTime;
    private String status;
    /**
     * joinUserList is kept apart from joinUserNum, and nothing here keeps the list size and the
     * count in step.
     */
    private List<UserBean> joinUserList;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDynamicNum() {
        return dynamicNum;
    }

    public String getIconFileId() {
        return iconFileId;
    }

    public String getIconFileUrl() {
        return iconFileUrl;
    }

    public String getId() {
        return id;
    }

    public List<UserBean> getJoinUserList() {
        return joinUserList;
    }

    public String getJoinUserNum() {
        return joinUserNum;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setIconFileId(String iconFileId) {
        this.iconFileId = iconFileId;
    }

    public void setIconFileUrl(String iconFileUrl) {
        this.iconFileUrl = iconFileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinUserList(List<UserBean> joinUserList) {
        this.joinUserList = joinUserList;
    }

    public void setJoinUserNum(String joinUserNum) {
        this.joinUserNum = joinUserNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
