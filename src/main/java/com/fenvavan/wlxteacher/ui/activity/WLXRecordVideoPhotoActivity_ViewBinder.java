/*
 * ButterKnife binder for the capture screen: bind hands the activity, finder and source to a new
 * WLXRecordVideoPhotoActivity_ViewBinding and returns that as the Unbinder.
 */
package com.fenvavan.wlxteacher.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WLXRecordVideoPhotoActivity_ViewBinder implements ViewBinder<WLXRecordVideoPhotoActivity> {
  @Override public Unbinder bind(Finder finder, WLXRecordVideoPhotoActivity target, Object source) {
    return new WLXRecordVideoPhotoActivity_ViewBinding(target, finder, source);
  }
}
