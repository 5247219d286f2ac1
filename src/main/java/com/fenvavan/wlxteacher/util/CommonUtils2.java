package com.fenvavan.wlxteacher.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenvavan.wlxteacher.R;

public class CommonUtils2 {

    private CommonUtils2() {
    }

    /**
     * Icon of a class type code (kungfu, music, art, dance); any other code, or none, gets the
     * music icon.
     */
    public static int getCategoryIconRes(String typeCode) {
        if ("kungfu".equals(typeCode)) {
            return R.drawable.main_bg_level_kungfu;
        } else if ("art".equals(typeCode)) {
            return R.drawable.main_bg_level_art;
        } else if ("dance".equals(typeCode)) {
            return R.drawable.main_bg_level_dance;
        }
        return R.drawable.main_bg_level_music;
    }

    public static void setCategoryIcon(ImageView imageView, String typeCode) {
        imageView.setImageResource(getCategoryIconRes(typeCode));
    }

    /**
     * The system crop screen for the image at input, writing the cropped picture to output.
     */
    public static Intent buildCropIntent(Uri input, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return intent;
    }
}
