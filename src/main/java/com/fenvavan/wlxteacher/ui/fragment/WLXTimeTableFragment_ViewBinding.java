/*
 * Binds WLXTimeTableFragment to its calendar layout. The today, month and week texts become fields
 * and also get debounced listeners that call the fragment's onClick(View). Two calendar pagers, a
 * class list and a no-class panel are bound as fields only. unbind nulls all seven fields, then
 * detaches the three listeners through private copies, and throws if called twice.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.calendar.WrapContentHeightViewPager;

public class WLXTimeTableFragment_ViewBinding implements Unbinder {
  private WLXTimeTableFragment target;

  /**
   * Untyped copies of the three clickable texts, kept so their listeners can be removed after the
   * fragment's fields are nulled.
   */
  private View viewTvToday;

  private View viewTvMonth;

  private View viewTvWeek;

  @UiThread
  public WLXTimeTableFragment_ViewBinding(final WLXTimeTableFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast, so the same view is both mTvToday and the listener host; a
    // wrong widget type throws here.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'mTvToday' and method 'onClick'");
    target.mTvToday = Utils.castView(view, R.id.tv_today, "field 'mTvToday'", TextView.class);
    viewTvToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three texts call the same onClick, so it must tell them apart by p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onClick'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    viewTvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both pagers are typed to the custom WrapContentHeightViewPager, so the layout must declare
    // that class or a subclass for the lookup to pass.
    target.mViewPagerMonth = Utils.findRequiredViewAsType(source, R.id.viewPager_calendarMonth, "field 'mViewPagerMonth'", WrapContentHeightViewPager.class);
    target.mViewPagerWeek = Utils.findRequiredViewAsType(source, R.id.viewPager_calendarWeek, "field 'mViewPagerWeek'", WrapContentHeightViewPager.class);
    // The field is the support-library RecyclerView, so a layout declaring a different
    // RecyclerView class fails the type check.
    target.mRvClassList = Utils.findRequiredViewAsType(source, R.id.rv_classList, "field 'mRvClassList'", RecyclerView.class);
    target.mLlTodayNoClass = Utils.findRequiredViewAsType(source, R.id.ll_todayNoClass, "field 'mLlTodayNoClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXTimeTableFragment target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvToday = null;
    target.mTvMonth = null;
    target.mTvWeek = null;
    target.mViewPagerMonth = null;
    target.mViewPagerWeek = null;
    target.mRvClassList = null;
    target.mLlTodayNoClass = null;

    // Each listener captured target, so detaching it stops these views from keeping the fragment
    // reachable.
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
  }
}
