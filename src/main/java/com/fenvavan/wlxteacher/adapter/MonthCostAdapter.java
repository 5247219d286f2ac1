/*
 * Shows one month row of a statistics list with its date, rate and an actual-over-plan count, in a
 * layout chosen by the caller.
 */
package com.fenvavan.wlxteacher.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.MonthClassCoastBean;

import java.util.List;

public class MonthCostAdapter extends BaseQuickAdapter<MonthClassCoastBean.DataBean.ListBean, BaseViewHolder> {

    public MonthCostAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthClassCoastBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }
    protected void bindItem(BaseViewHolder helper, MonthClassCoastBean.DataBean.ListBean monthBean) {
        // The count reads actual over plan, e.g. 8 and 10 give "8/10".
        helper.setText(R.id.month_time, monthBean.getDate())
                .setText(R.id.month_rate, monthBean.getRate())
                .setText(R.id.month_count, monthBean.getActual() + "/" + monthBean.getPlan());
    }
}
