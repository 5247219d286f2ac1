/*
 * Looks up the image view in WLXFilterActivity's layout and stores it in the activity's
 * mIvShowImage field. unbind later clears that field and refuses a second call.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXFilterActivity_ViewBinding implements Unbinder {
  private WLXFilterActivity target;

  @UiThread
  public WLXFilterActivity_ViewBinding(WLXFilterActivity target, View source) {
    this.target = target;

    target.mIvShowImage = Utils.findRequiredViewAsType(source, R.id.iv_show_image, "field 'mIvShowImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXFilterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShowImage = null;
  }
}
