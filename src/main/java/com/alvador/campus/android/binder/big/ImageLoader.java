package com.alvador.campus.android.binder.big;

import android.widget.ImageView;

/**
 * Loads one page of the image viewer. A resource of -1 means none.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, int placeholderRes, int errorRes, int loadingRes);
}
