package com.fenvavan.wlxteacher.ui.fragment;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

public class WLXStudentInfoFragment_ViewBinding<T extends WLXStudentInfoFragment> implements Unbinder {
  protected T target;

  /**
   * All five views are required. ButterKnife throws if an id is absent from source or has a
   * different view type.
   */
  public WLXStudentInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.studentInfo = finder.findRequiredViewAsType(source, R.id.lv_student_info, "field 'studentInfo'", ListView.class);
    target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.rg_content_student_info, "field 'mRadioGroup'", RadioGroup.class);
    target.mDefault = finder.findRequiredViewAsType(source, R.id.rb_default1, "field 'mDefault'", RadioButton.class);
    target.mLesson = finder.findRequiredViewAsType(source, R.id.rb_lesson, "field 'mLesson'", RadioButton.class);
    target.sum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'sum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studentInfo = null;
    target.mRadioGroup = null;
    target.mDefault = null;
    target.mLesson = null;
    target.sum = null;

    this.target = null;
  }
}
