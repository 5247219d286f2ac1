/*
 * Lets a teacher mark which students of a class are on leave, where a checked cell in the
 * four-column grid means "on leave". Three lists record changes against the loaded state.
 * leaveList holds students already on leave (status LEAVE, STUDENT_LEAVE or STOP), rollList holds
 * newly checked students, and cancelList holds students who were on leave and are now unchecked.
 * The top bar's right button turns the last two into comma-separated student ids and submits them
 * with grade, date and course time. On a zero response code the activity finishes with RESULT_OK.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.RollCallAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.model.ResponseBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class StudentRollActivity extends BaseActivity {

  @BindView(R.id.top_action_bar)
  WLXTopActionBar mTopBar;
  @BindView(R.id.roll_recycle)
  RecyclerView mRecycle;
  @BindView(R.id.select_all)
  TextView mSelectAll; //全选 or 撤销
  private ArrayList<ClassArriveBean.DataBean.ListBean> leaveList = new ArrayList<>();//已请假的
  private ArrayList<ClassArriveBean.DataBean.ListBean> rollList = new ArrayList<>();// 正在请假的
  private ArrayList<ClassArriveBean.DataBean.ListBean> cancelList = new ArrayList<>(); // 取消请假了的

  /**
   * True while select_all will check every student and false while it will uncheck them all;
   * always changed together with the button text.
   */
  private boolean selectAllMode = true;
  private WLXTopActionBar.EmptyActionBarClickListener topBarListener = new WLXTopActionBar.EmptyActionBarClickListener() {
    @Override
    public void onLeftClick() {
      onBackPressed();
    }

    @Override
    public void onRightClick() {
      LogUtils.logInfo("mHasRoll=" + leaveList.size() + ",mCancle=" + cancelList.size() + ",roll=" + rollList.size());

      // This is only a first check on the raw lists. buildParams can still return null, for
      // example when rollList holds only students from leaveList, because it strips those out.
      if (cancelList.size() == 0 && rollList.size() == 0) {
        showToast(R.string.no_option);
      } else {
        Map map = buildParams();
        if (map != null) {
          showLoadingDialog();
          // The response is cast to ResponseBean. The loading dialog closes in onCompleted, and
          // onError calls onCompleted too, so a failed request also closes the dialog.
          ApiClient.getInstance().submitRecord(map, new Subscriber() {
            @Override
            public void onCompleted() {
              dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
              onCompleted();
              e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
              handleResponse((ResponseBean) o);
            }

            private void handleResponse(ResponseBean bean) {
              if (bean.getCode() == 0) {
                showToast(R.string.success);
                setResult(RESULT_OK);
                finish();
              } else {
                showToast(R.string.server_error);
              }
            }
          });
        } else {
          showToast(R.string.no_option);
        }
      }

    }
  };

  private String date;
  private String courseTime;

  RollCallAdapter adapter;

  private int gradeId;

  /**
   * The branches read the checked flag before the tap, so the lists are updated before setChecked
   * flips it. The checked items are then recounted to switch select_all between "select all" and
   * "revoke".
   */
  private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
      ClassArriveBean.DataBean.ListBean data = (ClassArriveBean.DataBean.ListBean) baseAdapter.getData().get(position);
      if (data.isChecked()) {// 选中的 ，此刻取消选中
        if (leaveList.contains(data)) { // 之前请假过的
          cancelList.add(data);
        }

        if (rollList.contains(data)) {
          rollList.remove(data);
        }

      } else {// 未选中的，此刻选中
        // Re-checking a student whose leave was queued for cancelling removes the pending cancel.
        // buildParams later strips leaveList members from rollList, so such a student is not sent
        // again as new leave.
        rollList.add(data);
        if (leaveList.contains(data) && cancelList.contains(data)) {
          cancelList.remove(data);
        }
      }

      data.setChecked(!data.isChecked());
      baseAdapter.notifyItemChanged(position);

      // Example: with 8 students, 8 checked sets the button to revoke, while 7 of 8 sets it back
      // to select all.
      int selectAll = 0;
      for (ClassArriveBean.DataBean.ListBean dataBean : adapter.getData()) {
        if (dataBean.isChecked()) {
          selectAll ++;
        }
      }

      if (selectAll == adapter.getData().size()) {
        selectAllMode = false;
        mSelectAll.setText(R.string.revoke);
      } else {
        selectAllMode = true;
        mSelectAll.setText(R.string.select_all);
      }

    }
  };

  @Override protected void onActivityReady(Context context) {

  }

  @Override protected int getLayoutId() {
    return R.layout.activity_student_roll;
  }

  @Override protected void initView() {
    setupTopBar();

    List<ClassArriveBean.DataBean.ListBean> data = readIntentData();
    setupRecycler(data);

  }


  private void setupRecycler(List<ClassArriveBean.DataBean.ListBean> data) {
    adapter = new RollCallAdapter(this, data);
    mRecycle.setLayoutManager(new GridLayoutManager(this, 4));
    mRecycle.setAdapter(adapter);
    adapter.setOnItemClickListener(itemClickListener);

    // Must run after the adapter exists, because it compares leaveList against adapter.getData().
    markLeaveStudents(data);
  }

  /**
   * Collects students already on leave from their course status. If all of them are on leave,
   * select_all starts in revoke mode; an empty list also gives 0 == 0 and starts in revoke. A null
   * list leaves every list empty.
   */
  private void markLeaveStudents(List<ClassArriveBean.DataBean.ListBean> data) {
    if (data != null) {
      for (ClassArriveBean.DataBean.ListBean listBean : data) {

        String courseStatus = listBean.getCourseStatus();
        if ("LEAVE".equals(courseStatus) || "STUDENT_LEAVE".equals(courseStatus)
            || "STOP".equals(courseStatus)) {
          leaveList.add(listBean);
        }
      }

      if (leaveList.size() == adapter.getData().size()) {
        mSelectAll.setText(getString(R.string.revoke));
        selectAllMode = false;
      }
    }
  }


  /**
   * When the intent omits them, gradeId is -1 and date and courseTime are null.
   */
  private List<ClassArriveBean.DataBean.ListBean> readIntentData() {
    List<ClassArriveBean.DataBean.ListBean>
    data = (List<ClassArriveBean.DataBean.ListBean>) getIntent().getSerializableExtra("data");
    date = getIntent().getStringExtra("date");
    gradeId = getIntent().getIntExtra("gradeId", -1);
    courseTime = getIntent().getStringExtra("courseTime");

    return data;
  }

  private void setupTopBar() {
    mTopBar.setActionBarClickListener(topBarListener);
    mTopBar.setMiddleTextView(getString(R.string.leave));
    mTopBar.setmRightTextView(getString(R.string.sure));
  }

  @OnClick(R.id.select_all) public void onViewClicked() {
    // Select all checks every student and adds those not already on leave to rollList. Pending
    // cancels are dropped because every former leave is checked again.
    if (selectAllMode) {
      for (ClassArriveBean.DataBean.ListBean dataBean : adapter.getData()) {
        dataBean.setChecked(true);

        if (!leaveList.contains(dataBean)) {
          rollList.add(dataBean);
        }
      }

      cancelList.clear();

      selectAllMode = false;
      mSelectAll.setText(R.string.revoke);
    } else {
      // 清除
      rollList.clear();
      // Revoke unchecks everyone, empties rollList and queues every student in leaveList for
      // cancellation.
      for (ClassArriveBean.DataBean.ListBean dataBean : adapter.getData()) {
        dataBean.setChecked(false);
      }
      cancelList.addAll(leaveList);
      selectAllMode = true;
      mSelectAll.setText(R.string.select_all);
    }

    adapter.notifyDataSetChanged();
  }


  /**
   * Returns null when both id strings are empty; the caller reports this as no option.
   */
  private Map buildParams() {
    Map<String, Object> params = new LinkedHashMap<>();

    String leave = "";
    // 外与LeaveList 有交集的都要去除，
    if (rollList.size() > 0) {
      // Mutates rollList itself, so students already on leave are never sent as new leave.
      rollList.removeAll(leaveList);
      // Joins ids with commas and no trailing comma: ids 12 and 15 give "12,15". The cancel string
      // below is built the same way.
      for (int i = 0; i < rollList.size(); i++) {
        if (i == rollList.size() - 1) {
          leave += rollList.get(i).getStudentId();
        } else {
          leave += rollList.get(i).getStudentId() + ",";
        }
      }
    }

    String cancle = "";
    if (cancelList.size() > 0) {

      for (int i = 0; i < cancelList.size(); i++) {
        if (i == cancelList.size() - 1) {
          cancle += cancelList.get(i).getStudentId();
        } else {
          cancle += cancelList.get(i).getStudentId() + ",";
        }
      }

    }
    LogUtils.logInfo("leave=" + leave + "\n cancle=" + cancle);
    params.put("leave", leave);
    params.put("cancel", cancle);
    params.put("gradeId", gradeId);
    params.put("date", date);
    params.put("courseTime", courseTime);

    return TextUtils.isEmpty(leave) && TextUtils.isEmpty(cancle) ? null : params;
  }

}
