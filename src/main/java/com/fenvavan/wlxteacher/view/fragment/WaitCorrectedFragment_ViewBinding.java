/*
 * Looks up the refresh layout and the RecyclerView by id and stores them in the homework
 * fragment's fields; unbind nulls both and throws if the bindings were already cleared.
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

public class WaitCorrectedFragment_ViewBinding implements Unbinder {
  private WaitCorrectedFragment target;

  @UiThread
  public WaitCorrectedFragment_ViewBinding(WaitCorrectedFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout without either id fails here instead of leaving a null
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitCorrectedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
