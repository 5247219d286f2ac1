package com.fenvavan.wlxteacher.adapter;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.MonthClassCoastBean;

import java.util.List;

/**
 * One row per month: date, rate, and attended over planned count.
 */
public class MonthCostAdapter extends b_2<MonthClassCoastBean.DataBean.ListBean, c_2> {

    public MonthCostAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(c_2 helper, MonthClassCoastBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(c_2 helper, MonthClassCoastBean.DataBean.ListBean monthBean) {
        // month_count shows actual then plan; e.g. 18 actual of 20 planned reads "18/20".
        helper.a(R.id.month_time, monthBean.getDate())
                .a(R.id.month_rate, monthBean.getRate())
                .a(R.id.month_count, monthBean.getActual() + "/" + monthBean.getPlan());
    }
}
