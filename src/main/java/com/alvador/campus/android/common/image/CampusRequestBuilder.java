/*
 * Narrows Glide's RequestBuilder so that every chained call keeps returning CampusRequestBuilder,
 * letting callers stay on the project's own type across a whole chain. Each override only
 * delegates to the RequestBuilder method and casts the result back; no option is changed on the
 * way. The casts succeed as long as the inherited call hands back this builder or a clone of it,
 * since cloning keeps the runtime class. Instances come from CampusRequestManager.as, which is why
 * the constructor is package-private.
 */
package com.alvador.campus.android.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class CampusRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    CampusRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder's settings; later calls in the chain can
        // still override them.
        return (CampusRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> centerCrop() {
        return (CampusRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Adds to the listeners already on the request rather than replacing them, so each added
        // listener is called.
        return (CampusRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    @CheckResult
    public CampusRequestBuilder<TranscodeType> clone() {
        // Returns a separate copy, so one configured builder can serve as a template for several
        // loads without later changes leaking back.
        return (CampusRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> decode(@NonNull Class<?> cls) {
        return (CampusRequestBuilder<TranscodeType>) super.decode(cls);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (CampusRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (CampusRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> error(@DrawableRes int drawableRes) {
        // This drawable is shown when the load fails, while placeholder covers the time spent
        // loading.
        return (CampusRequestBuilder<TranscodeType>) super.error(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (CampusRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The resource id is passed as an Integer; with these annotations, lint checks that it
        // names a drawable or raw resource.
        return (CampusRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Accepts any model Glide has a loader for; the typed overloads for Uri, resource id and
     * String delegate the same way and differ only in the argument type.
     */
    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (CampusRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (CampusRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    public CampusRequestBuilder<TranscodeType> lock() {
        // Unlike the other methods here, this one lacks @CheckResult, so ignoring its return value
        // raises no lint warning.
        return (CampusRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (CampusRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> optionalCenterInside() {
        return (CampusRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (CampusRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at a fixed pixel size instead of the target's size; override(200, 100) requests
        // 200 by 100.
        return (CampusRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableRes) {
        return (CampusRequestBuilder<TranscodeType>) super.placeholder(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (CampusRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> CampusRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
        // Stores one typed option value; the Option key fixes the type Y, so the value must match
        // it.
        return (CampusRequestBuilder<TranscodeType>) super.set(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // The key is mixed into the cache key, so changing it, for example to a new version value,
        // makes Glide reload instead of reusing a cached result.
        return (CampusRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float v) {
        // Scales the target size before loading; 0.5 on a 400 by 300 target loads at 200 by 150.
        // The annotation limits values to 0.0 through 1.0.
        return (CampusRequestBuilder<TranscodeType>) super.sizeMultiplier(v);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> skipMemoryCache(boolean b) {
        // Passing true bypasses the memory cache for this request only; the disk cache still
        // applies.
        return (CampusRequestBuilder<TranscodeType>) super.skipMemoryCache(b);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (CampusRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Applies the transformations in the order given, each working on the previous one's
        // output.
        return (CampusRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<TranscodeType> useAnimationPool(boolean b) {
        return (CampusRequestBuilder<TranscodeType>) super.useAnimationPool(b);
    }
}
