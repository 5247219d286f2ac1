/*
 * Shows one stopped-student row with avatar, name, number, a shortened action time and a count, in
 * a layout chosen by the caller.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;

import java.util.List;

public class StopStudentAdapter extends BaseQuickAdapter<StatisticStudentBean.DataBean, BaseViewHolder> {
    private Context context;

    public StopStudentAdapter(Context context,int layoutResId, List<StatisticStudentBean.DataBean> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticStudentBean.DataBean item) {
        bindStudent(helper,item);
    }

    protected void bindStudent(BaseViewHolder helper, StatisticStudentBean.DataBean stop) {
        Glide.with(context)
                .load(stop.getStudentImg())
                .placeholder(R.mipmap.student_default)
                .crossFade()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.stop_icon));
        // Only strings containing ":" are reformatted: split on " - ", each part cut at its first
        // space, and the first two joined with "-", e.g. "D1 10:00 - D2 11:00" becomes "D1-D2".
        String actionTime = stop.getActionTime();
        try {
            if(actionTime!=null&&actionTime.contains(":")){
                String[] times = actionTime.split(" - ");
                if(times.length>0){
                    for (int i = 0; i < times.length; i++) {
                        String date = times[i];
                        times[i] = date.substring(0,date.indexOf(" "));
                    }
                    actionTime = times[0]+"-"+times[1];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The count is joined with "" so it goes through the text overload of setText rather than
        // the string-resource one.
        helper.setText(R.id.stop_name, stop.getStudentName())
                .setText(R.id.stop_phone, stop.getStudentNum())
                .setText(R.id.stop_action_time, actionTime)
                .setText(R.id.stop_times, stop.getNum()+"");
    }

}
