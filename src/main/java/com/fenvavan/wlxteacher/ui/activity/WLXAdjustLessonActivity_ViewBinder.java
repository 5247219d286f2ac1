/*
 * Connects ButterKnife to WLXAdjustLessonActivity: bind passes the finder, target and source to
 * WLXAdjustLessonActivity_ViewBinding and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXAdjustLessonActivity_ViewBinder implements ViewBinder<WLXAdjustLessonActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXAdjustLessonActivity target, Object source) {
    return new WLXAdjustLessonActivity_ViewBinding<>(target, finder, source);
  }
}
