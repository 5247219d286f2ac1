/*
 * Connects the activity's view fields and click handling to the inflated layout for ButterKnife.
 * The constructor finds each view by id in source, casts it to the field's type and assigns it to
 * target. The eight clickable views get a DebouncingOnClickListener that forwards to
 * target.OnClick, and each is also kept in a field of this class. unbind later uses those fields
 * to remove the listeners and clears every target field, so it may be called only once per
 * binding.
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

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private IdentityAuthenticationActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the target's
   * fields have been set to null.
   */
  private View viewIdentityFrontIv;

  private View viewIdentityFrontAddPic;

  private View viewIdentityFrontChoosePic;

  private View viewIdentityBackIv;

  private View viewIdentityBackAddPic;

  private View viewIdentityBackChoosePic;

  private View viewSubmitBtn;

  private View viewIvBack;

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired and castView helpers throw when an id is missing or a view has the wrong
    // type, using the description string to name the field or method. The layout and the annotated
    // fields must therefore match.
    target.identityFrontView = Utils.findRequiredViewAsType(source, R.id.identity_front_view, "field 'identityFrontView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.identity_front_iv, "field 'identityFrontIv' and method 'OnClick'");
    target.identityFrontIv = Utils.castView(view, R.id.identity_front_iv, "field 'identityFrontIv'", IdentityView.class);
    viewIdentityFrontIv = view;
    // Every listener forwards to the single OnClick method, which branches on the clicked view's
    // id. The debouncing base class guards against rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_front_add_pic, "field 'identityFrontAddIv' and method 'OnClick'");
    target.identityFrontAddIv = Utils.castView(view, R.id.identity_front_add_pic, "field 'identityFrontAddIv'", ImageView.class);
    viewIdentityFrontAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_front_choose_pic, "field 'identityFrontChooseView' and method 'OnClick'");
    target.identityFrontChooseView = Utils.castView(view, R.id.identity_front_choose_pic, "field 'identityFrontChooseView'", FrameLayout.class);
    viewIdentityFrontChoosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The bottom captions and the two container frames are bound as fields only and get no click
    // listener.
    target.identityFrontBottomTv = Utils.findRequiredViewAsType(source, R.id.identity_front_bottom_tv, "field 'identityFrontBottomTv'", TextView.class);
    target.identityBackView = Utils.findRequiredViewAsType(source, R.id.identity_back_view, "field 'identityBackView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.identity_back_iv, "field 'identityBackIv' and method 'OnClick'");
    target.identityBackIv = Utils.castView(view, R.id.identity_back_iv, "field 'identityBackIv'", IdentityView.class);
    viewIdentityBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_back_add_pic, "field 'identityBackAddIv' and method 'OnClick'");
    target.identityBackAddIv = Utils.castView(view, R.id.identity_back_add_pic, "field 'identityBackAddIv'", ImageView.class);
    viewIdentityBackAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_back_choose_pic, "field 'identityBackChooseView' and method 'OnClick'");
    target.identityBackChooseView = Utils.castView(view, R.id.identity_back_choose_pic, "field 'identityBackChooseView'", FrameLayout.class);
    viewIdentityBackChoosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.identityBackBottomTv = Utils.findRequiredViewAsType(source, R.id.identity_back_bottom_tv, "field 'identityBackBottomTv'", TextView.class);
    // The submit and back buttons have no field in the activity, so only this class's reference is
    // stored, for unbind.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identityFrontView = null;
    target.identityFrontIv = null;
    target.identityFrontAddIv = null;
    target.identityFrontChooseView = null;
    target.identityFrontBottomTv = null;
    target.identityBackView = null;
    target.identityBackIv = null;
    target.identityBackAddIv = null;
    target.identityBackChooseView = null;
    target.identityBackBottomTv = null;

    // Clearing the listeners drops their captured reference to the activity.
    viewIdentityFrontIv.setOnClickListener(null);
    viewIdentityFrontIv = null;
    viewIdentityFrontAddPic.setOnClickListener(null);
    viewIdentityFrontAddPic = null;
    viewIdentityFrontChoosePic.setOnClickListener(null);
    viewIdentityFrontChoosePic = null;
    viewIdentityBackIv.setOnClickListener(null);
    viewIdentityBackIv = null;
    viewIdentityBackAddPic.setOnClickListener(null);
    viewIdentityBackAddPic = null;
    viewIdentityBackChoosePic.setOnClickListener(null);
    viewIdentityBackChoosePic = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
