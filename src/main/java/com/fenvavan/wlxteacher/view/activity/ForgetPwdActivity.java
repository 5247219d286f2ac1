/*
 * Resets a forgotten password in two server calls. Tapping get-code checks the phone number,
 * starts the countdown on the get-code view and asks the server for an SMS; submit checks all
 * three fields and sends number, code and new password. The codeTimer is shared by both paths: it
 * runs while a code is pending and is stopped on any failure and when the screen is destroyed.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.VerifyCodeTimer;

import rx.Subscriber;

/**
 * 忘记密码：手机号收短信验证码，设置新密码后回到登录页
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_username)
    EditText mEtUsername;//手机号
    @BindView(R.id.et_code)
    EditText mEtCode;//验证码
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;//获取验证码
    @BindView(R.id.et_password)
    EditText mEtPassword;//新密码
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;//确定

    private VerifyCodeTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        // Counts 60000 ms in 1000 ms ticks, i.e. sixty one-second steps, with two backgrounds and
        // two text colors for the get-code view.
        codeTimer = new VerifyCodeTimer(60000, 1000, mTvGetCode, R.drawable.shape_login_getcode_inconformity,
                R.drawable.shape_login_getcode, android.R.color.white, R.color.login_getcode_organge);
    }

    @Override
    protected void onActivityReady(Context context) {
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                sendResetSms();
                break;
            case R.id.btn_submit:
                resetPassword();
                break;
            default:
                break;
        }
    }

    private void sendResetSms() {
        String username = mEtUsername.getText().toString().trim();
        // Only the length is checked, 11 characters after trimming; nothing about the digits
        // themselves is checked here.
        if (username.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts before the request so the view changes at once; both failure paths
        // below undo it.
        codeTimer.start();
        ApiClient.getInstance().sendResetSms(username, new Subscriber<CodeMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                codeTimer.cancel();
                // After cancel, onFinish is called directly so the view is put into the timer's
                // end state at once instead of staying mid-countdown.
                codeTimer.onFinish();
                showToast(R.string.system_busy);
            }

            @Override
            public void onNext(CodeMessage codeMessage) {
                // Code 0 means the SMS was sent; any other code is a refusal whose message is
                // shown.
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

    private void resetPassword() {
        String username = mEtUsername.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (username.length() != 11) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
        } else {
            // The dialog is dismissed in onCompleted, which onError also calls by hand, since an
            // Rx subscriber gets either onCompleted or onError, never both.
            showLoadingDialog();
            ApiClient.getInstance().resetPassword(username, code, password, new Subscriber<CodeMessage>() {
                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    showToast(R.string.system_busy);
                    onCompleted();
                }

                @Override
                public void onNext(CodeMessage codeMessage) {
                    if (codeMessage.getCode() == 0) {
                        showToast("密码已重置，请重新登录");
                        // On success the screen closes; onCompleted still follows and dismisses
                        // the dialog.
                        finish();
                    } else {
                        showToast(codeMessage.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so that no tick reaches the view after the screen is gone.
        codeTimer.cancel();
        super.onDestroy();
    }
}
