package com.fenvavan.wlxteacher.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps of the photo filter screen. Unlike CommonUtils.saveBitmapAsJpeg, saving leaves the
 * bitmap usable, since the screen keeps showing it.
 */
public class WLXImageUtils {

    /**
     * Null when the file cannot be decoded.
     */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap as a JPEG to path, replacing the file there.
     */
    public static boolean saveBitmap2file(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
