/*
 * Binds the hint dialog's message text and button into a WLXHintFragment and wires the button to
 * the fragment's no-argument onClick. unbind clears those fields and removes the listener, and it
 * throws if it runs a second time.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXHintFragment_ViewBinding implements Unbinder {
  private WLXHintFragment target;

  /**
   * Held so unbind can clear the button's listener after the fragment's own btnHint field has been
   * nulled.
   */
  private View btnHintView;

  @UiThread
  public WLXHintFragment_ViewBinding(final WLXHintFragment target, View source) {
    this.target = target;

    View view;
    target.mHintContent = Utils.findRequiredViewAsType(source, R.id.tv_hint_content, "field 'mHintContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hint, "field 'btnHint' and method 'onClick'");
    target.btnHint = Utils.castView(view, R.id.btn_hint, "field 'btnHint'", Button.class);
    btnHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed on because the fragment's onClick takes no arguments and only
        // dismisses the dialog.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXHintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintContent = null;
    target.btnHint = null;

    btnHintView.setOnClickListener(null);
    btnHintView = null;
  }
}
