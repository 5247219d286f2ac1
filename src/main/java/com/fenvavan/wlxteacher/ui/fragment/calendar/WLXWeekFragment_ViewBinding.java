/*
 * Binds a week-view fragment to its layout. The constructor finds a header TextView and, for each
 * day from Sunday to Saturday, a day label and a class-count label, and stores them in the
 * fragment's fields. Each day label also gets a debounced click listener that forwards to the
 * fragment's single onClick method, and the label is kept in a per-day field. unbind() undoes this
 * by clearing the fragment's fields and removing the listeners, and it may run only once per
 * binding.
 */
package com.fenvavan.wlxteacher.ui.fragment.calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

/**
 * The target must expose the fifteen TextView fields and onClick(View) with at least package
 * access, because they are assigned and called directly; the type parameter lets a subclass of the
 * fragment reuse this binding.
 */
public class WLXWeekFragment_ViewBinding<T extends WLXWeekFragment> implements Unbinder {
  /**
   * Held until unbind() and set to null afterwards, which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the listener from the Sunday label; the six fields below do
   * the same for their days.
   */
  private View sundayClickView;

  private View mondayClickView;

  private View tuesdayClickView;

  private View wednesdayClickView;

  private View thursdayClickView;

  private View fridayClickView;

  private View saturdayClickView;

  /**
   * source is the root the Finder searches. Every lookup is required: a missing id makes the
   * Finder throw, and the quoted description names the field and method in that error, so a layout
   * missing any of the fifteen ids fails here instead of leaving a null field.
   */
  public WLXWeekFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvYearMonthWeek = finder.findRequiredViewAsType(source, R.id.tv_yearMonthWeek, "field 'mTvYearMonthWeek'", TextView.class);
    View view;
    // The label is fetched once as a plain View so the same instance can be cast into the field,
    // stored for unbind() and given a listener; the same three steps repeat for every day.
    view = finder.findRequiredView(source, R.id.tv_sunday, "field 'mTvSunday' and method 'onClick'");
    // castView throws if the found view is not a TextView, and its message names the field.
    target.mTvSunday = finder.castView(view, R.id.tv_sunday, "field 'mTvSunday'", TextView.class);
    sundayClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick, so the fragment must tell the days apart from
        // the clicked view p0, for example by its id.
        target.onClick(p0);
      }
    });
    target.mTvClassCountSunday = finder.findRequiredViewAsType(source, R.id.tv_classCountSunday, "field 'mTvClassCountSunday'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_monday, "field 'mTvMonday' and method 'onClick'");
    target.mTvMonday = finder.castView(view, R.id.tv_monday, "field 'mTvMonday'", TextView.class);
    mondayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountMonday = finder.findRequiredViewAsType(source, R.id.tv_classCountMonday, "field 'mTvClassCountMonday'", TextView.class);
    // The ids from Tuesday to Saturday are capitalized (tv_Tuesday), unlike tv_sunday and
    // tv_monday, and must match the layout exactly.
    view = finder.findRequiredView(source, R.id.tv_Tuesday, "field 'mTvTuesday' and method 'onClick'");
    target.mTvTuesday = finder.castView(view, R.id.tv_Tuesday, "field 'mTvTuesday'", TextView.class);
    tuesdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountTuesday = finder.findRequiredViewAsType(source, R.id.tv_classCountTuesday, "field 'mTvClassCountTuesday'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_Wednesday, "field 'mTvWednesday' and method 'onClick'");
    target.mTvWednesday = finder.castView(view, R.id.tv_Wednesday, "field 'mTvWednesday'", TextView.class);
    wednesdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountWednesday = finder.findRequiredViewAsType(source, R.id.tv_classCountWednesday, "field 'mTvClassCountWednesday'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_Thursday, "field 'mTvThursday' and method 'onClick'");
    target.mTvThursday = finder.castView(view, R.id.tv_Thursday, "field 'mTvThursday'", TextView.class);
    thursdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountThursday = finder.findRequiredViewAsType(source, R.id.tv_classCountThursday, "field 'mTvClassCountThursday'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_Friday, "field 'mTvFriday' and method 'onClick'");
    target.mTvFriday = finder.castView(view, R.id.tv_Friday, "field 'mTvFriday'", TextView.class);
    fridayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountFriday = finder.findRequiredViewAsType(source, R.id.tv_classCountFriday, "field 'mTvClassCountFriday'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_Saturday, "field 'mTvSaturday' and method 'onClick'");
    target.mTvSaturday = finder.castView(view, R.id.tv_Saturday, "field 'mTvSaturday'", TextView.class);
    saturdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClassCountSaturday = finder.findRequiredViewAsType(source, R.id.tv_classCountSaturday, "field 'mTvClassCountSaturday'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and the clearing below work on one reference.
    T target = this.target;
    // this.target is cleared only at the very end, so any call after a completed unbind() throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields lets the fragment drop its references to views that are being
    // destroyed.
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

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener that captured target.
    sundayClickView.setOnClickListener(null);
    sundayClickView = null;
    mondayClickView.setOnClickListener(null);
    mondayClickView = null;
    tuesdayClickView.setOnClickListener(null);
    tuesdayClickView = null;
    wednesdayClickView.setOnClickListener(null);
    wednesdayClickView = null;
    thursdayClickView.setOnClickListener(null);
    thursdayClickView = null;
    fridayClickView.setOnClickListener(null);
    fridayClickView = null;
    saturdayClickView.setOnClickListener(null);
    saturdayClickView = null;

    // This must stay last, because it is the flag that the check at the top reads.
    this.target = null;
  }
}
