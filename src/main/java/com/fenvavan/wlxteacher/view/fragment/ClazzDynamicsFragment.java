/*
 * Shows a paged, pull-to-refresh list of activity posts for one grade. initView reads the grade id
 * from the arguments, sets up the list, empty view and refresh layout, then requests page 0. The
 * refresh delegate resets paging and reloads; the load-more delegate advances pageIndex and
 * appends. A refresh requested while the fragment is hidden is held in pendingRefresh and run when
 * it is next shown.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.DynamicsAdapter;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.model.Dynamics;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;

import java.util.List;

import rx.Subscriber;

public class ClazzDynamicsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.recy_clazz_dynamic)
    RecyclerView dynamicRecyView;

    private DynamicsAdapter adapter;

    /**
     * Zero-based page number sent to the server; page 0 replaces the list and any higher page is
     * appended.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Set from each successful response; once true, load-more stops requesting pages until a
     * pull-down refresh clears it.
     */
    private boolean isLastPage = false;

    /**
     * Stays -1 when there are no arguments or no "grade_id" key, and is then sent to the server as
     * is.
     */
    private long gradeId = -1;

    /**
     * Set when a refresh was requested while the fragment was not visible; consumed by
     * onHiddenChanged.
     */
    private boolean pendingRefresh = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gradeId = bundle.getLong("grade_id", -1);
        }
        showLoadingDialog();
        adapter = (new DynamicsAdapter(getActivity(), null));
        dynamicRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dynamicRecyView.setAdapter(adapter);
        // The empty view is installed hidden and only made visible in onCompleted, so the
        // placeholder is not shown while the first request is running.
        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) dynamicRecyView.getParent());
        adapter.getEmptyView().setVisibility(View.GONE);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("暂无班级动态");
        initRefresh();
        loadDynamics();
    }

    private void initRefresh() {
        mRefreshLayout.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    private void loadDynamics() {
        // The subscriber receives untyped results and casts each one to Dynamics in onNext.
        ApiClient.getInstance().getDynamics(gradeId, pageIndex, pageSize, new Subscriber() {
            public void handleDynamics(Dynamics dynamics) {
                // A code of 0 means success; any other code shows the server's message and leaves
                // the list unchanged.
                if (dynamics.getCode() == 0) {
                    Dynamics.DataBean data = dynamics.getData();
                    if (data != null) {
                        isLastPage = data.isIsLast();

                        List<Dynamics.DataBean.ContentBean> contentList = data.getContent();

                        // Replace or append is decided from pageIndex as it stands when the
                        // response is handled. A pull-down resets it to 0, so the list is
                        // replaced. After one load-more it is 1, and up to pageSize new items are
                        // added after the first page.
                        if (pageIndex == 0) {
                            adapter.setNewData(contentList);
                        } else {
                            adapter.addData(contentList);
                        }
                    }
                } else {
                    showToast(dynamics.getMessage());
                }
            }

            // Runs on normal completion and, through onError, on failure, so the refresh header,
            // load-more footer and loading dialog are closed either way.
            @Override
            public void onCompleted() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                dismissLoadingDialog();
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Object result) {
                handleDynamics((Dynamics) result);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clazz_dynamic;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network nothing is loaded and only a toast is shown.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            pageIndex  =0;
            isLastPage = false;
            loadDynamics();
        } else {
            showToast(R.string.no_network);
        }
    }

    /**
     * If the fragment is visible now, the refresh starts immediately and the flag is cleared;
     * otherwise it waits for onHiddenChanged(false).
     */
    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;

        if (isVisible()) {
            this.pendingRefresh = false;
            mRefreshLayout.beginRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            if (!isLastPage) {
                pageIndex++;
                loadDynamics();
                return true;
            }
        } else {
            showToast(getString(R.string.no_network));
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the change to shown runs a deferred refresh, and the flag is cleared first so
        // showing the fragment again does not repeat it.
        if (!hidden && pendingRefresh) {
            pendingRefresh = false;
            mRefreshLayout.beginRefreshing();
        }
        super.onHiddenChanged(hidden);
    }
}
