package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.fenvavan.wlxteacher.R;

public class AboutFutrueStarActivity_ViewBinding implements Unbinder {
  private AboutFutrueStarActivity target;

  @UiThread
  public AboutFutrueStarActivity_ViewBinding(AboutFutrueStarActivity target, View source) {
    this.target = target;

    // The label is found under source by tv_about_version, so source must be the root of the
    // activity's layout.
    target.wlxVersionTv = b.a(source, R.id.tv_about_version, "field 'wlxVersionTv'", TextView.class);
  }
}
