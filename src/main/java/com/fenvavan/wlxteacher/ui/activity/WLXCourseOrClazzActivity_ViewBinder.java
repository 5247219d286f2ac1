/*
 * Implements ViewBinder for WLXCourseOrClazzActivity by returning a new binding object built from
 * the given target and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXCourseOrClazzActivity_ViewBinder implements ViewBinder<WLXCourseOrClazzActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXCourseOrClazzActivity target, Object source) {
    return new WLXCourseOrClazzActivity_ViewBinding<>(target, finder, source);
  }
}
