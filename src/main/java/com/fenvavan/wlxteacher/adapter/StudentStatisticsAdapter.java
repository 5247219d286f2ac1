package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.AllStatisticStudentBean;

import java.util.List;

/**
 * Binds one StudentBean per row into the layout id passed to the constructor.
 */
public class StudentStatisticsAdapter extends b_2<AllStatisticStudentBean.DataBean.StudentBean, c_2> {

    private Context context;

    public StudentStatisticsAdapter(Context context, int layoutResId, List<AllStatisticStudentBean.DataBean.StudentBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(c_2 baseViewHolder, AllStatisticStudentBean.DataBean.StudentBean studentBean) {
        bindStudent(baseViewHolder,studentBean);
    }

    protected void bindStudent(c_2 helper, AllStatisticStudentBean.DataBean.StudentBean item) {
        // The default student image shows until the photo loads.
        Glide.with(context).load(item.getStudentImg()).c().d().placeholder(R.mipmap.student_default).into((ImageView) helper.b(R.id.online_icon));

        // Frequency over cumulative. For example, 3 and 10 give "3/10".
        String times = item.getFrequency()+"/"+item.getCumulative();
        helper.a(R.id.online_name,item.getStudentName())
                .a(R.id.online_phone,item.getStudentNum())
                .a(R.id.online_times,times);

    }
}
