/*
 * Factory for the opinion screen: bind creates a WLXOpinionActivity_ViewBinding for the target and
 * source and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXOpinionActivity_ViewBinder implements ViewBinder<WLXOpinionActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXOpinionActivity target, Object source) {
    return new WLXOpinionActivity_ViewBinding<>(target, finder, source);
  }
}
