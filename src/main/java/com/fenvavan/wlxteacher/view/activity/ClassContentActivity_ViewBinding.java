/*
 * Connects ClassContentActivity's fields to views in the given source and sends clicks on the
 * right, star and left icons to the activity's single onClick method, which switches on the view
 * id. Each lookup throws if the id is missing or the view has the wrong type. unbind clears the
 * bound fields and removes all three listeners. Calling it a second time throws
 * IllegalStateException.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class ClassContentActivity_ViewBinding implements Unbinder {
  private ClassContentActivity target;

  /**
   * These three view references exist only so that unbind can remove their click listeners.
   */
  private View ivRightView;

  private View ivStarView;

  private View ivLeftView;

  @UiThread
  public ClassContentActivity_ViewBinding(final ClassContentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops rapid repeated taps, then passes the clicked view to onClick
    // so its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onClick'");
    target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'refreshLayout'", BGARefreshLayout.class);
    // The left icon has no field in the activity. Only its click is bound, which lets onClick
    // reach finish.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassContentActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivRight = null;
    target.ivStar = null;
    target.tvTittle = null;
    target.refreshLayout = null;

    // Removing the listeners stops clicks from reaching an activity whose fields are now null.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
