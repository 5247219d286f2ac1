/*
 * Connects the activity's annotated view fields to views in the layout and routes clicks on the
 * image, the submit button and the back arrow to the activity's OnClick. The constructor fills
 * each field and throws if a required view is missing or has the wrong type. It also keeps the
 * three clickable views so unbind can detach their listeners. unbind nulls every field and
 * listener, and calling it a second time throws.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.IdentityView;

public class TeacherAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks this binding as released.
     */
    private TeacherAuthenticationActivity target;

    /**
     * These three views are kept only so unbind can remove their listeners.
     */
    private View certificateIvView;
    private View submitBtnView;
    private View backBtnView;

    @UiThread public TeacherAuthenticationActivity_ViewBinding(TeacherAuthenticationActivity target, View view) {
        this.target = target;

        target.certificateTypeTv = Utils.findRequiredViewAsType(view, R.id.certificate_type, "field 'certificateTypeTv'", TextView.class);
        target.certificateNameTv = Utils.findRequiredViewAsType(view, R.id.certificate_name, "field 'certificateNameTv'", TextView.class);
        target.certificateIdTv = Utils.findRequiredViewAsType(view, R.id.certificate_id, "field 'certificateIdTv'", TextView.class);
        target.certificateLevelTv = Utils.findRequiredViewAsType(view, R.id.certificate_level, "field 'certificateLevelTv'", TextView.class);
        target.certificateBottomTv = Utils.findRequiredViewAsType(view, R.id.certificate_bottom_tv, "field 'certificateBottomTv'", TextView.class);

        // Looked up as a plain View first because it serves both a field and a click handler;
        // castView then checks that it is an IdentityView.
        View certificateIvSource = Utils.findRequiredView(view, R.id.certificate_iv, "field 'certificateIv' and method 'OnClick'");
        target.certificateIv = Utils.castView(certificateIvSource, R.id.certificate_iv, "field 'certificateIv'", IdentityView.class);
        certificateIvView = certificateIvSource;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap reaches OnClick only once.
        certificateIvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.OnClick(view);
            }
        });

        target.certificateAddIv = Utils.findRequiredViewAsType(view, R.id.certificate_add_pic, "field 'certificateAddIv'", ImageView.class);
        target.certificateChooseIv = Utils.findRequiredViewAsType(view, R.id.certificate_choose_pic, "field 'certificateChooseIv'", FrameLayout.class);

        View submitSource = Utils.findRequiredView(view, R.id.submit_btn, "field 'deleteTv' and method 'OnClick'");
        target.deleteTv = Utils.castView(submitSource, R.id.submit_btn, "field 'deleteTv'", TextView.class);
        submitBtnView = submitSource;
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.OnClick(view);
            }
        });

        // The back arrow has no field on the activity; only its click listener is bound.
        backBtnView = Utils.findRequiredView(view, R.id.iv_back, "method 'OnClick'");
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override @CallSuper public void unbind() {
        TeacherAuthenticationActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certificateTypeTv = null;
        target.certificateNameTv = null;
        target.certificateIdTv = null;
        target.certificateLevelTv = null;
        target.certificateBottomTv = null;
        target.certificateIv = null;
        target.certificateAddIv = null;
        target.certificateChooseIv = null;
        target.deleteTv = null;

        // Clearing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        certificateIvView.setOnClickListener(null);
        certificateIvView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
