/*
 * Records a class suspension for chosen students of a grade. Students are picked through
 * ChooseStudentActivity, start and end times come from a 60-day three-column picker, and the
 * reason comes from radio buttons built from two string arrays. initView must run
 * readIntentAndOptions before initReasonRadios, because the buttons are built from leaveValues and
 * mapped back into leaveKeys by index. The fields holding students, times and reason are checked
 * by validateInput, and then submitLeave sends them through ApiClient.suspendCourse. A success
 * response closes the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wheelview.OptionsPickerView;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ResponseBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ClazzSuspendActivity extends BaseActivity {

    @BindView(R.id.leave_view)
    RelativeLayout leaveView;
    @BindView(R.id.leave_student_name)
    TextView leaveStudentNameTv;
    @BindView(R.id.start_time_view)
    RelativeLayout startTimeView;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_view)
    RelativeLayout endTimeView;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.flowRadioGroup)
    WLXFlowRadioGroup flowRadioGroup;

    /**
     * Replaced as a whole by each RESULT_OK from ChooseStudentActivity. It is also sent back there
     * as "selected_ids", so the earlier choice can be shown.
     */
    private ArrayList<Long> selectedStudentIds = new ArrayList<>();

    /**
     * Maps each day label back to its timestamp, so the chosen label can be formatted as
     * yyyy-MM-dd. Because it is keyed by label, two equal labels would share one entry.
     */
    Map<String, Long> dateMillis = new HashMap<>();
    /**
     * The three lists run in parallel: index i of dateLabels pairs with hourLabels.get(i) and
     * minuteLabels.get(i), matching the picker's linked columns.
     */
    ArrayList<String> dateLabels = new ArrayList<>();
    ArrayList<ArrayList<String>> hourLabels = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> minuteLabels = new ArrayList<>();

    /**
     * Parallel to leaveValues: leaveValues[i] is the text on radio i, and leaveKeys[i] is the
     * reason value sent to the server.
     */
    private String[] leaveKeys;
    private String[] leaveValues;

    private int gradeId;

    /**
     * Built by the picker as "yyyy-MM-dd HH:mm:00" strings, and null until the user chooses.
     */
    private String startTime;
    private String endTime;
    private String reason;
    private RadioButton[] radioButtons;

    private void showTimePicker(final boolean isStartTime){
        OptionsPickerView<String> pickerView = new OptionsPickerView<>(ClazzSuspendActivity.this);

        pickerView.setPicker(dateLabels, hourLabels, minuteLabels, false);
        pickerView.setTitle(getString(R.string.please_choose_leave_time));
        pickerView.setCyclic(false, false, false);
        // Preselects the first day (today), hour index 12 and minute index 6. What minute index 6
        // shows depends on CommonUtils.getMinuteOptions.
        pickerView.setSelectOptions(0, 12, 6);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index1, int index2, int index3) {
                String dateStr = dateLabels.get(index1);
                String yearMonthDate = CommonUtils.formatDateWithPattern(dateMillis.get(dateStr), "yyyy-MM-dd");
                // The hour label at index2 was built from index2 itself. So choosing today, hour
                // 14 and a minute label "30" yields today's date followed by " 14:30:00".
                String hour = hourLabels.get(index1).get(index2);
                String min = minuteLabels.get(index1).get(index2).get(index3);
                StringBuffer sb = new StringBuffer();
                sb.append(yearMonthDate).append(" ").append(hour).append(":").append(min).append(":00");
                if(isStartTime){
                    startTime = sb.toString();
                    startTimeTv.setText(startTime);
                }else {
                    endTime = sb.toString();
                    endTimeTv.setText(endTime);
                }
            }
        });

        pickerView.show();
    }

    private void readIntentAndOptions() {
        this.gradeId = getIntent().getIntExtra("grade_id", -1);
        leaveValues = getResources().getStringArray(R.array.ask_for_leave_value);
        leaveKeys = getResources().getStringArray(R.array.ask_for_leave_key);
    }

    private void initTimeOptions() {
        Calendar calendar = Calendar.getInstance();
        long currentMillis;
        String yearMonth;
        String week;
        String labelStr;
        String minStr;
        ArrayList<String> temp1;
        ArrayList<ArrayList<String>> temp2;
        for(int i = 0; i < 60; i++) {
            // The calendar keeps the current time of day while moving forward one day per pass, so
            // entry i is now plus i days. Only its date part is used later.
            currentMillis = calendar.getTimeInMillis();
            yearMonth = CommonUtils.formatDateWithPattern(currentMillis, "M月d日");
            week = CommonUtils.getWeekdayName(currentMillis);
            // The first entry shows the today string instead of its date and weekday.
            if(i == 0){
                labelStr = getString(R.string.today);
            }else {
                labelStr = yearMonth + " " + week;
            }
            dateLabels.add(labelStr);
            dateMillis.put(labelStr, currentMillis);
            temp1 = new ArrayList<>();
            temp2 = new ArrayList<>();
            for(int j = 0; j < 24; j++){
                // Holds the two-digit label for hour j, from 0 through 23.
                minStr = CommonUtils.padTwoDigits(j);
                temp1.add(minStr);
                // Each hour gets its own list from getMinuteOptions, giving 60 × 24 minute lists
                // in all.
                temp2.add(CommonUtils.getMinuteOptions());
            }
            hourLabels.add(temp1);
            minuteLabels.add(temp2);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The checks run in order and stop at the first gap, so each tap shows at most one toast.
     */
    private boolean validateInput(){
        if(selectedStudentIds == null || selectedStudentIds.size() == 0){
            showToast(R.string.please_choose_suspend_students);
        }else if(TextUtils.isEmpty(startTime)){
            showToast(R.string.choose_start_time);
        }else if(TextUtils.isEmpty(endTime)){
            showToast(R.string.choose_end_time);
        }else if(TextUtils.isEmpty(reason)){
            showToast(R.string.choose_suspend_course_reason);
        }else {
            return true;
        }
        return false;
    }

    private void initReasonRadios() {
        final int screenWidth = CommonUtils.getScreenWidth(this);
        // Each button is as wide as the screen minus a 70dp dimension, split three ways, minus 65
        // px. If 70dp resolves to 210 px on a 1080 px screen, the width is (1080 - 210) / 3 - 65 =
        // 225 px.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((screenWidth -
                getResources().getDimensionPixelSize(R.dimen.dimen_70dp)) / 3 - 65, RadioGroup.LayoutParams.WRAP_CONTENT);// 按钮布局
        // These margins are raw pixels, not dp.
        params.setMargins(0, 13, 18, 10);

        radioButtons = new RadioButton[leaveValues.length];

        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(this);
            radioButtons[i].setText(leaveValues[i]);
            radioButtons[i].setButtonDrawable(null);  //去掉单选按钮
            radioButtons[i].setBackgroundResource(R.drawable.selector_feedback);
            radioButtons[i].setTextColor(getResources().getColorStateList(R.color.color_feedback_name));
            radioButtons[i].setGravity(Gravity.CENTER);
            radioButtons[i].setTag(i);
            // The id equals the array index, and the checked-change listener compares it against
            // checkedId.
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(params);
            flowRadioGroup.addView(radioButtons[i]);
        }

        flowRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Scans every button for the matching id. Since each id equals its index, this
                // resolves to leaveKeys at the checked index.
                for(int i = 0; i < radioButtons.length; i++){
                    if(radioButtons[i].getId() == checkedId){
                        reason = leaveKeys[i];
                    }
                }
            }
        });
    }

    private void submitLeave(){
        // If validation fails, nothing is sent and no loading dialog appears.
        if(validateInput()){
            //submit to server
            showLoadingDialog();
            ApiClient.getInstance().suspendCourse(gradeId, startTime, endTime, reason, selectedStudentIds,
                    new Subscriber<ResponseBean>() {

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Reuses onCompleted to dismiss the loading dialog on failure. No toast is
                    // shown for a network error.
                    onCompleted();
                }

                @Override
                public void onNext(ResponseBean responseBean) {
                    if(responseBean.getCode() == 0){
                        showToast(R.string.success);
                        // finish runs without setResult, so the caller receives RESULT_CANCELED.
                        finish();
                    }else {
                        showToast(responseBean.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityReady(Context context) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clazz_suspend;
    }

    @Override
    protected void initView() {
        readIntentAndOptions();
        initTimeOptions();
        initReasonRadios();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            // Cleared before the extras are read, so a new selection replaces the old one rather
            // than merging with it.
            selectedStudentIds.clear();
            ArrayList<Long> temp = (ArrayList<Long>) data.getSerializableExtra("IDS");
            String ids = data.getStringExtra("STUDENT_NAME");
            selectedStudentIds.addAll(temp);
            // If the returned list is empty, the name label keeps its previous visibility and
            // text.
            if(selectedStudentIds != null && selectedStudentIds.size() > 0) {
                leaveStudentNameTv.setVisibility(View.VISIBLE);
                leaveStudentNameTv.setText(ids);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.leave_view, R.id.start_time_view, R.id.end_time_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                submitLeave();
                break;
            case R.id.leave_view:
                Intent intent = new Intent(this, ChooseStudentActivity.class);
                intent.putExtra("grade_id", gradeId);
                // ArrayList is Serializable, so the current selection travels as a serializable
                // extra.
                intent.putExtra("selected_ids", selectedStudentIds);
                startActivityForResult(intent, 0);
                break;
            case R.id.start_time_view:
                showTimePicker(true);
                break;
            case R.id.end_time_view:
                showTimePicker(false);
                break;
        }
    }

}
