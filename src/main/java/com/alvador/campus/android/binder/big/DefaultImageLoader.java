package com.alvador.campus.android.binder.big;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

/**
 * Loads viewer pages with Glide: the loading resource shows while the image loads, the error
 * resource when it fails and the placeholder when there is no URL.
 */
public class DefaultImageLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String url, int placeholderRes, int errorRes, int loadingRes) {
        RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url);
        if (loadingRes != -1) {
            request = request.placeholder(loadingRes);
        }
        if (errorRes != -1) {
            request = request.error(errorRes);
        }
        if (placeholderRes != -1) {
            request = request.fallback(placeholderRes);
        }
        request.into(imageView);
    }
}
