/*
 * Connects EditContentActivity's fields to views in the given layout by ID and sends clicks on
 * four of them to onViewClicked through ButterKnife's DebouncingOnClickListener. The constructor
 * does all binding, and unbind later reverses it by clearing the fields and removing the click
 * listeners.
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

public class EditContentActivity_ViewBinding implements Unbinder {
  private EditContentActivity target;

  private View rlVideoView;

  private View saveView;

  private View backView;

  private View deleteView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an ID is missing or has the wrong type,
   * so a layout mismatch fails here instead of leaving a null field.
   */
  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target, View source) {
    this.target = target;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_detail_recyclerview, "field 'detailRecyclerView'", RecyclerView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", RatioImageView.class);
    View view;
    // rl_viedo is both a bound field and a click target, so it is looked up once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_viedo, "field 'rlViedo' and method 'onViewClicked'");
    target.rlViedo = Utils.castView(view, R.id.rl_viedo, "field 'rlViedo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUploadFailed = Utils.findRequiredViewAsType(source, R.id.ll_upload_failed, "field 'llUploadFailed'", RatioImageView.class);
    target.bootom = Utils.findRequiredView(source, R.id.bootom, "field 'bootom'");
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    EditContentActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tittle = null;
    target.mEtContent = null;
    target.detailRecyclerView = null;
    target.ivVideo = null;
    target.rlViedo = null;
    target.llUploadFailed = null;
    target.bootom = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
