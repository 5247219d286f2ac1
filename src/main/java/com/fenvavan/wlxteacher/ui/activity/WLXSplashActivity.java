/*
 * After a one-second delay, opens the guide on first launch, otherwise the course-or-class screen
 * when WLXConstant.IS_ACTIVE is 1, else the login screen, finishing the splash each time.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;

/**
 * 功能说明：启动页，判断是不是首次启动
 */

public class WLXSplashActivity extends WLXBaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created on the main thread, so the routing runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A missing key defaults to true, so a fresh install counts as the first launch.
                if ((Boolean) WLXSharedPreferenceUtil.get(WLXSplashActivity.this, "key_is_first_lauch", true)) {
                    startActivity(WLXGuideActivity.class);
                    finish();
                } else {
                    if (WLXConstant.IS_ACTIVE == 1) {
                        startActivity(WLXCourseOrClazzActivity.class);
                        finish();
                    } else {
                        startActivity(WLXLoginActivity.class);
                        finish();
                    }
                }
            }
        }, 1000);
    }
}
