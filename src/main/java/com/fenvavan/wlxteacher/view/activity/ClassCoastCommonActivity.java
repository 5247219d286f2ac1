/*
 * Shows a list of class-cost entries in one RecyclerView, either per month or per day, depending
 * on the integer "mFrom" extra read in initView. The value 3 loads the monthly list through
 * loadMonthData, and the values 2 and 4 load the daily list through loadTodayData. Any other value
 * loads nothing and leaves the title unset, including the default 0 that applies when the extra is
 * absent. Tapping a month row starts this same activity again with mFrom 4 and that row's date, so
 * a month drills down into its days. Tapping a day row opens ClassArriveActivity with that row's
 * data. The "mRequestTime" extra is passed unchanged to whichever API call is chosen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.MonthCostAdapter;
import com.fenvavan.wlxteacher.adapter.TodayCourseAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.MonthClassCoastBean;
import com.fenvavan.wlxteacher.model.TodayClassCoastBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.custom.SpaceItemDecoration2;

import java.io.Serializable;

import rx.Subscriber;

public class ClassCoastCommonActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.top_text)
    TextView topText;
    @BindView(R.id.right_search)
    ImageView rightSearch;
    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;
    /**
     * Each instance creates only one of these two adapters, depending on mFrom, and the other
     * stays null.
     */
    private TodayCourseAdapter adapter;
    private MonthCostAdapter monthAdapter;

    @Override
    protected void onActivityReady(Context activity) {
        commonRecycle.setLayoutManager(new LinearLayoutManager(this));
        commonRecycle.addItemDecoration(new SpaceItemDecoration2(this, 4));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_common;
    }

    @Override
    protected void initView() {
        // The value -1 applies only when there is no intent. An intent without the extra gives 0
        // from getIntExtra. Neither value matches a case below, so the list stays unloaded.
        int mfrom = -1;
        String mRequestTime = "";
        Intent intent = getIntent();
        if (intent != null) {
            mfrom = intent.getIntExtra("mFrom", 0);
            mRequestTime = intent.getStringExtra("mRequestTime");
        }
        switch (mfrom) {
            case 2:
                loadTodayData(mRequestTime);
                break;
            case 3:
                loadMonthData(mRequestTime);
                break;
            case 4:
                loadTodayData(mRequestTime);
                break;
        }
        // The search icon keeps its layout space but is hidden, because this screen offers no
        // search.
        rightSearch.setVisibility(View.INVISIBLE);
        topText.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void loadMonthData(String requestTime) {
        // The adapter starts with no data and is assigned before the request is issued, so onNext
        // has an adapter to append to. Rows arrive only through addData.
        monthAdapter = new MonthCostAdapter(R.layout.month_class_coast, null);
        topText.setText(getString(R.string.month_rate));
        ApiClient.getInstance().getMonthClassCost(requestTime, new Subscriber<MonthClassCoastBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(MonthClassCoastBean o) {
                // Only code 0 is treated as success. Any other code, like onError, leaves the list
                // empty, so the empty view shows.
                if (o.getCode() == 0) {
                    monthAdapter.addData(o.getData().getList());
                }
            }
        });
        monthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
                // The next screen is this same activity with mFrom 4, so the tapped month's date
                // becomes the request time of a day-level list.
                Intent intent = new Intent(ClassCoastCommonActivity.this, ClassCoastCommonActivity.class);
                intent.putExtra("mFrom", 4);
                intent.putExtra("mRequestTime",
                        ((MonthClassCoastBean.DataBean.ListBean) monthAdapter.getData().get(position)).getDate());
                startActivity(intent);
            }
        });
        // The empty layout is inflated against the RecyclerView's parent, and the adapter shows it
        // while it holds no rows.
        monthAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) commonRecycle.getParent());
        commonRecycle.setAdapter(monthAdapter);
    }

    private void loadTodayData(String requestTime) {
        topText.setText(getString(R.string.class_coast_list));
        // The adapter is created and given its click listener before the request starts, so onNext
        // always finds it ready.
        adapter = new TodayCourseAdapter(this, R.layout.today_coast_item, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
                Intent intent = new Intent(ClassCoastCommonActivity.this, ClassArriveActivity.class);
                Bundle bundle = new Bundle();
                // The whole row is passed as a Serializable under "params", and its course type
                // code is passed separately as "classType". Both casts assume the adapter's items
                // are ClassDetailTeacherBean objects that implement Serializable.
                bundle.putSerializable("params", (Serializable) adapter.getData().get(position));
                intent.putExtra("classType", ((ClassDetailTeacherBean) adapter.getData().get(position)).getCourseTypeCode());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        ApiClient.getInstance().getTodayClassCost(requestTime, new Subscriber<TodayClassCoastBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(TodayClassCoastBean o) {
                if (o.getCode() == 0) {
                    adapter.addData(o.getData().getGradeStatisticDays());
                }
            }
        });
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) commonRecycle.getParent());
        commonRecycle.setAdapter(adapter);
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
