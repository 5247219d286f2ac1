/*
 * Implements ButterKnife's ViewBinder for the dynamics fragment: bind passes target, finder and
 * source to a new WLXClazzDynamicsFragment_ViewBinding and returns it as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class  WLXClazzDynamicsFragment_ViewBinder implements ViewBinder<WLXClazzDynamicsFragment> {
  @Override public Unbinder bind(Finder finder, WLXClazzDynamicsFragment target, Object source) {
    return new WLXClazzDynamicsFragment_ViewBinding<>(target, finder, source);
  }
}
