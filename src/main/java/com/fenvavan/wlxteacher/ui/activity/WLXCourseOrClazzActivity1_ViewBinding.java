package com.fenvavan.wlxteacher.ui.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

public class WLXCourseOrClazzActivity1_ViewBinding<T extends WLXCourseOrClazzActivity1> implements Unbinder {
  protected T target;

  public WLXCourseOrClazzActivity1_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, instead of leaving
    // a null field.
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_content, "field 'radioGroup'", RadioGroup.class);
    target.schedule = finder.findRequiredViewAsType(source, R.id.rb_schedule, "field 'schedule'", RadioButton.class);
    target.clazz = finder.findRequiredViewAsType(source, R.id.rb_clazz, "field 'clazz'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.schedule = null;
    target.clazz = null;

    this.target = null;
  }
}
