/*
 * Binds the about screen's title, its two paragraph TextViews and its back ImageView to the
 * activity's fields, and clears them on unbind.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXAboutFutrueStarActivity_ViewBinding implements Unbinder {
  private WLXAboutFutrueStarActivity target;

  @UiThread
  public WLXAboutFutrueStarActivity_ViewBinding(WLXAboutFutrueStarActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from source or names a view of another type.
    target.mTvAboutTitle = Utils.findRequiredViewAsType(source, R.id.tv_about_title, "field 'mTvAboutTitle'", TextView.class);
    target.mTvAboutContentProfile = Utils.findRequiredViewAsType(source, R.id.tv_about_content_profile, "field 'mTvAboutContentProfile'", TextView.class);
    target.mTvAboutContentWhy = Utils.findRequiredViewAsType(source, R.id.tv_about_content_why, "field 'mTvAboutContentWhy'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_about, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    WLXAboutFutrueStarActivity target = this.target;
    // A second unbind() call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same four fields the constructor set, so the activity no longer refers to the
    // views.
    target.mTvAboutTitle = null;
    target.mTvAboutContentProfile = null;
    target.mTvAboutContentWhy = null;
    target.backBtn = null;
  }
}
