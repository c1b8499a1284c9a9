package com.alvador.campus.android.bean.bean.dynamic;

/**
 * Picture or video of a post.
 */
public class DynamicFileBean {

    private String fileUrl;
    private String thumbnailUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
