/*
 * Shows one month's class-coast summary and a list of entries for a month key fetched through
 * ApiClient.getMonthClassCost. initView fixes the month key and wires up pull-to-refresh. initData
 * builds the list adapter with a hidden empty view and a tap handler that opens
 * ClassCoastCommonActivity. lazyLoad sends the request, and a pull-down gesture reaches
 * onBGARefreshLayoutBeginRefreshing, which simply repeats lazyLoad, so the first load and every
 * refresh share one path. The adapter field is shared between initData and lazyLoad's callbacks,
 * so lazyLoad needs initData to have run first.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class MonthClassCoastFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.today_line)
    View line;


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
    /**
     * Month key sent to getMonthClassCost. It is assigned only in initView, where it defaults to
     * CommonUtils.getCurrentYearMonth() while empty.
     */
    private String gradeId;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Fills the key only when it is null or empty, so a value already present survives a later
        // initView call.
        if (TextUtils.isEmpty(gradeId)) {
            gradeId = CommonUtils.getCurrentYearMonth();
        }
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Registering this fragment as delegate is what routes pull-down and load-more gestures to
        // the two callbacks at the bottom of the class.
        refreshLayout.setDelegate(this);
        // false builds the holder without a load-more footer, which matches
        // onBGARefreshLayoutBeginLoadingMore always returning false.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts with null data; rows arrive only through setNewData in lazyLoad.
        adapter = new MonthCostAdapter(R.layout.month_class_coast, null);
        mTodayCoastRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mTodayCoastRecycle.getParent());
        // Kept hidden until the first request ends, so the empty message cannot appear before any
        // response has arrived.
        adapter.getEmptyView().setVisibility(View.GONE);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("本月无课耗");
        mTodayCoastRecycle.setAdapter(adapter);
        line.setVisibility(View.GONE);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent=new Intent(getActivity(), ClassCoastCommonActivity.class);
                intent.putExtra("mFrom",2);
                // Reads the tapped row from the adapter's current data, so the date sent matches
                // the list as last replaced by setNewData.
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
        ApiClient.getInstance().getMonthClassCost(gradeId, new Subscriber<MonthClassCoastBean>() {
            @Override
            public void onCompleted() {
                // Reached after success and, through onError, after failure; it stops the
                // pull-down spinner and makes the empty view visible.
                refreshLayout.endRefreshing();
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors reuse the completion path so the refresh spinner never stays on after a
                // failed request.
                onCompleted();
            }

            @Override
            public void onNext(MonthClassCoastBean todayClassCoastBean) {
                // Any non-zero code skips every update, leaving the header texts and the list as
                // they were before this request.
                if (todayClassCoastBean.getCode() == 0) {
                    mTodayRate.setText(todayClassCoastBean.getData().getRate());
                    // The count is shown as actual/plan, for example 12 actual and 15 planned
                    // gives "12/15".
                    mTodayCount.setText(todayClassCoastBean.getData().getActual() + "/" + todayClassCoastBean.getData().getPlan());
                    mTodayCoastTime.setText(todayClassCoastBean.getData().getDate());
                    adapter.setNewData(todayClassCoastBean.getData().getList());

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
        // Returning false tells the layout that no load-more started, so this screen has no
        // paging.
        return false;
    }
}
