package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.e_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;

import java.util.List;

public class DropStudentAdapter extends b_2<StatisticStudentBean.DataBean, c_2> {
    private Context context;

    /**
     * -1 means show the drop time. Any other value passed to the four-argument constructor shows
     * the enrol time instead.
     */
    private int showEnrolTime = -1;

    public DropStudentAdapter( Context context, int layoutResId, List<StatisticStudentBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Only whether showEnrolTime differs from -1 matters; its value is never read otherwise.
     */
    public DropStudentAdapter( Context context, int layoutResId, List<StatisticStudentBean.DataBean> data, int showEnrolTime) {
        super(layoutResId, data);
        this.context = context;
        this.showEnrolTime = showEnrolTime;
    }

    protected void renderStudent(c_2 helper, StatisticStudentBean.DataBean item) {
        ImageView icon = (ImageView) helper.b(R.id.drop_icon);
        e_2.b(context).a(item.getStudentImg()).c().d().a(R.mipmap.student_default).a(icon);
        helper.a(R.id.drop_name, item.getStudentName())
                .a(R.id.drop_phone, item.getStudentNum())
                .a(R.id.drop_className, item.getGradeName());
        TextView dropTextView = (TextView) helper.b(R.id.drop_action_time);
        // Empty or null times are passed to setText as they are.
        String time = showEnrolTime != -1 ? item.getEnrolTime() : item.getDropTime();
        dropTextView.setText(time);

    }

    @Override
    protected void convert(c_2 helper, StatisticStudentBean.DataBean item) {
        renderStudent(helper, item);
    }
}
