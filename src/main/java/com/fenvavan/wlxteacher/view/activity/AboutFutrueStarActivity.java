/*
 * Screen that shows the app's about page, binding one TextView and filling it with a fixed version
 * label once the view is initialised.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;

/**
 * Description: 关于未来之星页面
 */
public class AboutFutrueStarActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    TextView wlxVersionTv;

    @Override
    protected void onActivityReady(Context savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_futurestar;
    }

    @Override
    protected void initView() {
        // The label is a literal, so it has to be edited by hand to match each release.
        wlxVersionTv.setText("1.5.0(1707110938)");
    }
}
