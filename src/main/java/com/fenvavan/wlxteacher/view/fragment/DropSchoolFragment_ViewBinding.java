/*
 * Connects DropSchoolFragment's two view fields to views in the inflated layout and clears them
 * again. The constructor fills both fields from source by id. unbind nulls them and drops the
 * target, so it may run only once.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class DropSchoolFragment_ViewBinding implements Unbinder {
  private DropSchoolFragment target;

  @UiThread
  public DropSchoolFragment_ViewBinding(DropSchoolFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, and names the field in the
    // message.
    target.mCommonRecycleview = Utils.findRequiredViewAsType(source, R.id.common_recycleview, "field 'mCommonRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DropSchoolFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonRecycleview = null;
    target.refreshLayout = null;
  }
}
