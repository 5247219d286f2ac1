/*
 * Binds the video view into WLXPlayVideoActivity.mVideoView and forwards debounced clicks on the
 * back image to the activity's onClick(View). unbind clears the field and the listener, and throws
 * if called twice.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXPlayVideoActivity_ViewBinding implements Unbinder {
  private WLXPlayVideoActivity target;

  /**
   * Kept only so unbind can detach the back view's listener, because the activity has no field for
   * that view.
   */
  private View viewIvBack;

  @UiThread
  public WLXPlayVideoActivity_ViewBinding(final WLXPlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.playVideo, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXPlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    // Detaching the listener drops the view's hold on the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
