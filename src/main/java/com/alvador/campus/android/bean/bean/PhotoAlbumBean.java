/*
 * Holds one album picture: its id, original and thumbnail addresses, and whether it is pinned to
 * the top.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 相册抬头部分
 */
public class PhotoAlbumBean {

    /**
     * 相册ID
     */
    private String albumId;

    /**
     * 原图片地址
     */
    private String picUrl;

    /**
     * 缩略图图片地址
     */
    private String thumbnailPicUrl;

    /**
     * 是否置顶
     */
    private boolean top;

    public String getAlbumId() {
        return albumId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * The thumbnail address is kept apart from the original, so either may be null while the other
     * is set.
     */
    public String getThumbnailPicUrl() {
        return thumbnailPicUrl;
    }

    /**
     * False unless set, since the field is a primitive boolean.
     */
    public boolean isTop() {
        return top;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setThumbnailPicUrl(String thumbnailPicUrl) {
        this.thumbnailPicUrl = thumbnailPicUrl;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
