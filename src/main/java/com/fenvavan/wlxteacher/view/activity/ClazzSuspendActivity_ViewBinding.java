/*
 * Wires ClazzSuspendActivity to its layout. It finds each required view and stores seven of them
 * in the activity's fields. It attaches debouncing click listeners to five views: the three picker
 * rows plus the save and back controls. All five listeners forward to the one onClick method,
 * which dispatches by view id. The save and back views are held only here, not in the activity, so
 * that unbind can still remove their listeners. unbind clears the activity fields and the
 * listeners, and refuses a second call.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class ClazzSuspendActivity_ViewBinding implements Unbinder {
  private ClazzSuspendActivity target;

  private View leaveViewClick;

  private View startTimeViewClick;

  private View endTimeViewClick;

  private View saveViewClick;

  private View backViewClick;

  @UiThread
  public ClazzSuspendActivity_ViewBinding(final ClazzSuspendActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.leave_view, "field 'leaveView' and method 'onClick'");
    target.leaveView = Utils.castView(view, R.id.leave_view, "field 'leaveView'", RelativeLayout.class);
    // Kept so unbind can detach this listener after the activity field has been nulled.
    leaveViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name label only displays text, so lookup and cast happen in one step with no listener.
    target.leaveStudentNameTv = Utils.findRequiredViewAsType(source, R.id.leave_student_name, "field 'leaveStudentNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_view, "field 'startTimeView' and method 'onClick'");
    target.startTimeView = Utils.castView(view, R.id.start_time_view, "field 'startTimeView'", RelativeLayout.class);
    startTimeViewClick = view;
    // The debouncing listener drops rapid repeated taps, so a double tap on a row opens only one
    // time picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time_view, "field 'endTimeView' and method 'onClick'");
    target.endTimeView = Utils.castView(view, R.id.end_time_view, "field 'endTimeView'", RelativeLayout.class);
    endTimeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    // The radio group gets no listener here. The activity adds its own checked-change listener in
    // initReasonRadios.
    target.flowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'flowRadioGroup'", WLXFlowRadioGroup.class);
    // Only a click target with no field in the activity, so this reference is the one unbind uses.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveViewClick = view;
    // Debouncing matters most here: a quick double tap on save would otherwise call submitLeave
    // twice and send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back control also just forwards to onClick, which calls onBackPressed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzSuspendActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seven activity fields, so views used after unbinding fail at once rather than
    // touching a detached layout.
    target.leaveView = null;
    target.leaveStudentNameTv = null;
    target.startTimeView = null;
    target.startTimeTv = null;
    target.endTimeView = null;
    target.endTimeTv = null;
    target.flowRadioGroup = null;

    // Removing the listeners stops the retained views from calling back into the activity once it
    // is unbound.
    leaveViewClick.setOnClickListener(null);
    leaveViewClick = null;
    startTimeViewClick.setOnClickListener(null);
    startTimeViewClick = null;
    endTimeViewClick.setOnClickListener(null);
    endTimeViewClick = null;
    saveViewClick.setOnClickListener(null);
    saveViewClick = null;
    backViewClick.setOnClickListener(null);
    backViewClick = null;
  }
}
