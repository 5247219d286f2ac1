/*
 * Renders student rows for statistics screens: an avatar loaded by Glide, name, student number,
 * class name and one time value. The time column shows either the enrolment time or the drop time,
 * fixed when the adapter is constructed.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;

import java.util.List;

public class DropStudentAdapter extends BaseQuickAdapter<StatisticStudentBean.DataBean, BaseViewHolder> {
    private Context context;

    /**
     * -1 means show the drop time; any other value switches every row to the enrolment time.
     */
    private int showEnrolTime = -1;

    /**
     * Leaves showEnrolTime at -1, so rows show the drop time.
     */
    public DropStudentAdapter( Context context, int layoutResId, List<StatisticStudentBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * Passing any value other than -1 makes every row show the enrolment time.
     */
    public DropStudentAdapter( Context context, int layoutResId, List<StatisticStudentBean.DataBean> data, int showEnrolTime) {
        super(layoutResId, data);
        this.context = context;
        this.showEnrolTime = showEnrolTime;
    }

    protected void renderStudent(BaseViewHolder helper, StatisticStudentBean.DataBean item) {
        ImageView icon = (ImageView) helper.getView(R.id.drop_icon);
        // The placeholder shows the default student picture while the avatar loads.
        Glide.with(context).load(item.getStudentImg()).crossFade().dontAnimate().placeholder(R.mipmap.student_default).into(icon);
        helper.setText(R.id.drop_name, item.getStudentName())
                .setText(R.id.drop_phone, item.getStudentNum())
                .setText(R.id.drop_className, item.getGradeName());
        TextView dropTextView = (TextView) helper.getView(R.id.drop_action_time);
        String time = showEnrolTime != -1 ? item.getEnrolTime() : item.getDropTime();
        dropTextView.setText(time);

    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticStudentBean.DataBean item) {
        renderStudent(helper, item);
    }
}
