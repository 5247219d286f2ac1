package com.fenvavan.wlxteacher.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.widget.radiogroup.WLXFlowRadioGroup;

public class WLXOpinionActivity_ViewBinding<T extends WLXOpinionActivity> implements Unbinder {
  protected T target;

  public WLXOpinionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.opinionEdit = finder.findRequiredViewAsType(source, R.id.et_opinion, "field 'opinionEdit'", EditText.class);
    target.submitBtn = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    target.mFlowRadioGroup = finder.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'mFlowRadioGroup'", WLXFlowRadioGroup.class);
    target.backBtn = finder.findRequiredViewAsType(source, R.id.iv_back_opinion, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its views after unbind.
    target.opinionEdit = null;
    target.submitBtn = null;
    target.mFlowRadioGroup = null;
    target.backBtn = null;

    this.target = null;
  }
}
