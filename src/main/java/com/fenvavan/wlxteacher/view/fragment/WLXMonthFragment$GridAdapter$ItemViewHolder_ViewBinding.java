/*
 * Fills a calendar cell's holder with its day-number and class-count text views, found in the cell
 * layout by id, and clears both on unbind, which throws if the bindings were already cleared. It
 * sets no listeners, so unbinding only drops references.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXMonthFragment$GridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WLXMonthFragment.GridAdapter.ItemViewHolder target;

  @UiThread
  public WLXMonthFragment$GridAdapter$ItemViewHolder_ViewBinding(WLXMonthFragment.GridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_classCount, "field 'mTvClassCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXMonthFragment.GridAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeated unbind hits the check above.
    this.target = null;

    target.mTvDay = null;
    target.mTvClassCount = null;
  }
}
