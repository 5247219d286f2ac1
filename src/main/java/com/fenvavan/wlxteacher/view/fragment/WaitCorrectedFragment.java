/*
 * Lists homework still waiting for the teacher's comment, one page of 20 at a time, for a grade
 * and course start time taken from the fragment arguments. initData triggers the first load of
 * page 0. Pull-down refresh restarts from page 0, and pull-up loading asks for the next page until
 * the server marks the last one. Each response replaces or extends the adapter's data and reports
 * the unanswered and uncommented counts to an optional IndexChangeListener. Tapping an item opens
 * the reply screen, and an OK result from it triggers a refresh.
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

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

/**
 * 待批改的fragment
 */

public class WaitCorrectedFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refresh)
    BGARefreshLayout refreshLayout;
    private HomeworkListAdapter adapter;
    /**
     * Zero-based page number sent with each request; 0 means replace the list, and anything higher
     * means append.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IndexChangeListener dataLoadedListener;
    private String gradeId;
    private long courseStartTime = 0;
    /**
     * The server's last-page flag from the latest response; load-more stops once it is true.
     */
    private boolean lastPage = false;

    private void loadHomework() {
        // Status "NOT_COMMENTED" selects this list's homework and is also passed to the adapter
        // and the reply screen.
        ApiClient.getInstance().getHomework(gradeId, "NOT_COMMENTED", pageIndex, pageSize, courseStartTime, new Subscriber<HomeWorkBean>() {

            @Override
            public void onCompleted() {
                // Runs after success and, through onError, after failure too, so the spinners and
                // the loading dialog are closed whichever way the request ends.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The empty view stays hidden until the first load finishes, so an empty list is
                // not announced while data is still on its way.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(HomeWorkBean bean) {
                // A non-zero code shows the server message and leaves the list and the last-page
                // flag unchanged.
                if (bean.getCode() == 0) {
                    HomeWorkBean.DataBean dataBean = bean.getData();
                    if (dataBean != null) {
                        //未回答个数，待批改个数
                        if (dataLoadedListener != null) {
                            dataLoadedListener.onIndexChanged(dataBean.getUnanswered(), dataBean.getUncommented());
                        }
                        lastPage = dataBean.isIsLast();
                        // Page 0 replaces everything, which covers both the first load and
                        // pull-down refresh; later pages are appended.
                        if (pageIndex == 0) {
                            adapter.setNewData(dataBean.getContent());
                        } else {
                            adapter.addData(dataBean.getContent());
                        }
                    }
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wait_corrected_activity_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The grade id is sent as text, and a missing key becomes "-1". Without arguments
            // nothing is loaded at all.
            gradeId = String.valueOf(arguments.getInt("grade_id", -1));
            courseStartTime = arguments.getLong("courseStartTime", 0);
            showLoadingDialog();
            loadHomework();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeworkListAdapter(context, null, "NOT_COMMENTED", new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's data at the tapped position and cast to a
                // homework entry.
                HomeWorkBean.DataBean.ContentBean.HomeworksBean homeworksBean = (HomeWorkBean.DataBean.ContentBean.HomeworksBean) adapter.getData().get(position);
                if (homeworksBean != null) {
                    Intent intent = new Intent(getActivity(), ParentReplayActivity.class);
                    // The id is passed as a String, and has_comment is false because these items
                    // were requested as not yet commented.
                    intent.putExtra("homework_id", "" + homeworksBean.getId());
                    intent.putExtra("student_name", homeworksBean.getStudentName());
                    intent.putExtra("student_avatar", homeworksBean.getStudentAvatar());
                    intent.putExtra("content", homeworksBean.getContent());
                    intent.putExtra("type", "NOT_COMMENTED");
                    intent.putExtra("has_comment", false);
                    // Request code 1000 is matched in onActivityResult to refresh the list.
                    startActivityForResult(intent, 1000);
                }
            }

        });
        recyclerView.setAdapter(adapter);
        // The empty view is attached to the RecyclerView's parent and stays hidden until a load
        // completes.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        adapter.getEmptyView().setVisibility(View.GONE);
        adapter.getEmptyView().setBackgroundResource(R.color.white);
        TextView msg = (TextView) adapter.getEmptyView().findViewById(R.id.tv_msg);
        msg.setText("暂无数据");
        setupEmptyState();
    }

    private void setupEmptyState() {
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network the refresh is stopped at once and a toast is shown; pageIndex and
        // lastPage keep their values.
        if (CommonUtils.isNetworkConnectedApp()) {
            pageIndex = 0;
            lastPage = false;
            loadHomework();
        } else {
            refreshLayout.endRefreshing();
            showToast(R.string.no_network);
        }
    }

    public void setDataLoadedListener(IndexChangeListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load was started; true means onCompleted will
        // end the loading state.
        if (lastPage) {
            refreshLayout.endLoadingMore();
            return false;
        } else {
            // The page number is advanced before the request, so loadHomework sends the next page.
            pageIndex++;
            loadHomework();
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the reply screen refreshes. beginRefreshing leads to
        // onBGARefreshLayoutBeginRefreshing, which reloads page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            refreshLayout.beginRefreshing();
        }
    }
}
