/*
 * Binds the about screen's version TextView by id and clears it again. The target reference is
 * dropped on unbind, so calling unbind a second time throws IllegalStateException.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class AboutFutrueStarActivity_ViewBinding implements Unbinder {
  private AboutFutrueStarActivity target;

  @UiThread
  public AboutFutrueStarActivity_ViewBinding(AboutFutrueStarActivity target, View source) {
    this.target = target;

    // Fails at once if the layout lacks tv_about_version or that view is not a TextView.
    target.wlxVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'wlxVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFutrueStarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wlxVersionTv = null;
  }
}
