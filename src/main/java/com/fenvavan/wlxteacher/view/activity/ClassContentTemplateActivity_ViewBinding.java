/*
 * Connects ClassContentTemplateActivity's four view fields and its back button to the views inside
 * a given root, and undoes this in unbind. The back button's clicks go through a debouncing
 * listener to the activity's onClick.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ClassContentTemplateActivity_ViewBinding implements Unbinder {
    private ClassContentTemplateActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View ivLeftView;

    @UiThread
    public ClassContentTemplateActivity_ViewBinding(final ClassContentTemplateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from the layout or has another type,
        // so a layout change surfaces here at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", RelativeLayout.class);
        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'refreshLayout'", BGARefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        ivLeftView = view;
        // ButterKnife's debouncing listener drops further clicks that come before the first has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ClassContentTemplateActivity target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what the activity's refreshLayout null check in loadContents
        // relies on.
        target.recyclerView = null;
        target.empty_view = null;
        target.tv_tittle = null;
        target.refreshLayout = null;

        // Removes the listener so the view no longer refers to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
