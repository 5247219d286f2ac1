/*
 * Factory for the profile screen: bind creates a WLXPersonInfoActivity_ViewBinding for the target
 * and source and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXPersonInfoActivity_ViewBinder implements ViewBinder<WLXPersonInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXPersonInfoActivity target, Object source) {
    return new WLXPersonInfoActivity_ViewBinding<>(target, finder, source);
  }
}
