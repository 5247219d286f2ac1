/*
 * Fills a RecyclerView with class schedule entries. Each row shows an icon chosen by class type
 * code, the grade title, a start–end time built from second-based timestamps, and an attendance
 * status icon. Rows are inflated from item_calendar_class and their views are bound by ButterKnife
 * inside ItemViewHolder. The status icon comes from the first record of an unfiltered query on the
 * local GreenDao student-study table. One Calendar instance is shared by every bind.
 */
package com.fenvavan.wlxteacher.ui.adapter.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.wlx_schedule;
import com.fenvavan.wlxteacher.wlx_student_study;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Desc   : 日历详情课程的适配器
 */

public class WLXClassListAdapter extends RecyclerView.Adapter<WLXClassListAdapter.ItemViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<wlx_schedule> mSchedules;
    /**
     * A single Calendar is reused for each time conversion, in the device's default time zone.
     */
    private Calendar mCalendar;

    public WLXClassListAdapter(Context context, ArrayList<wlx_schedule> schedules) {
        mContext = context;
        // The list is kept by reference and must not be null, because getItemCount and
        // onBindViewHolder read it directly.
        mSchedules = schedules;
        mLayoutInflater = LayoutInflater.from(mContext);
        mCalendar = Calendar.getInstance();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_calendar_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {


        wlx_schedule schedule = mSchedules.get(position);
        String class_type_code = schedule.getClass_type_code();
        // The code must not be null, because a switch on a null String throws
        // NullPointerException. Unknown codes fall back to the music icon.
        switch (class_type_code) {
            case "kungfu":
                holder.mIvClassType.setImageResource(R.drawable.main_bg_level_kungfu);
                break;
            case "music":
                holder.mIvClassType.setImageResource(R.drawable.main_bg_level_music);
                break;
            case "art":
                holder.mIvClassType.setImageResource(R.drawable.main_bg_level_art);
                break;
            case "dance":
                holder.mIvClassType.setImageResource(R.drawable.main_bg_level_dance);
                break;
            default:
                holder.mIvClassType.setImageResource(R.drawable.main_bg_level_music);
                break;
        }
        // 设置title
        holder.mTvGradeName.setText(schedule.getGrade_title());
        // 设置上课时间
        // 开始
        mCalendar.setTimeInMillis(schedule.getOpening_date() * 1000L);
        // The hour is not padded but the minute is padded to two digits. For example, 9:05 gives
        // "9:05", and a class from 9:05 to 10:30 shows "9:05-10:30".
        String start = mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", mCalendar.get(Calendar.MINUTE));
        // 结束
        mCalendar.setTimeInMillis(schedule.getClosing_date() * 1000L);
        // The start string is built before the Calendar is set to the closing time, because both
        // reads use the same instance.
        String end = mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", mCalendar.get(Calendar.MINUTE));
        holder.mTvClassTime.setText(String.format("%s-%s", start, end));
        // 考勤信息
        schedule.getGrade_id();
        // The query has no filter, so every student-study row is loaded on each bind and only the
        // first decides the icon.
        List<wlx_student_study> studentStudies = WLXGreenDaoUtil.getStudentStudyDao().queryBuilder()
                .list();
        LogUtils.logDebug("studentStudies条数:" + studentStudies.size());

        if (studentStudies.size() > 0) {
            holder.mIvSate.setVisibility(View.VISIBLE);
            String study_status_code = studentStudies.get(0).getStudy_status_code();
            // stop, truant and leave each get their own icon. Any other status hides the icon, and
            // a null status throws in the switch.
            switch (study_status_code) {
                case "stop":
                    holder.mIvSate.setImageResource(R.drawable.suspendclasses);
                    break;
                case "truant":
                    holder.mIvSate.setImageResource(R.drawable.absenteeism);
                    break;
                case "leave":
                    holder.mIvSate.setImageResource(R.drawable.askforleave);
                    break;
                default:
                    holder.mIvSate.setVisibility(View.GONE);
                    break;
            }
        } else {
            // With no study records the status icon is hidden.
            holder.mIvSate.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the number of schedules.
        return mSchedules.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_classType)
        ImageView mIvClassType;
        @BindView(R.id.tv_gradeName)
        TextView mTvGradeName;
        @BindView(R.id.tv_classTime)
        TextView mTvClassTime;
        @BindView(R.id.iv_state)
        ImageView mIvSate;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView when the holder is created, so
            // onBindViewHolder can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }

}
