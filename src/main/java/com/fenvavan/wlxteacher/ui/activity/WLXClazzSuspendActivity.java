/*
 * Lets a teacher suspend lessons of the current grade, either for the whole class or for one
 * student picked on another screen. onCreate binds the views, then builds thirty day labels
 * starting today, a row of reason buttons, and the starting labels of the two date views. Picking
 * a reason, a start day and an end day fills reasonCode, start_date and end_date, and the end pick
 * also counts local schedule rows in that range. Save checks those fields and sends either a
 * grade-wide or a single-student stop request. A success dialog then resets the date views.
 * isStopGrade and mStudentId come from the student picker's result.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.utils.WLXWheelViewUtils;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;
import com.fenvavan.wlxteacher.wlx_schedule;
import com.fenvavan.wlxteacher.wlx_scheduleDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

/**
 * 课程--暂停
 */

public class WLXClazzSuspendActivity extends WLXBaseActivity {

    @BindView(R.id.iv_back_clazz_suspend)
    ImageView mIvBackClazzSuspend;
    @BindView(R.id.tv_clazz_suspend)
    TextView mTvClazzSuspend;
    @BindView(R.id.tv_student_name_clazz_suspend)
    TextView mTvStudentNameClazzSuspend;
    @BindView(R.id.iv_adjust_clazz_suspend)
    ImageView mIvAdjustClazzSuspend;
    @BindView(R.id.leave_count)
    TextView mLeaveCount;
    @BindView(R.id.tv_center_adjust_line)
    TextView mTvCenterAdjustLine;
    @BindView(R.id.choose_date_left)
    WLXChooseLessonView mChooseDateLeft;
    @BindView(R.id.choose_date_right)
    WLXChooseLessonView mChooseDateRight;
    @BindView(R.id.reaicon)
    ImageView mReaicon;
    @BindView(R.id.flowRadioGroup)
    WLXFlowRadioGroup mFlowRadioGroup;
    /**
     * Built in initRadioButton; slot i matches titles[i] and reason_codes[i], and it is also the
     * button's id.
     */
    private RadioButton[] radioButtons;
    /**
     * Must keep the same length and order as reason_codes, since both are read by the same index.
     */
    private String[] titles = {"学习考试", "身体不适", "家中急事", "假日休息", "婚假产假"};
    private String[] reason_codes = {"study", "health", "housework", "holiday", "marriage"};//停课原因代码
    /**
     * Thirty labels in the form yyyy年MM月dd日, with index 0 being today; both date pickers read from
     * this list.
     */
    private ArrayList<String> times = new ArrayList<>();
    /**
     * Null until a reason button is checked; checkIfComplete blocks saving until then.
     */
    private String reasonCode;
    /**
     * Each is set by a picker as its label with 年, 月 and 日 each replaced by a dash, so the stored
     * text ends with a dash.
     */
    private String start_date, end_date;
    /**
     * Decimal text of the chosen student's id; it is only read when isStopGrade is false.
     */
    private String mStudentId;
    /**
     * Starts true, so if no student is picked the request stops the whole grade.
     */
    public boolean isStopGrade = true;//是否停整个课程


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_suspend);
        // Binding must happen before init, which writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //获取当前时间段--从今天开始三十天
        initTimes();
        // radioButtons is filled here, before initView registers the listener that loops over it.
        initRadioButton();
        initView();
    }

    /**
     * Moves a Calendar forward one day per pass, so Calendar.add handles month and year rollover;
     * the month gets +1 because Calendar.MONTH counts from zero.
     */
    private void initTimes() {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 30; i++) {
            int month = calendar.get(calendar.MONTH) + 1;
            int date = calendar.get(calendar.DATE);
            int year = calendar.get(calendar.YEAR);
            String sMonth = month + "";
            String sDate = date + "";
            // Pads to two digits, e.g. month 3 becomes 03 and day 7 becomes 07, so every label has
            // the same width.
            if (month < 10) {
                sMonth = "0" + month;
            }
            if (date < 10) {
                sDate = "0" + date;
            }
            String time = year + "年" + sMonth + "月" + sDate + "日";
            times.add(time);
            calendar.add(Calendar.DATE, 1);
        }
    }

    @OnClick({R.id.tv_save, R.id.iv_back_clazz_suspend,
            R.id.rl_student_name_clazz_suspend,
            R.id.choose_date_left, R.id.choose_date_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_clazz_suspend:
                this.finish();
                //返回
                break;
            case R.id.tv_save:
                //保存
                if (checkIfComplete()) {
                    requestNet2Leave();
                }
                break;
            case R.id.rl_student_name_clazz_suspend:
                Intent intent = new Intent(this, WLXChooseStudentActivity.class);
                // Request code 0; the answer arrives in onActivityResult, which sets isStopGrade
                // and mStudentId.
                startActivityForResult(intent, 0);
                break;
            case R.id.choose_date_left:
                // The wheel opens at index 0 (today), and the chosen index maps straight into
                // times.
                WLXWheelViewUtils.showOneWheel(this, times, "选择停课开始日期", 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String time = times.get(options1);
                        // Splitting on 年 leaves the month-day part in split[1]; e.g. index 2 is
                        // the day two days after today, and the view shows its MM月dd日 part.
                        String[] split = time.split("年");
                        setChooseLesson(split[1], "开始", "", WLXChooseLessonView.ChooseMode.YELLOWROUND);
                        // setChooseLesson above also clears the centre count line, and the count
                        // is only worked out again when an end day is picked.
                        start_date = time.replace("年", "-").replace("月", "-").replace("日", "-");
                    }
                });
                break;
            case R.id.choose_date_right:
                WLXWheelViewUtils.showOneWheel(this, times, "选择停课开始日期", 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String time = times.get(options1);
                        String[] split = time.split("年");
                        // end_date is stored before counting, so it stays set even when the count
                        // is zero and the right view is left as it was.
                        end_date = time.replace("年", "-").replace("月", "-").replace("日", "-");
                        int stopTimes = getStopTimes(start_date, end_date);
                        // Zero also covers an empty start or a start after the end; in those cases
                        // getStopTimes has already shown its own message.
                        if (stopTimes == 0) {
                            WLXCustomToast.show("该段时间没有课,请重选!");
                        } else {
                            setChooseLessonTo(split[1], "结束", ("停课" + stopTimes + "次"), WLXChooseLessonView.ChooseMode.YELLOWROUND);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 通过 开始时间和结束时间 获取到停课的次数
     */
    private int getStopTimes(String start_date, String end_date) {
        // Count of matching lessons; it stays 0 on each early exit.
        int price = 0;
        if (!TextUtils.isEmpty(start_date) && !TextUtils.isEmpty(end_date)) {
            long time1 = WLXDateUtil.getStringToDate(start_date, "yyyy-MM-dd");
            long time2 = WLXDateUtil.getStringToDate(end_date, "yyyy-MM-dd");
            if (time1 > time2) {
                WLXCustomToast.show("您选择的开始时间大于结束时间");
                return price;
            }
            // Filters are Grade_id equal to WLXConstant.GRADE_ID, Schedule_date greater than the
            // start and at most the end, so a lesson on the start day itself is not counted.
            List<wlx_schedule> list = WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID),
                    wlx_scheduleDao.Properties.Schedule_date.gt(time1), wlx_scheduleDao.Properties.Schedule_date.le(time2)).list();
            price = list.size();
        } else {
            WLXCustomToast.show("请选择开始或结束时间");
        }
        return price;
    }

    /**
     * 请求网络停课
     */
    private void requestNet2Leave() {
        // Both branches send the same reason and dates; only the grade-wide branch leaves out the
        // student id.
        if (isStopGrade) {
            WLXHttpRxHelper.getInstance().scheduleStopGrade(WLXConstant.GRADE_ID, reasonCode, start_date, end_date, new Subscriber<WLXGetCodeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    WLXCustomToast.show("网络错误");
                }

                @Override
                public void onNext(WLXGetCodeBean wlxGetCodeBean) {

                    // Code 0 means success; any other code shows the message carried in the
                    // response.
                    if (wlxGetCodeBean.getCode() == 0) {
                        //停课成功
                        new AlertView("提示", "停课成功", null, new String[]{"确定"}, null,
                                WLXClazzSuspendActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Dismissing the dialog only resets the two date views;
                                // reasonCode, start_date and end_date keep their values.
                                restoreState();
                            }
                        }).show();
                    } else {
                        WLXCustomToast.show(wlxGetCodeBean.getMsg());
                    }
                }
            });
        } else {
            //对单个学生停课
            if (TextUtils.isEmpty(mStudentId)) {
                WLXCustomToast.show("未选择停课学生");
                return;
            }
            WLXHttpRxHelper.getInstance().scheduleStopStudent(WLXConstant.GRADE_ID, mStudentId, reasonCode, start_date, end_date, new Subscriber<WLXGetCodeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Unlike the grade-wide branch, a failure here only prints the stack trace and
                    // shows nothing on screen.
                    e.printStackTrace();
                }

                @Override
                public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                    if (wlxGetCodeBean.getCode() == 0) {
                        new AlertView("提示", "停课成功", null, new String[]{"确定"}, null,
                                WLXClazzSuspendActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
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

    /**
     * 恢复状态
     */
    private void restoreState() {
        // Both calls also empty the centre count line.
        setChooseLesson("选择", "开始时间", "", WLXChooseLessonView.ChooseMode.GRAY);
        setChooseLessonTo("选择", "结束时间", "", WLXChooseLessonView.ChooseMode.GRAY);
    }

    /**
     * 检查数据是否完整
     */
    private boolean checkIfComplete() {

        // The reason is checked first, so when the reason and the dates are all missing only the
        // reason message appears.
        boolean isFull = false;
        if (TextUtils.isEmpty(reasonCode)) {
            Toast.makeText(this, "请选择停课原因", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(reasonCode) || TextUtils.isEmpty(start_date) || TextUtils.isEmpty(end_date)) {
            Toast.makeText(this, "请选择停课时间", Toast.LENGTH_SHORT).show();
        } else {
            isFull = true;
        }
        return isFull;
    }

    private void initView() {
        mTvClazzSuspend.setText(WLXConstant.GRADE_TITLE);
        mFlowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked id back to a reason code; this works because initRadioButton
                // sets each button's id to its index.
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        reasonCode = reason_codes[i];
                    }
                }
            }
        });
        setChooseLesson("选择", "调整课次", "", WLXChooseLessonView.ChooseMode.GRAY);
        setChooseLessonTo("选择", "调后课次", "", WLXChooseLessonView.ChooseMode.GRAY);
    }

    /**
     * Both setters write the same centre line, so the last call wins; after initView the line is
     * left empty.
     */
    public void setChooseLesson(String top, String bottom, String line, WLXChooseLessonView.ChooseMode mode) {
        mChooseDateLeft.setTop(top);
        mChooseDateLeft.setBottom(bottom);
        mChooseDateLeft.setChooseMode(mode);
        mTvCenterAdjustLine.setText(line);
    }

    public void setChooseLessonTo(String top, String bottom, String line, WLXChooseLessonView.ChooseMode mode) {
        mChooseDateRight.setTop(top);
        mChooseDateRight.setBottom(bottom);
        mChooseDateRight.setChooseMode(mode);
        mTvCenterAdjustLine.setText(line);
    }

    private void initRadioButton() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽度
        int width = wm.getDefaultDisplay().getWidth();
        // Each button is a third of the screen width minus 65 px, e.g. a width of 1080 gives 295;
        // all buttons share this one LayoutParams object.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width / 3 - 65, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(18, 13, 18, 10);
        radioButtons = new RadioButton[titles.length];
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(titles[i]);
            // Without the radio circle, the selector background is what shows the checked state.
            radioButtons[i].setButtonDrawable(null);
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // Id equals index, which the check listener depends on.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(params);
            mFlowRadioGroup.addView(radioButtons[i]);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 equals RESULT_CANCELED, so a cancelled pick changes nothing.
        if (resultCode == 0) {
            return;
        }
        if (resultCode == RESULT_OK) {
            //返回学生的ID
            int student_id = data.getIntExtra("STUDENT_ID", -1);
            String names = data.getStringExtra("STUDENT_NAME");
            mTvStudentNameClazzSuspend.setVisibility(View.VISIBLE);
            mTvStudentNameClazzSuspend.setText(names + "");
            if (student_id == -1) {
                //选了全部学生则是停整个课程
                this.isStopGrade = true;
            } else {
                //只停某一个学生的课
                this.isStopGrade = false;
                // mStudentId is not cleared when the choice goes back to all students, but it is
                // ignored while isStopGrade is true.
                mStudentId = student_id + "";
            }
        }
    }
}
