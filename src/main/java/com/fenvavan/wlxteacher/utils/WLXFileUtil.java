package com.fenvavan.wlxteacher.utils;

import android.content.Context;

import com.fenvavan.wlxteacher.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the older screens: the app's cache and the recorder's output folders.
 */
public class WLXFileUtil {

    public static boolean checkFile(File file) {
        return file.exists();
    }

    /**
     * The files (not folders) found under dir and its sub-folders.
     */
    public static List<File> getListFiles(String dir) {
        List<File> files = new ArrayList<File>();
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    files.addAll(getListFiles(child.getAbsolutePath()));
                } else {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * Size of the internal and external cache folders, e.g. "1.25MB".
     */
    public static String getCacheFileSize(Context context) {
        return FileUtils2.getCacheSize(context);
    }

    public static void deleteCache(Context context) {
        FileUtils2.clearCache();
    }
}
