package com.fenvavan.wlxteacher.ui.adapter.calendar;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

public class WLXClassListAdapter$ItemViewHolder_ViewBinding<T extends WLXClassListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public WLXClassListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required. A missing id or a wrong view type fails at bind time, and the message
    // names the field.
    target.mIvClassType = finder.findRequiredViewAsType(source, R.id.iv_classType, "field 'mIvClassType'", ImageView.class);
    target.mTvGradeName = finder.findRequiredViewAsType(source, R.id.tv_gradeName, "field 'mTvGradeName'", TextView.class);
    target.mTvClassTime = finder.findRequiredViewAsType(source, R.id.tv_classTime, "field 'mTvClassTime'", TextView.class);
    target.mIvSate = finder.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvSate'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding may happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvClassType = null;
    target.mTvGradeName = null;
    target.mTvClassTime = null;
    target.mIvSate = null;

    // Dropping the target lets the holder be collected without this binding keeping it.
    this.target = null;
  }
}
