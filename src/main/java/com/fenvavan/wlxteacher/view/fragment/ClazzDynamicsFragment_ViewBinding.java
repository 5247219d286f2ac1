/*
 * Fills ClazzDynamicsFragment's refresh layout and list fields from an inflated layout, and clears
 * them on unbind. Each lookup is required and typed, so a missing id or a wrong view class fails
 * while binding. unbind may run only once, because it nulls its target and throws if called again.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class ClazzDynamicsFragment_ViewBinding implements Unbinder {
    private ClazzDynamicsFragment target;

    @UiThread
    public ClazzDynamicsFragment_ViewBinding(ClazzDynamicsFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.dynamicRecyView = Utils.findRequiredViewAsType(source, R.id.recy_clazz_dynamic, "field 'dynamicRecyView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClazzDynamicsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.dynamicRecyView = null;
    }
}
