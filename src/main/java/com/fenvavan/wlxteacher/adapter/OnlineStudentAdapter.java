/*
 * Shows one student of a statistics list: avatar, name, number and a frequency over cumulative
 * count. The caller supplies the layout, which must contain online_icon, online_name, online_phone
 * and online_times.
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

public class OnlineStudentAdapter extends BaseQuickAdapter<StatisticStudentBean.DataBean,BaseViewHolder> {
    private Context context;
    public OnlineStudentAdapter(Context context,int layoutResId, List<StatisticStudentBean.DataBean> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticStudentBean.DataBean item) {
        bindStudent(helper,item);
    }

    protected void bindStudent(BaseViewHolder helper, StatisticStudentBean.DataBean student) {
        // The default student image is shown while the avatar loads.
        Glide.with(context)
        .load(student.getStudentImg())
        .placeholder(R.mipmap.student_default)
        .crossFade()
        .dontAnimate()
        .into((ImageView) helper.getView(R.id.online_icon));
        // Joined as frequency over cumulative, e.g. 3 and 12 give "3/12".
        String times = student.getFrequency() + "/" + student.getCumulative() ;
        helper.setText(R.id.online_name, student.getStudentName())
                .setText(R.id.online_phone, student.getStudentNum())
                .setText(R.id.online_times, times);
    }
}
