/*
 * Binds AllStatisticFragment's list and refresh layout to their ids in the inflated view, and
 * nulls both fields in unbind. A missing id makes the lookup fail, and a second unbind throws
 * because target is cleared first.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class AllStatisticFragment_ViewBinding implements Unbinder {
  /**
   * Used as the bound flag: it is null after unbind.
   */
  private AllStatisticFragment target;

  @UiThread
  public AllStatisticFragment_ViewBinding(AllStatisticFragment target, View source) {
    this.target = target;

    target.mCommonRecycleview = Utils.findRequiredViewAsType(source, R.id.common_recycleview, "field 'mCommonRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllStatisticFragment target = this.target;
    // Repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonRecycleview = null;
    target.refreshLayout = null;
  }
}
