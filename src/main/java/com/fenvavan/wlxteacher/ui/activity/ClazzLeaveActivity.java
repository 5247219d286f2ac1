/*
 * Lets a teacher apply for leave from one upcoming session. On creation it builds five reason
 * buttons, reads the teacher's future sessions for the current grade from the local database in
 * ascending start order, and fills a wheel picker with their time labels. Checking a button sets
 * reasonCode and picking a row sets schedule_id. Save proceeds only when both are set: it sends
 * them with the grade id through the HTTP helper, then shows a confirmation that closes the screen
 * on a zero response code, or the server message otherwise. Back first closes an open picker.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;
import com.fenvavan.wlxteacher.wlx_schedule;
import com.fenvavan.wlxteacher.wlx_scheduleDao;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 课程管理：老师请假申请
 */
public class ClazzLeaveActivity extends WLXBaseActivity {


    @BindView(R.id.rg_leave)
    WLXFlowRadioGroup leaveRadioGroup;
    @BindView(R.id.tv_leave_date)
    TextView leaveDate;
    @BindView(R.id.tv_clazz)
    TextView tvClazz;

    /**
     * Built in initRadioButton; index i matches titles[i] and reason_codes[i].
     */
    private RadioButton[] radioButtons;
    /**
     * titles and reason_codes are parallel arrays of equal length, and index i of one must
     * describe index i of the other, because the checked button's index selects the code.
     */
    private String[] titles = {"学习考试", "身体不适", "家中急事", "假日休息", "婚假产假"};
    private String[] reason_codes = {"study", "health", "housework", "holiday", "marriage"};

    private OptionsPickerView pvOptions;
    /**
     * Picker labels, kept index-aligned with mWlx_schedules so that a picked row position also
     * indexes the session list.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    /**
     * Stays null until the user picks a session. checkIfComplete relies on this to block saving.
     */
    private String schedule_id;
    private String reasonCode;
    private List<wlx_schedule> mWlx_schedules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazzleave);
        ButterKnife.bind(this);
        init();
    }

    /**
     * initData must run before initView, because the picker is built from options1Items and the
     * check listener reads radioButtons, and initData fills both.
     */
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        initRadioButton();
        loadDataFromDb();
    }

    private void loadDataFromDb() {
        // Keeps sessions of the current grade and teacher whose opening time is later than now.
        // The clock is divided by 1000, so opening dates are compared in seconds. Ascending order
        // puts the soonest session first.
        mWlx_schedules = WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(
                wlx_scheduleDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID),
                wlx_scheduleDao.Properties.Teacher_user_id.eq(WLXConstant.USER_ID),
                wlx_scheduleDao.Properties.Opening_date.gt(System.currentTimeMillis() / 1000))
                .orderAsc(wlx_scheduleDao.Properties.Opening_date).list();
        // Cleared before refilling so that repeated loads do not duplicate labels and alignment
        // with mWlx_schedules holds.
        options1Items.clear();
        for (wlx_schedule bean : mWlx_schedules) {
            String startTime = WLXDateUtil.getDateToString(bean.getOpening_date(), "MM月dd日 HH:mm");
            String endTime = WLXDateUtil.getDateToString(bean.getClosing_date(), "HH:mm");
            // Each label is the start month, day and time, a dash, then the end time only, in the
            // shape "MM月dd日 HH:mm-HH:mm".
            options1Items.add(startTime + "-" + endTime);
        }
    }

    private void initView() {
        tvClazz.setText(WLXConstant.GRADE_TITLE);
        initWheelView();
        leaveRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids were set to their array index, so a match finds i and maps it to
                // reason_codes[i]. Checking the second button, "身体不适", sets reasonCode to
                // "health".
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        reasonCode = reason_codes[i];
                    }
                }
            }
        });
    }

    private void initWheelView() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("选择课次");
        pvOptions.setCyclic(false);
        // The picker opens positioned on the entry at index 2.
        pvOptions.setSelectOptions(2);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes both lists, because they were filled in the same loop in the
                // same order.
                wlx_schedule wlx_schedule = mWlx_schedules.get(options1);
                schedule_id = wlx_schedule.getSchedule_id();
                String index = options1Items.get(options1);
                leaveDate.setText("请假时间 " + index);
                leaveDate.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_back_clazz_leave, R.id.tv_save, R.id.rl_time_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // When the form is incomplete, checkIfComplete has already shown a specific toast,
                // and this line adds a second, general one.
                if (checkIfComplete()) requestNet2Leave();
                else Toast.makeText(this, "未完成选择", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_time_select:
                pvOptions.show();
                break;
            case R.id.iv_back_clazz_leave:
                finish();
                break;
        }
    }

    private void requestNet2Leave() {
        WLXHttpRxHelper.getInstance().teacherLeave(WLXConstant.GRADE_ID, schedule_id,
                reasonCode, new Subscriber<WLXGetCodeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                        // Response code 0 counts as success, and the dialog's only button closes
                        // the activity.
                        if (wlxGetCodeBean.getCode() == 0) {
                            new AlertView("提示", "请假成功", null, new String[]{"确定"}, null,
                                    ClazzLeaveActivity.this, AlertView.Style.Alert,
                                    new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            finish();
                                        }
                                    }).show();
                        } else
                            Toast.makeText(ClazzLeaveActivity.this, wlxGetCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private boolean checkIfComplete() {
        boolean complete = false;
        // The reason is checked before the session, so only the first missing choice is reported.
        if (TextUtils.isEmpty(reasonCode))
            Toast.makeText(this, "请选择请假原因", Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(schedule_id))
            Toast.makeText(this, "请选择请假时间", Toast.LENGTH_SHORT).show();
        else
            complete = true;
        return complete;
    }

    private void initRadioButton() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Each button gets a third of the screen width less 65 px. On a 1080 px wide screen that
        // is 360 - 65 = 295 px, plus an 18 px margin on each side, so 331 px per button. One
        // LayoutParams object is shared by all buttons.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(screenWidth / 3 - 65, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(18, 13, 18, 10);
        radioButtons = new RadioButton[titles.length];
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(titles[i]);
            // Removing the button drawable leaves only the selector background to show the checked
            // state.
            radioButtons[i].setButtonDrawable(null);
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // The id equals the array index, which onCheckedChanged relies on to find the reason
            // code.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(layoutParams);
            leaveRadioGroup.addView(radioButtons[i]);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean hasHandle = false;
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && pvOptions.isShowing()) {
            pvOptions.dismiss();
            hasHandle = true;
        } else
            hasHandle = super.onKeyDown(keyCode, event);
        return hasHandle;
    }
}
