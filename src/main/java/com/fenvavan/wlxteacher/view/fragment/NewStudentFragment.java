/*
 * Lists students from ApiClient.getSubjectStatistic in a DropStudentAdapter, with pull-down
 * refresh and an empty-state message, and opens StudentDetailActivity1 for a tapped row. initView
 * connects the refresh layout to this fragment, initData builds the adapter and click handler, and
 * lazyLoad fetches the list, which pull-down runs again. The request carries no month or id
 * argument, so every load asks for the same data set. lazyLoad and the tap handler read the
 * adapter field, so initData must have run first.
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

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.DropStudentAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;

import rx.Subscriber;

public class NewStudentFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.common_recycleview)
    RecyclerView mCommonRecycleview;

    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    private DropStudentAdapter adapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // false builds the holder with no load-more footer, consistent with the load-more callback
        // returning false.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
         // Starts with no rows; the list is filled only by setNewData in lazyLoad.
         adapter = new DropStudentAdapter(getContext(), R.layout.statistic_dropschool_item, null, 0);
        mCommonRecycleview.setAdapter(adapter);
        mCommonRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mCommonRecycleview.getParent());
        // Hidden until the first request completes so the empty message does not appear while
        // loading.
        adapter.getEmptyView().setVisibility(View.GONE);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("暂无本月新生");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() { 
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StudentDetailActivity1.class);
                // The id is sent as a String produced by String.valueOf from whatever getStudentId
                // returns.
                intent.putExtra("student_id", String.valueOf(adapter.getData().get(position).getStudentId()));
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycle;
    }

    @Override
    public void lazyLoad() {
        ApiClient.getInstance().getSubjectStatistic( new Subscriber<StatisticStudentBean>() {
            @Override
            public void onCompleted() {
                refreshLayout.endRefreshing();
                // Reached after success and, through onError, after failure; it stops the spinner
                // and makes the empty view visible.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failure shares the completion path so the spinner never stays on.
                onCompleted();
            }

            @Override
            public void onNext(StatisticStudentBean dropStudentBean) {
                // Replaces the list only for code 0 with at least one row. An empty or failed
                // response leaves the rows already shown in place, so a refresh that returns
                // nothing does not clear the screen.
                if (dropStudentBean.getCode() == 0 &&dropStudentBean.getData().size()!=0) {

                        adapter.setNewData(dropStudentBean.getData());

                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        lazyLoad();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // false means no load-more started; this list is not paged.
        return false;
    }
}
