/*
 * Binds the fragment's RecyclerView field to the view with id recyler_view inside the given root
 * and clears it again on unbind; a second unbind throws IllegalStateException because the first
 * one nulls the target.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class StudentLessonsDetailFragment_ViewBinding implements Unbinder {
  private StudentLessonsDetailFragment target;

  @UiThread
  public StudentLessonsDetailFragment_ViewBinding(StudentLessonsDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type, naming the field
    // in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentLessonsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
