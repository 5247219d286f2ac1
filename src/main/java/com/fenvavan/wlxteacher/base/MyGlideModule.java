package com.fenvavan.wlxteacher.base;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;
import com.fenvavan.wlxteacher.util.Constants;

import java.io.File;

public class MyGlideModule implements com.bumptech.glide.d.a {

    @Override
    public void a(Context context, f_2 builder)
    {
        // ARGB_8888 uses 4 bytes per pixel, e.g. 1000x1000 takes 4,000,000 bytes.
        builder.a(DecodeFormat.PREFER_ARGB_8888);
        builder.a(new com.bumptech.glide.load.engine.b.a.a_2() {
            @Override public com.bumptech.glide.load.engine.b.a a()
            {
                // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB), passed with the
                // Constants.tempPath directory.
                return com.bumptech.glide.load.engine.b.e.a(new File(Constants.tempPath), 100 * 1024 * 1024);
            }
        });
    }

    @Override
    public void a(Context context, e_2 glide) {

    }
}
