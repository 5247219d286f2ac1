/*
 * Butter Knife binding for MonthClassCoastFragment. The constructor resolves each view by id in
 * the inflated layout and writes it into the fragment's package-private fields, and unbind
 * detaches the fragment. findRequiredView and findRequiredViewAsType throw when a view is absent
 * or of the wrong type, naming the quoted field in the message.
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

public class MonthClassCoastFragment_ViewBinding implements Unbinder {
  private MonthClassCoastFragment target;

  @UiThread
  public MonthClassCoastFragment_ViewBinding(MonthClassCoastFragment target, View source) {
    this.target = target;

    target.mTodayCoastTime = Utils.findRequiredViewAsType(source, R.id.today_coast_time, "field 'mTodayCoastTime'", TextView.class);
    target.mTodayCount = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'mTodayCount'", TextView.class);
    target.mTodayRate = Utils.findRequiredViewAsType(source, R.id.today_rate, "field 'mTodayRate'", TextView.class);
    target.mTodayCoastRecycle = Utils.findRequiredViewAsType(source, R.id.today_coast_recycle, "field 'mTodayCoastRecycle'", RecyclerView.class);
    // Looked up as a plain View because the fragment only toggles its visibility.
    target.line=Utils.findRequiredView(source,R.id.today_line,"field 'line'");
    target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MonthClassCoastFragment target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTodayCoastTime = null;
    target.mTodayCount = null;
    target.mTodayRate = null;
    target.mTodayCoastRecycle = null;
  }
}
