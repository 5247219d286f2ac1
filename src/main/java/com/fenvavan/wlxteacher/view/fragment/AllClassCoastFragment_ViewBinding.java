/*
 * Binds each view field of AllClassCoastFragment to the view with the matching id in the inflated
 * layout, and clears the fields again in unbind. The constructor looks up every id in source and
 * casts the result to the field's type. findRequiredViewAsType fails when an id is absent, so the
 * layout must hold all eight views.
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

public class AllClassCoastFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it before the fields, and that makes the binding usable
   * only once.
   */
  private AllClassCoastFragment target;

  @UiThread
  public AllClassCoastFragment_ViewBinding(AllClassCoastFragment target, View source) {
    this.target = target;

    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.mAllTimeStart = Utils.findRequiredViewAsType(source, R.id.all_time_start, "field 'mAllTimeStart'", TextView.class);
    target.mAllTimeEnd = Utils.findRequiredViewAsType(source, R.id.all_time_end, "field 'mAllTimeEnd'", TextView.class);
    target.mTodayCount = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'mTodayCount'", TextView.class);
    target.mTodayRate = Utils.findRequiredViewAsType(source, R.id.today_rate, "field 'mTodayRate'", TextView.class);
    target.mAllRecycle = Utils.findRequiredViewAsType(source, R.id.all_recycle, "field 'mAllRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllClassCoastFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.tvStart = null;
    target.tvEnd = null;
    target.mAllTimeStart = null;
    target.mAllTimeEnd = null;
    target.mTodayCount = null;
    target.mTodayRate = null;
    target.mAllRecycle = null;
    target.refreshLayout = null;
  }
}
