/*
 * Connects ClassSearchActivity to its inflated layout. The constructor finds each view by id in
 * source and casts it into the activity's field. For back, cancel and the search field, it also
 * installs a click listener that forwards to onViewClicked. unbind undoes this once: it clears the
 * target, nulls the fields and removes the three listeners.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ClassSearchActivity_ViewBinding implements Unbinder {
  private ClassSearchActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewBack;

  private View viewCancelSearch;

  private View viewStudentSearch;

  @UiThread
  public ClassSearchActivity_ViewBinding(final ClassSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error Butter Knife raises if the id is missing
    // or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_search, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'mTvCancelSearch' and method 'onViewClicked'");
    target.mTvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'mTvCancelSearch'", TextView.class);
    viewCancelSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_student_search, "field 'mEtStudentSearch' and method 'onViewClicked'");
    target.mEtStudentSearch = Utils.castView(view, R.id.et_student_search, "field 'mEtStudentSearch'", EditText.class);
    viewStudentSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassSearchActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBack = null;
    target.mTvCancelSearch = null;
    target.mEtStudentSearch = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
    viewStudentSearch.setOnClickListener(null);
    viewStudentSearch = null;
  }
}
