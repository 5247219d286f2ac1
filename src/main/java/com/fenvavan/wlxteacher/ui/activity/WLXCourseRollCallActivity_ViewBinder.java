/*
 * Implements ViewBinder for WLXCourseRollCallActivity by returning a new binding object built from
 * the given target and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXCourseRollCallActivity_ViewBinder implements ViewBinder<WLXCourseRollCallActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXCourseRollCallActivity target, Object source) {
    return new WLXCourseRollCallActivity_ViewBinding<>(target, finder, source);
  }
}
