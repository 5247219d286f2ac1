/*
 * Binds SettingActivity's four fields to views in source and sends clicks on six views to its
 * single onClick, which then switches on the view id. Each required view is looked up by id and
 * fails with the given description if it is missing. The back and logout views are both fields and
 * click sources, while the about, version, suggest and clear views are click sources only. All six
 * clickable views are kept so that unbind can remove their listeners; unbind also sets the four
 * fields and the target to null.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind. unbind clears it first, so calling unbind twice
     * throws IllegalStateException.
     */
    private SettingActivity target;

    private View viewBackSetting;
    private View viewLogoutSetting;
    private View viewAboutWlx;
    private View viewVersion;
    private View viewSuggest;
    private View viewSettingClear;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back_setting, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.iv_back_setting, "field 'backBtn'", ImageView.class);
        viewBackSetting = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap calls onClick once. For logout, this keeps two popups from being
        // built.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout_setting, "field 'logoutBtn' and method 'onClick'");
        target.logoutBtn = Utils.castView(view, R.id.btn_logout_setting, "field 'logoutBtn'", Button.class);
        viewLogoutSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These text views are only displayed, never clicked, so they are looked up and cast in
        // one step.
        target.mTvCacheSetting = Utils.findRequiredViewAsType(source, R.id.tv_cache_setting, "field 'mTvCacheSetting'", TextView.class);
        target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
        // These views have no field and are bound only for clicks; the reference is kept so unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.about_wlx_view, "method 'onClick'");
        viewAboutWlx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.version_view, "method 'onClick'");
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.suggest_view, "method 'onClick'");
        viewSuggest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_clear, "method 'onClick'");
        viewSettingClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.logoutBtn = null;
        target.mTvCacheSetting = null;
        target.versionCode = null;

        // Detaching the listeners drops the anonymous classes that capture the target, so a
        // destroyed activity is no longer reachable through its views.
        viewBackSetting.setOnClickListener(null);
        viewBackSetting = null;
        viewLogoutSetting.setOnClickListener(null);
        viewLogoutSetting = null;
        viewAboutWlx.setOnClickListener(null);
        viewAboutWlx = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
        viewSuggest.setOnClickListener(null);
        viewSuggest = null;
        viewSettingClear.setOnClickListener(null);
        viewSettingClear = null;
    }
}
