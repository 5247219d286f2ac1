/*
 * Butter Knife binding for NewStudentFragment. The constructor finds the RecyclerView and the
 * refresh layout by id in the inflated layout and stores them on the fragment, throwing if either
 * is missing or of another type, and unbind releases the fragment.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class NewStudentFragment_ViewBinding implements Unbinder {
  private NewStudentFragment target;

  @UiThread
  public NewStudentFragment_ViewBinding(NewStudentFragment target, View source) {
    this.target = target;

    target.mCommonRecycleview = Utils.findRequiredViewAsType(source, R.id.common_recycleview, "field 'mCommonRecycleview'", RecyclerView.class);
    target.refreshLayout=Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewStudentFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonRecycleview = null;
  }
}
