/*
 * Creates a WLXSendPictureActivity_ViewBinding for the target from the finder and source, returned
 * as the Unbinder that releases it.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXSendPictureActivity_ViewBinder implements ViewBinder<WLXSendPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXSendPictureActivity target, Object source) {
    return new WLXSendPictureActivity_ViewBinding<>(target, finder, source);
  }
}
