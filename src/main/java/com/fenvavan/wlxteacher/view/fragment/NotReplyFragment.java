/*
 * Pages through UNANSWERED homework entries for one grade and start time and feeds them into a
 * HomeworkListAdapter with pull-down refresh and load-more. initData reads grade_id and
 * courseStartTime from the arguments and fetches page 0 under a loading dialog. Pull-down resets
 * to page 0 and reloads, while load-more advances pageIndex and appends until the server flags the
 * last page. pageIndex and lastPage are the shared paging state: loadData replaces the list when
 * pageIndex is 0 and appends otherwise. Each successful page also reports counts to an optional
 * IndexChangeListener, and a RESULT_OK return from ParentReplayActivity triggers a full refresh.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Activity;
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
import com.fenvavan.wlxteacher.adapter.HomeworkListAdapter;
import com.fenvavan.wlxteacher.listener.IndexChangeListener;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.model.HomeWorkBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.activity.ParentReplayActivity;

import rx.Subscriber;

public class NotReplyFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HomeworkListAdapter adapter;

    /**
     * Zero-based page requested by loadData; 0 means replace the list, and any higher value means
     * append.
     */
    private int pageIndex = 0;
    /**
     * Rows per request, passed unchanged to getHomework.
     */
    private int pageSize = 20;
    /**
     * String form of the grade_id argument; a missing key yields "-1".
     */
    private String gradeId;
    private long courseStartTime = 0;
    /**
     * Set from the server's last-page flag after each successful page. It blocks further load-more
     * until a refresh clears it.
     */
    private boolean lastPage = false;
    /**
     * Optional receiver of the unanswered and uncommented totals; when it is null the totals are
     * not forwarded.
     */
    private IndexChangeListener countListener;
    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded here, and the list stays empty until the user pulls
        // to refresh.
        if (bundle != null) {
            gradeId = String.valueOf(bundle.getInt("grade_id", -1));
            courseStartTime = bundle.getLong("courseStartTime", 0);
            // onCompleted dismisses this dialog on both success and failure; refreshes and
            // load-more skip it and rely on the layout's own indicators.
            showLoadingDialog(); //第一次加载时显示
            loadData();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The refresh layout and adapter are set up here because loadData's callbacks and the
        // refresh delegate both depend on them.
        initRefreshLayout();
        initAdapter();
    }

    private void loadData() {
        ApiClient.getInstance().getHomework(gradeId, "UNANSWERED", pageIndex, pageSize,
                courseStartTime, new Subscriber<HomeWorkBean>() {
                    @Override
                    public void onCompleted() {
                        // Ends both indicators because this one callback serves refresh and
                        // load-more requests alike.
                        refreshLayout.endRefreshing();
                        refreshLayout.endLoadingMore();
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failure takes the completion path so the indicators stop and the loading
                        // dialog is dismissed.
                        onCompleted();
                    }

                    @Override
                    public void onNext(HomeWorkBean itemBean) {
                        if (itemBean.getCode() == 0) {
                            HomeWorkBean.DataBean dataBean = itemBean.getData();
                            if (dataBean != null) {
                                if (countListener != null) {
                                    // Counts are forwarded before the page is applied, on every
                                    // successful page including appended ones.
                                    countListener.onIndexChanged(dataBean.getUnanswered(), dataBean.getUncommented());
                                }
                                lastPage = dataBean.isIsLast();
                                // Example: a refresh sets pageIndex to 0, so the first 20 rows
                                // replace the list; two load-more calls then request pages 1 and 2
                                // and append their rows, for up to 60 in total.
                                if (pageIndex == 0) {
                                    adapter.setNewData(dataBean.getContent());
                                } else {
                                    adapter.addData(dataBean.getContent());
                                }
                            }
                        } else {
                            // A non-zero code leaves the list and paging flags untouched and shows
                            // the server's message instead.
                            showToast(itemBean.getMessage());
                        }
                    }
                });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeworkListAdapter(context, null,
                "UNANSWERED" , new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rows are cast to HomeworksBean, so the adapter's data must hold that type.
                HomeWorkBean.DataBean.ContentBean.HomeworksBean homeworksBean = (HomeWorkBean.DataBean.ContentBean.HomeworksBean) baseQuickAdapter.getData().get(position);
                if (homeworksBean != null) {
                    Intent intent = new Intent(getActivity(), ParentReplayActivity.class);
                    intent.putExtra("homework_id", homeworksBean.getId()+"");
                    intent.putExtra("student_name", homeworksBean.getStudentName());
                    intent.putExtra("student_avatar", homeworksBean.getStudentAvatar());
                    intent.putExtra("content", homeworksBean.getContent());
                     intent.putExtra("type", "UNANSWERED");
                     intent.putExtra("has_comment",false);
                    // Request code 1000 is matched in onActivityResult to refresh the list after a
                    // reply.
                    startActivityForResult(intent, 1000);
                }

            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        // Hidden until the first request ends so the empty message does not appear during loading.
        adapter.getEmptyView().setVisibility(View.GONE);
        adapter.getEmptyView().setBackgroundResource(R.color.white);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("暂无数据");

        initEmptyState();
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        // true enables the load-more footer, which is what drives
        // onBGARefreshLayoutBeginLoadingMore.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void initEmptyState() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wait_corrected_activity_layout;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新
        if (CommonUtils.isNetworkConnectedApp()) {
            // Resetting both paging fields makes loadData replace the list and re-enables
            // load-more.
            pageIndex = 0;
            lastPage = false;
            loadData();
        } else {
            // When offline, the spinner is stopped at once and no request is made.
            refreshLayout.endRefreshing();
            showToast(R.string.no_network);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多
        if (lastPage) {
            //没有更多数据
            refreshLayout.endLoadingMore();
            // false reports that no load is running, and pageIndex is not advanced past the last
            // page.
            return false;
        }
        pageIndex++;
        loadData();
        // true reports that a load started; onCompleted in loadData later calls endLoadingMore.
        return true;
    }

    public void setCountListener(IndexChangeListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1000 refreshes. beginRefreshing reaches
        // onBGARefreshLayoutBeginRefreshing, which reloads page 0 if the network is connected.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            //回复后回到首页刷新数据列表
            refreshLayout.beginRefreshing();
        }
    }
}
