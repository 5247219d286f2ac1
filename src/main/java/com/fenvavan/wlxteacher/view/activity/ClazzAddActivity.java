/*
 * Adds lessons to one class: the user picks students, a start and end date from the next 60 days
 * and a lesson time, then confirms to save. The steps must come in order, and each click handler
 * checks the one before it: students before the start date, start before end, and both dates
 * before the time. onActivityReady builds parallel lists of date labels and date keys. The pickers
 * return indexes into those lists, and the indexes feed getWeekNamesBetween so the time picker
 * offers only the weekdays the range covers. Save runs isFormValid, asks for confirmation and
 * sends everything through ApiClient.saveClassSchedule.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wheelview.OptionsPicker;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LessonPicker;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView.ChooseMode;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Subscriber;

public class ClazzAddActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_clazz_name)
    TextView mTvClazzName;
    @BindView(R.id.iv_right_jiantou)
    ImageView mIvRightJiantou;
    @BindView(R.id.tv_add_lesson_student)
    TextView mTvAddLessonStudent;
    @BindView(R.id.rl_add_lesson_student)
    RelativeLayout mRlAddLessonStudent;
    @BindView(R.id.iv_adjust)
    ImageView mIvAdjust;
    @BindView(R.id.tv_center_adjust_line)
    TextView mTvCenterAdjustLine;
    @BindView(R.id.choose_adjust_lesson)
    WLXChooseLessonView mChooseDateLeft;
    @BindView(R.id.choose_adjust_lesson_to)
    WLXChooseLessonView mChooseDateRight;
    @BindView(R.id.tv_show_add_lesson_time)
    TextView mTvShowAddLessonTime;
    @BindView(R.id.tv_add_lesson_time)
    TextView mTvAddLessonTime;
    @BindView(R.id.rl_add_lesson_time)
    RelativeLayout mRlAddLessonTime;

    /**
     * dateLabels and dateKeys are filled together in onActivityReady, so one index names the same
     * day in both. Picker positions index dateLabels and are reused as indexes into dateKeys.
     */
    private ArrayList<String> dateLabels = new ArrayList<>(); // 保存 年 月 日 的字符串
    private ArrayList<String> dateKeys = new ArrayList<>(); // 保存 年 月 日的 整形值
    /**
     * These hold the indexes of the chosen start and end days; -1 means no choice yet. The end
     * chooser is blocked while startIndex is -1.
     */
    private int startIndex = -1;
    private int endIndex = -1;
    private int gradeId;
    /**
     * Set only by onActivityResult when a non-empty id list comes back. It gates the start date
     * picker and the form check.
     */
    private boolean studentSelected = false;

    private String startDate;
    private String endDate;
    private String lessonTime;
    private Integer lessonTimeId;
    private ArrayList<Long> studentIds = new ArrayList<>();

    /**
     * Returns the weekday names between two day indexes, inclusive, using Sunday-first indexes 0
     * to 6. It returns null when the end is before the start or seven or more days later. Example:
     * a Monday to Wednesday range gives 星期一, 星期二, 星期三.
     */
    private ArrayList<String> getWeekNamesBetween(int si, int ei) {
        if (ei - si >= 7) {
            return null;
        }

        if (ei - si < 0) {
            return null;
        }

        ArrayList<String> weekRightNames = new ArrayList<>();
        int sw = getWeekdayIndex(si);
        int ew = getWeekdayIndex(ei);
        // Without a wrap the names come in order. With a wrap, the else branch alternates between
        // the two ends. Example: start Friday (5), end Monday (1) adds 5 and 1, then 6 and 0,
        // giving 星期五, 星期一, 星期六, 星期日. A six-day gap that wraps yields all seven names in this
        // interleaved order.
        if (sw <= ew) {
            for (int i = sw; i <= ew; i++) {
                String name = weekNames[i];
                weekRightNames.add(name);
            }
        } else {
            // 跨周时，开始星期向后、结束星期向前交替取
            while (sw <= 6 || ew >= 0) {
                if (sw <= 6) {
                    weekRightNames.add(weekNames[sw]);
                    sw++;
                }
                if (ew >= 0) {
                    weekRightNames.add(weekNames[ew]);
                    ew--;
                }
            }
        }

        return weekRightNames;
    }

    /**
     * Parses a "year,month,day" key back into a Calendar. The key's month is already zero-based
     * from Calendar.MONTH, so it goes to set unchanged. DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday), so subtracting 1 gives an index into weekNames.
     */
    private int getWeekdayIndex(int si) {
        String ds = dateKeys.get(si);
        String[] ks = ds.split(",");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(ks[0]), Integer.valueOf(ks[1]), Integer.valueOf(ks[2]));
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        weekDay = weekDay - 1;
        if (weekDay < 0) {
            weekDay = 0;
        }
        return weekDay;
    }

    /**
     * All six conditions must hold for true. lessonTime is tested before lessonTimeId because both
     * are assigned in the same picker callback, and lessonTimeId starts as a null Integer that the
     * == 0 comparison would unbox.
     */
    private boolean isFormValid() {
        boolean isValid = false;
        if (!studentSelected) {
            return isValid;
        }
        if (TextUtils.isEmpty(startDate)) {
            return isValid;
        }
        if (TextUtils.isEmpty(endDate)) {
            return isValid;
        }
        if (TextUtils.isEmpty(lessonTime)) {
            return isValid;
        }
        if (lessonTimeId == 0) {
            return isValid;
        }
        if (studentIds.size() == 0) {
            return isValid;
        }
        return true;
    }

    /**
     * The loading dialog is shown before the request and dismissed in onCompleted, which onError
     * also calls after toasting the busy message.
     */
    private void submitAddLesson() {
        showLoadingDialog();
        ApiClient.getInstance().saveClassSchedule(gradeId, lessonTimeId, startDate, endDate, lessonTime, studentIds,
                new Subscriber() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                showToast(R.string.system_busy);
                onCompleted();
            }

            @Override
            public void onNext(Object result) {
                handleResult((CodeMessage) result);
            }

            public void handleResult(CodeMessage result) {
                // Code 0 reports success, sets RESULT_OK for the caller and closes the screen. Any
                // other code keeps the screen open and toasts the server's message.
                if (result.getCode() == 0) {
                    showToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Sets gray placeholders on both date choosers; each call also clears the center line text.
     */
    private void initDefaultChooseLabels() {
        setStartChooser("选择", "开始时间", "", ChooseMode.GRAY);
        setEndChooser("选择", "结束时间", "", ChooseMode.GRAY);
    }

    @Override
    protected void onActivityReady(Context savedInstanceState) {
        Calendar ca = Calendar.getInstance();
        // Builds 60 consecutive days starting today. The key keeps Calendar's zero-based month,
        // while the label adds 1 and pads month and day to two digits. For example, day 5 of the
        // third month gives key month 2 and a label ending in 03月05日.
        for (int i = 0; i < 60; i++) {
            int year = ca.get(Calendar.YEAR);
            int month = ca.get(Calendar.MONTH);
            int day = ca.get(Calendar.DAY_OF_MONTH);
            dateKeys.add(year + "," + month + "," + day);
            month = month + 1;
            String ms = "" + month;
            String ds = "" + day;
            if (month < 10) {
                ms = "0" + month;
            }
            if (day < 10) {
                ds = "0" + day;
            }
            String date = year + "年" + ms + "月" + ds + "日";
            dateLabels.add(date);
            // Advancing by DATE rolls over month and year ends, so the list stays consecutive
            // across them.
            ca.add(Calendar.DATE, 1);
        }

        initDefaultChooseLabels();
    }

    /**
     * Sunday comes first, matching DAY_OF_WEEK minus 1 from getWeekdayIndex.
     */
    String[] weekNames = new String[]{
            "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",
    };

    /**
     * Both choosers write the same center line, so whichever setter runs last decides its text.
     * Every caller here passes an empty string.
     */
    public void setStartChooser(String top, String bottom, String line, ChooseMode mode) {
        mChooseDateLeft.setTop(top);
        mChooseDateLeft.setBottom(bottom);
        mChooseDateLeft.setChooseMode(mode);
        mTvCenterAdjustLine.setText(line);
    }

    public void setEndChooser(String top, String bottom, String line, ChooseMode mode) {
        mChooseDateRight.setTop(top);
        mChooseDateRight.setBottom(bottom);
        mChooseDateRight.setChooseMode(mode);
        mTvCenterAdjustLine.setText(line);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lesson;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // gradeId stays -1 when the caller sends no grade_id. It is forwarded unchanged to
        // ChooseStudentActivity and to the save request.
        gradeId = intent.getIntExtra("grade_id", -1);
        String gradeTitle = intent.getStringExtra("grade_title");
        mTvClazzName.setText(gradeTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, and only request 0 is started from this screen. A returned
        // list replaces the previous selection, but studentSelected and the label change only when
        // the list is non-empty.
        if (resultCode == RESULT_OK) {
            studentIds.clear();
            ArrayList<Long> tempStudentIds = (ArrayList<Long>) data.getSerializableExtra("IDS");
            studentIds.addAll(tempStudentIds);
            String studentName = data.getStringExtra("STUDENT_NAME");
            if (studentIds != null && studentIds.size() > 0) {
                studentSelected = true;
                mTvAddLessonStudent.setVisibility(View.VISIBLE);
                mTvAddLessonStudent.setText(studentName);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rl_add_lesson_student, R.id.choose_adjust_lesson,
            R.id.choose_adjust_lesson_to, R.id.rl_add_lesson_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                if (isFormValid()) {
                    // The confirmation dialog opens only when isFormValid passes, and the request
                    // is sent from its positive button.
                    ConfirmDialog dialog = new ConfirmDialog(ClazzAddActivity.this, true, true);
                    dialog.setTitleText("班级停课");
                    dialog.setMessage("确认加课学员为选中的学员");
                    dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            submitAddLesson();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    showToast(R.string.must_choose_something);
                }
                break;
            case R.id.rl_add_lesson_student:
                Intent intent = new Intent(ClazzAddActivity.this, ChooseStudentActivity.class);
                intent.putExtra("grade_id", gradeId);
                // The current selection is passed as selected_ids, and whatever comes back
                // replaces it in onActivityResult.
                intent.putExtra("selected_ids", studentIds);
                startActivityForResult(intent, 0);
                break;
            case R.id.choose_adjust_lesson:
                if (!studentSelected) {
                    showToast(R.string.please_add_course_students_first);
                } else {
                    LessonPicker.showOptionsPicker(ClazzAddActivity.this, dateLabels, "选择加课开始日期",
                            0, new OptionsPicker.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // startDate keeps the full label with the year, while the
                                    // chooser shows only the part after 年, such as 03月05日. Picking
                                    // a new start leaves any earlier endDate and endIndex in
                                    // place.
                                    startDate = dateLabels.get(options1);
                                    String parts[] = startDate.split("年");
                                    String last = parts[1];
                                    setStartChooser(last, "开始", "", ChooseMode.YELLOWROUND);
                                    startIndex = options1;
                                }
                            });
                }
                break;
            case R.id.choose_adjust_lesson_to:
                if (startIndex == -1) {
                    showToast(R.string.please_choose_start_time);
                } else {
                    LessonPicker.showOptionsPicker(ClazzAddActivity.this, dateLabels, "选择加课结束日期",
                            0, new OptionsPicker.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // An end before the start is refused and the end chooser is
                                    // reset to gray, while endDate and endIndex keep any earlier
                                    // accepted value.
                                    if (options1 < startIndex) {
                                        showToast(R.string.end_time_need_greater_than_start_time);
                                        setEndChooser("选择", "结束时间", "", ChooseMode.GRAY);
                                    } else {
                                        endDate = dateLabels.get(options1);
                                        String parts[] = endDate.split("年");
                                        String last = parts[1];
                                        setEndChooser(last, "结束", "", ChooseMode.YELLOWROUND);
                                        endIndex = options1;
                                    }
                                }
                            });
                }
                break;
            case R.id.rl_add_lesson_time:
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                    showToast(R.string.please_choose_start_end_time);
                } else {
                    // A range of seven or more days makes this null, which is passed to
                    // LessonPicker as is.
                    ArrayList<String> weekRightNames = getWeekNamesBetween(startIndex, endIndex);
                    LessonPicker.showLessonTimePicker(ClazzAddActivity.this, weekRightNames, "选择加课时间",
                            0, 0, 0,
                            new OptionsPicker.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // lessonTime and lessonTimeId are set together here, which
                                    // isFormValid relies on.
                                    lessonTime = LessonPicker.formatLessonTime(options1, option2, options3);
                                    mTvAddLessonTime.setText(LessonPicker.optionLabels.get(options1) + "              " + lessonTime);
                                    lessonTimeId = LessonPicker.getLessonTimeId(options1);
                                }
                            });
                }
                break;
        }
    }
}
