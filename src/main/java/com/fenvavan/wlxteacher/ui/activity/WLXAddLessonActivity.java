/*
 * Lets a teacher add lessons for the grade in WLXConstant.GRADE_ID, either for the whole grade or
 * for one picked student. On creation it builds 30 consecutive days starting today in two
 * index-aligned lists: one of display strings and one of year,month,day triples. The user then
 * works in order. First they pick the student on a screen that returns a result. Next come a start
 * day and an end day no earlier than it. Last is a weekday and time slot, limited to the weekdays
 * inside that range. Save sends the collected fields through WLXHttpRxHelper, picking the grade or
 * student call by isAddGrade, and the success dialog resets the date views.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenvavan.wheelview.OptionsPickerView;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXWheelViewUtils;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Subscriber;

public class WLXAddLessonActivity extends WLXBaseActivity {

    /**
     * True sends the request to the grade-wide call; onActivityResult sets it to false once a
     * specific student comes back.
     */
    public boolean isAddGrade = true;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.iv_right_jiantou)
    ImageView mIvRightJiantou;
    @BindView(R.id.tv_add_lesson_student)
    TextView mTvAddLessonStudent;
    @BindView(R.id.rl_add_lesson_student)
    RelativeLayout mRlAddLessonStudent;
    @BindView(R.id.choose_adjust_lesson)
    WLXChooseLessonView mChooseDateLeft;
    @BindView(R.id.choose_adjust_lesson_to)
    WLXChooseLessonView mChooseDateRight;
    @BindView(R.id.tv_clazz_name)
    TextView mTvClazzName;
    @BindView(R.id.tv_center_adjust_line)
    TextView mTvCenterAdjustLine;
    @BindView(R.id.tv_show_add_lesson_time)
    TextView mTvShowAddLessonTime;
    @BindView(R.id.tv_add_lesson_time)
    TextView mTvAddLessonTime;
    @BindView(R.id.rl_add_lesson_time)
    RelativeLayout mRlAddLessonTime;
    @BindView(R.id.iv_adjust)
    ImageView mIvAdjust;
    /**
     * Set only in onActivityResult: "0" when the whole grade was chosen, otherwise the student's
     * id, so any non-empty value means a choice was made.
     */
    private String mStudentId;
    /**
     * Start and end day as the picked display string with each year, month and day marker replaced
     * by a dash.
     */
    private String start_date;
    private String end_date;
    /**
     * Slot times come from WLXWheelViewUtils for the chosen wheel positions; week holds the
     * one-based index of the chosen weekday entry.
     */
    private String start_time;
    private String end_time;
    private String week;
    /**
     * Display strings for the next 30 days, index-aligned with times2, so one picker index names
     * the same day in both lists.
     */
    private ArrayList<String> times = new ArrayList<>();
    /**
     * Entries are "year,month,day" with the month left zero-based as Calendar returns it, which
     * getWeekIndex passes straight back to Calendar.set.
     */
    private ArrayList<String> times2 = new ArrayList<>();
    /**
     * Picker indexes into times for the chosen start and end day; -1 means not yet chosen, which
     * blocks the end-day picker.
     */
    private int firstPosition = -1;
    private int seconPosition = -1;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday sits at 0.
     */
    String[] weeks = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initData();
        initView();
    }

    private void initView() {
        restoreState();
    }

    private void initData() {
       // Fills the day lists that every date picker reads from.
       initTimes();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rl_add_lesson_student, R.id.choose_adjust_lesson, R.id.choose_adjust_lesson_to, R.id.rl_add_lesson_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                if (checkIfComplete()) {
                    requestNet4AddLesson();
                }
                break;
            case R.id.rl_add_lesson_student:
                Intent intent = new Intent(this, WLXChooseStudentActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.choose_adjust_lesson:
                // A start day can't be picked until a student or the whole grade is selected.
                if (TextUtils.isEmpty(mStudentId)) {
                    WLXCustomToast.show("请先选择加课人员");
                } else {
                    WLXWheelViewUtils.showOneWheel(this, times, "选择加课开始日期", 0, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String time = times.get(options1);
                            // 获取得到的时间
                            String[] split = time.split("年");
                            // split[1] drops the year, so the view shows only the "MM月DD日" part.
                            setChooseLesson(split[1],"开始","",WLXChooseLessonView.ChooseMode.YELLOWROUND);
                            start_date = time.replace("年", "-").replace("月", "-").replace("日", "-");
                            // Kept so the end picker can reject earlier days and getShowWeeks can
                            // find the start weekday.
                            firstPosition = options1;
                        }
                    });
                }
                break;
            case R.id.choose_adjust_lesson_to:
                if (firstPosition == -1) {
                    WLXCustomToast.show("请先选择开始时间");
                } else {
                    WLXWheelViewUtils.showOneWheel(this, times, "选择加课结束日期", 0, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Indexes follow day order, so a smaller index is an earlier day; an
                            // equal index gives a one-day range.
                            if (options1 < firstPosition) {
                                WLXCustomToast.show("结束时间不得小于开始时间");
                            } else {

                                //都知道选择的索引值了 那可以准确的获取数组里面的数据
                                String time = times.get(options1);
                                String[] split = time.split("年");
                                end_date = time.replace("年", "-").replace("月", "-").replace("日", "-");
                                // 获取得到的时间
                                setChooseLessonTo(split[1], "结束","", WLXChooseLessonView.ChooseMode.YELLOWROUND);
                                seconPosition = options1;
                            }
                        }
                    });

                }
                break;
            case R.id.rl_add_lesson_time:
                // Both dates are needed because the offered weekdays depend on the range between
                // them.
                if (TextUtils.isEmpty(start_date) || TextUtils.isEmpty(end_date)) {
                    WLXCustomToast.show("请先选择开始和结束时间");
                } else {
                    // Only the weekdays that fall between the chosen start and end day are
                    // offered.
                    ArrayList<String> showWeeks = getShowWeeks(firstPosition, seconPosition);
                    WLXWheelViewUtils.showThreeWheel(this, showWeeks, "选择加课时间", 0, 5, 5, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            LogUtils.logDebug("选中的位置: " + options1 + "-" + option2 + "-" + options3);
                            start_time = WLXWheelViewUtils.getStartTime(options1, option2, options3);
                            end_time = WLXWheelViewUtils.getEndTime(options1, option2, options3);
                            mTvAddLessonTime.setText(WLXWheelViewUtils.weeks.get(options1) + "              " + start_time + "-" + end_time);
                            // One-based, so the first wheel entry is sent as "1".
                            week = (options1+1) + "";
                        }
                    });
                }

                break;
        }
    }

    private boolean checkIfComplete() {
        // Save goes ahead only when every field has a value; for the whole grade mStudentId is
        // "0", not empty, so that case passes too.
        return !TextUtils.isEmpty(mStudentId)
                && !TextUtils.isEmpty(start_date)
                && !TextUtils.isEmpty(end_date)
                && !TextUtils.isEmpty(start_time)
                && !TextUtils.isEmpty(end_time)
                && !TextUtils.isEmpty(week);
    }


    private void initTimes() {

        Calendar calendar = Calendar.getInstance();
            // Each pass records the current day in both lists, then moves the calendar on one day,
            // and Calendar rolls over months and years.
            for (int i = 0; i < 30; i++) {
                // 得到年
                int year = calendar.get(Calendar.YEAR);
                // 得到月
                int month = calendar.get(Calendar.MONTH);
                // 得到天
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                times2.add(year + "," + month + "," + day);

                String monthStr = (month + 1) + "";
                String dayStr = day + "";
                // Pads to two digits; e.g. month index 2 becomes "03" and day 7 becomes "07".
                if ((month + 1) < 10)
                    monthStr = "0" + (month + 1);
                if (day < 10)
                    dayStr = "0" + day;

                String time = year + "年" + monthStr + "月" + dayStr + "日";
                times.add(time);

                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
    }

    private ArrayList<String> getShowWeeks(int start1, int end1) {
        ArrayList<String> temp = null;
        // Returns null unless the end index is not before the start and the span is under seven
        // days; e.g. indexes 3 and 9 differ by 6 and pass, while 3 and 10 don't.
        if (start1 <= end1 && (end1 - start1) < 7) {
            temp = new ArrayList<>();
            int start = getWeekIndex(start1);
            int end = getWeekIndex(end1);
            // Walks weekday indexes from start to end inclusive; e.g. a Tuesday start (2) and a
            // Thursday end (4) give 星期二, 星期三, 星期四.
            for (int i = start; i <= end; i++) {
                temp.add(weeks[i]);
            }
        }
        return temp;
    }

    private int getWeekIndex(int index) {
        String index1 = times2.get(index);
        String[] split = index1.split(",");
        String yNum = split[0];
        String mNum = split[1];
        String dNum = split[2];
        Calendar calendar = Calendar.getInstance();
        // Rebuilds the stored day; its month is already zero-based, which matches what
        // Calendar.set expects.
        calendar.set(Integer.valueOf(yNum), Integer.valueOf(mNum), Integer.valueOf(dNum));
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6
        // into weeks.
        int result = i - 1;
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private void requestNet4AddLesson() {
        // Both branches send week, slot times and date range for WLXConstant.GRADE_ID; only the
        // student call adds mStudentId.
        if (isAddGrade) {
            WLXHttpRxHelper.getInstance().scheduleAddGrade(WLXConstant.GRADE_ID, week, start_time, end_time,
                    start_date, end_date, new Subscriber<WLXGetCodeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                            // Code 0 counts as success; any other code shows the server's message
                            // as a toast.
                            if(wlxGetCodeBean.getCode() == 0) {
                                new AlertView("提示", "加课成功", null, new String[]{"确定"}, null,
                                        WLXAddLessonActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Resets the date views once the user confirms; the stored
                                        // dates, times and student keep their values.
                                        restoreState();
                                    }
                                }).show();
                            } else {
                                WLXCustomToast.show(wlxGetCodeBean.getMsg());
                            }
                        }
                    });
        } else {
            WLXHttpRxHelper.getInstance().scheduleAddStudent(WLXConstant.GRADE_ID, mStudentId, week,
                    start_time, end_time, start_date, end_date,
                    new Subscriber<WLXGetCodeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                            // Same result handling as the grade branch.
                            if(wlxGetCodeBean.getCode() == 0) {
                                new AlertView("提示", "加课成功", null, new String[]{"确定"}, null,
                                        WLXAddLessonActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        restoreState();
                                    }
                                }).show();
                            } else {
                                WLXCustomToast.show(wlxGetCodeBean.getMsg());
                            }
                        }
                    });
        }
    }

    private void restoreState() {
        // Puts both date views back to gray placeholder text and clears the center line.
        setChooseLesson("选择", "开始时间", "", WLXChooseLessonView.ChooseMode.GRAY);
        setChooseLessonTo("选择", "结束时间", "", WLXChooseLessonView.ChooseMode.GRAY);

    }
    public void setChooseLesson(String top, String bottom, String line, WLXChooseLessonView.ChooseMode mode) {
        mChooseDateLeft.setTop(top);
        mChooseDateLeft.setBottom(bottom);
        mChooseDateLeft.setChooseMode(mode);
        // Both setters write the shared center line, so whichever is called last decides its text.
        mTvCenterAdjustLine.setText(line);
    }

    public void setChooseLessonTo(String top, String bottom, String line, WLXChooseLessonView.ChooseMode mode) {
        mChooseDateRight.setTop(top);
        mChooseDateRight.setBottom(bottom);
        mChooseDateRight.setChooseMode(mode);
        mTvCenterAdjustLine.setText(line);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so backing out of the student screen keeps the previous choice.
        if (resultCode == 0) {
            //nothing
        } else if (resultCode == RESULT_OK){
            // -1 when the extra is absent, which is read as choosing the whole grade.
            int student_id = data.getIntExtra("STUDENT_ID", -1);
            String names1 = data.getStringExtra("STUDENT_NAME");
            mTvAddLessonStudent.setVisibility(View.VISIBLE);
            mTvAddLessonStudent.setText(names1 + "");
            if (student_id == -1) {
                isAddGrade = true;
                mStudentId = "0";
            } else {
                isAddGrade = false;
                mStudentId = student_id + "";
            }
        }
    }
}
