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
 * One row per online student: photo, name, number and an attendance count.
 */
public class OnlineStudentAdapter extends b_2<StatisticStudentBean.DataBean,c_2> {
    private Context context;
    public OnlineStudentAdapter(Context context,int layoutResId, List<StatisticStudentBean.DataBean> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(c_2 helper, StatisticStudentBean.DataBean item) {
        bindStudent(helper,item);
    }

    protected void bindStudent(c_2 helper, StatisticStudentBean.DataBean student) {
        e_2.b(context)
        .a(student.getStudentImg())
        .a(R.mipmap.student_default)
        .c()
        .d()
        .a((ImageView) helper.b(R.id.online_icon));
        // Frequency over cumulative; e.g. 3 and 12 give "3/12".
        String times = student.getFrequency() + "/" + student.getCumulative() ;
        helper.a(R.id.online_name, student.getStudentName())
                .a(R.id.online_phone, student.getStudentNum())
                .a(R.id.online_times, times);
    }
}
