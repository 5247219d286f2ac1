package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife view-binder hook for ClazzLeaveActivity: bind passes target, finder and source to a
 * new ClazzLeaveActivity_ViewBinding and returns that binding as the Unbinder.
 */
public final class ClazzLeaveActivity_ViewBinder implements ViewBinder<ClazzLeaveActivity> {
  @Override
  public Unbinder bind(Finder finder, ClazzLeaveActivity target, Object source) {
    return new ClazzLeaveActivity_ViewBinding<>(target, finder, source);
  }
}
