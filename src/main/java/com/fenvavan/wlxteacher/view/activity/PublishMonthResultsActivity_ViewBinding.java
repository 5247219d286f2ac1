/*
 * Binds the views of a PublishMonthResultsActivity layout to the activity's fields and sends
 * clicks on four views to its single onViewClicked handler. The constructor looks up every view in
 * the given source view and throws if one is absent. unbind later nulls the same fields, detaches
 * the four listeners and may run only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;

public class PublishMonthResultsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so null here marks the bindings as already released.
   */
  private PublishMonthResultsActivity target;

  /**
   * The four click views are kept so that unbind can remove their listeners. The back and delete
   * views have no activity field, so these references are the only handles to them.
   */
  private View saveView;

  private View rlVideoView;

  private View backView;

  private View deleteView;

  /**
   * Each click view is found once and then reused for both the field cast and the listener. A
   * layout lacking any of these ids throws here, and the quoted text in the message names the
   * field or method.
   */
  @UiThread
  public PublishMonthResultsActivity_ViewBinding(final PublishMonthResultsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // A debouncing listener drops a click that arrives before the main thread has run once since
    // the last accepted click. Two taps in quick succession on save therefore reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.bootom = Utils.findRequiredView(source, R.id.bootom, "field 'bootom'");
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailRecyclerView, "field 'detailRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_viedo, "field 'rlViedo' and method 'onViewClicked'");
    target.rlViedo = Utils.castView(view, R.id.rl_viedo, "field 'rlViedo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", RatioImageView.class);
    target.llUploadFailed = Utils.findRequiredViewAsType(source, R.id.ll_upload_failed, "field 'llUploadFailed'", RatioImageView.class);
    // Back and delete are looked up without a cast because the activity keeps no field for them;
    // only their listener matters.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMonthResultsActivity target = this.target;
    // A second unbind throws rather than running again, because the first call already nulled the
    // tracked views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.tvSave = null;
    target.mEtContent = null;
    target.bootom = null;
    target.detailRecyclerView = null;
    target.rlViedo = null;
    target.ivVideo = null;
    target.llUploadFailed = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // refers to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
