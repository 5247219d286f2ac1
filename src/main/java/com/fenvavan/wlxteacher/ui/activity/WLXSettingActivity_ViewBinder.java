package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point; the returned binding is what unbind() is called on.
 */
public final class WLXSettingActivity_ViewBinder implements ViewBinder<WLXSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXSettingActivity target, Object source) {
    return new WLXSettingActivity_ViewBinding<>(target, finder, source);
  }
}
