/*
 * Shows the dropped-out students returned by getStudentStatistic in a single-column list with a
 * pull-to-refresh header and no load-more. initView sets up the refresh header, initData builds
 * the adapter, the hidden empty view and the click handler, and lazyLoad sends the request.
 * Because the refresh callback reuses lazyLoad, a first load and a pull both end the same way.
 * Tapping a row opens StudentDetailActivity1 for that student.
 */
package com.fenvavan.wlxteacher.view.fragment;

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
import com.fenvavan.wlxteacher.adapter.DropStudentAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;
import com.fenvavan.wlxteacher.view.custom.SpaceItemDecoration2;

import rx.Subscriber;

/**
 * Lists dropped-out students. lazyLoad fetches them, and the refresh delegate callback onBGARefreshLayoutBeginRefreshing runs the
 * same lazyLoad again.
 */
public class DropSchoolFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

	@BindView(R.id.common_recycleview)
	RecyclerView mCommonRecycleview;
	@BindView(R.id.refresh)
	BGARefreshLayout refreshLayout;

	/**
	 * Created in initData with no data. The lazyLoad callbacks and the click listener both read
	 * it, so both expect initData to have run.
	 */
	private DropStudentAdapter mAdapter;

	private void initRefreshLayout() {
		refreshLayout.setDelegate(this);
		// The false argument turns off the load-more footer, which matches
		// onBGARefreshLayoutBeginLoadingMore returning false.
		BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(getContext(), false);
		refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
		refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
		refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
		refreshLayout.setRefreshViewHolder(refreshViewHolder);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mCommonRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new DropStudentAdapter(getContext(), R.layout.statistic_dropschool_item, null);
		mCommonRecycleview.setAdapter(mAdapter);
		mCommonRecycleview.addItemDecoration(new SpaceItemDecoration2(getContext(), 4));
		mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mCommonRecycleview.getParent());
		// Kept hidden until the first request ends, so the empty message does not appear while
		// data is still loading.
		mAdapter.getEmptyView().setVisibility(View.GONE);
		TextView tvMsg = (TextView) mAdapter.getEmptyView().findViewById(R.id.tv_msg);
		tvMsg.setText("暂无退学学员");
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(getActivity(), StudentDetailActivity1.class);
				// position indexes the adapter's current data list, the same list that onNext
				// replaces, and the id is sent as a String extra named "student_id".
				StatisticStudentBean.DataBean student = mAdapter.getData().get(position);
				intent.putExtra("student_id", String.valueOf(student.getStudentId()));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initView(View rootView, Bundle savedInstanceState) {
		initRefreshLayout();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		lazyLoad();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false tells the layout that no load-more was started.
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_recycle;
	}

	@Override
	public void lazyLoad() {

		ApiClient.getInstance().getStudentStatistic(new Subscriber<StatisticStudentBean>() {
			@Override
			public void onCompleted() {
				// Runs on success and, through onError, on failure too, so the refresh spinner
				// stops and the empty view is made visible either way.
				refreshLayout.endRefreshing();
				mAdapter.getEmptyView().setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				onCompleted();
			}

			@Override
			public void onNext(StatisticStudentBean studentBean) {
				// Rows are replaced only for code 0 with a non-empty list; any other response
				// leaves the rows already shown in place.
				if (studentBean.getCode() == 0 && studentBean.getData().size() != 0) {
					mAdapter.setNewData(studentBean.getData());
				}
			}
		});
	}
}
