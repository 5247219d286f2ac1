/*
 * Binds WLXClazzListFragment.clazzListView from its layout. The required view is found untyped and
 * handed to WLXBaseActivity.listViewIn, whose result goes into the field. unbind clears the field
 * and may run only once.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXClazzListFragment_ViewBinding implements Unbinder {
  private WLXClazzListFragment target;

  @UiThread
  public WLXClazzListFragment_ViewBinding(WLXClazzListFragment target, View source) {
    this.target = target;

    // findRequiredView only checks that the id is present, so any conversion to the field's type
    // happens in listViewIn.
    target.clazzListView = com.fenvavan.wlxteacher.ui.activity.WLXBaseActivity.listViewIn(Utils.findRequiredView(source, R.id.lv_clazz_list, "field 'clazzListView'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXClazzListFragment target = this.target;
    // Once target has been nulled, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clazzListView = null;
  }
}
