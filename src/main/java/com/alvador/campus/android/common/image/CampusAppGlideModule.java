/*
 * Configures Glide to keep its disk cache in an imageCache subdirectory capped by
 * diskCacheSizeBytes, with manifest module parsing turned off.
 */
package com.alvador.campus.android.common.image;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cache.CacheDirs;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class CampusAppGlideModule extends AppGlideModule {

    /**
     * 1024 * 1024 * 250 = 262,144,000 bytes, which is 250 MiB and well within int range.
     */
    private int diskCacheSizeBytes = 1024 * 1024 * 250;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        builder.setDiskCache(new DiskLruCacheFactory(CacheDirs.getInstance().getCacheSubDir(context, "imageCache"), diskCacheSizeBytes));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
