/*
 * Connects CommentListActivity's views: it looks up the back icon and the comment RecyclerView in
 * the given root view and stores them in the activity's fields. It also attaches a debouncing
 * click listener that calls the activity's onClick. unbind reverses this by clearing those fields
 * and the listener.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenvavan.wlxteacher.R;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;
    /**
     * Kept so unbind can remove the click listener from the back icon.
     */
    private View targetView;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        targetView = view;
        targetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lv_comment_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        if (target == null) {
            // A second unbind fails here, because the target was set to null by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvBack = null;
        target.recyclerView = null;
        targetView.setOnClickListener(null);
        targetView = null;
    }
}
