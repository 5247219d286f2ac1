/*
 * Settings screen that shows the app's cache size and handles its rows and buttons from one click
 * method. Rows open the about screen, open the app's store page, or clear the cache after a
 * confirmation sheet and refresh the shown size. Logging out asks the server first; only on a
 * success code does it mark the stored auth row inactive, reset the global login state in
 * WLXConstant, and open the login screen.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXLogOffBean;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXFileUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_auth;
import com.fenvavan.wlxteacher.wlx_authDao;

import rx.Subscriber;

/**
 * 设置页面
 */
public class WLXSettingActivity extends WLXBaseActivity {
    @BindView(R.id.iv_back_setting)
    ImageView        backBtn;
    @BindView(R.id.rl_about_setting)
    RelativeLayout   aboutWLX;
    @BindView(R.id.rl_score_setting)
    RelativeLayout   score;
    @BindView(R.id.btn_logout_setting)
    Button           logoutBtn;
    @BindView(R.id.tv_cache_setting)
    TextView         mTvCacheSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initDate();
        initView();

    }

    private void initDate() {
    }

    private void initView() {
        // The label shows whatever text WLXFileUtil reports for the cache; it is set again after
        // clearing.
        mTvCacheSetting.setText(WLXFileUtil.getCacheFileSize(this));
    }

    @OnClick({R.id.iv_back_setting, R.id.rl_about_setting, R.id.rl_score_setting, R.id.rl_setting_clear, R.id.btn_logout_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_setting:
                finish();
                break;
            case R.id.rl_about_setting:
                startActivity(WLXAboutFutrueStarActivity.class);
                break;
            case R.id.rl_score_setting:
                try {
                    // The market scheme with this app's package name targets its store page; if no
                    // installed app handles it, the catch shows a toast instead of crashing.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The store opens in its own task rather than on top of this activity's task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    WLXCustomToast.show("无法启动应用市场");
                }
                break;
            case R.id.rl_setting_clear:
                // The sheet has one confirm item at position 0 plus a cancel button; only position
                // 0 clears the cache.
                new AlertView("清除缓存", null, "取消", null, new String[]{"确定"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            WLXFileUtil.deleteCache(WLXSettingActivity.this);
                            // The size is read again after deletion so the label matches the
                            // cleared cache.
                            mTvCacheSetting.setText(WLXFileUtil.getCacheFileSize(WLXSettingActivity.this));
                        }
                    }
                }).show();
                break;
            case R.id.btn_logout_setting://注销
                WLXHttpRxHelper.getInstance().logoff(new Subscriber<WLXLogOffBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure is reported as no network, whatever the actual
                        // error.
                        WLXCustomToast.show("无网络");
                    }

                    @Override
                    public void onNext(WLXLogOffBean logOffBean) {
                        LogUtils.logDebug("注销返回的数据:" + logOffBean.toString());
                        if (logOffBean.getCode() == 0) {
                            // Looks up the auth row by the current USER_ID before it is reset
                            // below; a matching row must exist, and the first match is used.
                            wlx_auth auth = (wlx_auth) WLXGreenDaoUtil.getAuthDao().queryBuilder().where(wlx_authDao.Properties.User_id.eq(WLXConstant.USER_ID)).list().get(0);
                            WLXConstant.IS_ACTIVE = 0;
                            // Resetting to "0" happens after the query because the query needs the
                            // old id.
                            WLXConstant.USER_ID = Integer.toString(0);
                            auth.setIs_active(WLXConstant.IS_ACTIVE);
                            WLXGreenDaoUtil.getAuthDao().update(auth);
                            startActivity(WLXLoginActivity.class,true);
                        } else {
                            WLXCustomToast.show(logOffBean.getMsg());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
