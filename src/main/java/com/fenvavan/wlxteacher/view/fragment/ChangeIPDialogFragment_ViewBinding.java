/*
 * Binds ChangeIPDialogFragment's six server text views and attaches click listeners that call its
 * methods. Each clickable view is also kept in a field of its own so unbind can remove its
 * listener. The six text views forward the clicked view to onClick, whose switch reads that view's
 * id. The close icon has no field on the fragment and only calls closeFragment.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ChangeIPDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and throws.
   */
  private ChangeIPDialogFragment target;

  /**
   * The views are kept only so that unbind can remove their click listeners.
   */
  private View testView;

  private View outsideView;

  private View zhyView;

  private View hsView;

  private View zgView;

  private View test6View;

  private View closeView;

  @UiThread
  public ChangeIPDialogFragment_ViewBinding(final ChangeIPDialogFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener; the message names both in case the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'testTv' and method 'onClick'");
    target.testTv = Utils.castView(view, R.id.tv_test, "field 'testTv'", TextView.class);
    testView = view;
    // The debouncing listener ignores a click that arrives before the previous one has reset it,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged so that onClick can choose a URL by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outside, "field 'outSideTv' and method 'onClick'");
    target.outSideTv = Utils.castView(view, R.id.tv_outside, "field 'outSideTv'", TextView.class);
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhy, "field 'zywTv' and method 'onClick'");
    target.zywTv = Utils.castView(view, R.id.tv_zhy, "field 'zywTv'", TextView.class);
    zhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hs, "field 'hsTv' and method 'onClick'");
    target.hsTv = Utils.castView(view, R.id.tv_hs, "field 'hsTv'", TextView.class);
    hsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zg, "field 'zgTv' and method 'onClick'");
    target.zgTv = Utils.castView(view, R.id.tv_zg, "field 'zgTv'", TextView.class);
    zgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test6, "field 'tv_test6' and method 'onClick'");
    target.tv_test6 = Utils.castView(view, R.id.tv_test6, "field 'tv_test6'", TextView.class);
    test6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close icon only gets a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_cha, "method 'closeFragment'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // closeFragment takes no arguments, so the view is not passed on.
        target.closeFragment();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeIPDialogFragment target = this.target;
    // Releasing twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, then each stored view's listener is removed and the reference
    // dropped.
    target.testTv = null;
    target.outSideTv = null;
    target.zywTv = null;
    target.hsTv = null;
    target.zgTv = null;
    target.tv_test6 = null;

    // Removing the listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    testView.setOnClickListener(null);
    testView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;
    zhyView.setOnClickListener(null);
    zhyView = null;
    hsView.setOnClickListener(null);
    hsView = null;
    zgView.setOnClickListener(null);
    zgView = null;
    test6View.setOnClickListener(null);
    test6View = null;
    // The close icon is released in the same way, even though it was never stored on the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
