/*
 * Connects the activity's view fields and click handling. The constructor looks up each view in
 * source by id, casts it into the matching field of the target and, for eight ids, attaches a
 * listener that forwards the click to target.OnClick. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind clears the target's view fields
 * and those listeners, and may run only once.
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

public class EducationAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks the bindings as already released.
   */
  private EducationAuthenticationActivity target;

  /**
   * Each of the eight view fields holds a clickable view so unbind can remove its listener even
   * after the target's fields are cleared; the submit and back views have no field on the target
   * at all.
   */
  private View viewEducationChoosePic;

  private View viewEducationIv;

  private View viewEducationAddPic;

  private View viewDiplomaIv;

  private View viewDiplomaAddPic;

  private View viewDiplomaChoosePic;

  private View viewSubmitBtn;

  private View viewIvBack;

  /**
   * Must run on the UI thread with source as the inflated root that holds every listed id; a
   * missing id makes a required lookup fail with an exception whose message uses the given
   * description.
   */
  @UiThread
  public EducationAuthenticationActivity_ViewBinding(final EducationAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Views that need no click handling are looked up and cast to their field type in a single
    // step.
    target.educationView = Utils.findRequiredViewAsType(source, R.id.education_view, "field 'educationView'", FrameLayout.class);
    // Clickable views are found first and then cast separately, because the same view object is
    // also kept locally and given a listener.
    view = Utils.findRequiredView(source, R.id.education_iv, "field 'educationIv' and method 'OnClick'");
    target.educationIv = Utils.castView(view, R.id.education_iv, "field 'educationIv'", IdentityView.class);
    viewEducationIv = view;
    // Rapid repeated clicks are debounced before the event reaches OnClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_add_pic, "field 'educationAddIv' and method 'OnClick'");
    target.educationAddIv = Utils.castView(view, R.id.education_add_pic, "field 'educationAddIv'", ImageView.class);
    viewEducationAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_choose_pic, "field 'educationChooseView' and method 'OnClick'");
    target.educationChooseView = Utils.castView(view, R.id.education_choose_pic, "field 'educationChooseView'", FrameLayout.class);
    viewEducationChoosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.educationBottomTv = Utils.findRequiredViewAsType(source, R.id.education_bottom_tv, "field 'educationBottomTv'", TextView.class);
    target.diplomaView = Utils.findRequiredViewAsType(source, R.id.diploma_view, "field 'diplomaView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.diploma_iv, "field 'diplomaIv' and method 'OnClick'");
    target.diplomaIv = Utils.castView(view, R.id.diploma_iv, "field 'diplomaIv'", IdentityView.class);
    viewDiplomaIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diploma_add_pic, "field 'diplomaAddIv' and method 'OnClick'");
    target.diplomaAddIv = Utils.castView(view, R.id.diploma_add_pic, "field 'diplomaAddIv'", ImageView.class);
    viewDiplomaAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diploma_choose_pic, "field 'diplomaChooseView' and method 'OnClick'");
    target.diplomaChooseView = Utils.castView(view, R.id.diploma_choose_pic, "field 'diplomaChooseView'", FrameLayout.class);
    viewDiplomaChoosePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.diplomaBottomTv = Utils.findRequiredViewAsType(source, R.id.diploma_bottom_tv, "field 'diplomaBottomTv'", TextView.class);
    // The submit and back buttons are bound only for clicks, so they are kept here but not
    // assigned to any field on the activity.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Drops references so the activity's views can be released; a subclass that overrides this must
   * call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EducationAuthenticationActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field bound in the constructor is set to null so the activity holds no stale
    // views.
    target.educationView = null;
    target.educationIv = null;
    target.educationAddIv = null;
    target.educationChooseView = null;
    target.educationBottomTv = null;
    target.diplomaView = null;
    target.diplomaIv = null;
    target.diplomaAddIv = null;
    target.diplomaChooseView = null;
    target.diplomaBottomTv = null;

    // Listeners are removed before the references are dropped, so a released view can no longer
    // call back into the activity.
    viewEducationIv.setOnClickListener(null);
    viewEducationIv = null;
    viewEducationAddPic.setOnClickListener(null);
    viewEducationAddPic = null;
    viewEducationChoosePic.setOnClickListener(null);
    viewEducationChoosePic = null;
    viewDiplomaIv.setOnClickListener(null);
    viewDiplomaIv = null;
    viewDiplomaAddPic.setOnClickListener(null);
    viewDiplomaAddPic = null;
    viewDiplomaChoosePic.setOnClickListener(null);
    viewDiplomaChoosePic = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
