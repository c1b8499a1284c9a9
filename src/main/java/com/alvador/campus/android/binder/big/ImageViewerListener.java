package com.alvador.campus.android.binder.big;

/**
 * Told which page the viewer shows, when it opens and on every page change, so the caller can
 * point the viewer at the thumbnail of that page (setSourceView).
 */
public interface ImageViewerListener {
    void onSourceViewUpdate(ImageViewerPopupView popupView, int position);
}
