package com.fenvavan.wlxteacher.util;

import android.content.Context;

import com.fenvavan.wlxteacher.base.WLXApplication;

import java.io.File;
import java.util.Calendar;

/**
 * Codes, paths and values the screens share. The paths are set when the class loads, from the
 * application context, so the application must be created first.
 */
public class Constants {

    /**
     * Upload states of an UploadBean: none (the "add" cell), waiting, uploading, uploaded, failed.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_CAMERA = 1;
    public static final int MODE_PHOTO = 2;
    public static final int MODE_ALBUM = 3;
    public static final int MODE_PREVIEW = 4;
    /**
     * State of a newly added bean, which waits for its upload.
     */
    public static final int NEW_UPLOAD_STATE = MODE_CAMERA;

    /**
     * Popup choices: take a photo or pick from the album; the full list adds recording a video
     * first.
     */
    public static final String[] shortChoiceItems = {"拍照", "从相册选择"};
    public static final String[] fullChoiceItems = {"录制视频", "拍照", "从相册选择"};

    /**
     * Today, taken when the class loads.
     */
    public static Calendar calendar = Calendar.getInstance();

    /**
     * Course detail id handed from the classroom detail to the course content screen; -1 when
     * none is chosen.
     */
    public static int NO_SELECTION = -1;
    public static int currentGradeId;
    /**
     * Start and end date of the lesson chosen in the course list.
     */
    public static String videoPath;
    public static String recordPath;

    /**
     * The app's external cache directory (its internal cache when there is no external storage).
     * Camera pictures are written there, so a path containing tempPath is a file of our own.
     */
    public static final String externalCachePath;
    public static final String tempPath;
    /**
     * Directory of the HTTP response cache.
     */
    public static final File cropFile;

    static {
        Context context = WLXApplication.getmApplicationContext();
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        externalCachePath = cacheDir.getAbsolutePath();
        tempPath = externalCachePath;
        cropFile = new File(context.getCacheDir(), "http");
    }

    private Constants() {
    }
}
