/*
 * ButterKnife binder for TextEditAcitvity: it assigns the title view and edit field, and sends
 * clicks on the back, save and delete views to the activity's OnClick. It keeps those three views
 * so that unbind can detach their listeners. The activity cannot tell a required view is missing,
 * because the lookups throw first.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class TextEditAcitvity_ViewBinding implements Unbinder {
  private TextEditAcitvity target;

  private View backView;

  private View saveView;

  private View deleteView;

  @UiThread
  public TextEditAcitvity_ViewBinding(final TextEditAcitvity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw an exception naming the field if the id is absent or the view has another
    // type.
    target.topBarTv = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topBarTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    // Debounced so quick double taps on a button are not delivered twice before the first click is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'OnClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The delete view uses the same handler; OnClick clears the field for it.
    view = Utils.findRequiredView(source, R.id.delete, "method 'OnClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditAcitvity target = this.target;
    // Unbinding twice is reported with an exception, as the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarTv = null;
    target.editText = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
