/*
 * Binds the three view fields of WLXCourseContentActivity and the click on its send button to
 * views found in the given source view, and unbind undoes both. Lookups use findRequiredViewAsType
 * and findRequiredView, whose description strings name the field or method in any error. The click
 * goes through a DebouncingOnClickListener that forwards to OnClick.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

import wlx.wm.photopicker.widget.MultiPickResultView;

public class WLXCourseContentActivity_ViewBinding implements Unbinder {
  private WLXCourseContentActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131558580;

  @UiThread
  public WLXCourseContentActivity_ViewBinding(final WLXCourseContentActivity target, View source) {
    this.target = target;

    target.inputContent = Utils.findRequiredViewAsType(source, R.id.et_content_course_content, "field 'inputContent'", EditText.class);
    target.inputNum = Utils.findRequiredViewAsType(source, R.id.tv_num_course_content, "field 'inputNum'", TextView.class);
    target.mMultiPickResultView = Utils.findRequiredViewAsType(source, R.id.multiPickResultView, "field 'mMultiPickResultView'", MultiPickResultView.class);
    view2131558580 = Utils.findRequiredView(source, R.id.tv_send_course_content, "method 'OnClick'");
    view2131558580.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WLXCourseContentActivity target = this.target;
    // unbind may run only once; a null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that it no longer refers to the views after
    // unbinding.
    target.inputContent = null;
    target.inputNum = null;
    target.mMultiPickResultView = null;

    view2131558580.setOnClickListener(null);
    view2131558580 = null;
  }
}
