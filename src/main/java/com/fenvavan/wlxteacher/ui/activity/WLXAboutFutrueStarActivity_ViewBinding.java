package com.fenvavan.wlxteacher.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

public class WLXAboutFutrueStarActivity_ViewBinding<T extends WLXAboutFutrueStarActivity> implements Unbinder {
  protected T target;

  public WLXAboutFutrueStarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvAboutTitle = finder.findRequiredViewAsType(source, R.id.tv_about_title, "field 'mTvAboutTitle'", TextView.class);
    target.mTvAboutContentProfile = finder.findRequiredViewAsType(source, R.id.tv_about_content_profile, "field 'mTvAboutContentProfile'", TextView.class);
    target.mTvAboutContentWhy = finder.findRequiredViewAsType(source, R.id.tv_about_content_why, "field 'mTvAboutContentWhy'", TextView.class);
    target.backBtn = finder.findRequiredViewAsType(source, R.id.iv_back_about, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAboutTitle = null;
    target.mTvAboutContentProfile = null;
    target.mTvAboutContentWhy = null;
    target.backBtn = null;

    this.target = null;
  }
}
