/*
 * Teacher sign-up screen: the phone number gets an SMS code, then name, phone, code and password
 * are sent to register, and a successful reply is handled like a login. Clicks reach onClick,
 * which dispatches to sendSms or regist by view id. Both call the shared ApiClient with an RxJava
 * Subscriber whose callbacks update the UI. codeTimer is created in initView, started before the
 * SMS request, reset when that request fails, and cancelled in onDestroy.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.model.LoginSuccess;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.util.VerifyCodeTimer;

import rx.Subscriber;

/**
 * 教师注册：手机号收短信验证码，填姓名和密码注册；注册成功即登录进主页
 */
public class RegistActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_name)
    EditText mEtName;//姓名
    @BindView(R.id.et_username)
    EditText mEtUsername;//手机号
    @BindView(R.id.et_code)
    EditText mEtCode;//验证码
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;//获取验证码
    @BindView(R.id.et_password)
    EditText mEtPassword;//密码
    @BindView(R.id.btn_regist)
    Button mBtnRegist;//注册

    /**
     * Countdown on the get-code button. It is built in initView, after the views are bound, and
     * used by sendSms and onDestroy.
     */
    private VerifyCodeTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        codeTimer = new VerifyCodeTimer(60000, 1000, mTvGetCode, R.drawable.shape_login_getcode_inconformity,
                R.drawable.shape_login_getcode, android.R.color.white, R.color.login_getcode_organge);
    }

    @Override
    protected void onActivityReady(Context context) {
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.btn_regist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                sendSms();
                break;
            case R.id.btn_regist:
                regist();
                break;
            default:
                break;
        }
    }

    /**
     * Only the length of the trimmed number is checked, and it must be exactly 11 characters. A
     * 10-character number is rejected before any request or countdown starts.
     */
    private void sendSms() {
        String username = mEtUsername.getText().toString().trim();
        if (username.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request is sent. Both failure paths below cancel it and
        // call onFinish directly, so the finished state is applied at once instead of after the
        // full 60000 ms.
        codeTimer.start();
        ApiClient.getInstance().sendSms(username, new Subscriber<CodeMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                codeTimer.cancel();
                codeTimer.onFinish();
                showToast(R.string.system_busy);
            }

            @Override
            public void onNext(CodeMessage codeMessage) {
                // Code 0 means the server accepted the request. Any other code stops the countdown
                // and shows the server's own message.
                if (codeMessage.getCode() == 0) {
                    showToast("验证码已发送");
                } else {
                    codeTimer.cancel();
                    codeTimer.onFinish();
                    showToast(codeMessage.getMessage());
                }
            }
        });
    }

    /**
     * Fields are checked in screen order and only the first problem is toasted. The phone needs
     * exactly 11 characters after trimming; the other three only need to be non-empty. Nothing is
     * sent until all four pass.
     */
    private void regist() {
        String name = mEtName.getText().toString().trim();
        String username = mEtUsername.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
        } else if (username.length() != 11) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
        } else {
            showLoadingDialog();
            // 注册时不带头像，头像在个人资料里设置
            ApiClient.getInstance().registerTeacher("", name, username, password, code, new Subscriber<LoginSuccess>() {
                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showToast(R.string.system_busy);
                    // RxJava delivers either onError or onCompleted, never both. onError therefore
                    // calls onCompleted itself, or the loading dialog would stay up after a
                    // failure.
                    onCompleted();
                }

                @Override
                public void onNext(LoginSuccess loginSuccess) {
                    onRegistResult(loginSuccess);
                }
            });
        }
    }

    /**
     * 注册成功后与登录页相同：保存会话，进主页，绑定推送账号
     */
    private void onRegistResult(LoginSuccess loginSuccess) {
        // Code 0 is success, and the screen then finishes even if the data block is null. A
        // non-zero code keeps the screen open and shows the server's message.
        if (loginSuccess.getCode() == 0) {
            final LoginSuccess.Data data = loginSuccess.getData();
            if (data != null) {
                TeacherSession.getTeacherSession().loginToken = data.getToken();
                TeacherSession.getTeacherSession().teacherId = data.getId();
                TeacherSession.getTeacherSession().versionCode = "1.5.0";
                // The token, teacher id and versionCode are stored in the shared session and saved
                // before the main page is started.
                TeacherSession.getTeacherSession().saveToPrefs();
                // 登录页还在栈里，进主页时一并关闭
                Intent intent = new Intent(RegistActivity.this, TeacherMainPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The push account is bound after the main page is started, and its outcome is
                // only logged. The screen finishes whether the binding succeeds or fails.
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
        } else {
            showToast(loginSuccess.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is destroyed, so no further tick reaches
        // mTvGetCode.
        codeTimer.cancel();
        super.onDestroy();
    }
}
