/*
 * Binds the schedule-state dialog's views into a WLXScheduleStateFragment. The close image is
 * found by id, stored in both chaImage and ivChaView, and given a listener that passes the clicked
 * view to the fragment's onClick. The nine text views are then found and cast by id. unbind nulls
 * all ten fields, detaches the close listener and throws if the bindings were already cleared. If
 * any id is missing from the layout or bound to another view type, the constructor fails with the
 * quoted field description.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXScheduleStateFragment_ViewBinding implements Unbinder {
  private WLXScheduleStateFragment target;

  /**
   * The close view is kept here so its listener can be removed after the fragment's chaImage field
   * is cleared.
   */
  private View ivChaView;

  @UiThread
  public WLXScheduleStateFragment_ViewBinding(final WLXScheduleStateFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cha, "field 'chaImage' and method 'onClick'");
    target.chaImage = Utils.castView(view, R.id.iv_cha, "field 'chaImage'", ImageView.class);
    ivChaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is forwarded because the fragment's onClick switches on its id.
        target.onClick(v);
      }
    });
    target.clazzTitle = Utils.findRequiredViewAsType(source, R.id.tv_clazz_title, "field 'clazzTitle'", TextView.class);
    target.addOrStop = Utils.findRequiredViewAsType(source, R.id.tv_addorstop, "field 'addOrStop'", TextView.class);
    target.addOrStopCount = Utils.findRequiredViewAsType(source, R.id.tv_addorstop_count, "field 'addOrStopCount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.leaveDate = Utils.findRequiredViewAsType(source, R.id.tv_date_leave, "field 'leaveDate'", TextView.class);
    target.adjustOldDate = Utils.findRequiredViewAsType(source, R.id.tv_old_data_adjust, "field 'adjustOldDate'", TextView.class);
    target.adjustNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_data_adjust, "field 'adjustNowDate'", TextView.class);
    target.cause = Utils.findRequiredViewAsType(source, R.id.cause, "field 'cause'", TextView.class);
    target.causeTv = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'causeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXScheduleStateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chaImage = null;
    target.clazzTitle = null;
    target.addOrStop = null;
    target.addOrStopCount = null;
    target.time = null;
    target.leaveDate = null;
    target.adjustOldDate = null;
    target.adjustNowDate = null;
    target.cause = null;
    target.causeTv = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment it captured.
    ivChaView.setOnClickListener(null);
    ivChaView = null;
  }
}
