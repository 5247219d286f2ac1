/*
 * Shows the activity_teachidea layout with one bound RecyclerView. Both setup hooks are empty, so
 * the list gets no adapter or data here.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;

public class TeachIdeaActivity extends BaseActivity {
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    @Override
    protected void onActivityReady(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachidea;
    }

    @Override
    protected void initView() {

    }
}
