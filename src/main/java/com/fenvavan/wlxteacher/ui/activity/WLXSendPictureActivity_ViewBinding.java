/*
 * Binds WLXSendPictureActivity's picked-image view, send text, count text and content editor, and
 * routes debounced taps on the send text to the activity's onClick. unbind clears the four fields
 * and the one listener, and throws if called twice.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import wlx.wm.photopicker.widget.MultiPickResultView;

public class WLXSendPictureActivity_ViewBinding implements Unbinder {
  private WLXSendPictureActivity target;

  private View viewTvSend;

  @UiThread
  public WLXSendPictureActivity_ViewBinding(final WLXSendPictureActivity target, View source) {
    this.target = target;

    View view;
    // MultiPickResultView comes from a separate library, so the layout must declare that class or
    // a subclass, or the constructor throws.
    target.mMultiPickResultView = Utils.findRequiredViewAsType(source, R.id.multiPickResultView, "field 'mMultiPickResultView'", MultiPickResultView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; the activity's handler takes no argument, which works
        // because the send text is the only view wired to it.
        target.onClick();
      }
    });
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_textCount, "field 'mTvTextCount'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXSendPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiPickResultView = null;
    target.mTvSend = null;
    target.mTvTextCount = null;
    target.mEtContent = null;

    // The listener is removed via the private copy, since mTvSend on the activity was nulled just
    // above.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
