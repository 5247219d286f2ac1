/*
 * Looks up the list view in WLXClazzDynamicsFragment's layout and stores it in the listView field,
 * then clears that field on unbind. findRequiredViewAsType throws if the layout lacks the view or
 * it is not a ListView.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXClazzDynamicsFragment_ViewBinding implements Unbinder {
  private WLXClazzDynamicsFragment target;

  @UiThread
  public WLXClazzDynamicsFragment_ViewBinding(WLXClazzDynamicsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_clazz_dynamic, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXClazzDynamicsFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
