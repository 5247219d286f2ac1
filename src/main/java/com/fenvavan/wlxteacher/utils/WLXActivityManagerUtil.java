package com.fenvavan.wlxteacher.utils;

import android.app.Activity;

import com.fenvavan.wlxteacher.base.WLXApplication;

/**
 * Keeps an activity in WLXApplication.mActivitys, the list that CommonUtils finishes activities
 * from.
 */
public class WLXActivityManagerUtil {

    /**
     * Does nothing when the activity is already in the list.
     */
    public static void addActivity(Activity activity) {
        if (!WLXApplication.mActivitys.contains(activity)) {
            WLXApplication.mActivitys.add(activity);
        }
    }
}
