/*
 * Assigns the fragment's annotated view fields from its inflated layout and clears them again on
 * unbind. The constructor looks up each required id in the source view. unbind nulls the same
 * fields and can run only once.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXStudentInfoFragment_ViewBinding implements Unbinder {
  private WLXStudentInfoFragment target;

  @UiThread
  public WLXStudentInfoFragment_ViewBinding(WLXStudentInfoFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, using the quoted field
    // description in the message.
    target.studentInfo = com.fenvavan.wlxteacher.ui.activity.WLXBaseActivity.listViewIn(Utils.findRequiredView(source, R.id.lv_student_info, "field 'studentInfo'"));
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_content_student_info, "field 'mRadioGroup'", RadioGroup.class);
    target.mDefault = Utils.findRequiredViewAsType(source, R.id.rb_default1, "field 'mDefault'", RadioButton.class);
    target.mLesson = Utils.findRequiredViewAsType(source, R.id.rb_lesson, "field 'mLesson'", RadioButton.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'sum'", TextView.class);
  }

  @Override
  public void unbind() {
    WLXStudentInfoFragment target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentInfo = null;
    target.mRadioGroup = null;
    target.mDefault = null;
    target.mLesson = null;
    target.sum = null;
  }
}
