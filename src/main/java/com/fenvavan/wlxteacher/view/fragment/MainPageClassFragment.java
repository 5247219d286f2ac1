/*
 * Lists class entries that a host supplies through setClassData and appendClassData; the fragment
 * sends no request of its own. initData creates the adapter, the empty view and the click handler,
 * so both setters need initData to have run. Tapping a row opens ClassArriveActivity with the
 * whole entry plus its course type code and school name.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.ClassDetailTeacherAdapter;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.view.activity.ClassArriveActivity;

import java.io.Serializable;
import java.util.List;

public class MainPageClassFragment extends BaseFragment {

  @BindView(R.id.recycle)
  RecyclerView mRecycle;
  private ClassDetailTeacherAdapter mAdapter;

  @Override
  protected void initData(Bundle savedInstanceState) {
    // Starts with no data, and the empty view is registered before the RecyclerView receives the
    // adapter.
    mAdapter = new ClassDetailTeacherAdapter(getContext(), R.layout.main_page_item, null);
    mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecycle.getParent());
    mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {  //条目点击事件
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter.getData() != null) {
          Intent intent = new Intent(getActivity(),ClassArriveActivity.class);
          //传递参数过去
          intent.putExtra("params", (Serializable) mAdapter.getData().get(position));
          //课程类型
          intent.putExtra("classType",mAdapter.getData().get(position).getCourseTypeCode());
          //校区名称
          intent.putExtra("schoolName", mAdapter.getData().get(position).getSchoolName());
          startActivity(intent);
        }
      }
    });
    mRecycle.setAdapter(mAdapter);
  }

  @Override
  protected void initView(View rootView, Bundle savedInstanceState) {
    LogUtils.logInfo("height="+ CommonUtils.getStatusBarHeight());
  }





  /**
   * Replaces every row with list.
   */
  public void setClassData(List<ClassDetailTeacherBean> list) {
    mAdapter.setNewData(list);
  }

  /**
   * Passes the list and the hasLoadedTomorrow flag to the adapter's setTomorrowData, which does
   * the merging.
   */
  public void appendClassData(List<ClassDetailTeacherBean> list, boolean hasLoadedTomorrow) {
    mAdapter.setTomorrowData(list,hasLoadedTomorrow);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.mainpage_item;
  }

}
