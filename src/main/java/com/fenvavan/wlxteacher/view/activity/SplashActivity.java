/*
 * Launch screen that first makes sure the camera, audio recording and external storage write
 * permissions are granted, then after one second moves on to the main page or the login screen.
 * initView asks PermissionUtils which permissions are denied, and either starts at once or
 * requests them. The answer comes back through onRequestPermissionsResult to the
 * PermissionCallback methods: onAllGranted starts the app, and onPermissionsDenied offers a
 * settings dialog or closes the screen. The main page is chosen only when the session is logged in
 * and its stored versionCode equals "1.5.0". Otherwise the push account is unbound and the login
 * screen opens.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.PermissionUtils;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.util.LogUtils;

import java.util.List;

/**
 * 启动页，处理用户token过期的情况。
 */

public class SplashActivity extends BaseActivity implements PermissionUtils.PermissionCallback {
    @Override
    protected void onActivityReady(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    protected void initView() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        checkPermissions(R.string.ask_again, perms);
    }

    /**
     * Copies the denied permissions into an array for the request. An empty list, meaning all were
     * granted earlier, skips the request and starts right away. 123 is the request code handed
     * back to the callbacks.
     */
    public void checkPermissions(int tipResId, String... perms) {
        List<String> deniedPerms = PermissionUtils.getDeniedPermissions(this, perms);
        if (deniedPerms.size() == 0) {
            startApp();
        } else {
            String[] requestPerms = new String[deniedPerms.size()];
            for (int index = 0; index < requestPerms.length; index++) {
                requestPerms[index] = deniedPerms.get(index);
            }
            PermissionUtils.requestPermissions(this, getString(tipResId), 123, requestPerms);
        }
    }

    private void startApp() {
        Log.d("devtrace","startApp");
        // When the launch intent brings an existing task to the front, the app is already running
        // behind this screen, so this screen just finishes and reveals it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // The Handler is created on the main thread, so the delayed Runnable runs there after
            // 1000 ms and the splash stays visible for about a second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null or empty versionCode counts as no match, so a logged-in session
                    // without a stored version still goes to login.
                    boolean isOldVersion = !TextUtils.isEmpty(TeacherSession.getTeacherSession().versionCode)
                            && (TeacherSession.getTeacherSession().versionCode.equals("1.5.0"));
                    if (TeacherSession.getTeacherSession().isLoggedIn() && isOldVersion) {
                        startActivity(new Intent(SplashActivity.this, TeacherMainPageActivity.class));
                    } else {
                        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtils.logInfo("token失效 解绑成功!!!");
                            }

                            @Override
                            public void onFailed(String errorCode, String errorMessage) {
                                LogUtils.logInfo("token失效 解绑失败!!!");
                            }
                        });
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }
                    // Finishing in both branches removes the splash screen from the back stack.
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated. In that case redirectOnRestore
        // is cleared before super.onCreate runs.
        if (savedInstanceState != null) {
            redirectOnRestore = false;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the results to PermissionUtils, which calls back into this class as the
        // PermissionCallback.
        PermissionUtils.handleRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Partial grants are only logged; only onAllGranted moves on to startApp.
        Log.d("devtrace","2 部分通过");
    }

    @Override
    public void onAllGranted() {
        Log.d("devtrace","0 全部通过");
        startApp();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d("devtrace","1");
        // showSettingsDialog returns whether a dialog was shown. Its cancel listener finishes the
        // screen, and when no dialog appears the screen finishes at once, so a denial never
        // reaches startApp.
        boolean showDialog = PermissionUtils.showSettingsDialog(this,
                getString(R.string.perm_tip), R.string.setting, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("devtrace","4  取消");
                        finish();
                    }
                }, perms);
        if (!showDialog) {
            Log.d("devtrace","5   不弹窗");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 16061 is handled, and it finishes the screen without rechecking
        // permissions. Other codes are ignored.
        if (requestCode == 16061) {
            Log.d("devtrace","3  设置返回");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
