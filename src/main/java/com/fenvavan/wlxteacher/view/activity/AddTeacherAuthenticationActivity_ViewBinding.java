/*
 * Connects AddTeacherAuthenticationActivity to its layout. Eight view fields are looked up by id
 * and cast, and eight clickable views get a DebouncingOnClickListener that forwards to the
 * activity's single OnClick method, which then switches on the view id. Each clickable view is
 * kept in its own field so that unbind can detach its listener later. unbind nulls the target
 * first, then clears the activity fields and the listeners, so a second unbind throws
 * IllegalStateException.
 */
package com.fenvavan.wlxteacher.view.activity;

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

public class AddTeacherAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and it doubles as the already-unbound
   * check.
   */
  private AddTeacherAuthenticationActivity target;

  private View viewChoosePic;

  private View viewSubmit;

  private View viewBack;

  private View viewType;

  private View viewName;

  private View viewLevel;

  private View viewId;

  private View viewPic;

  @UiThread
  public AddTeacherAuthenticationActivity_ViewBinding(final AddTeacherAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view has
    // another type, so the layout and these field types must stay in step.
    target.certificateTypeTv = Utils.findRequiredViewAsType(source, R.id.certificate_type, "field 'certificateTypeTv'", TextView.class);
    target.certificateNameTv = Utils.findRequiredViewAsType(source, R.id.certificate_name, "field 'certificateNameTv'", TextView.class);
    target.certificateIdTv = Utils.findRequiredViewAsType(source, R.id.certificate_id, "field 'certificateIdTv'", TextView.class);
    target.certificateLevelTv = Utils.findRequiredViewAsType(source, R.id.certificate_level, "field 'certificateLevelTv'", TextView.class);
    target.certificateBottomTv = Utils.findRequiredViewAsType(source, R.id.certificate_bottom_tv, "field 'certificateBottomTv'", TextView.class);
    target.certificateIv = Utils.findRequiredViewAsType(source, R.id.certificate_iv, "field 'certificateIv'", IdentityView.class);
    target.certificateAddIv = Utils.findRequiredViewAsType(source, R.id.certificate_add_pic, "field 'certificateAddIv'", ImageView.class);
    // certificate_choose_pic is both a bound field and a click target. It is found once as a plain
    // View, cast to FrameLayout for the field, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.certificate_choose_pic, "field 'certificateChooseIv' and method 'OnClick'");
    target.certificateChooseIv = Utils.castView(view, R.id.certificate_choose_pic, "field 'certificateChooseIv'", FrameLayout.class);
    viewChoosePic = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so one tap does not
    // open two dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The remaining seven targets are method-only bindings: no activity field holds them, only
    // this binder does.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_type_view, "method 'OnClick'");
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_name_view, "method 'OnClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_level_view, "method 'OnClick'");
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_id_view, "method 'OnClick'");
    viewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificate_pic_view, "method 'OnClick'");
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddTeacherAuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the activity's view fields are null, and any later access to them
    // throws NullPointerException.
    target.certificateTypeTv = null;
    target.certificateNameTv = null;
    target.certificateIdTv = null;
    target.certificateLevelTv = null;
    target.certificateBottomTv = null;
    target.certificateIv = null;
    target.certificateAddIv = null;
    target.certificateChooseIv = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    viewChoosePic.setOnClickListener(null);
    viewChoosePic = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewId.setOnClickListener(null);
    viewId = null;
    viewPic.setOnClickListener(null);
    viewPic = null;
  }
}
