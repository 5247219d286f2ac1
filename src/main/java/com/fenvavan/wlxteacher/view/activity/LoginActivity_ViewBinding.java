/*
 * Attaches the login screen's views to its fields and routes clicks from forgot-password, login,
 * register, about and change-IP to the activity's single onClick, which switches on the view id.
 * Each clickable view is also kept in a field of this binding so unbind can remove its listener.
 * The flipper, the swipe-up icon and the two input fields are bound without listeners. unbind
 * nulls the nine activity fields, then detaches the five listeners, and throws if called a second
 * time.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View changeIpView;
    private View loginBtnView;
    private View registView;
    private View aboutView;
    private View forgetPwdView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // from the layout, so a layout change surfaces on the first bind.
        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
        // The password field is cast to the custom PasswordEditText, so the layout must declare
        // that type at this id.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
        // For a view that is both a field and a click target, the lookup and the cast are separate
        // so the same view object can be stored for listener removal.
        View view3 = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'mTvForgetpwd' and method 'onClick'");
        target.mTvForgetpwd = Utils.castView(view3, R.id.tv_forgetpwd, "field 'mTvForgetpwd'", TextView.class);
        this.forgetPwdView = view3;
        // After one click, further clicks on any debounced view are dropped until the main thread
        // runs the re-enable step posted by the first. A fast double tap on login therefore calls
        // login once.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLoginLogin' and method 'onClick'");
        target.mBtnLoginLogin = Utils.castView(view4, R.id.btn_login_login, "field 'mBtnLoginLogin'", Button.class);
        this.loginBtnView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onClick'");
        target.mTvRegist = Utils.castView(view5, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
        this.registView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_login_about, "field 'mIvLoginAbout' and method 'onClick'");
        target.mIvLoginAbout = Utils.castView(view6, R.id.iv_login_about, "field 'mIvLoginAbout'", ImageView.class);
        this.aboutView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mIvUpglide = Utils.findRequiredViewAsType(source, R.id.iv_upglide, "field 'mIvUpglide'", ImageView.class);
        // The change-IP button gets its listener even when initView keeps it hidden.
        View view7 = Utils.findRequiredView(source, R.id.btn_change_ip, "field 'changeIpBtn' and method 'onClick'");
        target.changeIpBtn = Utils.castView(view7, R.id.btn_change_ip, "field 'changeIpBtn'", Button.class);
        this.changeIpView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtUsername = null;
        target.mEtPassword = null;
        target.mTvForgetpwd = null;
        target.mBtnLoginLogin = null;
        target.mTvRegist = null;
        target.mIvLoginAbout = null;
        target.mViewFlipper = null;
        target.mIvUpglide = null;
        target.changeIpBtn = null;
        // Listeners are removed after the fields are nulled; a click arriving later would
        // otherwise call onClick on an unbound activity.
        this.forgetPwdView.setOnClickListener(null);
        this.forgetPwdView = null;
        this.loginBtnView.setOnClickListener(null);
        this.loginBtnView = null;
        this.registView.setOnClickListener(null);
        this.registView = null;
        this.aboutView.setOnClickListener(null);
        this.aboutView = null;
        this.changeIpView.setOnClickListener(null);
        this.changeIpView = null;
    }
}
