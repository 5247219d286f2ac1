/*
 * Lets a teacher move one scheduled session of a class to another time slot. `initView` reads the
 * class id and title from the intent and builds the reason buttons, and `onActivityReady` then
 * fetches the movable sessions and the lesson length. The source chooser picks one of those
 * sessions into `selectedDate`. The target chooser only opens once a source is chosen; it uses the
 * shared static `LessonPicker` and stores the result in `selectedTo`. Save checks the reason and
 * both times, asks for confirmation, then submits, and a success returns `RESULT_OK` and closes
 * the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wheelview.OptionsPickerView;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CanAdjustBean;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.LessonPicker;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 班级调课界面
 *
 */

public class ClazzAdjustActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_clazz_name)
    TextView mTvClazzName;
    @BindView(R.id.iv_adjust)
    ImageView mIvAdjust;
    @BindView(R.id.tv_adjust_time)
    TextView mTvAdjustTime;
    @BindView(R.id.choose_adjust_lesson)
    WLXChooseLessonView mChooseAdjustLesson;
    @BindView(R.id.choose_adjust_lesson_to)
    WLXChooseLessonView mChooseAdjustLessonTo;
    @BindView(R.id.tv_center_adjust_line)
    TextView mTvCenterAdjustLine;
    @BindView(R.id.flowRadioGroup)
    WLXFlowRadioGroup mFlowRadioGroup;
    /**
     * Display labels for the reason buttons. Entry i pairs with `reasonValues[i]`, the value sent
     * to the server, because each button's id is its index; both arrays must keep the same length
     * and order.
     */
    private String[] reasonLabels = {"学习考试", "身体不适", "家中急事", "假日休息", "婚假产假"};
    private String[] reasonValues = {"STUDY_EXAM", "PHYSICAL_DISCOMFORT", "HOUSEWORK", "HOLIDAY", "MARRIAGE_LEAVE"};
    /**
     * Class id from the "grade_id" extra, or -1 when the extra is absent; it is sent with both the
     * load and the submit requests.
     */
    private int gradeId;
    /**
     * Raw session string taken from `adjustDates` and sent unchanged as the source time. The click
     * handler expects a date with dash-separated parts, one space, then a "start-end" time range.
     */
    private String selectedDate;
    /**
     * Target time sent to the server: the first space-separated token of the picker's date entry,
     * a space, then the computed time range.
     */
    private String selectedTo;
    /**
     * Movable sessions from the server. The list stays empty until a response with code 0 arrives,
     * and both choosers refuse to open while it is empty.
     */
    private ArrayList<String> adjustDates = new ArrayList<>();
    /**
     * Server value of the checked reason; it stays null until a button is checked, which fails
     * validation.
     */
    private String reason;
    private RadioButton[] radioButtons;
    /**
     * Passed as given to `LessonPicker.showTimePicker` when the target chooser opens.
     */
    private Long lessonGradeId = -1L;
    /**
     * Lesson length handed to `LessonPicker.getTimeRange` to size the target slot. It stays at 45
     * unless a successful response replaces it.
     */
    private int duration = 45;


    /**
     * Shows the loading dialog and fetches movable sessions for `gradeId`. `onError` reuses
     * `onCompleted`, so the dialog closes on failure as well; no message is shown, and earlier
     * data is kept.
     */
    private void loadAdjustableDates() {
        showLoadingDialog();
        ApiClient.getInstance().getCanAdjust(gradeId, new Subscriber() {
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
                handleCanAdjust((CanAdjustBean) o);
            }
        });
    }

    /**
     * Only code 0 updates state. The list is cleared first so a repeated load does not duplicate
     * entries, and `duration` is replaced in the same pass; any other code leaves both as they
     * were.
     */
    private void handleCanAdjust(CanAdjustBean canAdjustBean) {
        if (canAdjustBean.getCode() == 0) {
            adjustDates.clear();
            for (CanAdjustBean.DataBean.ScheduleDateBean scheduleDateBean : canAdjustBean.getData().getSchedule_date()) {
                adjustDates.add(scheduleDateBean.getDate());
            }
            duration = canAdjustBean.getData().getDuration();
        }
    }

    /**
     * Shows its own toast and returns false at the first gap: the reason is checked before the two
     * times. The save handler then shows a second, general toast.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(reason)) {
            showToast(R.string.choose_adjust_reason);
            return false;
        }

        if (TextUtils.isEmpty(selectedDate) || TextUtils.isEmpty(selectedTo)) {
            showToast(R.string.choose_adjust_time);
            return false;
        }

        return true;
    }


    /**
     * Sends the class id, reason, source and target time. On failure it logs the error, closes the
     * loading dialog and shows the busy message.
     */
    private void submitAdjust() {
        showLoadingDialog();
        ApiClient.getInstance().changeLeaveDate(gradeId, reason, selectedDate, selectedTo,
                new Subscriber() {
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
     * Code 0 sets `RESULT_OK` and finishes, so the calling screen can react. Any other code shows
     * the server's message and leaves the form open for another try.
     */
    private void handleCodeMessage(CodeMessage codeMessage) {
        if (codeMessage.getCode() == 0) {
            showToast("提交成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(codeMessage.getMessage());
        }
    }


    /**
     * The screen width feeds the button width `width / 3 - 65` px; for example, 1080 px gives 360
     * - 65 = 295 px. Margins are raw pixels. All buttons share one `LayoutParams` instance.
     */
    private void initRadioButtons() {
        //屏幕宽度
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(width / 3 - 65, RadioGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(18, 13, 18, 10);

        radioButtons = new RadioButton[reasonLabels.length];
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(reasonLabels[i]);
            // Removing the radio circle leaves the background selector as the only sign of the
            // checked state.
            radioButtons[i].setButtonDrawable(null);
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // The id equals the index, which is what the checked-change listener in `initView`
            // matches against.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(lp);
            mFlowRadioGroup.addView(radioButtons[i]);
        }

    }

    @Override
    protected void onActivityReady(Context context) {
        loadAdjustableDates();
    }


    /**
     * Fills the source chooser. This setter and `showAdjustLessonTo` both write
     * `mTvCenterAdjustLine`, so whichever runs last decides its text.
     */
    public void showAdjustLesson(String top, String bottom, String content, WLXChooseLessonView.ChooseMode type) {
        mChooseAdjustLesson.setTop(top);
        mChooseAdjustLesson.setBottom(bottom);
        mChooseAdjustLesson.setChooseMode(type);
        mTvCenterAdjustLine.setText(content);
    }

    public void showAdjustLessonTo(String top, String bottom, String content, WLXChooseLessonView.ChooseMode type) {
        mChooseAdjustLessonTo.setTop(top);
        mChooseAdjustLessonTo.setBottom(bottom);
        mChooseAdjustLessonTo.setChooseMode(type);
        mTvCenterAdjustLine.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adjust_lesson;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // -1 is used when no class id was passed.
        gradeId = intent.getIntExtra("grade_id", -1);
        String gradeTitle = intent.getStringExtra("grade_title");

        // The buttons must exist before the listener below is attached, because it loops over
        // `radioButtons`.
        initRadioButtons();
        mTvClazzName.setText(gradeTitle);
        mFlowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the button whose id matches `checkedId` and copies the reason value at
                // that index.
                for (int i = 0; i < radioButtons.length; i++) {
                    if (radioButtons[i].getId() == checkedId) {
                        reason = reasonValues[i];
                    }
                }
            }
        });
        // Both choosers start in the GRAY mode with an empty centre line, until a picker selection
        // switches them to YELLOWROUND.
        showAdjustLesson("选择", "调整课次", "", WLXChooseLessonView.ChooseMode.GRAY);
        showAdjustLessonTo("选择", "调后课次", "", WLXChooseLessonView.ChooseMode.GRAY);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open `LessonPicker` and only leaves the screen when none is
        // showing.
        if (LessonPicker.isShowing()) {
            LessonPicker.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The request starts only from the dialog's positive button; the dialog is closed
                // right after `submitAdjust` begins.
                if (isInputValid()) {
                    final ConfirmDialog dialog = new ConfirmDialog(this, true, true);
                    dialog.setTitleText("班级调课");
                    dialog.setMessage("确认调课课次为选中的课次");
                    dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            submitAdjust();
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
            case R.id.choose_adjust_lesson:
                if (adjustDates.size() == 0) {
                    showToast(R.string.no_class_adjust);
                    return;
                }

                LessonPicker.showOptionsPicker(this, adjustDates, "选择调课课次", 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int value, int index, int itemWidth) {
                        // For an entry shaped "yyyy-MM-dd HH:mm-HH:mm", `top` becomes "MM月dd日" and
                        // `bottom` becomes "HH:mm-HH:mm". An entry without a space, or with fewer
                        // dashes, makes the array indexing below throw.
                        selectedDate = adjustDates.get(value);
                        String[] dateAndTime = selectedDate.split(" ");
                        String[] date = dateAndTime[0].split("-");
                        String[] startAndEnd = dateAndTime[1].split("-");

                        String top = date[1] + "月" + date[2] + "日";
                        String bottom = startAndEnd[0] + "-" + startAndEnd[1];
                        String content = "";
                        showAdjustLesson(top, bottom, content, WLXChooseLessonView.ChooseMode.YELLOWROUND);
                    }
                });
                break;
            case R.id.choose_adjust_lesson_to:
                if (adjustDates.size() == 0) {
                    showToast(R.string.no_class_adjust);
                    return;
                }

                // A target can only be chosen after a source session has been picked.
                if (TextUtils.isEmpty(selectedDate)) {
                    showToast(R.string.choose_adjust_date);
                    return;
                }

                LessonPicker.showTimePicker(this, lessonGradeId, "选择调课课次", 0, 0, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int value, int index, int itemWidth) {
                        // The end of the slot comes from the picked start index and `duration`.
                        // The date text comes from `LessonPicker`'s static `dateList` at the
                        // picked row.
                        String time = LessonPicker.getTimeRange(index, duration);
                        String timeTitle = LessonPicker.dateList.get(value);
                        String date = LessonPicker.getDateText(value);
                        String content = "调整为";
                        showAdjustLessonTo(date, time, content, WLXChooseLessonView.ChooseMode.YELLOWROUND);

                        // Only the first space-separated token of the date entry is kept, followed
                        // by the computed range.
                        selectedTo = timeTitle.split(" ")[0] + " " + time;

                    }
                });
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The picker is static, so it is closed whenever this screen pauses, to keep it from
        // showing over other screens.
        LessonPicker.dismiss();
    }
}
