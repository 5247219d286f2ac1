/*
 * Full-screen dialog that describes a change to a class: leave, adjustment, stop or addition.
 * onCreateView inflates the layout, binds its views and calls bindStateViews. That method puts the
 * class name in the title and, depending on stateType, shows or hides the date rows and fills
 * labels and dates from startTime, endTime and newTime. onStart then stretches the window over the
 * whole screen with a transparent background. The state fields are read when the view is created,
 * so they need values before then.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.util.CommonUtils;

import java.text.SimpleDateFormat;

/**
 * 课程状态dialog（请假、调课、停课、加课）
 */

public class WLXScheduleStateFragment extends DialogFragment {
    private static WLXScheduleStateFragment instance;

    @BindView(R.id.iv_cha)
    ImageView chaImage;
    @BindView(R.id.tv_clazz_title)
    TextView clazzTitle;
    @BindView(R.id.tv_addorstop)
    TextView addOrStop;
    @BindView(R.id.tv_addorstop_count)
    TextView addOrStopCount;
    @BindView(R.id.time)
    TextView time;
    private String stateType;
    private String causeType;
    @BindView(R.id.tv_date_leave)
    TextView leaveDate;
    @BindView(R.id.tv_old_data_adjust)
    TextView adjustOldDate;
    @BindView(R.id.tv_now_data_adjust)
    TextView adjustNowDate;
    /**
     * In the adjust branch, startTime and newTime are treated as seconds and multiplied by 1000 to
     * give the milliseconds SimpleDateFormat expects.
     */
    private long startTime;
    private long endTime;
    private long newTime;
    @BindView(R.id.cause)
    TextView cause;
    @BindView(R.id.tv_cause)
    TextView causeTv;


    private String clazzName;

    @OnClick({R.id.iv_cha})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cha:
                instance.dismiss();

                break;
        }
    }

    public WLXScheduleStateFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not applied; the dialog's
        // size is set in onStart instead.
        View view = inflater.inflate(R.layout.fragment_dialog_state, null);
        ButterKnife.bind(this, view);
        bindStateViews();
        return view;
    }

    private void bindStateViews() {
        clazzTitle.setText(clazzName);
        SimpleDateFormat simpleDateFormat = null;
        // Each branch sets visibility only for the rows it handles; a stateType that matches no
        // case leaves the layout's defaults, with only the title set.
        switch (stateType) {
            //请假型
            case "leave":
                leaveDate.setVisibility(View.VISIBLE);
                addOrStop.setVisibility(View.GONE);
                adjustOldDate.setVisibility(View.GONE);
                adjustNowDate.setVisibility(View.GONE);
                addOrStopCount.setVisibility(View.GONE);
                time.setText("请假时间");
                cause.setText("请假原因");
                // Keeps the start text up to its last colon, and from the end text only the part
                // between its last space and last colon, so the date appears once. If the values
                // are formatted as "<date> 09:30:00" and "<date> 11:00:00", the result reads
                // "<date> 09:30-11:00".
                String sTime = CommonUtils.formatChineseDateTime(startTime);
                String sminute = sTime.substring(0, sTime.lastIndexOf(":"));
                String eTime = CommonUtils.formatChineseDateTime(endTime);
                String eminute = eTime.substring(eTime.lastIndexOf(" ") + 1, eTime.lastIndexOf(":"));
                leaveDate.setText(sminute + "-" + eminute);
                // Only the "study" cause gets a label; any other cause leaves causeTv as it is in
                // the layout.
                switch (causeType) {
                    case "study":
                        causeTv.setText("学习考试");
                        break;
                }
                break;
            //调课型
            case "adjust":
                leaveDate.setVisibility(View.GONE);
                addOrStop.setVisibility(View.GONE);
                addOrStopCount.setVisibility(View.GONE);
                adjustOldDate.setVisibility(View.VISIBLE);
                adjustNowDate.setVisibility(View.VISIBLE);
                time.setText("调课时间");
                cause.setText("调课原因");
                // The pattern "yyyy.M-d" prints the year, then the month and day without zero
                // padding.
                simpleDateFormat = new SimpleDateFormat("yyyy.M-d");
                adjustOldDate.setText("原时间:  " + simpleDateFormat.format(startTime*1000L));
                adjustNowDate.setText("现时间:  " + simpleDateFormat.format(newTime*1000L));
                break;

            //停课型
            case "stop":
                // The "stop" and "addition" branches only set labels and visibility; they write no
                // dates or counts.
                addOrStop.setVisibility(View.GONE);
                leaveDate.setVisibility(View.GONE);
                adjustOldDate.setVisibility(View.VISIBLE);
                adjustNowDate.setVisibility(View.VISIBLE);
                addOrStopCount.setVisibility(View.VISIBLE);
                time.setText("停课日期");
                cause.setText("停课原因");
                addOrStopCount.setText("停课次数");
                break;
            //加课型
            case "addition":
                addOrStop.setVisibility(View.GONE);
                leaveDate.setVisibility(View.GONE);
                adjustOldDate.setVisibility(View.VISIBLE);
                adjustNowDate.setVisibility(View.VISIBLE);
                addOrStopCount.setVisibility(View.VISIBLE);
                time.setText("加课日期");
                cause.setText("加课时间");
                addOrStopCount.setText("加课次数");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //铺满屏幕
        Dialog dialog = getDialog();
        // getDialog() returns null when the fragment is not shown as a dialog, so the window is
        // only adjusted when one exists.
        if (dialog != null) {
            // super.onStart has already shown the dialog, so the full-screen size set here takes
            // effect; the transparent background removes the default dialog frame.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
