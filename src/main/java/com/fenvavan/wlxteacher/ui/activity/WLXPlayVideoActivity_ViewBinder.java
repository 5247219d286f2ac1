/*
 * Factory for the video screen: bind creates a WLXPlayVideoActivity_ViewBinding for the target and
 * source and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXPlayVideoActivity_ViewBinder implements ViewBinder<WLXPlayVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXPlayVideoActivity target, Object source) {
    return new WLXPlayVideoActivity_ViewBinding<>(target, finder, source);
  }
}
