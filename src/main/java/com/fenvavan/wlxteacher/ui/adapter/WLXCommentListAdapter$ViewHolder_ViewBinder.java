/*
 * Supplies ButterKnife's ViewBinder entry for the comment list row holder. Each bind call returns
 * a new ViewBinding built from the target holder, the finder and the source.
 */
package com.fenvavan.wlxteacher.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXCommentListAdapter$ViewHolder_ViewBinder implements ViewBinder<WLXCommentListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final WLXCommentListAdapter.ViewHolder target,
      Object source) {
    return new WLXCommentListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
