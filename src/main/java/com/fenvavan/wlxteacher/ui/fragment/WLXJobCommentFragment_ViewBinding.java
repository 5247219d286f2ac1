/*
 * Finds the comment-count and recall-count TextViews in a source view and writes them into the
 * fragment's fields. A click on the recall-count view calls target.onClick through ButterKnife's
 * debouncing listener. unbind clears those fields and the listener.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

/**
 * Bind of {@link WLXJobCommentFragment}
 */
public class WLXJobCommentFragment_ViewBinding implements Unbinder {
  private WLXJobCommentFragment target;

  private View tvCommentRecallNumView;

  @UiThread
  public WLXJobCommentFragment_ViewBinding(final WLXJobCommentFragment target, View source) {
    this.target = target;

    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // findRequiredView throws, naming the field and method in its message, if the id is absent
    // from source.
    View view = Utils.findRequiredView(source, R.id.tv_comment_recall_num, "field 'tvCommentRecallNum' and method 'onClick'");
    target.tvCommentRecallNum = Utils.castView(view, R.id.tv_comment_recall_num, "field 'tvCommentRecallNum'", TextView.class);
    // The view is kept here so that unbind can still remove its listener after the fragment's
    // field has been nulled.
    tvCommentRecallNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WLXJobCommentFragment target = this.target;
    // target is nulled on the first unbind, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvCommentNum = null;
    target.tvCommentRecallNum = null;

    tvCommentRecallNumView.setOnClickListener(null);
    tvCommentRecallNumView = null;
  }
}
