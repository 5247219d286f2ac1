/*
 * Binds ClazzListFragment's list and refresh layout fields to views found by id in an inflated
 * layout, and nulls them again on unbind. A missing id or a wrong view type fails during binding.
 * A second unbind throws, because the first one clears the target.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class ClazzListFragment_ViewBinding implements Unbinder {
    private ClazzListFragment target;

    @UiThread
    public ClazzListFragment_ViewBinding(ClazzListFragment target, View source) {
        this.target = target;

        target.clazzListView = Utils.findRequiredViewAsType(source, R.id.lv_clazz_list, "field 'clazzListView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClazzListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clazzListView = null;
        target.mRefresh = null;
    }
}
