/*
 * Shows a class's weekly schedule rules, one line each, as the day name followed by the start and
 * end times.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassDetailBean;

import java.util.List;

public class ScheduleRuleAdapter extends BaseQuickAdapter<ClassDetailBean.DataBean.ScheduleRulesBean, BaseViewHolder> {
    public ScheduleRuleAdapter( @Nullable List data) {
        super(R.layout.activity_detail_item, data);
    }

    protected void renderSchedule(BaseViewHolder helper, ClassDetailBean.DataBean.ScheduleRulesBean item) {
        // getWeek is 1-based with Monday as 1: week 3 selects index 2, "周三", so start "08:00" and
        // end "09:30" give "周三 08:00-09:30"; values outside 1 to 7 throw
        // ArrayIndexOutOfBoundsException.
        String[] week = new String[]{"周一","周二","周三","周四","周五","周六","周天"};
        helper.setText(R.id.time, week[item.getWeek() - 1] + " " + item.getStartTime() + "-" + item.getEndTime());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailBean.DataBean.ScheduleRulesBean item) {
        renderSchedule(helper, item);
    }
}
