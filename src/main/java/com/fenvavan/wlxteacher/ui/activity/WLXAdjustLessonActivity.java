/*
 * Lets a teacher move one upcoming lesson of the current class to a new time slot and send that
 * change with a reason. On creation it builds the reason buttons, loads the future schedules for
 * the current grade and teacher from the local database, and shows both lesson cards in their gray
 * placeholder state. Picking the source lesson stores its schedule id, picking the target from a
 * two-wheel picker stores the new start and end strings, and checking a reason stores its code.
 * Save requires all four values before sending them to the server, and a success response shows a
 * dialog that closes the screen.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

import rx.Subscriber;

public class WLXAdjustLessonActivity extends WLXBaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_clazz_name)
    TextView mTvClazzName;
    @BindView(R.id.choose_adjust_lesson)
    WLXChooseLessonView mChooseAdjustLesson;
    @BindView(R.id.choose_adjust_lesson_to)
    WLXChooseLessonView mChooseAdjustLessonTo;
    @BindView(R.id.iv_adjust)
    ImageView mIvAdjust;
    @BindView(R.id.tv_center_adjust_line)
    TextView mTvCenterAdjustLine;
    @BindView(R.id.flowRadioGroup)
    WLXFlowRadioGroup mFlowRadioGroup;
    @BindView(R.id.tv_adjust_time)

    TextView mTvAdjustTime;
    /**
     * titles and reason_codes are parallel arrays. The button at index i shows titles[i], and
     * checking it sets reasonCode to reason_codes[i], so both arrays must keep the same length and
     * order.
     */
    private String[] titles = {"学习考试", "身体不适", "家中急事", "假日休息", "婚假产假"};
    private RadioButton[] radioButtons;
    private String reasonCode;
    private String[] reason_codes = {"study", "health", "housework", "holiday", "marriage"};
    private List<wlx_schedule> mWlx_schedules;
    /**
     * Holds one label per entry of mWlx_schedules at the same index, so a single picker index
     * selects both the label and its schedule.
     */
    private ArrayList<String> adjustTimes = new ArrayList<>();
    /**
     * Opening time of the earliest upcoming lesson, passed to the target picker; it stays -1 when
     * no upcoming lesson exists.
     */
    private Long lowTime = -1l;
    private String schedule_id;
    private String new_start_date;
    private String new_end_date;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_lesson);
        ButterKnife.bind(this);
        // The radio buttons are created before initView installs the listener that reads
        // radioButtons. adjustTimes is filled before any picker can open.
        init();
    }

    private void init() {
        initRadioButton();
        loadDataFromDb();
        initView();
    }

    /**
     * 从数据库加载数据
     */
    private void loadDataFromDb() {
        // Opening_date is compared with the current time in seconds, so only lessons that start
        // after now are kept. They are sorted earliest first.
        mWlx_schedules = WLXGreenDaoUtil.getScheduleDao()
                .queryBuilder()
                .where(wlx_scheduleDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID),
                        wlx_scheduleDao.Properties.Teacher_user_id.eq(WLXConstant.USER_ID),
                        wlx_scheduleDao.Properties.Opening_date.gt(System.currentTimeMillis() / 1000))
                .orderAsc(wlx_scheduleDao.Properties.Opening_date)
                .list();
        // Clearing first keeps a repeated load from appending duplicate labels.
        adjustTimes.clear();
        for (wlx_schedule bean : mWlx_schedules) {
            // Each label is the start day and time, a hyphen, then the end time. The single space
            // between the day and the time range is what the source picker later splits on.
            String startTime = WLXDateUtil.getDateToString(bean.getOpening_date(), "MM月dd日 HH:mm");
            String endTime = WLXDateUtil.getDateToString(bean.getClosing_date(), "HH:mm");
            adjustTimes.add(startTime + "-" + endTime);
            // Because the list is sorted ascending, the first schedule seen is the earliest, and
            // later ones leave lowTime unchanged.
            if (lowTime == -1) {
                lowTime = bean.getOpening_date();
            }
        }
    }

    private void initView() {
        mTvClazzName.setText(WLXConstant.GRADE_TITLE);
        mFlowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids equal their array index, as set in initRadioButton, so matching the
                // checked id recovers the index into reason_codes.
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        reasonCode = reason_codes[i];
                    }
                }
            }
        });
        // Both cards start gray with placeholder text until a picker selection replaces them.
        setChooseLesson("选择", "调整课次", "", WLXChooseLessonView.ChooseMode.GRAY);
        setChooseLessonTo("选择", "调后课次", "", WLXChooseLessonView.ChooseMode.GRAY);
    }

    /**
     * 设置选择课次的内容
     */
    public void setChooseLesson(String top, String bottom, String line, WLXChooseLessonView.ChooseMode mode) {
        mChooseAdjustLesson.setTop(top);
        mChooseAdjustLesson.setBottom(bottom);
        mChooseAdjustLesson.setChooseMode(mode);
        // Both setters write this shared center line, so the most recent call decides its text.
        // Choosing a source lesson clears it.
        mTvCenterAdjustLine.setText(line);
    }

    /**
     * 调整至具体时间
     *
     * @param top    上行
     * @param bottom 下行
     * @param line   中间文字
     * @param mode   视图样式
     */
    public void setChooseLessonTo(String top, String bottom, String line, WLXChooseLessonView.ChooseMode mode) {
        mChooseAdjustLessonTo.setTop(top);
        mChooseAdjustLessonTo.setBottom(bottom);
        mChooseAdjustLessonTo.setChooseMode(mode);
        mTvCenterAdjustLine.setText(line);
    }


    @OnClick({R.id.iv_back, R.id.tv_save, R.id.choose_adjust_lesson, R.id.choose_adjust_lesson_to})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // On failure, checkIfComplete has already shown a specific toast, and this branch
                // adds a general one.
                if (checkIfComplete()) {
                    requestNet2AdjustLseeon();
                } else {
                    Toast.makeText(this, "未完成选择", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.choose_adjust_lesson:
                // Both pickers open only when at least one upcoming lesson exists. With an empty
                // list, the taps do nothing.
                if (adjustTimes.size() != 0) {
                    WLXWheelViewUtils.showOneWheel(this, adjustTimes, "选择调课课次", 0, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Splitting on the space puts the day part on the card's top line and
                            // the time range on its bottom line.
                            String[] split = adjustTimes.get(options1).split(" ");
                            // The same index selects the schedule, because adjustTimes was built
                            // in the order of mWlx_schedules.
                            wlx_schedule wlx_schedule = mWlx_schedules.get(options1);
                            schedule_id = wlx_schedule.getSchedule_id();
                            setChooseLesson(split[0], split[1], "", WLXChooseLessonView.ChooseMode.YELLOWROUND);
                        }
                    });
                }
                break;
            case R.id.choose_adjust_lesson_to:
                if (adjustTimes.size() != 0) {
                    // The picker is seeded with lowTime and the initial wheel positions 0 and 3.
                    WLXWheelViewUtils.showTwoWheel(this, lowTime, "选择调课课次", 0, 3, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            setChooseLessonTo(WLXWheelViewUtils.getShowTime(options1), WLXWheelViewUtils.getTimeString(option2), "调整为", WLXChooseLessonView.ChooseMode.YELLOWROUND);
                            // The new start and end strings come from both wheel indexes: the day
                            // from the first, the hour slot from the second.
                            new_start_date = WLXWheelViewUtils.getOpenTimeString(options1, option2);
                            new_end_date = WLXWheelViewUtils.getCloseTimeString(options1, option2);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 检查调课所需字段是否全部选择
     */
    private boolean checkIfComplete() {
        // The reason is checked before the lesson and time fields, so only the first missing group
        // is reported.
        boolean flag = false;
        if (TextUtils.isEmpty(reasonCode)) {
            Toast.makeText(this, "请选择调课原因", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(schedule_id) || TextUtils.isEmpty(new_start_date) || TextUtils.isEmpty(new_end_date)) {
            Toast.makeText(this, "请选择调课时间", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 调课接口
     */
    private void requestNet2AdjustLseeon() {
        // Sends the grade id, the chosen schedule id, the reason code and the new start and end
        // strings. A response code of 0 counts as success.
        WLXHttpRxHelper.getInstance()
                .adjustLesson(WLXConstant.GRADE_ID, schedule_id, reasonCode, new_start_date, new_end_date, new Subscriber<WLXGetCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any request error shows the same network message, whatever its cause.
                        WLXCustomToast.show("网络异常,请检查网络");
                    }

                    @Override
                    public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                        if (wlxGetCodeBean.getCode() == 0) {
                            // The screen closes only after the user taps the dialog's single
                            // button.
                            new AlertView("提示", "调课成功", null, new String[]{"确定"}, null, WLXAdjustLessonActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    finish();
                                }
                            }).show();
                        } else {
                            // Any non-zero code shows the message returned by the server.
                            Toast.makeText(WLXAdjustLessonActivity.this, wlxGetCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 恢复初始状态
     */
    private void restoreState() {
        // Returns both cards to their gray placeholder text and style.
        setChooseLesson("选择", "调整课次", "", WLXChooseLessonView.ChooseMode.GRAY);
        setChooseLessonTo("选择", "调后课次", "", WLXChooseLessonView.ChooseMode.GRAY);
    }

    /**
     * 动态添加调课原因按钮
     */
    private void initRadioButton() {
        //先得到窗口管理器，Android中用来进行窗口管理的类
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //得到默认显示器对象
        Display display = manager.getDefaultDisplay();
        //获取屏幕宽度
        int screenWidth = display.getWidth();
        // Every button gets a third of the screen width minus a fixed amount, so several fit on
        // one row of the flow group.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(screenWidth / 3 - 65, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params instance is shared by every button, so they all get the same size and
        // margins.
        layoutParams.setMargins(18, 13, 18, 10);
        radioButtons = new RadioButton[titles.length];
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(titles[i]);
            // Removing the radio circle leaves the background selector and the color state list to
            // show which button is checked.
            radioButtons[i].setButtonDrawable(null);
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // The id equals the index, which the checked-change listener relies on to look up the
            // reason code.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(layoutParams);
            mFlowRadioGroup.addView(radioButtons[i]);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the picker here keeps it from staying open while the activity is paused.
        WLXWheelViewUtils.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open picker first. Only a back press with no picker showing leaves the
        // screen.
        if (WLXWheelViewUtils.isShowing()) {
            WLXWheelViewUtils.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
