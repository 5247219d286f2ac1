/*
 * Connects UserAgreementActivity to its layout. It fills webView from R.id.wv_help and sends
 * clicks on R.id.iv_back to backClick. unbind clears the field and the listener, and it may run
 * only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;
    private View backView;

    @UiThread
    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        backView = view;
        // Repeated rapid clicks are filtered before backClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // backClick takes no arguments, so the clicked view is not passed on.
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        // Throws if unbind was already called, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
