/*
 * Fills the four view fields of a WLXClassListAdapter.ItemViewHolder from a row view, and clears
 * them again on unbind.
 */
package com.fenvavan.wlxteacher.ui.adapter.calendar;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXClassListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private WLXClassListAdapter.ItemViewHolder target;

  @UiThread
  public WLXClassListAdapter$ItemViewHolder_ViewBinding(WLXClassListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mIvClassType = Utils.findRequiredViewAsType(source, R.id.iv_classType, "field 'mIvClassType'", ImageView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_gradeName, "field 'mTvGradeName'", TextView.class);
    target.mTvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_classTime, "field 'mTvClassTime'", TextView.class);
    target.mIvSate = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvSate'", ImageView.class);
  }

  @Override public void unbind() {
    WLXClassListAdapter.ItemViewHolder target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the holder is dropped before its fields are nulled, so the binding no
    // longer keeps the holder alive.
    this.target = null;

    target.mIvClassType = null;
    target.mTvGradeName = null;
    target.mTvClassTime = null;
    target.mIvSate = null;
  }
}
