/*
 * Implements ViewBinder for WLXCourseOrClazzActivity1 by returning a new binding object built from
 * the given target and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXCourseOrClazzActivity1_ViewBinder implements ViewBinder<WLXCourseOrClazzActivity1> {
  @Override
  public Unbinder bind(Finder finder, WLXCourseOrClazzActivity1 target, Object source) {
    return new WLXCourseOrClazzActivity1_ViewBinding<>(target, finder, source);
  }
}
