/*
 * Shows a pull-to-refresh list of students loaded through ApiClient.getAttendanceStatistic, and
 * opens StudentDetailActivity1 when a row is tapped. initView makes the fragment its own refresh
 * delegate. initData builds the adapter, its hidden empty view and the click handler. lazyLoad
 * sends the request, and each pull-down calls lazyLoad again. The adapter field is shared by
 * initData and the request callbacks, so the callbacks need initData to have run first.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.OnlineStudentAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;

import rx.Subscriber;

public class OnlineStudentFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.common_recycleview)
    RecyclerView mCommonRecycleview;
    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    private OnlineStudentAdapter adapter;

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // The second argument, false, leaves the load-more footer off, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        // 下拉时显示的内容
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        // 正在刷新时显示的内容
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new OnlineStudentAdapter(getContext(), R.layout.online_student_item, null);
        mCommonRecycleview.setAdapter(adapter);
        mCommonRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is inflated against the RecyclerView's parent and hidden at once. This
        // keeps the "暂无在读学员" message from showing before the first response arrives; onCompleted
        // in lazyLoad makes it visible.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mCommonRecycleview.getParent());
        adapter.getEmptyView().setVisibility(View.GONE);
        TextView tvMsg = (TextView) adapter.getEmptyView().findViewById(R.id.tv_msg);
        tvMsg.setText("暂无在读学员");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StudentDetailActivity1.class);
                // This reads the fragment's adapter field, not the callback parameter that shadows
                // it. The student id is passed as a String under "student_id", so id 42 becomes
                // "42".
                intent.putExtra("student_id", String.valueOf(OnlineStudentFragment.this.adapter.getData().get(position).getStudentId()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        initRefreshLayout();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down repeats the whole request. The refreshing animation ends only when
        // lazyLoad's onCompleted or onError runs.
        lazyLoad();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so only a pull-down
        // fetches data.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycle;
    }

    @Override
    public void lazyLoad() {
        ApiClient.getInstance().getAttendanceStatistic(new Subscriber<StatisticStudentBean>() {
            @Override
            public void onCompleted() {
                refreshLayout.endRefreshing();
                // This runs after every finished request, whether it succeeded or failed through
                // onError. The spinner stops and the empty view is made visible, and
                // BaseQuickAdapter shows that view only while it has no rows.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // Failures go through onCompleted so the refresh state is cleared the same way as
                // on success.
                onCompleted();
            }

            @Override
            public void onNext(StatisticStudentBean data) {
                handleBean(data);
            }

            private void handleBean(StatisticStudentBean studentBean) {
                // Only code 0 can change the list. Any other code, or an empty data list, returns
                // without calling setNewData, so the rows already shown stay as they are.
                if (studentBean.getCode() == 0) {
                    if (studentBean.getData().size() == 0) {
                        return;
                    }
                    adapter.setNewData(studentBean.getData());
                }
            }
        });
    }
}
