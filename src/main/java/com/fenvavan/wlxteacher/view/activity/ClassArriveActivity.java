/*
 * Shows the attendance sheet for one class session, with students laid out in a four-column grid
 * under a header of counts, date and classroom. The class detail arrives in intent extras, and
 * every load (first open, pull-to-refresh, or return from the leave-entry screen) runs through
 * loadArriveData. Each load replaces arriveData and the grid, and decides the roll button's text,
 * colour and click handler from the fetched counts. The roll dialog, the leave-entry launch and
 * the counts all read arriveData, so those actions do nothing until a fetch has returned data.
 * Confirming the roll submits the current record and, on success, locks the button in its "has
 * roll" state.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.ClassArriveAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.model.ResponseBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import rx.Subscriber;

/**
 * Description:班级页面到课
 */
public class ClassArriveActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Request code for StudentRollActivity; onActivityResult reloads attendance only when that
     * screen returns RESULT_OK with this code.
     */
    private static final int ACTION_SUBMIT_ARRIVE = 110;

    @BindView(R.id.left_back)
    ImageView mLeftBack;//返回
    @BindView(R.id.top_text)
    TextView mTopText;
    @BindView(R.id.right_search)
    ImageView mRightSearch;
    @BindView(R.id.grade_name)
    TextView mGradeName;

    @BindView(R.id.first_page_list)
    RecyclerView mRecycle;

    @BindView(R.id.tv_class_date)
    TextView mTvClassDate;
    @BindView(R.id.class_rooms)
    TextView mClassRooms;
    @BindView(R.id.class_roll)
    TextView mClassRoll;
    @BindView(R.id.class_arrive_count)
    TextView mClassArriveCount;//出勤人数
    @BindView(R.id.class_icon)
    ImageView mClassIcon;
    @BindView(R.id.rl_modulename_refresh)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.school_name)
    TextView mSchoolText;
    @BindView(R.id.student_leave)
    TextView mStudentLeave;
    //参数
    private ClassDetailTeacherBean classDetail;
    private ClassArriveAdapter studentAdapter;
    /**
     * Set true when the server reports actual attendance above zero or a roll submit succeeds, and
     * false in every other load or submit outcome.
     */
    private boolean rolled;        //老师是否点过点名按钮
    /**
     * Latest record from the server; null until a fetch with code 0 returns non-null data, and
     * replaced on each later successful fetch.
     */
    private ClassArriveBean.DataBean arriveData;
    private String classType;//班级类型
    private String schoolName;//校区名称

    /* 到课状态 */
    private final String truantStatus = "TRUANT";//旷课
    private final String normalStatus = "NORMAL";//到课
    /**
     * LEAVE, STUDENT_LEAVE and STOP are the three statuses counted as absent by countLeave and
     * preselected when opening leave entry.
     */
    private final String studentLeaveStatus = "STUDENT_LEAVE";//学生请假
    private final String leaveStatus = "LEAVE";//老师让假
    private final String stopStatus = "STOP";//停课

    /**
     * Counts entries whose course status is any of the three absence statuses; a null list gives
     * 0. Example: statuses NORMAL, LEAVE, STOP, TRUANT give 2. Comparing constant-first means a
     * null status is simply not counted.
     */
    private int countLeave(List<ClassArriveBean.DataBean.ListBean> list) {
        int count = 0;
        if (list != null) {
            for (ClassArriveBean.DataBean.ListBean tempBean : list) {
                String temp = tempBean.getCourseStatus();
                if (leaveStatus.equals(temp) || studentLeaveStatus.equals(temp) ||
                        stopStatus.equals(temp)) {
                    count = count + 1;
                }
            }
        }
        return count;
    }

    /**
     * 若当前时间已过上课当天，则隐藏请假提交
     */
    private void hideStudentLeave(String time) {
        // With an empty date the leave button keeps its current visibility.
        if (!TextUtils.isEmpty(time)) {
            LogUtils.logInfo("time=" + time);
            // The date is expected in dot-separated year.month.day form, so that with the appended
            // hour, minute and second it matches the pattern; the result marks the end of the
            // class day in milliseconds.
            final long start = CommonUtils.parseTime(time + ".24.00.00", "yyyy.MM.dd.HH.mm.ss");//上课当天结束时间
            final long current = System.currentTimeMillis();
            String test = CommonUtils.formatChineseDateTime(start);
            LogUtils.logInfo("test=" + test);
            LogUtils.logInfo("start=" + start + ",current=" + current);
            // Once that moment has passed the leave button is hidden; nothing in this class makes
            // it visible again.
            if (current > start) {
                mStudentLeave.setVisibility(View.GONE);
            }
        }
    }

    /* 班级到课点击跳转 */
    private void setupItemClick() {
        studentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's data at click time so the position matches the list from the
                // most recent load.
                final List<ClassArriveBean.DataBean.ListBean> re = studentAdapter.getData();
                Intent intent = new Intent(ClassArriveActivity.this, StudentDetailActivity1.class);
                intent.putExtra("student_id", String.valueOf(re.get(position).getStudentId()));
                startActivity(intent);
            }
        });
    }

    /* 加载到课数据 */
    private void loadArriveData() {
        if (classDetail != null) {
            // Both the loading dialog and the pull-to-refresh header are closed from this
            // subscriber, so each caller only needs to start whichever indicator it uses.
            ApiClient.getInstance().fetchClassArrive(classDetail, new Subscriber<ClassArriveBean>() {
                @Override
                public void onNext(ClassArriveBean response) {
                    // Code 0 means success; any other code shows the server's message and leaves
                    // the grid and arriveData from the previous load.
                    if (response.getCode() == 0) {
                        arriveData = response.getData();
                        if (arriveData != null) {
                            hideStudentLeave(arriveData.getDate());
                            List<ClassArriveBean.DataBean.ListBean> re = arriveData.getList();
                            studentAdapter.setNewData(re);
                            mClassRooms.setText(arriveData.getClassroomName());
                            /* 请假学生数量 */
                            int stuLeaveNum = countLeave(re);
                            /* 计划学生数 */
                            int plan = arriveData.getPlan() == 0 ? re.size() : arriveData.getPlan();
                            mClassArriveCount.setText("学员" + plan + "名，请假" + stuLeaveNum + "名");
                            mTopText.setText(arriveData.getGradeName());
                            mTvClassDate.setText(arriveData.getDate() + " " + arriveData.getDateDesc());
                            mClassRoll.setVisibility(View.VISIBLE);
                            // Three button states: actual above zero means the roll is done (gray,
                            // no click); otherwise any absent student makes the button clickable
                            // to open the roll dialog; with no absences it reads "roll" but stays
                            // gray and ignores clicks.
                            if (arriveData.getActual() > 0) {
                                //学生已点名
                                mClassRoll.setText(R.string.has_roll);
                                mClassRoll.setBackgroundColor(ContextCompat.getColor(ClassArriveActivity.this, R.color.gray_item));
                                mClassRoll.setOnClickListener(null);
                                rolled = true;
                            } else if (stuLeaveNum > 0) {
                                //点名按钮
                                mClassRoll.setText(R.string.roll);
                                mClassRoll.setBackgroundResource(R.drawable.shape_round_tv);
                                mClassRoll.setOnClickListener(rollClickListener);
                                rolled = false;
                            } else {
                                //无学生请假
                                mClassRoll.setText(R.string.roll);
                                mClassRoll.setBackgroundColor(ContextCompat.getColor(ClassArriveActivity.this, R.color.gray_item));
                                mClassRoll.setOnClickListener(null);
                                rolled = false;
                            }
                        }
                    } else {
                        showToast(response.getMessage());
                    }
                }

                // Runs after onNext and also from onError, so the dialog and refresh header close
                // on both paths.
                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                    refreshLayout.endRefreshing();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Reuses onCompleted so a failed request still stops the spinner and the
                    // refresh animation.
                    onCompleted();
                }
            });
        }
    }

    /* 初始化单元数据项 */
    private void initRecyclerView() {
        // Starts with no data; setNewData fills it after each fetch.
        studentAdapter = new ClassArriveAdapter(this, R.layout.class_arrive_item, null);
        mRightSearch.setVisibility(View.INVISIBLE);
        mTopText.setTextColor(Color.WHITE);
        if (classDetail != null) {
            mClassRooms.setText(classDetail.getClassroomName());
            mGradeName.setText(classDetail.getGradeName());
            mTopText.setText(classDetail.getGradeName());
        }
        mRecycle.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycle.setAdapter(studentAdapter);
        // The empty view is attached to the recycler's parent and hidden at once, so it does not
        // show before the first load has run.
        studentAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecycle.getParent());
        studentAdapter.getEmptyView().setVisibility(View.GONE);
        TextView emptyText = (TextView) studentAdapter.getEmptyView().findViewById(R.id.tv_msg);
        emptyText.setText("暂无到课学员");
    }

    private void initRefreshLayout() {
        // The activity receives the refresh callbacks; pull-down triggers loadArriveData.
        refreshLayout.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }
    /* 点名 */
    private View.OnClickListener rollClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (arriveData != null) {
                // The arrived figure is the plan minus the absences in the adapter list. Example:
                // plan 20 with 3 on leave or stopped reads "本次学员20名,已到课17名".
                String content =  "本次学员" + arriveData.getPlan() + "名,已到课" + (arriveData.getPlan() - countLeave(studentAdapter.getData())) + "名。确认后不可修改，请谨慎操作.";
                new AlertDialog.Builder(ClassArriveActivity.this)
                        .setMessage(content)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setTitle(getString(R.string.confirm))
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (arriveData != null) {
                                    // The loading dialog here is closed by this subscriber's
                                    // onCompleted, reached on success and via onError on failure.
                                    showLoadingDialog();
                                    ApiClient.getInstance().submitClassArrive(arriveData, new Subscriber<ResponseBean>() {
                                        @Override
                                        public void onNext(ResponseBean response) {
                                            // Success puts the button into the same locked state a
                                            // load shows when actual attendance is above zero; any
                                            // other code leaves the button clickable so the roll
                                            // can be retried.
                                            if (response.getCode() == 0) {
                                                showToast(R.string.roll_success);
                                                mClassRoll.setText(R.string.has_roll);
                                                mClassRoll.setBackgroundColor(ContextCompat.getColor(ClassArriveActivity.this, R.color.gray_item));
                                                mClassRoll.setOnClickListener(null);
                                                rolled = true;
                                            } else {
                                                rolled = false;
                                            }
                                        }

                                        @Override
                                        public void onCompleted() {
                                            dismissLoadingDialog();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                            onCompleted();
                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.class_arrive_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (null != intent) {
            // The params extra must hold a ClassDetailTeacherBean; without it classDetail stays
            // null, no fetch runs and the grade view click does nothing.
            classDetail = (ClassDetailTeacherBean) intent.getSerializableExtra("params");
            classType = intent.getStringExtra("classType");//类型
            schoolName = intent.getStringExtra("schoolName");//校区名称
        }
        // The class icon is chosen from the classType extra.
        CommonUtils2.setCategoryIcon(mClassIcon, classType);
        mClassIcon.setVisibility(View.VISIBLE);
        mSchoolText.setText(schoolName);
        initRecyclerView();
        setupItemClick();
        initRefreshLayout();
        // The roll button stays hidden until a successful load sets its visibility.
        mClassRoll.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with the leave-entry request code triggers a reload; other
        // results are ignored.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case ACTION_SUBMIT_ARRIVE:
                    showLoadingDialog();
                    loadArriveData();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityReady(Context context) {
        // The first load shows a dialog; refresh loads rely on the pull-down header instead.
        showLoadingDialog();
        loadArriveData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadArriveData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns off load-more; the whole list comes from a single request.
        return false;
    }

    @OnClick({R.id.left_back, R.id.grade_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.grade_view:
                // Opens the class detail screen with a CurrentGradesBean built from the grade id
                // and name of classDetail plus the classType extra.
                if (classDetail != null) {
                    Intent intent = new Intent(this, ClassDetailActivity.class);
                    CurrentGradesBean cb = new CurrentGradesBean();
                    cb.setId(classDetail.getGradeId());
                    cb.setClassTypeCode(classType);
                    cb.setGradeName(classDetail.getGradeName());
                    intent.putExtra("data", cb);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 学生请假提交
     */
    @OnClick(R.id.student_leave)
    public void onViewClicked() {
        // 到课数据尚未加载时不处理
        if (arriveData == null) {
            return;
        }
        // These are the adapter's own list objects, so setting checked changes the entries the
        // grid holds.
        final List<ClassArriveBean.DataBean.ListBean> des = studentAdapter.getData();
        for (ClassArriveBean.DataBean.ListBean dlt : des) {
            String status = dlt.getCourseStatus();
            /* 请假、停课的学员默认选中 */
            if (leaveStatus.equals(status) || studentLeaveStatus.equals(status) ||
                    stopStatus.equals(status)) {
                dlt.setChecked(true);
            }
        }
        Intent intent = new Intent(this, StudentRollActivity.class);
        // The adapter's list is passed as a Serializable extra together with the session's date,
        // grade id and time description.
        intent.putExtra("data", (Serializable) des);
        intent.putExtra("date", arriveData.getDate());
        intent.putExtra("gradeId", arriveData.getGradeId());
        intent.putExtra("courseTime", arriveData.getDateDesc());
        // When this screen returns RESULT_OK, onActivityResult reloads the attendance.
        startActivityForResult(intent, ACTION_SUBMIT_ARRIVE);
    }
}
