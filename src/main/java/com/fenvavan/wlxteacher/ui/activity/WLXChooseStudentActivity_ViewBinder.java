/*
 * ButterKnife binder for the activity: bind passes the activity, the finder and the source to a
 * new WLXChooseStudentActivity_ViewBinding and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXChooseStudentActivity_ViewBinder implements ViewBinder<WLXChooseStudentActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXChooseStudentActivity target, Object source) {
    return new WLXChooseStudentActivity_ViewBinding<>(target, finder, source);
  }
}
