/*
 * Binds each schedule entry of a calendar day into an item_calendar_class row: a category icon
 * from the class type code, a change-status badge, the student name for one-to-one classes, a
 * highlight bar shortly before the class opens, and the grade title with its time range. convert
 * hands every item straight to renderSchedule, which reads only the item and the current clock and
 * writes into the holder's views.
 */
package com.fenvavan.wlxteacher.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher.util.CommonUtils2;

import java.util.Calendar;
import java.util.List;

public class CalendarClassAdapter extends BaseQuickAdapter<Schedules.Data.ScheduleList, BaseViewHolder> {

    public CalendarClassAdapter(List<Schedules.Data.ScheduleList> data) {
        super(R.layout.item_calendar_class, data);
    }

    protected void renderSchedule(BaseViewHolder helper, Schedules.Data.ScheduleList item) {
        String classType = item.getClass_type().getCode();
        Schedules.Data.ScheduleList.ScheduleChange scheduleChange = item.getSchedule_change();
        ImageView typeIcon = (ImageView) helper.getView(R.id.iv_classType);
        CommonUtils2.setCategoryIcon(typeIcon, classType);
        // The badge starts visible whenever a change record exists, but the switch below can still
        // hide it, so a record alone does not make the badge show.
        helper.setVisible(R.id.iv_state, scheduleChange != null);
        if (scheduleChange != null) {
            switch (scheduleChange.getCode()) {
                // NORMAL hides the badge but still sets the plus image, so the view holds that
                // icon if it is made visible again.
                case "NORMAL":
                    helper.setVisible(R.id.iv_state, false);
                    helper.setImageResource(R.id.iv_state, R.mipmap.jia);
                    break;
                // 补课
                case "ADDITION":
                    helper.setImageResource(R.id.iv_state, R.mipmap.jia);
                    break;
                // 停课
                case "STOP":
                    helper.setImageResource(R.id.iv_state, R.mipmap.askforleave);
                    break;
                // Any change code not listed hides the badge rather than showing an image left
                // from an earlier binding.
                default:
                    helper.setVisible(R.id.iv_state, false);
                    break;
            }
        }
        String gradeTypeCode = item.getGrade_type_code();
        // Comparing from the literal side means a null grade type code falls into the else branch
        // and hides the name.
        if ("one".equals(gradeTypeCode)) {
            helper.setText(R.id.tv_student_name, item.getStudentName());
            helper.setVisible(R.id.tv_student_name, true);
        } else {
            helper.setVisible(R.id.tv_student_name, false);
        }
        long openingTime = item.getOpening_date();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(openingTime);
        // The window starts 30 minutes before opening: for an opening at 10:00 the bar shows from
        // 9:30 through 10:00, both ends included.
        c.add(Calendar.MINUTE, -30);
        long beforeTime = c.getTime().getTime();
        long currentTimeMills = System.currentTimeMillis();
        // The bar is only ever switched to VISIBLE here; outside the window this method leaves it
        // as the layout or an earlier binding set it.
        if (currentTimeMills >= beforeTime && currentTimeMills <= openingTime) {
            helper.getView(R.id.yellow_bar).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_gradeName, item.getGrade_title());
        helper.setText(R.id.tv_classTime, String.format("%s-%s", item.getOpening_time(), item.getClosing_time()));


    }

    @Override
    protected void convert(BaseViewHolder helper, Schedules.Data.ScheduleList item) {
        renderSchedule(helper, item);
    }


}
