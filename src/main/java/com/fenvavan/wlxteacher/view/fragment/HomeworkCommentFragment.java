/*
 * Shows a grade's homework submissions page by page, with unreviewed ones first and reviewed ones
 * after, under a header with counts. loadComments sends gradeId, pageIndex and pageSize. Its
 * onNext merges the reply into mCommentList, and onCompleted (also reached from onError) hands the
 * list to the adapter through finishLoading. Pull-to-refresh resets pageIndex, isLastPage and
 * hasFirstComment and reloads page 0, while load-more advances pageIndex unless the server
 * reported the last page. Coming back with RESULT_OK from either opened screen under request code
 * 1000 starts a full refresh.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.HomeworkCommentAdapter2;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.model.ClazzHomeworkBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.CommentListActivity;
import com.fenvavan.wlxteacher.view.activity.ParentReplayActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 作业点评界面
 */

public class HomeworkCommentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.job_comment_listview)
    RecyclerView recyclerView;

    /**
     * Read from the "grade_id" argument in initView; with no arguments or no such key it stays -1
     * and is sent as "-1".
     */
    private long gradeId = -1L;

    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;

    private HomeworkCommentAdapter2 mAdapter;

    /**
     * Zero-based page number. Page 0 is the only page whose reply fills the header and replaces
     * the list.
     */
    private int pageIndex = 0;

    private int pageSize = 10;

    /**
     * Set from each reply, checked by load-more and cleared by refresh.
     */
    private boolean isLastPage = false;

    /**
     * Rows shown by the adapter. The adapter is built from this list, and finishLoading passes it
     * back through setNewData after each request.
     */
    List<ClazzHomeworkBean.DataBean.CommentListBean> mCommentList = new ArrayList<>();

    /**
     * Scratch list for one reply; it is cleared at the start of each successful onNext and then
     * appended to mCommentList.
     */
    List<ClazzHomeworkBean.DataBean.CommentListBean> mLoadedList = new ArrayList<>();

    /**
     * Ensures only the first reviewed item of a refresh cycle is flagged as first comment, even
     * when later pages arrive; refresh sets it back to false.
     */
    private boolean hasFirstComment = false;


    private void initAdapter() {
        mAdapter = new HomeworkCommentAdapter2(getActivity(), mCommentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        mAdapter.getEmptyView().setVisibility(View.GONE);
        TextView tvMsg = (TextView) mAdapter.getEmptyView().findViewById(R.id.tv_msg);
        tvMsg.setText("暂无作业点评");
        // The header is attached once here and stays hidden until page 0 returns unreviewed items.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_job_comment, null);
        tvNoCommentNum = (TextView) headerView.findViewById(R.id.tv_no_comment_num);
        tvReplyNum = (TextView) headerView.findViewById(R.id.tv_reply_num);
        mAdapter.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        tvReplyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommentListActivity.class);
                intent.putExtra("grade_id", gradeId);
                // Request code 1000 is shared with item clicks. A RESULT_OK return triggers
                // mRefreshLayout.beginRefreshing().
                startActivityForResult(intent, 1000);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // creation_date is in milliseconds, so both times are divided by 1000 and compared
                // in seconds before being described for the reply screen.
                ClazzHomeworkBean.DataBean.CommentListBean item = (ClazzHomeworkBean.DataBean.CommentListBean) adapter.getData().get(position);
                String time = CommonUtils.describeTimeDiff(item.getCreation_date() / 1000,
                        System.currentTimeMillis() / 1000);
                Intent intent = new Intent(context, ParentReplayActivity.class);
                LogUtils.logInfo("h_id=" + item.getHomework_id());
                intent.putExtra("homework_id", "" + item.getHomework_id());
                intent.putExtra("time", time);
                intent.putExtra("student_name", item.getStudent_name());
                intent.putExtra("student_avatar", item.getStudent_icon());
                intent.putExtra("content", item.getContent());
                intent.putExtra("has_comment", item.isHasComment());
                startActivityForResult(intent, 1000);
            }
        });
    }

    private View headerView;
    private TextView tvNoCommentNum;
    private TextView tvReplyNum;
    private int replyCount = 0;

    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // true enables the load-more footer that drives onBGARefreshLayoutBeginLoadingMore.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getActivity(), true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void loadComments() {
        ApiClient.getInstance().getClazzHomework(gradeId + "", pageIndex + "", pageSize + "", new Subscriber<ClazzHomeworkBean>() {
            @Override
            public void onCompleted() {
                finishLoading();
                mAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(ClazzHomeworkBean bean) {
                if (bean.getCode() == 0) {
                    ClazzHomeworkBean.DataBean data = bean.getData();
                    if (data != null) {
                        // The server's last-page flag decides whether the next onBGARefreshLayoutBeginLoadingMore call loads more.
                        isLastPage = data.isIsLast();
                        // mLoadedList holds only this reply, so rows from earlier pages are not
                        // appended twice.
                        mLoadedList.clear();
                        replyCount = data.getReply_count();
                        List<ClazzHomeworkBean.DataBean.CommentListBean> uncommentList = data.getUncommentList();
                        List<ClazzHomeworkBean.DataBean.CommentListBean> commentList = data.getCommentList();
                        // Unreviewed items are taken only from page 0; on later pages the header
                        // text and visibility stay as page 0 left them.
                        if (pageIndex == 0) {
                            if (uncommentList != null && uncommentList.size() > 0) {
                                tvNoCommentNum.setText(uncommentList.size() + getString(R.string.no_dianpin));
                                // The reply label falls back to the no_reply string when the count
                                // is 0.
                                tvReplyNum.setText(replyCount == 0 ? getString(R.string.no_reply) : replyCount + getString(R.string.reply));
                                headerView.setVisibility(View.VISIBLE);
                                for (ClazzHomeworkBean.DataBean.CommentListBean item : uncommentList) {
                                    item.setHasComment(false);
                                }
                                mLoadedList.addAll(uncommentList);
                            } else {
                                headerView.setVisibility(View.GONE);
                            }
                        }
                        // Example: page 0 with 3 unreviewed and 5 reviewed items gives a
                        // mLoadedList of 8, with hasComment false on the first 3 and the 4th
                        // flagged as first comment. A following page 1 with 10 reviewed items
                        // flags none and brings mCommentList to 18.
                        for (int i = 0; i < commentList.size(); i++) {
                            ClazzHomeworkBean.DataBean.CommentListBean item = commentList.get(i);
                            item.setHasComment(true);
                            if (i == 0 && !hasFirstComment) {
                                hasFirstComment = true;
                                item.setFirstComment(true);
                            }
                        }
                        mLoadedList.addAll(commentList);
                        // A first page replaces the old rows, which is how a refresh drops what
                        // earlier pages loaded; other pages append.
                        if (pageIndex == 0) {
                            mCommentList.clear();
                        }
                        mCommentList.addAll(mLoadedList);
                    }
                } else {
                    // A nonzero code only shows the server message. The list is left unchanged and
                    // onCompleted still ends refreshing.
                    showToast(bean.getMessage());
                }
            }
        });
    }

    private void finishLoading() {
        // Ends both refresh and load-more, because one loader serves both gestures and the
        // callback does not track which one started it.
        mAdapter.setNewData(mCommentList);
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter and header must exist before loadComments runs, because its callbacks write
        // to tvNoCommentNum, headerView and mAdapter.
        initAdapter();
        initRefreshLayout();
        loadComments();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gradeId = bundle.getLong("grade_id", -1);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Paging state is reset only when a request can actually be sent. Otherwise a toast is
        // shown and endRefreshing() is called.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            isLastPage = false;
            hasFirstComment = false;
            pageIndex = 0;
            loadComments();
        } else {
            showToast(R.string.no_network);
            mRefreshLayout.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // On the last page it calls endLoadingMore() and returns false without a request. Otherwise the page
        // number is advanced before loading.
        if (isLastPage) {
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            // pageIndex is not moved back if the request for this page fails.
            pageIndex++;
            loadComments();
            return true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_comment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // beginRefreshing shows the refresh header and calls onBGARefreshLayoutBeginRefreshing,
        // which resets paging and reloads page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            mRefreshLayout.beginRefreshing();
        }
    }
}
