/*
 * Binds the opinion screen's four views into the activity's fields and later clears them. The
 * constructor looks up each view by id in source and casts it to the field's type, and unbind
 * nulls the same fields so the activity no longer holds the views.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class WLXOpinionActivity_ViewBinding implements Unbinder {
  private WLXOpinionActivity target;

  @UiThread
  public WLXOpinionActivity_ViewBinding(WLXOpinionActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.opinionEdit = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'opinionEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    target.mFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'mFlowRadioGroup'", WLXFlowRadioGroup.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_opinion, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    WLXOpinionActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.opinionEdit = null;
    target.submitBtn = null;
    target.mFlowRadioGroup = null;
    target.backBtn = null;
  }
}
