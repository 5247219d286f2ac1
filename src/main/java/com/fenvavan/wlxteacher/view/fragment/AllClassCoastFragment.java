/*
 * Shows a monthly cost summary (a date range, a rate and an actual/plan count) above a list of
 * entries, and opens a detail screen when an entry is tapped. initView sets up pull-to-refresh and
 * initData builds the list adapter with a hidden empty view. lazyLoad makes a single request
 * through ApiClient and writes the response into the header views and the list. A pull-down calls
 * lazyLoad again, so the first load and a refresh follow the same path. The adapter must exist
 * before lazyLoad's callbacks run, because they read and update it.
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
import com.fenvavan.wlxteacher.view.activity.ClassCoastCommonActivity;

import rx.Subscriber;

/**
 * Acts as the refresh delegate for its own layout, so pull gestures come back to the two callbacks
 * at the bottom.
 */
public class AllClassCoastFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.all_recycle)
    RecyclerView mAllRecycle;
    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.all_time_start)
    TextView mAllTimeStart;
    @BindView(R.id.all_time_end)
    TextView mAllTimeEnd;
    @BindView(R.id.today_count)
    TextView mTodayCount;
    @BindView(R.id.today_rate)
    TextView mTodayRate;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_start)
    TextView tvStart;
    /**
     * Created in initData with no data; after that, lazyLoad and the item click handler are the
     * only code that reads or fills it.
     */
    private MonthCostAdapter classCoastAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.all_coast;
    }

    @Override
    protected void initView(View nowConditionView, Bundle savedInstanceState) {
        initRefresh();

    }

    /**
     * Registers this fragment as the delegate; without that, a pull-down would not reach
     * onBGARefreshLayoutBeginRefreshing. The holder's second argument is false here, while the
     * paged homework list passes true and supports loading more.
     */
    private void initRefresh() {
        refreshLayout.setDelegate(this);

        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAllRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The null data list means the adapter starts empty until setNewData fills it.
        classCoastAdapter = new MonthCostAdapter(R.layout.month_class_coast, null);
        mAllRecycle.setAdapter(classCoastAdapter);
        // The empty view is attached to the RecyclerView's parent, and the getEmptyView calls
        // below depend on this call having run first.
        classCoastAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mAllRecycle.getParent());
        // Hidden so the empty message does not show before the first response arrives; onCompleted
        // makes it visible.
        classCoastAdapter.getEmptyView().setVisibility(View.GONE);
        TextView view = (TextView) classCoastAdapter.getEmptyView().findViewById(R.id.tv_msg);
        view.setText("暂无课耗");
        classCoastAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ClassCoastCommonActivity.class);
                intent.putExtra("mFrom", 3);
                // The position indexes the adapter's current data, so the date passed on is the
                // one for the tapped row.
                intent.putExtra("mRequestTime", classCoastAdapter.getData().get(position).getDate());
                startActivity(intent);
            }
        });

    }

    @Override
    public void lazyLoad() {
       // The request is not paged, so each call fetches the whole result.
       ApiClient.getInstance().getMonthlyCost(new Subscriber<MonthClassCoastBean>() {
            @Override
            public void onCompleted() {
                // Runs after a normal finish and also from onError, so the spinner always stops
                // and the empty view becomes visible in both cases.
                refreshLayout.endRefreshing();
                classCoastAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Failure reuses the completion steps rather than repeating them.
                onCompleted();
            }

            @Override
            public void onNext(MonthClassCoastBean monthClassCoastBean) {
                // For any non-zero code nothing is updated, and the values from the last
                // successful response stay on screen.
                if (monthClassCoastBean.getCode() == 0) {
                    // the date range arrives as "start-end"
                    String date = monthClassCoastBean.getData().getDate();
                    // If date is empty, split stays as two nulls and both labels get null text. A
                    // value such as "X-Y" splits into "X" and "Y", and only the first two parts
                    // are shown.
                    String[] split=new String[2];
                    if(!TextUtils.isEmpty(date)){
                        split= date.split("-");
                    }
                    mAllTimeStart.setText(split[0]);
                    mAllTimeEnd.setText(split[1]);
                    mTodayRate.setText(monthClassCoastBean.getData().getRate());
                    // Shows the count as actual over plan; for example, actual 12 and plan 20 give
                    // "12/20".
                    mTodayCount.setText(monthClassCoastBean.getData().getActual() + "/" + monthClassCoastBean.getData().getPlan());
                    // setNewData replaces the list, so a refresh does not stack the old rows under
                    // the new ones.
                    classCoastAdapter.setNewData(monthClassCoastBean.getData().getList());
                    // These labels are only set after a successful response, so they stay at their
                    // layout text until then.
                    tvStart.setText(R.string.start);
                    tvEnd.setText(R.string.end);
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
        // No paging: returning false keeps the layout out of the load-more state.
        return false;
    }

}
