/*
 * Factory for the parent reply screen: bind creates a WLXParentRplyctivity_ViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXParentRplyctivity_ViewBinder implements ViewBinder<WLXParentRplyctivity> {
  @Override
  public Unbinder bind(Finder finder, WLXParentRplyctivity target, Object source) {
    return new WLXParentRplyctivity_ViewBinding<>(target, finder, source);
  }
}
