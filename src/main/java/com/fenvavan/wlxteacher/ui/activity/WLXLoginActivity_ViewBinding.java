/*
 * Assigns WLXLoginActivity's annotated fields from views found in source, and routes clicks on the
 * get-code label, the login button and the about image to target.onClick. unbind reverses this by
 * clearing the fields and listeners, and it throws if called a second time.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private WLXLoginActivity target;

    /**
     * Each view field keeps a clicked view so unbind can remove its listener: view2131558620 is
     * the get-code label, view2131558622 the login button and view2131558623 the about image.
     */
    private View view2131558622;

    private View view2131558620;

    private View view2131558623;

    @UiThread
    public WLXLoginActivity_ViewBinding(final WLXLoginActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the layout lacks this id or the view has another type; the string names the
        // field in that error.
        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_getcode, "field 'mTvLoginGetcode' and method 'onClick'");
        target.mTvLoginGetcode = Utils.castView(view, R.id.tv_login_getcode, "field 'mTvLoginGetcode'", TextView.class);
        view2131558620 = view;
        // Setting a listener also makes the view clickable, and ButterKnife's
        // DebouncingOnClickListener filters rapid repeated clicks before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtLoginCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLoginLogin' and method 'onClick'");
        target.mBtnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'mBtnLoginLogin'", Button.class);
        view2131558622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_about, "field 'mIvLoginAbout' and method 'onClick'");
        target.mIvLoginAbout = Utils.castView(view, R.id.iv_login_about, "field 'mIvLoginAbout'", ImageView.class);
        view2131558623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WLXLoginActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLoginPhone = null;
        target.mTvLoginGetcode = null;
        target.mEtLoginCode = null;
        target.mBtnLoginLogin = null;
        target.mIvLoginAbout = null;

        // Removing the listeners means the views no longer reference the activity through these
        // callbacks.
        view2131558620.setOnClickListener(null);
        view2131558620 = null;
        view2131558622.setOnClickListener(null);
        view2131558622 = null;
        view2131558623.setOnClickListener(null);
        view2131558623 = null;
    }
}
