/*
 * Butter Knife binding for MonthClassRateFragment. It finds each bound view by id in the inflated
 * layout and writes it into the fragment's fields, and unbind releases the fragment. A missing id
 * or a view of the wrong class makes the constructor throw, with the field name in the message.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class MonthClassRateFragment_ViewBinding implements Unbinder {
  private MonthClassRateFragment target;

  @UiThread
  public MonthClassRateFragment_ViewBinding(MonthClassRateFragment target, View source) {
    this.target = target;

    target.mTodayCoastTime = Utils.findRequiredViewAsType(source, R.id.today_coast_time, "field 'mTodayCoastTime'", TextView.class);
    target.mTodayCount = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'mTodayCount'", TextView.class);
    target.mTodayRate = Utils.findRequiredViewAsType(source, R.id.today_rate, "field 'mTodayRate'", TextView.class);
    target.mTodayCoastRecycle = Utils.findRequiredViewAsType(source, R.id.today_coast_recycle, "field 'mTodayCoastRecycle'", RecyclerView.class);
    // A layout without R.id.refresh fails here, because findRequiredViewAsType throws on a missing
    // view.
    target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MonthClassRateFragment target = this.target;
    // Rejects a repeated unbind: target becomes null after the first call, so the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayCoastTime = null;
    target.mTodayCount = null;
    target.mTodayRate = null;
    target.mTodayCoastRecycle = null;
  }
}
