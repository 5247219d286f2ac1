/*
 * Lets a teacher request leave for one scheduled session of a class. `initView` reads the class id
 * and title from the intent. `onActivityReady` builds the reason buttons, starts loading the
 * sessions that can be taken off, creates the session picker and attaches the reason listener.
 * Picking a session stores it in `selectedDate` and shows it; save checks the reason and then the
 * session, asks for confirmation and submits. A success returns `RESULT_OK` and closes the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wheelview.OptionsPickerView;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CanLeaveDate;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

import java.util.ArrayList;

import rx.Subscriber;

/**
 *描述：班级请假
 */
public class ClazzLeaveActivity extends BaseActivity {

    @BindView(R.id.tv_leave_date)
    TextView leaveDate;
    @BindView(R.id.tv_clazz)
    TextView tvClazz;
    @BindView(R.id.rg_leave)
    WLXFlowRadioGroup leaveRadioGroup;
    /**
     * Labels and server values pair by index, because each button's id is its index, so the two
     * arrays must keep the same length and order.
     */
    private String[] reasonLabels = {"学习考试", "身体不适", "家中急事", "假日休息", "婚假产假"};
    private String[] reasonValues = {"STUDY_EXAM", "PHYSICAL_DISCOMFORT", "HOUSEWORK", "HOLIDAY", "MARRIAGE_LEAVE"};

    private int gradeId;
    /**
     * Created once in `initTimePicker` and reused every time the time row is tapped.
     */
    private OptionsPickerView timePicker;
    /**
     * Sessions from the server. The list is empty until a response with code 0 arrives, and
     * tapping the time row shows a toast instead of the picker while it is empty.
     */
    private ArrayList<String> leaveDates = new ArrayList<>();
    private String selectedDate;
    private String selectedReason;
    private RadioButton[] radioButtons;


    /**
     * The buttons are built before the request starts, so reasons can be chosen while the dates
     * load.
     */
    private void loadData() {
        initRadioButtons();
        loadSchedule();
    }

    private void loadSchedule() {
        showLoadingDialog();
        // `onError` reuses `onCompleted`, so the loading dialog closes on failure as well, without
        // any message.
        ApiClient.getInstance().getCanLeaveDate(gradeId, new Subscriber() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(Object o) {
                handleCanLeaveDate((CanLeaveDate) o);
            }
        });
    }


    /**
     * Only code 0 replaces the list. It is cleared first so a repeated load does not duplicate
     * entries.
     */
    private void handleCanLeaveDate(CanLeaveDate canLeaveDate) {
        if (canLeaveDate.getCode() == 0) {
            leaveDates.clear();
            for (CanLeaveDate.DataBean.ScheduleDateBean scheduleDateBean : canLeaveDate.getData().getSchedule_date()) {
                leaveDates.add(scheduleDateBean.getDate());
            }
        }
    }

    private void initTimePicker() {
        timePicker = new OptionsPickerView<String>(this);
        timePicker.setPicker(leaveDates);
        timePicker.setTitle("选择课次") ;
        timePicker.setCyclic(false);
        timePicker.setSelectOptions(2);
        // The picked row index selects the session; the label is shown only after a choice, which
        // keeps the raw session string visible.
        timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int value, int index, int itemWidth) {
                selectedDate = leaveDates.get(value);

                leaveDate.setText("请假时间 " + selectedDate);
                leaveDate.setVisibility(View.VISIBLE);
            }
        });
    }


    private void submitLeave() {
        showLoadingDialog();
        // The class id is sent as a string, so a missing extra becomes "-1".
        ApiClient.getInstance().updateLeave("" + gradeId, selectedDate, selectedReason, new Subscriber() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
                showToast(R.string.system_busy);
            }

            @Override
            public void onNext(Object o) {
                handleCodeMessage((CodeMessage) o);
            }
        });
    }

    /**
     * Code 0 sets `RESULT_OK` and finishes. Any other code shows the server's message and keeps
     * the form open.
     */
    private void handleCodeMessage(CodeMessage codeMessage) {
        if (codeMessage.getCode() == 0) {
            showToast("提交成功");
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(codeMessage.getMessage());
        }
    }


    /**
     * The reason is checked before the date, each with its own message.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(selectedReason)) {
            showToast(R.string.please_choose_leave_reason);
            return false;
        }

        if (TextUtils.isEmpty(selectedDate)) {
            showToast(R.string.please_choose_leave_time);
            return false;
        }
        return true;
    }


    private void initRadioButtons() {
        //屏幕宽度
        WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The width is the screen minus the 70dp dimension, split in three, minus 65 px. For
        // example, a 1080 px screen with that dimension at 210 px gives 870 / 3 - 65 = 225 px. The
        // side margins come from the 6dp dimension; the top and bottom margins are raw pixels.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams((width - getResources().getDimensionPixelSize(R.dimen.dimen_70dp)) / 3 - 65, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.dimen_6dp), 13, getResources().getDimensionPixelSize(R.dimen.dimen_6dp), 10);

        radioButtons = new RadioButton[reasonLabels.length];
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(reasonLabels[i]);
            // The size is in scaled pixels, the default unit of `setTextSize`.
            radioButtons[i].setTextSize(12);
            radioButtons[i].setButtonDrawable(null);
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // The id equals the index so the listener in `onActivityReady` can map `checkedId` to
            // `reasonValues`.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(lp);
            leaveRadioGroup.addView(radioButtons[i]);
        }

    }

    @Override
    protected void onActivityReady(Context context) {
        // The order matters: the buttons must exist before the listener below loops over them.
        loadData();
        initTimePicker();
        leaveRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()

        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        selectedReason = reasonValues[i];
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clazzleave;
    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        gradeId = intent.getIntExtra("grade_id", -1);
        String gradeTitle = intent.getStringExtra("grade_title");
        tvClazz.setText(gradeTitle);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the picker is open, back closes it and consumes the event instead of leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && timePicker.isShowing()) {
            timePicker.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_clazz_leave:
                finish();
                break;
            case R.id.rl_time_select:
                if (leaveDates.size() == 0) {
                    showToast(R.string.no_keci);
                    return;
                }
                timePicker.show();
                break;
            case R.id.tv_save:
                // The request starts only from the dialog's positive button. A failed check shows
                // this general toast after the specific one from `isInputValid`.
                if (isInputValid()) {
                    final ConfirmDialog dialog = new ConfirmDialog(this, true, true);
                    dialog.setTitleText("班级请假");
                    dialog.setMessage("确认请假课次为选中的课次");
                    dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            submitLeave();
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
                    showToast(R.string.choose_no_complete);
                }
                break;
        }
    }
}
