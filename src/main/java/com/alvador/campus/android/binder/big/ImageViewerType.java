package com.alvador.campus.android.binder.big;

/**
 * Kind of viewer an ImageViewerPopupView shows.
 */
public enum ImageViewerType {
    /** Paged, zoomable full-screen images. */
    ImageViewer
}
