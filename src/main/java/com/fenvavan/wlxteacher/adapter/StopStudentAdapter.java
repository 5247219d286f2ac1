package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.e_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;

import java.util.List;

/**
 * One row per student who stopped: photo, name, number, period and a count.
 */
public class StopStudentAdapter extends b_2<StatisticStudentBean.DataBean, c_2> {
    private Context context;

    public StopStudentAdapter(Context context,int layoutResId, List<StatisticStudentBean.DataBean> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(c_2 helper, StatisticStudentBean.DataBean item) {
        bindStudent(helper,item);
    }

    protected void bindStudent(c_2 helper, StatisticStudentBean.DataBean stop) {
        e_2.b(context)
                .a(stop.getStudentImg())
                .a(R.mipmap.student_default)
                .c()
                .d()
                .a((ImageView) helper.b(R.id.stop_icon));
        // A period shaped like "D1 T1 - D2 T2" is shortened to "D1-D2" by keeping the text before
        // the first space of each half. Values without ":" are shown as given.
        String actionTime = stop.getActionTime();
        // If a half has no space, or the split yields only one half, the exception is caught and
        // the original text is shown.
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

        helper.a(R.id.stop_name, stop.getStudentName())
                .a(R.id.stop_phone, stop.getStudentNum())
                .a(R.id.stop_action_time, actionTime)
                .a(R.id.stop_times, stop.getNum()+"");
    }

}
