package com.fenvavan.wlxteacher.widget;

import android.view.Gravity;
import android.widget.Toast;

import com.fenvavan.wlxteacher.base.WLXApplication;

/**
 * Short toasts of the older screens, shown with the application context.
 */
public class WLXCustomToast {

    public static void show(String text) {
        Toast.makeText(WLXApplication.myApplication, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The same toast at the top of the screen.
     */
    public static void showTopToast(String text) {
        Toast toast = Toast.makeText(WLXApplication.myApplication, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
}
