/*
 * Single shared PictureSelector image engine that hands each load to Glide. Every method first
 * asks ActivityCompatHelper.assertValidRequest about the context and returns silently when it
 * fails, so no request starts for a rejected context. PictureHelper passes getInstance() to each
 * picker it opens.
 */
package com.alvador.campus.android.utils.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Picture Select Image Loader.
 */
public class ImageLoader implements ImageEngine {

    /**
     * The holder class is initialised on the first call here, so the one instance is created
     * lazily and only once, under the JVM's class-initialisation locking.
     */
    public static ImageLoader getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * Album covers are decoded as bitmaps at 180 x 180 scaled by 0.5, so about 90 x 90. They are
     * then centre-cropped and given corners of radius 8.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Sizes here are fixed. Only the five-argument loadImage takes width and height from the caller.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f).transform(new CenterCrop(), new RoundedCorners(8)).placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);

    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells request 200 x 200 and are centre-cropped, showing the placeholder until the
        // image arrives.
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * Private so that InstanceHolder holds the only instance.
     */
    private ImageLoader() {
    }

    private final static class InstanceHolder {
        final static ImageLoader instance = new ImageLoader();
    }
}
