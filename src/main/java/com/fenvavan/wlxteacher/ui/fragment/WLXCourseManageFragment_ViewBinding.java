/*
 * Binds WLXCourseManageFragment.courseManageListView by passing the required view from the layout
 * through WLXBaseActivity.listViewIn. unbind nulls the field and throws if called a second time.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXCourseManageFragment_ViewBinding implements Unbinder {
  private WLXCourseManageFragment target;

  @UiThread
  public WLXCourseManageFragment_ViewBinding(WLXCourseManageFragment target, View source) {
    this.target = target;

    // No ListView type check happens in this lookup; findRequiredView throws only when the id is
    // absent from source.
    target.courseManageListView = com.fenvavan.wlxteacher.ui.activity.WLXBaseActivity.listViewIn(Utils.findRequiredView(source, R.id.lv_course_manage, "field 'courseManageListView'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXCourseManageFragment target = this.target;
    // Target is nulled after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseManageListView = null;
  }
}
