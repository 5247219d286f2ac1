/*
 * Connects HomeworkCommentFragment's list and refresh-layout fields to views in the inflated
 * layout and clears them again. The constructor fills both fields from source by id. unbind nulls
 * them and drops the target, so it may run only once.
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

public class HomeworkCommentFragment_ViewBinding implements Unbinder {
  private HomeworkCommentFragment target;

  @UiThread
  public HomeworkCommentFragment_ViewBinding(HomeworkCommentFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.job_comment_listview, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCommentFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
