/*
 * Copies the views of MainActivity's layout into its annotated fields and later clears them again.
 * The constructor looks up each view by id under the given source view, and unbind drops every
 * reference so the activity no longer points at those views.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the fields are bound; null after unbind.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout change shows up at bind time.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_content_fragment, "field 'mRadioGroup'", RadioGroup.class);
    target.course_manage = Utils.findRequiredViewAsType(source, R.id.rb_course_manage, "field 'course_manage'", RadioButton.class);
    target.class_dynamics = Utils.findRequiredViewAsType(source, R.id.rb_class_dynamics, "field 'class_dynamics'", RadioButton.class);
    target.job_comment = Utils.findRequiredViewAsType(source, R.id.rb_job_comment, "field 'job_comment'", RadioButton.class);
    target.student_information = Utils.findRequiredViewAsType(source, R.id.rb_student_information, "field 'student_information'", RadioButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_main, "field 'backBtn'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.iv_more_main, "field 'moreBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind() is detected by the null check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must be cleared
    // here too.
    target.mRadioGroup = null;
    target.course_manage = null;
    target.class_dynamics = null;
    target.job_comment = null;
    target.student_information = null;
    target.backBtn = null;
    target.moreBtn = null;
    target.titleView = null;
  }
}
