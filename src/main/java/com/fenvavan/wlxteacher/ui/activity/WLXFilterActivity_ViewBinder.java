/*
 * Implements ViewBinder for WLXFilterActivity by returning a new binding object built from the
 * given target and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXFilterActivity_ViewBinder implements ViewBinder<WLXFilterActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXFilterActivity target, Object source) {
    return new WLXFilterActivity_ViewBinding<>(target, finder, source);
  }
}
