/*
 * Creates the binding object for WLXCourseContentActivity from the target, finder and source that
 * ButterKnife passes in.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXCourseContentActivity_ViewBinder implements ViewBinder<WLXCourseContentActivity> {
  @Override public Unbinder bind(Finder finder, WLXCourseContentActivity target, Object source) {
    return new WLXCourseContentActivity_ViewBinding<>(target, finder, source);
  }
}
