/*
 * Binds the arrive-status activity's views and its back-arrow click, and later releases them. The
 * constructor looks up each required view in the source hierarchy, stores it in the activity's
 * fields, and wires the back arrow to onViewClicked through a debouncing listener. unbind clears
 * those fields and detaches the listener, and it may run only once per binding.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ArriveClassStatusActivity_ViewBinding implements Unbinder {
  private ArriveClassStatusActivity target;

  private View leftBackView;

  @UiThread
  public ArriveClassStatusActivity_ViewBinding(final ArriveClassStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws instead of returning null when the id is absent, so a layout without
    // left_back fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'mLeftBack' and method 'onViewClicked'");
    target.mLeftBack = Utils.castView(view, R.id.left_back, "field 'mLeftBack'", ImageView.class);
    // The view is kept in its own field so that unbind can still detach its listener after the
    // activity's field has been nulled.
    leftBackView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTopText'", TextView.class);
    target.mRightSearch = Utils.findRequiredViewAsType(source, R.id.right_search, "field 'mRightSearch'", ImageView.class);
    target.mArriveRecycle = Utils.findRequiredViewAsType(source, R.id.arrive_recycle, "field 'mArriveRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArriveClassStatusActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBack = null;
    target.mTopText = null;
    target.mRightSearch = null;
    target.mArriveRecycle = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
