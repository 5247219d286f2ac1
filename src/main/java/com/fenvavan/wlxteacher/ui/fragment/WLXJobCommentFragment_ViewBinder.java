/*
 * Gives ButterKnife a binder for WLXJobCommentFragment. bind creates a
 * WLXJobCommentFragment_ViewBinding from target, finder and source, and returns it as the
 * Unbinder.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder of {@link WLXJobCommentFragment}
 */
public final class WLXJobCommentFragment_ViewBinder
        implements ViewBinder<WLXJobCommentFragment> {
  @Override
  public Unbinder bind(Finder finder, WLXJobCommentFragment target, Object source) {
    return new WLXJobCommentFragment_ViewBinding<>(target, finder, source);
  }
}
