/*
 * Binds one statistics row per student. convert hands each item to bindStudent, which loads the
 * student's photo with Glide into online_icon. It then sets the name, the student number and a
 * count text.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.AllStatisticStudentBean;

import java.util.List;

public class StudentStatisticsAdapter extends BaseQuickAdapter<AllStatisticStudentBean.DataBean.StudentBean, BaseViewHolder> {

    private Context context;

    public StudentStatisticsAdapter(Context context, int layoutResId, List<AllStatisticStudentBean.DataBean.StudentBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AllStatisticStudentBean.DataBean.StudentBean studentBean) {
        bindStudent(baseViewHolder,studentBean);
    }

    protected void bindStudent(BaseViewHolder helper, AllStatisticStudentBean.DataBean.StudentBean item) {
        // student_default is shown until the photo finishes loading.
        Glide.with(context).load(item.getStudentImg()).crossFade().dontAnimate().placeholder(R.mipmap.student_default).into((ImageView) helper.getView(R.id.online_icon));

        // Joins two counts with a slash. For example, frequency 3 and cumulative 10 give "3/10".
        String times = item.getFrequency()+"/"+item.getCumulative();
        // setText returns the holder, so the three text updates chain on one statement.
        helper.setText(R.id.online_name,item.getStudentName())
                .setText(R.id.online_phone,item.getStudentNum())
                .setText(R.id.online_times,times);

    }
}
