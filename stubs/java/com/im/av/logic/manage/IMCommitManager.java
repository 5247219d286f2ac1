// Stand-in for the Alibaba short-video SDK (com.im.av.logic.manage.IMCommitManager): usage and
// error tracking. There is no tracking server here, so events go to the log.
package com.im.av.logic.manage;

import android.app.Activity;
import android.util.Log;

public class IMCommitManager {

    private static final String TAG = "IMCommitManager";

    public static void addErrorTrack(String module, String point, Exception e) {
        Log.e(TAG, module + " " + point, e);
    }

    public static void commitClick(String page, String control) {
        Log.d(TAG, "click " + page + " " + control);
    }

    public static String getActivityPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
