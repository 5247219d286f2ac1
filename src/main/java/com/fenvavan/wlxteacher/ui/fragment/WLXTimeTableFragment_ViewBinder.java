/*
 * Gives ButterKnife a binder that creates the view binding for WLXTimeTableFragment, passing
 * fragment, finder and source straight through.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXTimeTableFragment_ViewBinder implements ViewBinder<WLXTimeTableFragment> {
  @Override
  public Unbinder bind(Finder finder, WLXTimeTableFragment target, Object source) {
    return new WLXTimeTableFragment_ViewBinding<>(target, finder, source);
  }
}
