/*
 * Holds one carousel slide as plain data: an image string, a file URL string and a
 * CommonParameter. Each value is stored and returned by its accessor as given, with no checks,
 * copying or defaults, so any of them can be null.
 */
package com.alvador.campus.android.bean.bean.discover;

import com.alvador.campus.android.bean.CommonParameter;

/**
 * Description : 轮播图实体类
 */
public class DisCoverBannerBean {

    private String fileUrl;

    private String image;

    private CommonParameter jumpParameter;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImage() {
        return image;
    }

    public CommonParameter getJumpParameter() {
        return jumpParameter;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpParameter(CommonParameter jumpParameter) {
        this.jumpParameter = jumpParameter;
    }
}
