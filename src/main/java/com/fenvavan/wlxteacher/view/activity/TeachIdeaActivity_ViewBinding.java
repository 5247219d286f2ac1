/*
 * Binds TeachIdeaActivity's single RecyclerView field by id and fails if the layout lacks that
 * view. unbind clears the field, and a second unbind throws because target is already null.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class TeachIdeaActivity_ViewBinding implements Unbinder {
  private TeachIdeaActivity target;

  @UiThread public TeachIdeaActivity_ViewBinding(TeachIdeaActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    TeachIdeaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
