/*
 * Binds WLXCommentListActivity: the back button fills mIvBack and also calls the activity's
 * no-argument onClick, and the view at lv_comment_list is replaced by a ListView that goes into
 * mLvCommentList. unbind clears both fields and the listener.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXCommentListActivity_ViewBinding implements Unbinder {
  private WLXCommentListActivity target;

  private View viewIvBack;

  @UiThread
  public WLXCommentListActivity_ViewBinding(final WLXCommentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This onClick takes no view, since the back button is the only click bound here.
        target.onClick();
      }
    });
    // The replacement keeps the old view's id, index and layout params, so a later lookup by
    // lv_comment_list finds the ListView.
    target.mLvCommentList = WLXBaseActivity.listViewIn(Utils.findRequiredView(source, R.id.lv_comment_list, "field 'mLvCommentList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mLvCommentList = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
