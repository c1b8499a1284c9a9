/*
 * Holds one circle entry: identity, name, type and description, icon file id with full and
 * thumbnail addresses, background colour, and post and member counts. Every field is a String, set
 * and read through plain accessors.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 校园圈子-校园圈子列表
 */
public class CampusCircleInfoBean {

    /**
     * 背景颜色
     */
    private String backgroundColor;

    /**
     * 圈子类型
     */
    private String circleType;

    /**
     * 圈子描述
     */
    private String description;

    /**
     * 动态数
     */
    private String dynamicNum;

    /**
     * 官方icon文件id
     */
    private String iconFileId;

    /**
     * 官方icon文件地址
     */
    private String iconFileUrl;

    /**
     * icon文件缩略图地址
     */
    private String iconThumbnailUrl;

    /**
     * id
     */
    private String id;

    /**
     * 加入人数
     */
    private String joinUserNum;

    /**
     * 圈子名称
     */
    private String name;

    /**
     * No colour format is checked; the text is returned as set.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * The type is free text; no set of values is defined here.
     */
    public String getCircleType() {
        return circleType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The count is text, so arithmetic or sorting by it needs parsing first; the same holds for
     * joinUserNum.
     */
    public String getDynamicNum() {
        return dynamicNum;
    }

    public String getIconFileId() {
        return iconFileId;
    }

    /**
     * The full icon address and the thumbnail address are independent fields, so one may be null
     * while the other is set.
     */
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

    /**
     * Setters store values unchanged, with no null or format checks.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicNum(String dynamicNum) {
        this.dynamicNum = dynamicNum;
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
}
