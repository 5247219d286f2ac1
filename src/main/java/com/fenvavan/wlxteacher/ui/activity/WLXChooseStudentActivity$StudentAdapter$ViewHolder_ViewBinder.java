/*
 * ButterKnife view binder for the student row holder: bind hands the target, finder and source to
 * a new row binding object and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXChooseStudentActivity$StudentAdapter$ViewHolder_ViewBinder implements ViewBinder<WLXChooseStudentActivity.StudentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WLXChooseStudentActivity.StudentAdapter.ViewHolder target, Object source) {
    return new WLXChooseStudentActivity$StudentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
