package com.alvador.campus.android.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class CampusRequestManager extends RequestManager {

    public CampusRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> CampusRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Creates the builder directly rather than through super, so every builder this manager
        // makes is a CampusRequestBuilder; the casts in asBitmap, asDrawable and load assume the inherited methods
        // get their builders from here.
        return new CampusRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<Bitmap> asBitmap() {
        return (CampusRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<Drawable> asDrawable() {
        return (CampusRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (CampusRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<Drawable> load(@Nullable Object model) {
        return (CampusRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public CampusRequestBuilder<Drawable> load(@Nullable String string) {
        return (CampusRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Ensures super.setRequestOptions only receives a CampusRequestOptions: other options are copied via apply
        // onto a fresh instance instead of being cast.
        if (options instanceof CampusRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new CampusRequestOptions().apply(options));
        }
    }
}
