/*
 * Connects UnReadNumberActivity to its layout. The constructor finds the RecyclerView and the back
 * button inside source and sends back-button clicks to the activity's onClick. unbind undoes this
 * once. Both ids must exist in source, or findRequiredView throws.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class UnReadNumberActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private UnReadNumberActivity target;
    private View backView;

    @UiThread
    public UnReadNumberActivity_ViewBinding(final UnReadNumberActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_unread, "method 'onClick'");
        backView = view;
        // The debouncing listener filters repeated rapid clicks before doClick forwards the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UnReadNumberActivity target = this.target;
        // A second unbind fails loudly here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
