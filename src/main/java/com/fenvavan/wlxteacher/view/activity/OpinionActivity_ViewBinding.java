/*
 * Binds OpinionActivity's four fields and its two click handlers for ButterKnife. The submit
 * button and the back icon are each looked up once and stored both in the activity field and in a
 * private view reference. Each gets a debouncing click listener, which calls the no-argument
 * onClick for submit and onClick(View) for the back icon. unbind nulls the fields and then removes
 * both listeners.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  /**
   * This is kept so unbind can detach the listener after target.submitBtn has been nulled.
   */
  private View submitBtnView;

  private View backBtnView;

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.opinionEdit = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'opinionEdit'", EditText.class);
    // One lookup serves as both the field and the click target, and the description names both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops rapid repeated clicks, so a fast double tap does not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'mFlowRadioGroup'", WLXFlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_back_opinion, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.iv_back_opinion, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opinionEdit = null;
    target.submitBtn = null;
    target.mFlowRadioGroup = null;
    target.backBtn = null;

    // The listeners captured the final target, so removing them ends their reference to the
    // activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
