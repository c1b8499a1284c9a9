package com.alvador.campus.android.binder.big;

/**
 * Settings shared by the viewers one ImageViewerBuilder builds.
 */
public class ViewerConfig {
    public ImageViewerType viewerType = ImageViewerType.ImageViewer;
}
