/*
 * Shows class-cost statistics for one day, which defaults to yesterday: the headline rate, the
 * date and the actual-versus-planned count, plus a list of per-grade entries. lazyLoad sends the
 * request and is also what pull-down refresh calls; loading more is turned off. initData sets up
 * the list, its empty view and the item tap, which opens ClassArriveActivity with the tapped
 * entry.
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.TodayCourseAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.TodayClassCoastBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.activity.ClassArriveActivity;

import java.io.Serializable;

import rx.Subscriber;

/**
 * 近期课耗fragment
 */
public class YesTodayClassCoastFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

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
    private TodayCourseAdapter adapter;
    /**
     * Query date. It stays null until the first load and then keeps the value that getDate2 filled
     * in.
     */
    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.today_class_coast;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTodayCoastRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TodayCourseAdapter(getContext(), R.layout.today_coast_item, null);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mTodayCoastRecycle.getParent());
        // Hidden until a load completes, so "今日无课耗" is not shown while the first request is
        // pending.
        adapter.getEmptyView().setVisibility(View.GONE);
        TextView msg = (TextView) adapter.getEmptyView().findViewById(R.id.tv_msg);
        msg.setText("今日无课耗");
        mTodayCoastRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ClassArriveActivity.class);
                Bundle params = new Bundle();
                // The item is expected to be a ClassDetailTeacherBean that is also Serializable;
                // it travels as the "params" extra, with its course type code as "classType". The
                // casts fail otherwise.
                params.putSerializable("params", (Serializable) YesTodayClassCoastFragment.this.adapter.getData().get(position));
                intent.putExtra("classType", ((ClassDetailTeacherBean) YesTodayClassCoastFragment.this.adapter.getData().get(position)).getCourseTypeCode());
                intent.putExtras(params);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRefreshLayout();

    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // The false flag, true in the homework list, leaves the load-more footer disabled, which
        // matches onBGARefreshLayoutBeginLoadingMore returning false.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private String getDate2() {
        // Yesterday's date is computed once and cached, so later refreshes keep asking for the
        // same day even after midnight.
        if (TextUtils.isEmpty(date)) {
            date = CommonUtils.getYesterdayDate();
        }
        return date;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        lazyLoad();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No further pages are ever requested.
        return false;
    }

    @Override
    public void lazyLoad() {
        ApiClient.getInstance().getTodayClassCost(getDate2(), new Subscriber<TodayClassCoastBean>() {
            @Override
            public void onCompleted() {
                // refreshLayout can be null by the time the response arrives if the views were
                // unbound.
                if (refreshLayout != null) {
                    refreshLayout.endRefreshing();
                }
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failure shares the completion cleanup, and the previous data stays on screen.
                onCompleted();

            }

            @Override
            public void onNext(TodayClassCoastBean bean) {
                // Only code 0 updates the screen; other codes leave the earlier values. The count
                // shows actual over plan: for example, 8 and 10 give "8/10".
                if (bean.getCode() == 0) {
                    adapter.setNewData(bean.getData().getGradeStatisticDays());
                    mTodayRate.setText(bean.getData().getRate());
                    mTodayCoastTime.setText(bean.getData().getDate());
                    mTodayCount.setText(bean.getData().getActual() + "/" + bean.getData().getPlan());
                }
            }
        });
    }
}
