/*
 * Lets ButterKnife bind a WLXLoginActivity by creating a WLXLoginActivity_ViewBinding for it and
 * returning that object as its Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXLoginActivity_ViewBinder implements ViewBinder<WLXLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXLoginActivity target, Object source) {
    return new WLXLoginActivity_ViewBinding<>(target, finder, source);
  }
}
