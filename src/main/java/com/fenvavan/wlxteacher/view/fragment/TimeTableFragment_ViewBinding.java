/*
 * Binds the timetable screen's views into a TimeTableFragment and later undoes that. The
 * constructor looks up each required view in the inflated layout by id, casts it, and stores it in
 * the fragment's fields. It also hooks the week, month and today labels to the fragment's single
 * onClick. Those three labels are kept here too, so that unbind can detach their listeners
 * afterwards. unbind must follow the constructor exactly once; a second call throws because target
 * has already been cleared.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.calendar.WrapContentHeightViewPager;

public class TimeTableFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private TimeTableFragment target;

  /**
   * Kept only so unbind can remove the click listener; it is the same view that is stored in the
   * fragment's mTvWeek, as the next two are for mTvMonth and mTvToday.
   */
  private View tvWeekView;

  private View tvMonthView;

  private View tvTodayView;

  @UiThread
  public TimeTableFragment_ViewBinding(final TimeTableFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent from the layout or the
    // view has another type, so layout ids and field types must stay in step.
    target.mViewPagerMonth = Utils.findRequiredViewAsType(source, R.id.viewPager_calendarMonth, "field 'mViewPagerMonth'", WrapContentHeightViewPager.class);
    target.mViewPagerWeek = Utils.findRequiredViewAsType(source, R.id.viewPager_calendarWeek, "field 'mViewPagerWeek'", WrapContentHeightViewPager.class);
    target.mRvClassList = Utils.findRequiredViewAsType(source, R.id.rv_classList, "field 'mRvClassList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onClick'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    tvWeekView = view;
    // All three labels forward to the same target.onClick(v), so the fragment tells them apart by
    // the view passed in; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'onClick'");
    target.mTvToday = Utils.castView(view, R.id.tv_today, "field 'mTvToday'", TextView.class);
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRlRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableFragment target = this.target;
    // Stops a second unbind from running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerMonth = null;
    target.mViewPagerWeek = null;
    target.mRvClassList = null;
    target.mTvWeek = null;
    target.mTvMonth = null;
    target.mTvToday = null;
    target.mRlRefresh = null;

    // The listeners can still be removed after the fragment's fields are nulled because this class
    // holds its own references to the three views.
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
  }
}
