package com.fenvavan.wlxteacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

import wlx.wm.photopicker.widget.MultiPickResultView;

/**
 * Binds the three views and the send button, and unbind releases them.
 */
public class WLXCourseContentActivity_ViewBinding<T extends WLXCourseContentActivity> implements Unbinder {
  protected T target;

  private View view2131558580;

  public WLXCourseContentActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks the view, naming the field.
    target.inputContent = finder.findRequiredViewAsType(source, R.id.et_content_course_content, "field 'inputContent'", EditText.class);
    target.inputNum = finder.findRequiredViewAsType(source, R.id.tv_num_course_content, "field 'inputNum'", TextView.class);
    target.mMultiPickResultView = finder.findRequiredViewAsType(source, R.id.multiPickResultView, "field 'mMultiPickResultView'", MultiPickResultView.class);
    view2131558580 = finder.findRequiredView(source, R.id.tv_send_course_content, "method 'OnClick'");
    // Debouncing turns rapid repeated taps into a single OnClick.
    view2131558580.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputContent = null;
    target.inputNum = null;
    target.mMultiPickResultView = null;

    view2131558580.setOnClickListener(null);
    view2131558580 = null;

    this.target = null;
  }
}
