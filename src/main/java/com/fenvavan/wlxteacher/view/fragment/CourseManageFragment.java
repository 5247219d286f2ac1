/*
 * Shows a paged, pull-to-refresh list of course sessions for one grade, taken from the "grade_id"
 * argument. initView sets up the adapter, row clicks, empty view and refresh layout, and initData
 * starts the first request. Pull-down resets paging and reloads page 0, while load-more advances
 * pageIndex and appends. A RESULT_OK from the classroom detail screen triggers a new refresh.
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
import com.fenvavan.wlxteacher.adapter.CourseManageAdapter;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.model.CourseManageBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.view.activity.ClazzRoomDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CourseManageFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.lv_course_manage)
    RecyclerView mCourseManageListView;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout mRefreshLayout;

    private CourseManageAdapter courseAdapter;
    /**
     * Kept as a field, but configured only in initRefresh.
     */
    private BGAMeiTuanRefreshViewHolder refreshViewHolder;

    /**
     * Stays -1 when the arguments are missing or lack "grade_id", and is sent to the server
     * unchanged.
     */
    private long gradeId = -1;
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Set from each successful response; load-more checks it before requesting, and a pull-down
     * clears it.
     */
    private boolean isLastPage = false;


    private void initRefresh() {
        mRefreshLayout.setDelegate(this);
        refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void loadCourses() {
        ApiClient.getInstance().getCourseManage(gradeId, pageIndex, pageSize, new Subscriber() {
            public void handleCourses(CourseManageBean courseManageBean) {
                // Code 0 means success; otherwise the server message is shown and the list is
                // kept.
                if (courseManageBean.getCode() == 0) {
                    CourseManageBean.DataBean dataBean = courseManageBean.getData();
                    if (dataBean != null) {
                        isLastPage = dataBean.isIsLast();
                        List<CourseManageBean.DataBean.ContentBean> data = dataBean.getContent();

                        // Page 0 replaces the list and later pages append. For example, after a
                        // pull-down and two load-mores pageIndex is 2, and that response is
                        // appended after the first two pages.
                        if (pageIndex == 0) {
                            // The content list is passed as an ArrayList, so the response must
                            // hold one or the cast throws.
                            courseAdapter.setNewData((ArrayList<CourseManageBean.DataBean.ContentBean>) data);
                        } else {
                            courseAdapter.addData((ArrayList<CourseManageBean.DataBean.ContentBean>) data);
                        }
                    }
                } else {
                    showToast(courseManageBean.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onError(Throwable e) {
                // Cleanup runs first, then a generic busy message is shown.
                onCompleted();
                showToast(R.string.system_busy);
            }

            @Override
            public void onNext(Object result) {
                handleCourses((CourseManageBean) result);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadCourses();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gradeId = bundle.getLong("grade_id", -1);
        }

        courseAdapter = new CourseManageAdapter(null);
        mCourseManageListView.setLayoutManager(new LinearLayoutManager(context));
        mCourseManageListView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's start and end dates are written into the static
                // Constants.videoPath and Constants.recordPath. They stay there for any reader
                // until the next tap overwrites them. The grade id travels as an intent extra.
                CourseManageBean.DataBean.ContentBean item = (CourseManageBean.DataBean.ContentBean) courseAdapter.getItem(position);
                Constants.videoPath = item .getStart_date();
                Constants.recordPath  = item .getEnd_date();
                Intent intent = new Intent(getActivity(), ClazzRoomDetailActivity.class);
                intent.putExtra("grade_id",item.getGrade_id() );
                // Request code 666 is matched in onActivityResult.
                startActivityForResult(intent, 666);
            }
        });
        courseAdapter.setEmptyView(R.layout.empty_view,(ViewGroup) mCourseManageListView.getParent());
        courseAdapter.getEmptyView().setVisibility(View.GONE);
        ((TextView) courseAdapter.getEmptyView().findViewById(R.id.tv_msg)).setText("暂无课程内容");

        initRefresh();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline, the refresh header is closed at once so the spinner does not stay up, and
        // no request is made.
        if (CommonUtils.isNetworkConnectedApp()) {
            pageIndex = 0;
            isLastPage = false;
            loadCourses();
        } else {
            mRefreshLayout.endRefreshing();
            showToast(R.string.no_network);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // On the last page the footer is closed and false is returned; otherwise the next page is
        // requested and true is returned while it loads.
        if (isLastPage) {
            mRefreshLayout.endLoadingMore();
            return false;
        } else {
            pageIndex++;
            loadCourses();
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_manage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 666 refreshes; beginRefreshing starts the same refresh as a
        // pull-down, going back to page 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {// 详情页后退
            mRefreshLayout.beginRefreshing();
        }
    }
}
