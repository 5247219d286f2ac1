/*
 * Gives ButterKnife a factory that builds the WLXStudentDetailActivity_ViewBinding for a target
 * and its source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXStudentDetailActivity_ViewBinder implements ViewBinder<WLXStudentDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXStudentDetailActivity target, Object source) {
    return new WLXStudentDetailActivity_ViewBinding<>(target, finder, source);
  }
}
