/*
 * Binds WLXSendVideoActivity's send text, count text, content editor and video view. Debounced
 * clicks on both the send text and the video view go to the activity's onClick(View), which must
 * tell them apart by the view it receives. unbind nulls the four fields and then detaches both
 * listeners through the private copies.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXSendVideoActivity_ViewBinding implements Unbinder {
  private WLXSendVideoActivity target;

  private View viewTvSend;

  /**
   * A copy of the video view kept so unbind can remove its listener after the activity's field is
   * nulled.
   */
  private View viewViedoView;

  @UiThread
  public WLXSendVideoActivity_ViewBinding(final WLXSendVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_textCount, "field 'mTvTextCount'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The video view itself is clickable. Its description names both the field and the method, so
    // a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.viedoView, "field 'mViedoView' and method 'onClick'");
    // castView throws if the layout widget is not a VideoView.
    target.mViedoView = Utils.castView(view, R.id.viedoView, "field 'mViedoView'", VideoView.class);
    viewViedoView = view;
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
    WLXSendVideoActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSend = null;
    target.mTvTextCount = null;
    target.mEtContent = null;
    target.mViedoView = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewViedoView.setOnClickListener(null);
    viewViedoView = null;
  }
}
