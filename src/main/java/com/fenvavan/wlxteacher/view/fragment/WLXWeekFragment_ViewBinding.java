/*
 * Binds the week fragment's views by id. The header, the seven day labels and their seven count
 * badges are looked up in the inflated layout and written into the fragment's fields, and each day
 * label gets a click listener that forwards to the fragment's onClick. The day label views are
 * also kept here so unbind can detach those listeners. unbind then nulls every field on the
 * fragment and may be called only once.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXWeekFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private WLXWeekFragment target;

  /**
   * Kept only so unbind can remove the click listener; the count badges are not clickable and need
   * no such reference.
   */
  private View viewSunday;

  private View viewMonday;

  private View viewTuesday;

  private View viewWednesday;

  private View viewThursday;

  private View viewFriday;

  private View viewSaturday;

  @UiThread
  public WLXWeekFragment_ViewBinding(final WLXWeekFragment target, View source) {
    this.target = target;

    View view;
    target.mTvYearMonthWeek = Utils.findRequiredViewAsType(source, R.id.tv_yearMonthWeek, "field 'mTvYearMonthWeek'", TextView.class);
    // The day cell is looked up once and used for both the field and the click listener; the
    // description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_sunday, "field 'mTvSunday' and method 'onClick'");
    target.mTvSunday = Utils.castView(view, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
    viewSunday = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; onClick tells the days apart by its id.
        target.onClick(p0);
      }
    });
    target.mTvClassCountSunday = Utils.findRequiredViewAsType(source, R.id.tv_classCountSunday, "field 'mTvClassCountSunday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_monday, "field 'mTvMonday' and method 'onClick'");
    target.mTvMonday = Utils.castView(view, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
    viewMonday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountMonday = Utils.findRequiredViewAsType(source, R.id.tv_classCountMonday, "field 'mTvClassCountMonday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Tuesday, "field 'mTvTuesday' and method 'onClick'");
    target.mTvTuesday = Utils.castView(view, R.id.tv_Tuesday, "field 'mTvTuesday'", TextView.class);
    viewTuesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountTuesday = Utils.findRequiredViewAsType(source, R.id.tv_classCountTuesday, "field 'mTvClassCountTuesday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Wednesday, "field 'mTvWednesday' and method 'onClick'");
    target.mTvWednesday = Utils.castView(view, R.id.tv_Wednesday, "field 'mTvWednesday'", TextView.class);
    viewWednesday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountWednesday = Utils.findRequiredViewAsType(source, R.id.tv_classCountWednesday, "field 'mTvClassCountWednesday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Thursday, "field 'mTvThursday' and method 'onClick'");
    target.mTvThursday = Utils.castView(view, R.id.tv_Thursday, "field 'mTvThursday'", TextView.class);
    viewThursday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountThursday = Utils.findRequiredViewAsType(source, R.id.tv_classCountThursday, "field 'mTvClassCountThursday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Friday, "field 'mTvFriday' and method 'onClick'");
    target.mTvFriday = Utils.castView(view, R.id.tv_Friday, "field 'mTvFriday'", TextView.class);
    viewFriday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountFriday = Utils.findRequiredViewAsType(source, R.id.tv_classCountFriday, "field 'mTvClassCountFriday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Saturday, "field 'mTvSaturday' and method 'onClick'");
    target.mTvSaturday = Utils.castView(view, R.id.tv_Saturday, "field 'mTvSaturday'", TextView.class);
    viewSaturday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountSaturday = Utils.findRequiredViewAsType(source, R.id.tv_classCountSaturday, "field 'mTvClassCountSaturday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing the field, so a second call finds null and throws instead
    // of clearing twice.
    WLXWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the released layout; calling a method on
    // any of them afterwards throws NullPointerException.
    target.mTvYearMonthWeek = null;
    target.mTvSunday = null;
    target.mTvClassCountSunday = null;
    target.mTvMonday = null;
    target.mTvClassCountMonday = null;
    target.mTvTuesday = null;
    target.mTvClassCountTuesday = null;
    target.mTvWednesday = null;
    target.mTvClassCountWednesday = null;
    target.mTvThursday = null;
    target.mTvClassCountThursday = null;
    target.mTvFriday = null;
    target.mTvClassCountFriday = null;
    target.mTvSaturday = null;
    target.mTvClassCountSaturday = null;

    // Removing each listener breaks the link from the views back to the fragment's onClick.
    viewSunday.setOnClickListener(null);
    viewSunday = null;
    viewMonday.setOnClickListener(null);
    viewMonday = null;
    viewTuesday.setOnClickListener(null);
    viewTuesday = null;
    viewWednesday.setOnClickListener(null);
    viewWednesday = null;
    viewThursday.setOnClickListener(null);
    viewThursday = null;
    viewFriday.setOnClickListener(null);
    viewFriday = null;
    viewSaturday.setOnClickListener(null);
    viewSaturday = null;
  }
}
