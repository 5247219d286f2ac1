/*
 * Gives ButterKnife the view binding for WLXAddLessonActivity by building a
 * WLXAddLessonActivity_ViewBinding from the target, finder and source.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXAddLessonActivity_ViewBinder implements ViewBinder<WLXAddLessonActivity> {
  @Override
  public Unbinder bind(Finder finder, WLXAddLessonActivity target, Object source) {
    return new WLXAddLessonActivity_ViewBinding<>(target, finder, source);
  }
}
