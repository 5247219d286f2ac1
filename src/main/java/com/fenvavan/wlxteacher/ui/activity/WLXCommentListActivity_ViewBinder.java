/*
 * Supplies the binding for WLXCommentListActivity by creating a WLXCommentListActivity_ViewBinding
 * from the target, finder and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXCommentListActivity_ViewBinder implements ViewBinder<WLXCommentListActivity> {
  @Override public Unbinder bind(Finder finder, WLXCommentListActivity target, Object source) {
    return new WLXCommentListActivity_ViewBinding<>(target, finder, source);
  }
}
