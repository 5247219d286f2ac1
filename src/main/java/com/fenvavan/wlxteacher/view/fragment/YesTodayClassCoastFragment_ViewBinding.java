/*
 * Looks up the date, count and rate labels, the list and the refresh layout by id and writes them
 * into the class-cost fragment's fields; unbind nulls all five and may run only once.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class YesTodayClassCoastFragment_ViewBinding implements Unbinder {
  private YesTodayClassCoastFragment target;

  @UiThread
  public YesTodayClassCoastFragment_ViewBinding(YesTodayClassCoastFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids fails at binding time.
    target.mTodayCoastTime = Utils.findRequiredViewAsType(source, R.id.today_coast_time, "field 'mTodayCoastTime'", TextView.class);
    target.mTodayCount = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'mTodayCount'", TextView.class);
    target.mTodayRate = Utils.findRequiredViewAsType(source, R.id.today_rate, "field 'mTodayRate'", TextView.class);
    target.mTodayCoastRecycle = Utils.findRequiredViewAsType(source, R.id.today_coast_recycle, "field 'mTodayCoastRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YesTodayClassCoastFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayCoastTime = null;
    target.mTodayCount = null;
    target.mTodayRate = null;
    target.mTodayCoastRecycle = null;
    target.refreshLayout = null;
  }
}
