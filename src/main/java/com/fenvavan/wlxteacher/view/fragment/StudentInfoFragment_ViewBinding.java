/*
 * Binds StudentInfoFragment's five views for ButterKnife: the constructor finds the list, the sort
 * radio group, its two buttons and the count label by id in the given view and assigns them to the
 * fragment's fields. unbind nulls the same five fields and drops its reference to the fragment, so
 * calling it a second time throws IllegalStateException. A missing id makes findRequiredViewAsType
 * throw during construction.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class StudentInfoFragment_ViewBinding implements Unbinder {
  private StudentInfoFragment target;

  @UiThread
  public StudentInfoFragment_ViewBinding(StudentInfoFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_student_info, "field 'recyclerView'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_content_student_info, "field 'mRadioGroup'", RadioGroup.class);
    target.mDefault = Utils.findRequiredViewAsType(source, R.id.rb_default1, "field 'mDefault'", RadioButton.class);
    target.mLesson = Utils.findRequiredViewAsType(source, R.id.rb_lesson, "field 'mLesson'", RadioButton.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'sum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRadioGroup = null;
    target.mDefault = null;
    target.mLesson = null;
    target.sum = null;
  }
}
