/*
 * Narrows Glide's RequestOptions so that chained option calls keep returning CampusRequestOptions.
 * Each override calls the RequestOptions method and casts the result back, which holds while the
 * inherited call returns this object or a clone of it. Nothing here changes how an option behaves;
 * only the declared type differs, which keeps option chains built for the request manager in this
 * type. The class is final, so no subclass can change these returns.
 */
package com.alvador.campus.android.common.image;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class CampusRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions optionalCenterInside() {
        return (CampusRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions optionalCircleCrop() {
        return (CampusRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions override(int value) {
        // Uses one value for both sides; override(120) requests a 120 by 120 image.
        return (CampusRequestOptions) super.override(value);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions override(int width, int height) {
        // Sets width and height separately; override(200, 100) requests 200 by 100.
        return (CampusRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions placeholder(@DrawableRes int resourceId) {
        return (CampusRequestOptions) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions priority(@NonNull Priority priority) {
        return (CampusRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> CampusRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // The Option key fixes the value type Y, and the value must match it.
        return (CampusRequestOptions) super.set(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions signature(@NonNull Key key) {
        // The key is mixed into the cache key, so a new key forces a fresh load instead of a
        // cached result.
        return (CampusRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions sizeMultiplier(@FloatRange(from = 0.0d, to = 1.0d) float f) {
        // Multiplies the target size before loading; with 0.25, an 800 by 600 target loads at 200
        // by 150.
        return (CampusRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions skipMemoryCache(boolean z) {
        return (CampusRequestOptions) super.skipMemoryCache(z);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (CampusRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions useAnimationPool(boolean z) {
        return (CampusRequestOptions) super.useAnimationPool(z);
    }

    /**
     * CampusRequestManager.setRequestOptions relies on this to copy a plain RequestOptions onto a new
     * CampusRequestOptions.
     */
    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (CampusRequestOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    public CampusRequestOptions autoClone() {
        // Once this is set, each later option call applies to a copy instead of this object, so a
        // shared options instance isn't altered by later chains.
        return (CampusRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public CampusRequestOptions clone() {
        // Copies the options into an unlocked instance of the same class, so the copy can be
        // changed even after lock.
        return (CampusRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions decode(@NonNull Class<?> cls) {
        return (CampusRequestOptions) super.decode(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (CampusRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (CampusRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions error(@DrawableRes int resourceId) {
        return (CampusRequestOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    public CampusRequestOptions lock() {
        // After lock, further changes throw, so locked options can be shared; use clone to get a
        // copy that can be changed.
        return (CampusRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestOptions optionalCenterCrop() {
        return (CampusRequestOptions) super.optionalCenterCrop();
    }
}
