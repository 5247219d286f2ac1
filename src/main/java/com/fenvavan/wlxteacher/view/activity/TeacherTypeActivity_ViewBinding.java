/*
 * ButterKnife binder for TeacherTypeActivity: it assigns the RecyclerView and routes the back and
 * submit buttons to the activity's single OnClick method, which tells them apart by view id. It
 * keeps both button views so unbind can remove their listeners.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class TeacherTypeActivity_ViewBinding implements Unbinder {
  private TeacherTypeActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public TeacherTypeActivity_ViewBinding(final TeacherTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws naming the field if the list view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.teach_type_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the current click has been
    // posted, so rapid taps do not open duplicate dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'OnClick'");
    submitView = view;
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
    TeacherTypeActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing listeners breaks the link from the views back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
