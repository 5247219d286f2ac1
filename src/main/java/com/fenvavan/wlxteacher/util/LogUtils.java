package com.fenvavan.wlxteacher.util;

import android.util.Log;

/**
 * Logs under one tag for the whole app.
 */
public class LogUtils {
    private static final String TAG = "WLXTeacher";

    private LogUtils() {
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }
}
