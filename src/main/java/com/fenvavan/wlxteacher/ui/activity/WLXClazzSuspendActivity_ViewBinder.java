/*
 * Butter Knife factory that builds a WLXClazzSuspendActivity_ViewBinding for the activity from the
 * given finder and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class WLXClazzSuspendActivity_ViewBinder implements ViewBinder<WLXClazzSuspendActivity> {
  @Override public Unbinder bind(Finder finder, WLXClazzSuspendActivity target, Object source) {
    return new WLXClazzSuspendActivity_ViewBinding<>(target, finder, source);
  }
}
