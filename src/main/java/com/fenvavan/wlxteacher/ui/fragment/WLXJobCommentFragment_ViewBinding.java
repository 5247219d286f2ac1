package com.fenvavan.wlxteacher.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

/**
 * Bind of {@link WLXJobCommentFragment}
 */
public class WLXJobCommentFragment_ViewBinding<T extends WLXJobCommentFragment> implements Unbinder {
  /**
   * Held until unbind(). Null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind() can remove the click listener.
   */
  private View tvCommentRecallNumView;

  public WLXJobCommentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // Throws if the view is absent. The message names both the field and the onClick method.
    View view = finder.findRequiredView(source, R.id.tv_comment_recall_num, "field 'tvCommentRecallNum' and method 'onClick'");
    target.tvCommentRecallNum = finder.castView(view, R.id.tv_comment_recall_num, "field 'tvCommentRecallNum'", TextView.class);
    tvCommentRecallNumView = view;
    // Drops rapid repeat clicks before they reach target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCommentNum = null;
    target.tvCommentRecallNum = null;

    tvCommentRecallNumView.setOnClickListener(null);
    tvCommentRecallNumView = null;

    this.target = null;
  }
}
