/*
 * Measures and empties the app's internal and external cache directories. getCacheSize walks both
 * trees with sizeOf and turns the byte total into text with formatSize; clearCache walks the same
 * two roots with deleteFiles.
 */
package com.fenvavan.wlxteacher.util;

import android.content.Context;

import com.fenvavan.wlxteacher.base.WLXApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache directories).
 */
public class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * The size of both caches, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can be null when no external storage is mounted; sizeOf counts that
        // as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes the files in both caches; the directories stay, so whatever writes there can go on.
     */
    public static void clearCache() {
        Context context = WLXApplication.getmApplicationContext();
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that cannot be read, which then adds nothing to the
        // total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes files depth-first; sub-folders are emptied but are never removed themselves.
     */
    private static void deleteFiles(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFiles(child);
            } else {
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Each branch divides by its own unit, e.g. 1536 bytes gives "1.50KB"; Locale.US keeps a
        // decimal point whatever the device language.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024f * 1024f));
    }
}
