/*
 * Shows the details of one scheduled lesson and decides whether the roll-call and course-content
 * screens may be opened. On creation it reads the lesson fields from the launching Intent and the
 * grade id from shared preferences, and records the current time in seconds. It then sends one
 * roll-call request; only the branch without extra student ids uses the reply. When that reply has
 * code 0, order details, study records and students are written into local greenDAO tables, each
 * row inserted if new or updated if its last-modified date is later than the stored one. Click
 * handling compares the lesson's opening and closing times against the time captured at creation.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXRollCallBean;
import com.fenvavan.wlxteacher.network.bean.WLXRollCallBean.DataBean;
import com.fenvavan.wlxteacher.utils.ToPinyinUtils;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_student;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.fenvavan.wlxteacher.wlx_student_order_detail;
import com.fenvavan.wlxteacher.wlx_student_order_detailDao;
import com.fenvavan.wlxteacher.wlx_student_study;
import com.fenvavan.wlxteacher.wlx_student_studyDao;

import java.util.List;

import rx.Subscriber;

public class WLXClazzRoomDetailActivity extends WLXBaseActivity implements View.OnClickListener {

    // Roll call opens this many seconds before the lesson starts
    private static final long THIRTY_MINUTE = 1800L;

    @BindView(R.id.iv_back_clazzroom_detail)
    ImageView backBtn;
    @BindView(R.id.rl_clazzroom_call_roll)
    RelativeLayout callrollBtn;
    @BindView(R.id.rl_course_content)
    RelativeLayout contentBtn;
    @BindView(R.id.prepareContent)
    TextView mPrepareContent;
    @BindView(R.id.tv_inclazz_clazzroom)
    TextView inClazzNum;
    @BindView(R.id.tv_leave_clazzroom)
    TextView leaveNum;
    @BindView(R.id.tv_truant_clazzroom)
    TextView truantNum;
    /**
     * Taken from shared preferences rather than the Intent, so every lesson opened here uses the
     * stored grade.
     */
    private String gradeId;
    private String scheduleId;
    private String prepareContent;
    private int isStudy;
    /**
     * Compared directly with currentTime in onClick, so both values must be in seconds for the
     * roll-call window to be right.
     */
    private long openingDate;
    private long closingDate;
    private String studentIds;
    private int isAddition;
    /**
     * Captured once in initData, so the roll-call check in onClick uses the time the screen was
     * created, not the time of the click.
     */
    private long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazzroom_detail);
        // Must run after setContentView, because it looks views up in the inflated layout, and
        // before init, because initView uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // initData runs first because initView reads prepareContent, which initData fills from the
        // Intent.
        initData();
        initView();
    }

    private void initView() {
        backBtn.setOnClickListener(this);
        callrollBtn.setOnClickListener(this);
        contentBtn.setOnClickListener(this);
        // Both a missing extra (null) and an empty string show the fixed prompt instead of
        // content.
        if (TextUtils.isEmpty(prepareContent)) {
            mPrepareContent.setText("请添加学习内容");
        } else {
            mPrepareContent.setText(prepareContent);
        }
    }


    private void initData() {
        Intent intent = getIntent();
        gradeId = (String) WLXSharedPreferenceUtil.get(this, "grade_id", "");
        scheduleId = intent.getStringExtra("schedule_id");
        prepareContent = intent.getStringExtra("prepare_content");
        // Absent int and long extras default to 0 and absent string extras come back null, so a
        // bare Intent gives opening and closing times of 0.
        isStudy = intent.getIntExtra("is_study", 0);
        openingDate = intent.getLongExtra("opening_date", 0);
        closingDate = intent.getLongExtra("closing_date", 0);
        studentIds = intent.getStringExtra("addition_student_ids");
        isAddition = intent.getIntExtra("is_addition", 0);
        // Milliseconds are truncated to whole seconds, e.g. 1234567890123 ms becomes 1234567890 s.
        currentTime = System.currentTimeMillis() / 1000;
        requestNet();
    }

    private void requestNet() {
        // The extra-ids request is used only when ids are present and isAddition is exactly 1; any
        // other mix, including isAddition 1 with no ids, takes the second branch.
        if (!TextUtils.isEmpty(studentIds) && isAddition == 1) {
            WLXHttpRxHelper.getInstance().callRollIdsNotNull(gradeId, scheduleId, studentIds, new Subscriber<WLXRollCallBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(WLXRollCallBean wlxRollCallBean) {
                }
            });
        } else {
            WLXHttpRxHelper.getInstance().callRollIdsNull(gradeId, scheduleId, studentIds, new Subscriber<WLXRollCallBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(WLXRollCallBean wlxRollCallBean) {
                    // Only code 0 leads to writes; any other code leaves all three tables
                    // untouched. Order details are saved first, then study records, then students.
                    if (wlxRollCallBean.getCode() == 0) {
                        savaStudentOrderDetailTable(wlxRollCallBean);
                        saveStudentStudyTable(wlxRollCallBean);
                        saveStudentTable(wlxRollCallBean);
                    }
                }
            });
        }
    }

    /**
     * For each student in the reply, builds a wlx_student row, with the name also stored as pinyin
     * and dates turned into longs by WLXDateUtil, then merges it into the table keyed by
     * student_id.
     */
    private void saveStudentTable(WLXRollCallBean wlxRollCallBean) {
        List<DataBean.StudentListBean> studentList = wlxRollCallBean.getData().getStudent_list();
        for (DataBean.StudentListBean studentListBean : studentList) {
            String student_id = Integer.toString(studentListBean.getId());
            int family_user_id = studentListBean.getFamily_user_id();
            String realname = studentListBean.getRealname();
            String realname_pinyin = ToPinyinUtils.getPinYin(realname);
            long birthday = WLXDateUtil.getStringToDate(studentListBean.getBirthday());
            String mobile = studentListBean.getMobile();
            String avatar_url = studentListBean.getAvatar().getUrl();
            String remark = studentListBean.getRemark();
            String sex_code = studentListBean.getSex().getKey();
            long last_modified_date = WLXDateUtil.getStringToDate(studentListBean.getLast_modified_date());
            wlx_student wlx_student = new wlx_student(student_id, family_user_id, realname, realname_pinyin, birthday, mobile, avatar_url, remark, sex_code, last_modified_date);

            // Looks up an existing row by the string id; only the first match is compared.
            List<wlx_student> wlx_students = WLXGreenDaoUtil.getStudentDao().queryBuilder().where(wlx_studentDao.Properties.Student_id.eq(student_id)).list();
            if (wlx_students.size() > 0) {
                long lastModifiedDate = wlx_students.get(0).getLast_modified_date();
                // Strictly newer data wins: with a stored date of 100, an incoming 100 writes
                // nothing and 101 updates the row. An older incoming row is ignored.
                if (last_modified_date > lastModifiedDate) {
                    WLXGreenDaoUtil.getStudentDao().update(wlx_student);
                }
            } else {
                WLXGreenDaoUtil.getStudentDao().insert(wlx_student);
            }
        }
    }

    /**
     * Same merge rule as saveStudentTable, applied to study records keyed by the study id
     * converted to a string.
     */
    private void saveStudentStudyTable(WLXRollCallBean wlxRollCallBean) {
        List<DataBean.StudyListBean> studyList = wlxRollCallBean.getData().getStudy_list();
        for (DataBean.StudyListBean studyListBean : studyList) {
            String student_study_id = Integer.toString(studyListBean.getId());
            int student_id = studyListBean.getStudent_id();
            int teacher_user_id = studyListBean.getTeacher_user_id();
            int grade_id = studyListBean.getGrade_id();
            int schedule_id = studyListBean.getSchedule_id();
            String student_remark = studyListBean.getStudent_remark();
            String teacher_remark = studyListBean.getTeacher_remark();
            String study_status_code = studyListBean.getStudy_status().getKey();
            String extend_info = (String) studyListBean.getExtend();
            long start_date = WLXDateUtil.getStringToDate(studyListBean.getStart_date());
            long end_date = WLXDateUtil.getStringToDate(studyListBean.getEnd_date());
            long last_modified_date = WLXDateUtil.getStringToDate(studyListBean.getLast_modified_date());
            int version = studyListBean.getVersion();
            wlx_student_study wlxStudentStudy = new wlx_student_study(student_study_id, student_id, teacher_user_id, grade_id, schedule_id, student_remark, teacher_remark, study_status_code, extend_info, start_date, end_date, last_modified_date, version);
            List<wlx_student_study> wlx_student_studies = WLXGreenDaoUtil.getStudentStudyDao().queryBuilder().where(wlx_student_studyDao.Properties.Student_study_id.eq(student_study_id)).list();
            if (wlx_student_studies.size() > 0) {
                long lastModifiedDate = wlx_student_studies.get(0).getLast_modified_date();
                if (last_modified_date > lastModifiedDate) {
                    WLXGreenDaoUtil.getStudentStudyDao().update(wlxStudentStudy);
                }
            } else {
                WLXGreenDaoUtil.getStudentStudyDao().insert(wlxStudentStudy);
            }
        }
    }

    /**
     * Same merge rule again for order details, keyed by the order id; grade type, class type and
     * child type each keep both their code and their display name.
     */
    private void savaStudentOrderDetailTable(WLXRollCallBean wlxRollCallBean) {
        List<DataBean.OrderListBean> orderList = wlxRollCallBean.getData().getOrder_list();
        for (DataBean.OrderListBean orderListBean : orderList) {
            String student_order_detail_id = Integer.toString(orderListBean.getOrder_id());
            int student_id = orderListBean.getStudent_id();
            int teacher_user_id = orderListBean.getTeacher_user_id();
            int family_user_id = orderListBean.getFamily_user_id();
            int org_user_id = orderListBean.getOrg_user_id();
            int space_id = orderListBean.getSpace_id();
            int classroom_id = orderListBean.getClassroom_id();
            int grade_id = orderListBean.getGrade_id();
            String grade_title = orderListBean.getGrade_title();
            int medal_count = orderListBean.getMedal_count();
            int homework_count = orderListBean.getHomework_count();
            String grade_type_code = orderListBean.getGrade_type().getKey();
            String grade_type_name = orderListBean.getGrade_type().getValue();
            String class_type_code = orderListBean.getClass_type().getCode();
            String class_type_name = orderListBean.getClass_type().getName();
            String class_child_type_code = orderListBean.getClass_child_type().getCode();
            String class_child_type_name = orderListBean.getClass_child_type().getName();
            int consume_number = orderListBean.getConsume_number();
            int balance_number = orderListBean.getBalance_number();
            int total_number = orderListBean.getTotal_number();
            long last_modified_date = WLXDateUtil.getStringToDate(orderListBean.getLast_modified_date());
            wlx_student_order_detail wlxStudentOrderDetail = new wlx_student_order_detail(student_order_detail_id, student_id, teacher_user_id, family_user_id, org_user_id, space_id, classroom_id, grade_id, grade_title, medal_count, homework_count, grade_type_code, grade_type_name, class_type_code, class_type_name, class_child_type_code, class_child_type_name, consume_number, balance_number, total_number, last_modified_date);

            List<wlx_student_order_detail> wlx_student_order_details = WLXGreenDaoUtil.getStudentOrderDetailDao().queryBuilder().where(wlx_student_order_detailDao.Properties.Student_order_detail_id.eq(student_order_detail_id)).list();
            if (wlx_student_order_details.size() > 0) {
                long last_modifiedDate = wlx_student_order_details.get(0).getLast_modified_date();
                if (last_modified_date > last_modifiedDate) {
                    WLXGreenDaoUtil.getStudentOrderDetailDao().update(wlxStudentOrderDetail);
                }
            } else {
                WLXGreenDaoUtil.getStudentOrderDetailDao().insert(wlxStudentOrderDetail);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_clazzroom_detail:
                finish();
                break;
            case R.id.rl_clazzroom_call_roll:
                // The three counts are read back as trimmed text from the screen, not from stored
                // data.
                String inClazzNums = inClazzNum.getText().toString().trim();
                String leaveNums = leaveNum.getText().toString().trim();
                String truantNums = truantNum.getText().toString().trim();
                LogUtils.logDebug("----openingDate----" + openingDate + "----closingDate----" + closingDate + "----currentTime----" + currentTime);
                // Refuses roll call while the lesson starts more than 1800 s away: opening 10000
                // and now 8000 gives 2000, which is refused; now 8300 gives 1700, which passes. A
                // gap of exactly 1800 also passes.
                if (openingDate - currentTime > THIRTY_MINUTE) {
                    Toast.makeText(this, "不能点名", Toast.LENGTH_SHORT).show();
                } else {
                    // Once the captured time is past closingDate the roll-call screen is never
                    // opened.
                    if (currentTime <= closingDate) {
                        // Opens roll call if any of the three counts reads exactly "0"; only when
                        // none of them shows "0" does the already-called message appear.
                        if (inClazzNums.equals("0") || leaveNums.equals("0") || truantNums.equals("0")) {
                            startActivity(WLXCourseRollCallActivity.class);
                        } else {
                            Toast.makeText(this, "已点名", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "已点名", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.rl_course_content:
                // The content screen opens only while no content exists, and it receives the
                // schedule id so it knows which lesson to attach content to.
                if (TextUtils.isEmpty(prepareContent)) {
                    Intent intent = new Intent(this, WLXCourseContentActivity.class);
                    intent.putExtra("schedule_id", scheduleId);
                    startActivity(intent);
                } else {
                    WLXCustomToast.show("已经添加过内容");
                }
                break;
        }
    }
}
