/*
 * Lists the teacher's grades, either current or old, depending on a flag set before the fragment
 * is added. One request fetches both lists; the handler shows the chosen one and, for current
 * grades, also sums unreplied counts and passes the total to the host activity. Tapping a row
 * opens the class detail, and tapping the homework control opens homework for that grade. A
 * RESULT_OK from homework triggers a refresh. The list has no paging.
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
import com.fenvavan.wlxteacher.adapter.CurrentGradesAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.model.GradeListBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.ClassDetailActivity;
import com.fenvavan.wlxteacher.view.activity.HomeWorkActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;

public class ClazzListFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.lv_clazz_list)
    RecyclerView clazzListView;

    @BindView(R.id.mRefresh)
    BGARefreshLayout mRefresh;

    private CurrentGradesAdapter adapter;
    /**
     * Sum of getUmReplayCount over the current grades in the last response.
     */
    private int unreadCount;

    /**
     * Decides which half of the shared response is displayed; it does not change the request
     * itself.
     */
    private boolean showOldGrades = false;

    /**
     * Requires the host to be TeacherMainPageActivity, since the total is pushed through a cast.
     * The count is reset only when data exists, and the activity is only updated when the current
     * list is non-null. For example, grades with counts 2, 0 and 3 give 5, which replaces the
     * previous total rather than adding to it.
     */
    private void updateUnreadCount(GradeListBean gradeListBean) {
        GradeListBean.DataBean bean = gradeListBean.getData();
        if (bean == null) {
            return;
        }

        unreadCount= 0;

        List<CurrentGradesBean> currentList = bean.getCurrentGrades();
        if (currentList == null) {
            return;
        }
        for (CurrentGradesBean bean1 : currentList) {
            unreadCount += bean1.getUmReplayCount();
        }

        ((TeacherMainPageActivity) getActivity()).setUnreadCount(unreadCount);
    }

    private void initItemListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                // The row's item is passed whole as a Serializable extra, so the model must
                // implement Serializable or the cast throws.
                intent.putExtra("data", (Serializable) adapter1.getData().get(position));
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the homework control in a row reacts; other child clicks from the adapter
                // are ignored.
                if (view.getId() == R.id.home_work_comment_item) {
                    CurrentGradesBean data = (CurrentGradesBean) adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), HomeWorkActivity.class);

                    intent.putExtra("grade_id", data.getId());
                    intent.putExtra("is_from_clazz_list", true);

                    // Request code 1000 is matched in onActivityResult to refresh the list after
                    // homework returns with RESULT_OK.
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    private void initList() {
        clazzListView.setLayoutManager(new LinearLayoutManager(context));
        adapter = (new CurrentGradesAdapter(R.layout.fragment_clazz_list_item, null, getContext()));
        clazzListView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) clazzListView.getParent());
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("暂无班级");

        initItemListeners();
    }

    private void initRefresh() {
        mRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefresh.setRefreshViewHolder(refreshViewHolder);
    }

    private void loadGradeList() {
        ApiClient.getInstance().getGradeList(new Subscriber() {
            public void handleGradeList(GradeListBean gradeListBean) {
                if (gradeListBean.getCode() == 0) {
                    // Both lists come from the same response; old grades are shown without
                    // touching the unread count.
                    if (showOldGrades) {
                        adapter.setNewData(gradeListBean.getData().getOldGrades());
                    } else {
                        adapter.setNewData(gradeListBean.getData().getCurrentGrades());
                        // only the current grades update the unread count
                        updateUnreadCount(gradeListBean);
                    }
                }
            }

            @Override
            public void onCompleted() {
                mRefresh.endRefreshing();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Object result) {
                handleGradeList((GradeListBean) result);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadGradeList();
        initRefresh();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadGradeList();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initList();
    }

    public void setShowOldGrades(boolean showOldGrades) {
        this.showOldGrades = showOldGrades;
    }

    /**
     * Always false, so load-more never starts and the whole list comes from one request.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clazz_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks matter: 1000 is the homework request, and a cancelled return leaves the list
        // as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            mRefresh.beginRefreshing();
        }
    }
}
