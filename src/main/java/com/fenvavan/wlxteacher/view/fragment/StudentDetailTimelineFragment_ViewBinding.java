/*
 * Connects StudentDetailTimelineFragment to its layout for ButterKnife: the constructor looks up
 * the list view by id and stores it in the fragment's mRecyclerView, and unbind clears that field.
 * unbind can run only once per binding, since a second call finds target null and throws.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class StudentDetailTimelineFragment_ViewBinding implements Unbinder {
  private StudentDetailTimelineFragment target;

  @UiThread
  public StudentDetailTimelineFragment_ViewBinding(StudentDetailTimelineFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailTimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
