/*
 * Looks up four views of WLXCourseRollCallActivity into its fields and nulls them on unbind. No
 * listeners are attached here, so any click handling for confirm or back lies outside this class.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXCourseRollCallActivity_ViewBinding implements Unbinder {
  private WLXCourseRollCallActivity target;

  /**
   * target need not be final here, because no listener captures it.
   */
  @UiThread
  public WLXCourseRollCallActivity_ViewBinding(WLXCourseRollCallActivity target, View source) {
    this.target = target;

    // The id is spelled recylerview; the lookup throws if it is missing or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.attendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'attendance'", TextView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_callroll, "field 'confirm'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_course_call_roll, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXCourseRollCallActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.attendance = null;
    target.confirm = null;
    target.backBtn = null;
  }
}
