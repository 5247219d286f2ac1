/*
 * Shows the guide layout and sends both its start button and the back key through leave(), which
 * records that the guide was seen and opens the login screen.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;

/**
 * 功能说明：引导页，只在首次启动时显示；离开后不再显示，进入登录页
 */
public class WLXGuideActivity extends WLXBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });
    }

    /**
     * Without a call to super, back does not simply close the guide. It takes the same path as the
     * start button, so the first-launch flag is written either way.
     */
    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        // The splash screen reads this key; false sends later launches past the guide.
        WLXSharedPreferenceUtil.put(this, "key_is_first_lauch", false);
        startActivity(WLXLoginActivity.class, true);
    }
}
