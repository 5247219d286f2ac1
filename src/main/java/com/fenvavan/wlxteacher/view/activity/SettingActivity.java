/*
 * Settings screen that shows the cache size and the app version name, and routes taps to about,
 * feedback, the app store, cache clearing and logout. initView fills the two text views, and
 * onClick dispatches on the view id. Logout goes through a bottom popup: confirming dismisses the
 * popup and calls logout. logout sends the logout request, clears the teacher session, closes the
 * other activities and opens the login screen. The push account unbinding happens later, when the
 * request's response arrives. Clearing the cache first asks for confirmation in a popup list and
 * then re-reads the size.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.FileUtils2;
import com.fenvavan.wlxteacher.util.LogUtils;

import java.util.Arrays;

import rx.Subscriber;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_back_setting)
    ImageView backBtn;
    @BindView(R.id.btn_logout_setting)
    Button logoutBtn;
    @BindView(R.id.tv_cache_setting)
    TextView mTvCacheSetting;
    @BindView(R.id.version_code)
    TextView versionCode;


    /**
     * Builds a full-width popup at the bottom of the screen and dims the window to half alpha
     * while it is open. The dismiss listener below restores full alpha.
     */
    private void showLogoutPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.logout_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(logoutBtn, Gravity.BOTTOM, 0, 0);
        CommonUtils.setWindowAlpha(this, 0.5f);
        TextView logout = ((TextView) popupView.findViewById(R.id.logout_exit));
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                logout();
            }
        });
        popupView.findViewById(R.id.logout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Restoring alpha is skipped if the activity is already finishing, since its
                // window is going away anyway.
                if (!SettingActivity.this.isFinishing())
                    CommonUtils.setWindowAlpha(SettingActivity.this, 1.0f);
            }
        });
    }

    /**
     * The request is asynchronous, so the session clear, activity cleanup and navigation below run
     * at once without waiting for the response. The push unbind happens only in onNext, and an
     * error just prints the stack trace.
     */
    private void logout() {
        ApiClient.getInstance().logout(new Subscriber<CodeMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CodeMessage codeMessage) {
                dismissLoadingDialog();
                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.logInfo("退出---解绑成功!");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        LogUtils.logInfo("退出---解绑失败!");
                    }
                });
            }
        });
        // Clears the session first, then closes the other activities except this one, then opens
        // login and finishes this screen.
        TeacherSession.getTeacherSession().clearSession();
        CommonUtils.finishOtherActivities(SettingActivity.class);
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityReady(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // The size is read once here. The clear-cache handler re-reads it after clearing so the
        // label stays current.
        mTvCacheSetting.setText(FileUtils2.getCacheSize(this));
        versionCode.setText(CommonUtils.getAppVersionName(WLXApplication.myApplication));
    }

    @OnClick({R.id.iv_back_setting, R.id.version_view, R.id.btn_logout_setting,
            R.id.about_wlx_view, R.id.suggest_view, R.id.rl_setting_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_setting:
                finish();
                break;
            case R.id.about_wlx_view:
                openActivity(AboutFutrueStarActivity.class);
                break;
            case R.id.version_view:
                try {
                    // The market: URI asks an installed store app to show this package. When no
                    // such app exists, startActivity throws ActivityNotFoundException, which is
                    // caught below to show a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    anf.printStackTrace();
                    showToast(R.string.cannot_start_app_market);
                }
                break;
            case R.id.suggest_view:
                openActivity(OpinionActivity.class);
                break;
            case R.id.rl_setting_clear:
               // Shows a popup list with the single entry "确定". Clicking it, at position 0, clears
               // the cache and refreshes the size label.
               showPopupList(logoutBtn, this, true, getString(R.string.clear_cache), Arrays.asList("确定"), new BaseQuickAdapter.OnItemClickListener() {
                   @Override
                   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                       FileUtils2.clearCache();
                       mTvCacheSetting.setText(FileUtils2.getCacheSize(SettingActivity.this));
                   }
               });
                break;
            case R.id.btn_logout_setting:
                showLogoutPopup();
                break;
        }
    }
}
