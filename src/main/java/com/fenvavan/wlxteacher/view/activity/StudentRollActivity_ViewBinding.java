/*
 * Connects StudentRollActivity to its inflated layout. Each required view is found by id, cast and
 * stored in the activity's field, and the select_all view is wired to onViewClicked. unbind undoes
 * this and may run only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

public class StudentRollActivity_ViewBinding implements Unbinder {
  private StudentRollActivity target;

  private View selectAllView;

  @UiThread public StudentRollActivity_ViewBinding(final StudentRollActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_action_bar, "field 'mTopBar'", WLXTopActionBar.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.roll_recycle, "field 'mRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    selectAllView = view;
    // The debouncing listener drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    StudentRollActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecycle = null;
    target.mSelectAll = null;

    // Removing the listener stops the view from holding the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
