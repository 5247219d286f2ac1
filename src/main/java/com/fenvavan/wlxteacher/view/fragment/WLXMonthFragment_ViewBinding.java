/*
 * Binds the month title text and the day grid into a WLXMonthFragment by id and type, failing with
 * the quoted description if either is missing. unbind nulls both fields and throws if run twice.
 * No listeners are set here, since the grid's item clicks are wired in the fragment itself.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.calendar.WrapContentHeightGridView;

public class WLXMonthFragment_ViewBinding implements Unbinder {
  private WLXMonthFragment target;

  @UiThread
  public WLXMonthFragment_ViewBinding(WLXMonthFragment target, View source) {
    this.target = target;

    target.mTvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_yearMonth, "field 'mTvYearMonth'", TextView.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid_calendar, "field 'mGrid'", WrapContentHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYearMonth = null;
    target.mGrid = null;
  }
}
