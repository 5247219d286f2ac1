/*
 * Signs a teacher in by phone number and password. The form is checked locally and sent to the
 * login API. On success the token and id are saved to the teacher session, the main page is
 * opened, this screen is closed, and the push service is bound to the account's push id. When
 * opened with a code extra of 401 or 403, the screen first tells the user the login expired and
 * unbinds the push account. A loading dialog covers the request and is dismissed on completion or
 * error.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.LoginSuccess;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.custom.PasswordEditText;
import com.fenvavan.wlxteacher.view.fragment.ChangeIPDialogFragment;

import rx.Subscriber;

/**
 * 用户登录页面
 *
 */
@com.router.ActivityRoute(paths = "login", needLogin = false)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText mEtUsername;//用户名输入框
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;//密码输入框
    @BindView(R.id.tv_forgetpwd)
    TextView mTvForgetpwd;//忘记密码
    @BindView(R.id.btn_login_login)//登录按钮
            Button mBtnLoginLogin;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;//注册
    @BindView(R.id.iv_login_about)
    ImageView mIvLoginAbout;//关于
    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;//广告区域容器
    @BindView(R.id.iv_upglide)
    ImageView mIvUpglide;//上滑按钮

    @BindView(R.id.btn_change_ip)
    Button changeIpBtn;

    /**
     * Holds the code extra this screen was opened with; it is reset to 0 after a successful login.
     */
    private int errorCode = 0;

    private boolean loginBusy = false;

    @Override
    protected void preInit() {
        super.preInit();
        // Android only accepts requestWindowFeature before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityReady(Context uiContext) {
        handleOverdue();
        // The advertising flipper and swipe-up icon are hidden, leaving only the form.
        mViewFlipper.setVisibility(View.GONE);
        mIvUpglide.setVisibility(View.GONE);
        setFormEnabled(true);
    }

    @Override
    protected void initView() {
        // The change-IP button stays hidden unless the app reports debug mode.
        if (WLXApplication.isApkDebugModel()) {
            changeIpBtn.setVisibility(View.VISIBLE);
        }
    }

    private void handleOverdue() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which matches neither expiry code.
            errorCode = intent.getIntExtra("code", 0);
            if (errorCode == 403 || errorCode == 401) {
                //登录过期
                showToast(R.string.login_be_overdue);
                // The push account is unbound; success or failure is only logged and does not
                // affect the screen.
                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.logInfo("解绑成功!");
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LogUtils.logInfo("解绑失败!");
                    }
                });

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.tv_forgetpwd, R.id.btn_login_login, R.id.tv_regist, R.id.iv_login_about,R.id.btn_change_ip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forgetpwd://忘记密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_login_login://登录按钮
                login();
                break;
            case R.id.tv_regist://注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.iv_login_about: {
                //关于
                Uri uri = Uri.parse(getString(R.string.home_web));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            }
            case R.id.btn_change_ip:
                new ChangeIPDialogFragment().show(getSupportFragmentManager(), "changeip");
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String username = mEtUsername.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Both fields are trimmed first, and the username must then be exactly 11 characters. A
        // 10- or 12-character entry, or an empty password, is rejected with a toast and no request
        // is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || username.length() != 11) {
            showToast("请检查您输入的手机号或密码是否正确");
        } else {
            showLoadingDialog();
            ApiClient.getInstance().login(username, password, "pwd", new Subscriber() {
                public void onLoginResult(final LoginSuccess loginSuccess) {
                    if (loginSuccess.getCode() == 0) {//表示无异常
                        final LoginSuccess.Data data = loginSuccess.getData();
                        // With code 0 but no data, nothing is stored or opened, yet finish below
                        // still closes the screen.
                        if (data != null) {
                            // The token, the teacher id and the fixed version string "1.5.0" are
                            // written to the shared session and saved before the main page is
                            // started.
                            TeacherSession.getTeacherSession().loginToken = loginSuccess.getData().getToken();//（登录后后台提供）
                            TeacherSession.getTeacherSession().teacherId = loginSuccess.getData().getId();
                            TeacherSession.getTeacherSession().versionCode = "1.5.0";

                            TeacherSession.getTeacherSession().saveToPrefs();
                            startActivity(new Intent(LoginActivity.this, TeacherMainPageActivity.class));//跳转到主页面
                            errorCode = 0;
                            // Binding uses the push id from the response. Its result is only
                            // logged, so a failed bind does not block login.
                            PushServiceFactory.getCloudPushService().bindAccount(data.getPushNoticeId(), new CommonCallback() {
                                public void onSuccess(String s) {
                                    LogUtils.logInfo("绑定成功:" + data.getPushNoticeId() + "\n" + " s=" + s);
                                }

                                public void onFailed(String s, String s1) {
                                    LogUtils.logInfo("绑定失败!");
                                }
                            });
                        }

                        finish();
                    } else {//登录失败
                        showToast(loginSuccess.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    showToast(R.string.system_busy);
                    // Rx delivers either onError or onCompleted, not both, so onCompleted is
                    // called here to dismiss the loading dialog on failure too.
                    onCompleted();
                }

                @Override
                public void onNext(Object o) {
                    // The subscriber is raw, so each item is cast to LoginSuccess before handling.
                    onLoginResult((LoginSuccess) o);
                }
            });
        }
    }

    /**
     * Toggles the username, password, forgot-password, login, register and about controls
     * together; the change-IP button is not included.
     */
    public void setFormEnabled(boolean enabled) {
        //设置输入框和按钮是否可用
        mEtUsername.setEnabled(enabled);
        mEtPassword.setEnabled(enabled);
        mTvForgetpwd.setEnabled(enabled);
        mBtnLoginLogin.setEnabled(enabled);
        mTvRegist.setEnabled(enabled);
        mIvLoginAbout.setEnabled(enabled);
    }
}
