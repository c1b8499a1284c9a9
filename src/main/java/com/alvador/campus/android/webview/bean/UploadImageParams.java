/*
 * Holder for an upload request: a fileBizType string and a list of image strings. setImages keeps
 * the caller's list itself, without copying it.
 */
package com.alvador.campus.android.webview.bean;

import java.util.List;

public class UploadImageParams {
    private String fileBizType;
    private List<String> images;

    public String getFileBizType() {
        return fileBizType;
    }

    public List<String> getImages() {
        return images;
    }

    public void setFileBizType(String fileBizType) {
        this.fileBizType = fileBizType;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
