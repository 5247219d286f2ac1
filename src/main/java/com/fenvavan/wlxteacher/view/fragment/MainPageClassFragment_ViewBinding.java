/*
 * Binds MainPageClassFragment's RecyclerView field to the view with id recycle and clears it on
 * unbind. The lookup throws when the view is missing or is not a RecyclerView. unbind can run only
 * once, because a second call finds target already null and throws.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class MainPageClassFragment_ViewBinding implements Unbinder {
  private MainPageClassFragment target;

  @UiThread
  public MainPageClassFragment_ViewBinding(MainPageClassFragment target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
