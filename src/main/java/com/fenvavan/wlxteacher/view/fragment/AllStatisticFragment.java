/*
 * Lists student statistics from one ApiClient request and opens a student detail screen on tap.
 * initView wires pull-to-refresh to lazyLoad, and initData builds the adapter with a hidden empty
 * view. The same lazyLoad serves the first load and every refresh.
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
import com.fenvavan.wlxteacher.adapter.StudentStatisticsAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.AllStatisticStudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;

import rx.Subscriber;

public class AllStatisticFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.common_recycleview)
    RecyclerView mCommonRecycleview;
    /**
     * Filled only by lazyLoad's onNext; the click handler reads the row from its current data.
     */
    private StudentStatisticsAdapter studentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.common_recycle;
    }

    @Override
    protected void initView(View nowConditionView, Bundle savedInstanceState) {
        initRefresh();

    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);

        // The second argument is false, and this matches onBGARefreshLayoutBeginLoadingMore
        // returning false.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts with no data; rows appear only after a successful response.
        studentAdapter = new StudentStatisticsAdapter(getContext(),R.layout.online_student_item, null);
        mCommonRecycleview.setAdapter(studentAdapter);
        mCommonRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view is attached to the list's parent and hidden until the first request
        // finishes.
        studentAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mCommonRecycleview.getParent());
        studentAdapter.getEmptyView().setVisibility(View.GONE);
        TextView view = (TextView) studentAdapter.getEmptyView().findViewById(R.id.tv_msg);
        view.setText("暂无学员");
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current list, so the bean belongs to the
                // tapped row.
                AllStatisticStudentBean.DataBean.StudentBean studentBean = studentAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), StudentDetailActivity1.class);
                // The id is converted to a String before it is put under "student_id".
                intent.putExtra("student_id", String.valueOf(studentBean.getStudentId()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Each call replaces the whole list; there is no paging.
        ApiClient.getInstance().getAllStatisticStudent(new Subscriber<AllStatisticStudentBean>() {
            @Override
            public void onCompleted() {
                refreshLayout.endRefreshing();
                // The empty view is shown after success and also after failure, because onError
                // calls this method.
                studentAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(AllStatisticStudentBean allStatisticBean) {
                // The list source is getTotal; for a non-zero code the current rows stay
                // unchanged.
                if (allStatisticBean.getCode() == 0) {
                    studentAdapter.setNewData(allStatisticBean.getData().getTotal());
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
        // Loading more is not supported, so returning false leaves the layout idle.
        return false;
    }

}
