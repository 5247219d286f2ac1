/*
 * Butter Knife binding for NotReplyFragment. The constructor looks up the refresh layout and
 * RecyclerView by id in the inflated layout and assigns them to the fragment, throwing if either
 * is absent or of another type; unbind clears both fields and drops the fragment reference.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class NotReplyFragment_ViewBinding implements Unbinder {
  private NotReplyFragment target;

  @UiThread
  public NotReplyFragment_ViewBinding(NotReplyFragment target, View source) {
    this.target = target;

    target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotReplyFragment target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
