/*
 * Looks up the RecyclerView and refresh layout that StopClassFragment uses in its inflated view,
 * stores them in the fragment's fields, and clears those fields on unbind.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class StopClassFragment_ViewBinding implements Unbinder {
    private StopClassFragment target;

    @UiThread
    public StopClassFragment_ViewBinding(StopClassFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the error
        // message names the field.
        target.mCommonRecycleview = Utils.findRequiredViewAsType(source, R.id.common_recycleview, "field 'mCommonRecycleview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        StopClassFragment target = this.target;
        // target is nulled before the fields, so calling unbind twice throws here rather than
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mCommonRecycleview = null;
        target.refreshLayout = null;
    }
}
