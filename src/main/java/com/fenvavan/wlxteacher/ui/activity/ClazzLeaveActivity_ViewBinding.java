/*
 * Binds the leave screen's views to ClazzLeaveActivity and later releases them. The constructor
 * looks up three views into the activity's fields and wires three more to the activity's
 * onClick(View), and unbind undoes both. The source view must already hold every id, and unbind
 * may run only once.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class ClazzLeaveActivity_ViewBinding implements Unbinder {
  private ClazzLeaveActivity target;

  /**
   * The three click-only views have no field in the activity, so these references are the only way
   * unbind can reach them to clear their listeners.
   */
  private View viewIvBackClazzLeave;

  private View viewTvSave;

  private View viewRlTimeSelect;

  @UiThread
  public ClazzLeaveActivity_ViewBinding(final ClazzLeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change fails here, at bind time.
    target.leaveRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_leave, "field 'leaveRadioGroup'", WLXFlowRadioGroup.class);
    target.leaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'leaveDate'", TextView.class);
    target.tvClazz = Utils.findRequiredViewAsType(source, R.id.tv_clazz, "field 'tvClazz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_clazz_leave, "method 'onClick'");
    viewIvBackClazzLeave = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind
    // removes it. The debouncing base ignores a click that arrives before the previous one has
    // been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_select, "method 'onClick'");
    viewRlTimeSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzLeaveActivity target = this.target;
    // this.target is cleared before anything else, so a second unbind throws here instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveRadioGroup = null;
    target.leaveDate = null;
    target.tvClazz = null;

    viewIvBackClazzLeave.setOnClickListener(null);
    viewIvBackClazzLeave = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewRlTimeSelect.setOnClickListener(null);
    viewRlTimeSelect = null;
  }
}
