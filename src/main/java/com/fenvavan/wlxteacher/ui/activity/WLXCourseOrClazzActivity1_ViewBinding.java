/*
 * Holds the view references of a WLXCourseOrClazzActivity1. The constructor looks up the radio
 * group and its two buttons in the source view by id and casts them, and unbind clears them again.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXCourseOrClazzActivity1_ViewBinding implements Unbinder {
  private WLXCourseOrClazzActivity1 target;

  @UiThread
  public WLXCourseOrClazzActivity1_ViewBinding(WLXCourseOrClazzActivity1 target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, the lookup fails with an error that
    // names the quoted field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'radioGroup'", RadioGroup.class);
    target.schedule = Utils.findRequiredViewAsType(source, R.id.rb_schedule, "field 'schedule'", RadioButton.class);
    target.clazz = Utils.findRequiredViewAsType(source, R.id.rb_clazz, "field 'clazz'", RadioButton.class);
  }

  @Override
  public void unbind() {
    WLXCourseOrClazzActivity1 target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.schedule = null;
    target.clazz = null;
  }
}
