/*
 * Gives ButterKnife the Unbinder for WLXAboutFutrueStarActivity by building a
 * WLXAboutFutrueStarActivity_ViewBinding from the target, finder and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXAboutFutrueStarActivity_ViewBinder implements ViewBinder<WLXAboutFutrueStarActivity> {
  @Override
  public Unbinder bind(final Finder finder, final WLXAboutFutrueStarActivity target, Object source) {
    return new WLXAboutFutrueStarActivity_ViewBinding<>(target, finder, source);
  }
}
