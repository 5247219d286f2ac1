/*
 * Shows a paged list of homework in the "COMMENTED" state for one grade. The grade id and course
 * start time come from the fragment arguments. loadData sends the current page to ApiClient; page
 * 0 replaces the list and later pages are appended. pageIndex and isLastPage are shared between
 * the two refresh callbacks: a pull-down resets both, and load-more advances pageIndex until the
 * server reports the last page.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.HomeworkListAdapter;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.model.HomeWorkBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;

import rx.Subscriber;

public class AlreadyCorrectedFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeworkListAdapter adapter;
    /**
     * Zero-based page number sent with each request; 0 is the only value that makes a response
     * replace the list instead of appending to it.
     */
    private int pageIndex = 0;
    /**
     * Rows requested per page.
     */
    private int pageSize = 20;
        /**
         * Filled from the int argument "grade_id"; a missing key becomes the string "-1".
         */
        private String gradeId;
    /**
     * Sent with every request; it stays 0 when the argument is absent.
     */
    private long courseStartTime = 0;

    public AlreadyCorrectedFragment() {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.wait_corrected_activity_layout;
    }

    @Override
    protected void initView(View nowConditionView, Bundle savedInstanceState) {
        initRefresh();

        initRecyclerView();

        placeholder();
    }

    private void initRefresh() {
        refreshLayout.setDelegate(this);

        // The second argument is true, so the layout can offer load-more, which
        // onBGARefreshLayoutBeginLoadingMore handles.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void placeholder() {
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The "COMMENTED" status passed to the adapter is the same one loadData requests.
        adapter = new HomeworkListAdapter(context, null,"COMMENTED");
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        // A white background is set on the empty view before it is hidden, so it is already in
        // place when onCompleted shows it.
        adapter.getEmptyView().setBackgroundResource(R.color.white);
        adapter.getEmptyView().setVisibility(View.GONE);
        TextView view = (TextView) adapter.getEmptyView().findViewById(R.id.tv_msg);
        view.setText("暂无数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, no request is sent and the loading dialog never appears; the list
        // stays empty until a pull-down.
        if (bundle != null){
            gradeId =  String.valueOf(bundle.getInt("grade_id", -1));
           courseStartTime = bundle.getLong("courseStartTime", 0);
            // The dialog opened here is closed in onCompleted, and onError also goes through
            // onCompleted.
            showLoadingDialog();
            loadData();
        }
    }

    private void loadData() {
        // Reads gradeId, courseStartTime, pageIndex and pageSize at call time, so callers set
        // pageIndex before calling.
        ApiClient.getInstance().getHomework(
                gradeId,
                "COMMENTED",
                pageIndex,
                pageSize, courseStartTime,
                new Subscriber<HomeWorkBean>() {
                    @Override
                    public void onCompleted() {
                        // Both refresh and load-more end here, because the same request serves
                        // both gestures.
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onCompleted();
                    }

                    @Override
                    public void onNext(HomeWorkBean homeWorkBean) {
                        if (homeWorkBean.getCode() == 0) {
                            HomeWorkBean.DataBean dataBean = homeWorkBean.getData();
                            if (dataBean != null) {
                                // Saved so the next load-more can stop without sending a request.
                                isLastPage = dataBean.isIsLast();
                                // the first page replaces the list, later pages append
                                if (pageIndex == 0) {
                                    adapter.setNewData(dataBean.getContent());
                                } else {
                                    adapter.addData(dataBean.getContent());
                                }
                            }
                        } else {
                            // For a non-zero code the server message is shown and the list and
                            // paging state stay unchanged.
                            showToast(homeWorkBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Set from each successful response and reset to false on pull-down.
     */
    private boolean isLastPage = false;
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Past the last page, the load-more indicator is closed at once and no request is made.
        if (isLastPage) {
            refreshLayout.endLoadingMore();
            return false;
        }
        // Incremented before the request so it asks for the next page; after page 0 loads, this
        // sends 1 and the result is appended.
        pageIndex += 1;
        loadData();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Offline, the spinner is stopped and the page state is left as it was.
        if (CommonUtils.isNetworkConnectedApp()) {
            // Both are reset so the response replaces the list and load-more is allowed again.
            pageIndex = 0;
            isLastPage = false;
            loadData();
        } else {
            refreshLayout.endRefreshing();
            showToast(R.string.no_network);
        }
    }

}
