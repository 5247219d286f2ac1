/*
 * Same month summary screen as MonthClassCoastFragment, with its own empty message and a different
 * mFrom value passed to ClassCoastCommonActivity. The month key is not stored; each lazyLoad call
 * asks CommonUtils.getCurrentYearMonth() afresh, so a refresh after the month changes requests the
 * new month. initView sets up pull-to-refresh with this fragment as delegate, initData creates the
 * adapter, and lazyLoad issues the request, which pull-down repeats. lazyLoad and the click
 * handler both use the adapter field, so initData must run before either.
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
import com.fenvavan.wlxteacher.adapter.MonthCostAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.MonthClassCoastBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.activity.ClassCoastCommonActivity;

import rx.Subscriber;

public class MonthClassRateFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.today_coast_time)
    TextView mTodayCoastTime;
    @BindView(R.id.today_count)
    TextView mTodayCount;
    @BindView(R.id.today_rate)
    TextView mTodayRate;
    @BindView(R.id.today_coast_recycle)
    RecyclerView mTodayCoastRecycle;

    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    private MonthCostAdapter adapter;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // This delegate link makes a pull-down call onBGARefreshLayoutBeginRefreshing, which
        // re-runs lazyLoad.
        refreshLayout.setDelegate(this);
        // false builds the holder without a load-more footer; this list is never paged.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTodayCoastRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Null initial data; rows come only from setNewData in lazyLoad.
        adapter = new MonthCostAdapter(R.layout.month_class_coast, null);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mTodayCoastRecycle.getParent());
        // Hidden until a request finishes so the empty message cannot appear before the first
        // response.
        adapter.getEmptyView().setVisibility(View.GONE);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("本月无课率");
        mTodayCoastRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent=new Intent(getActivity(), ClassCoastCommonActivity.class);
                // Passes mFrom 4 where MonthClassCoastFragment passes 2, with the tapped row's
                // date as mRequestTime in both cases.
                intent.putExtra("mFrom",4);
                intent.putExtra("mRequestTime",adapter.getData().get(position).getDate());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.today_class_coast;
    }

    @Override
    public void lazyLoad() {
        // The month key is computed at call time rather than cached, so the request always targets
        // the month current at that moment.
        ApiClient.getInstance().getMonthClassCost(CommonUtils.getCurrentYearMonth(), new Subscriber<MonthClassCoastBean>() {
            @Override
            public void onCompleted() {
                refreshLayout.endRefreshing();
                // Both success and failure end here, which stops the spinner and shows the empty
                // view.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failures go down the completion path so the refresh spinner always stops.
                onCompleted();
            }

            @Override
            public void onNext(MonthClassCoastBean classRateBean) {
                // A non-zero code skips every update and keeps the previous list and header texts.
                if (classRateBean.getCode() == 0) {
                    adapter.setNewData(classRateBean.getData().getList());
                    mTodayRate.setText(classRateBean.getData().getRate());
                    mTodayCoastTime.setText(classRateBean.getData().getDate());
                    // The count text is actual/plan, for instance 8 and 10 give "8/10".
                    mTodayCount.setText(classRateBean.getData().getActual() + "/" + classRateBean.getData().getPlan());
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
        return false;
    }
}
