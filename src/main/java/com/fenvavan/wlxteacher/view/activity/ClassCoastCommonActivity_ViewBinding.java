/*
 * Connects ClassCoastCommonActivity's annotated fields to views in the given source and sends
 * clicks on the back image to onViewClicked. The constructor looks up each view by id and throws
 * if it is missing or of the wrong type. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ClassCoastCommonActivity_ViewBinding implements Unbinder {
  private ClassCoastCommonActivity target;

  /**
   * This reference is kept apart from target.leftBack so unbind can still detach the listener
   * after the target's fields are cleared.
   */
  private View leftBackView;

  @UiThread
  public ClassCoastCommonActivity_ViewBinding(final ClassCoastCommonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onViewClicked'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    // The debouncing listener drops rapid repeated taps before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    target.rightSearch = Utils.findRequiredViewAsType(source, R.id.right_search, "field 'rightSearch'", ImageView.class);
    target.commonRecycle = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'commonRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCoastCommonActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.topText = null;
    target.rightSearch = null;
    target.commonRecycle = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
