/*
 * Assigns ClassDetailActivity's action bar, lesson list and refresh layout fields from a root
 * view, and clears them again in unbind.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

public class ClassDetailActivity_ViewBinding implements Unbinder {
    private ClassDetailActivity target;

    @UiThread
    public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing from the layout or has another type.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", WLXTopActionBar.class);
        target.mDetailRecycle = Utils.findRequiredViewAsType(source, R.id.detail_recycle, "field 'mDetailRecycle'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClassDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any response callback that touches mRefresh would meet a null field.
        target.mActionBar = null;
        target.mDetailRecycle = null;
        target.mRefresh = null;
    }
}
