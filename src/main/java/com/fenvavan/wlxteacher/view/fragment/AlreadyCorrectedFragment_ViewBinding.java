/*
 * Binds AlreadyCorrectedFragment's refresh layout and list to their ids in the inflated view, and
 * nulls both in unbind. The lookups fail if either id is missing, and a second unbind throws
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

public class AlreadyCorrectedFragment_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; that makes later unbind calls fail.
   */
  private AlreadyCorrectedFragment target;

  @UiThread
  public AlreadyCorrectedFragment_ViewBinding(AlreadyCorrectedFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlreadyCorrectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call is caught by the check above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
