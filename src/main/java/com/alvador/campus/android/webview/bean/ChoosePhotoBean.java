/*
 * One picked image in the ChoosePhotosApi reply: its display path, and a JPEG data URI holding its
 * base64 content.
 */
package com.alvador.campus.android.webview.bean;

public class ChoosePhotoBean {
    private String path;
    private String imageBase64;

    public String getImageBase64() {
        return imageBase64;
    }

    public String getPath() {
        return path;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
