/*
 * Loads an image from a URL or other Glide-accepted source into an ImageView, with the request
 * bound to the given context's Glide lifecycle.
 */
package com.alvador.campus.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * 图片加载
     *
     * @param iv      view
     * @param picUrls 图片地址
     */
    public static void loadImage(ImageView iv, String picUrls, Context context) {
        Glide.with(context)
                .load(picUrls)
                .into(iv);
    }

}
