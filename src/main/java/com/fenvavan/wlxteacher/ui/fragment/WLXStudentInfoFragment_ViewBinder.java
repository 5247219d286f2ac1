/*
 * Gives ButterKnife a binder that creates the view binding for WLXStudentInfoFragment, passing the
 * fragment, finder and source straight through.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXStudentInfoFragment_ViewBinder implements ViewBinder<WLXStudentInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, WLXStudentInfoFragment target, Object source) {
    return new WLXStudentInfoFragment_ViewBinding<>(target, finder, source);
  }
}
