/*
 * Creates a WLXSendVideoActivity_ViewBinding for the target from finder and source, returned as
 * the Unbinder that releases it.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXSendVideoActivity_ViewBinder implements ViewBinder<WLXSendVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXSendVideoActivity target, Object source) {
    return new WLXSendVideoActivity_ViewBinding<>(target, finder, source);
  }
}
