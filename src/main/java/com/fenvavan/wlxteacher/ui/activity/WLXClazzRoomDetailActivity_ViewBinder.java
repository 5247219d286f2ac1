/*
 * Lets ButterKnife bind the detail activity by passing target, finder and source to a new
 * WLXClazzRoomDetailActivity_ViewBinding, which it returns as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXClazzRoomDetailActivity_ViewBinder implements ViewBinder<WLXClazzRoomDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXClazzRoomDetailActivity target, Object source) {
    return new WLXClazzRoomDetailActivity_ViewBinding<>(target, finder, source);
  }
}
