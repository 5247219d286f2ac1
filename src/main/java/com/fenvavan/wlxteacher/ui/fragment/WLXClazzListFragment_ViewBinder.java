/*
 * Implements ButterKnife's ViewBinder for the class-list fragment: bind returns a new
 * WLXClazzListFragment_ViewBinding built from target, finder and source.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class  WLXClazzListFragment_ViewBinder implements ViewBinder<WLXClazzListFragment> {
  @Override public Unbinder bind(Finder finder, WLXClazzListFragment target, Object source) {
    return new WLXClazzListFragment_ViewBinding<>(target, finder, source);
  }
}
