/*
 * Binds MainActivity's annotated fields to views for ButterKnife: the constructor looks up each id
 * under the given root view and casts it, and unbind clears the same fields. It sets no listeners,
 * because MainActivity registers its own click and checked-change listeners after binding.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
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
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing or the view
    // has another type, so the layout and the field types must agree.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_content_fragment, "field 'mRadioGroup'", RadioGroup.class);
    target.course_manage = Utils.findRequiredViewAsType(source, R.id.rb_course_manage, "field 'course_manage'", RadioButton.class);
    target.class_dynamics = Utils.findRequiredViewAsType(source, R.id.rb_class_dynamics, "field 'class_dynamics'", RadioButton.class);
    target.job_comment = Utils.findRequiredViewAsType(source, R.id.rb_job_comment, "field 'job_comment'", RadioButton.class);
    target.student_information = Utils.findRequiredViewAsType(source, R.id.rb_student_information, "field 'student_information'", RadioButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_main, "field 'backBtn'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.iv_more_main, "field 'moreBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'titleView'", TextView.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.iv_title_main, "field 'titleIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above work, and it releases the activity
    // reference held by this binder.
    this.target = null;

    target.mRadioGroup = null;
    target.course_manage = null;
    target.class_dynamics = null;
    target.job_comment = null;
    target.student_information = null;
    target.backBtn = null;
    target.moreBtn = null;
    target.titleView = null;
    target.titleIv = null;
  }
}
