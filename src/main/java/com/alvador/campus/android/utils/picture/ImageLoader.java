package com.alvador.campus.android.utils.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.l.f_2;

/**
 * Picture Select Image Loader.
 */
public class ImageLoader implements f_2 {

    /**
     * The holder class loads on the first call, and class initialization yields one instance even
     * when first calls run concurrently.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void a(Context context, String url, ImageView imageView) {
        // Every method returns before calling Glide when this check on the context fails, leaving
        // the view unchanged.
        if (!com.luck.picture.lib.u.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void b(Context context) {
        if (!com.luck.picture.lib.u.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).pauseRequests();
    }

    @Override
    public void c(Context context) {
        if (!com.luck.picture.lib.u.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).resumeRequests();
    }

    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.u.c_2.a(context)) {
            return;
        }
        // Sizes here are fixed. Only e takes width and height from the caller.
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f).transform(new CenterCrop(), new RoundedCorners(8)).placeholder(com.luck.picture.lib.c_2.l).into(imageView);
    }

    @Override
    public void e(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!com.luck.picture.lib.u.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);

    }

    @Override
    public void f(Context context, String url, ImageView imageView) {
        if (!com.luck.picture.lib.u.c_2.a(context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(com.luck.picture.lib.c_2.l)
                .into(imageView);
    }

    /**
     * Private so that getInstance stays the only source of instances.
     */
    private ImageLoader() {
    }

    private final static class InstanceHolder {
        final static ImageLoader instance = new ImageLoader();
    }
}
