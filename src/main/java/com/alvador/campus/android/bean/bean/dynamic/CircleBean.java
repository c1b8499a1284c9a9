/*
 * Carries one circle record as plain mutable data: strings for the id, name, description, colour,
 * icon, counts, status and timestamps, plus two boolean flags. Each field has one getter and one
 * setter with no logic between them, so nothing here validates, converts or keeps fields
 * consistent with each other.
 */
package com.alvador.campus.android.bean.bean.dynamic;

public class CircleBean {
    /**
     * The colour is kept as the raw string it arrived as and is not parsed here, so a malformed
     * value only shows up where a caller parses it.
     */
    private String backgroundColor;

    private String createTime;

    private String description;

    /**
     * Both counts, this one and joinUserNum, are strings, so they must be parsed before any
     * arithmetic, and they are null when absent rather than zero.
     */
    private String dynamicNum;

    /**
     * The hot and recommend flags are primitives that default to false, so an unset or missing
     * value reads the same as an explicit false.
     */
    private boolean hot;

    /**
     * The icon is described by three independent fields, a file id and two URLs, and setting one
     * does not update or clear the others.
     */
    private String iconFileId;

    private String iconFileUrl;

    private String iconThumbnailUrl;

    private String id;

    private String joinUserNum;

    private String name;

    private boolean recommend;

    private String status;

    private String updateTime;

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

    public String getIconThumbnailUrl() {
        return iconThumbnailUrl;
    }

    public String getId() {
        return id;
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

    /**
     * Boolean getters use the is prefix, isHot and isRecommend, while the setters keep the set
     * prefix, so the property names are hot and recommend.
     */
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

    public void setIconThumbnailUrl(String iconThumbnailUrl) {
        this.iconThumbnailUrl = iconThumbnailUrl;
    }

    public void setId(String id) {
        this.id = id;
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
