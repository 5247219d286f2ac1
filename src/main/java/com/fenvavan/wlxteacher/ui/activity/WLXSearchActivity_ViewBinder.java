/*
 * ButterKnife binder for the search screen: bind hands the activity, finder and source to a new
 * WLXSearchActivity_ViewBinding, returned as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXSearchActivity_ViewBinder implements ViewBinder<WLXSearchActivity> {
  @Override public Unbinder bind(Finder finder, WLXSearchActivity target, Object source) {
    return new WLXSearchActivity_ViewBinding(target, finder, source);
  }
}
