// Stand-in for the Alibaba short-video SDK (com.taobao.av.util.MediaFileUtils): whether external
// storage is mounted and writable.
package com.taobao.av.util;

import android.os.Environment;

public class MediaFileUtils {

    public static boolean checkSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
