/*
 * Pairs an int image resource id with a tip text; an unset image id reads 0 and an unset tip reads
 * null.
 */
package com.alvador.campus.android.bean.bean;

/**
 * 提示 title
 */
public class EmptyListCarBean {
    /**
     * 图片资源id
     */
    private int imageId;
    /**
     * 提示文字内容
     */
    private String tips;

    public int getImageId() {
        return imageId;
    }

    public String getTips() {
        return tips;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
