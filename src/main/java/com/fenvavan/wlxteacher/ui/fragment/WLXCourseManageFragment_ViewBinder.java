/*
 * Gives ButterKnife a binder for WLXCourseManageFragment. bind creates a
 * WLXCourseManageFragment_ViewBinding for the target from the finder and source, and returns it as
 * the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder of {@link WLXCourseManageFragment}
 */
public final class WLXCourseManageFragment_ViewBinder
        implements ViewBinder<WLXCourseManageFragment> {
  @Override
  public Unbinder bind(Finder finder, WLXCourseManageFragment target, Object source) {
    return new WLXCourseManageFragment_ViewBinding<>(target, finder, source);
  }
}
