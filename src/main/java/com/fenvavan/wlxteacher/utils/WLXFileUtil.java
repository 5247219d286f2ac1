package com.fenvavan.wlxteacher.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static void deleteCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
