/*
 * Sets Glide options for the app: full-colour decoding and a disk cache placed under
 * Constants.tempPath.
 */
package com.fenvavan.wlxteacher.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.fenvavan.wlxteacher.util.Constants;

import java.io.File;

public class MyGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder)
    {
        // ARGB_8888 keeps alpha and full colour, at four bytes per pixel.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskCache.Factory() {
            @Override public com.bumptech.glide.load.engine.cache.DiskCache build()
            {
                // The cache limit is 100 × 1024 × 1024 = 104,857,600 bytes. Glide calls this
                // factory to create the cache.
                return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.get(new File(Constants.tempPath), 100 * 1024 * 1024);
            }
        });
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
