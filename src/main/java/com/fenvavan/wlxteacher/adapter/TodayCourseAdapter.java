/*
 * Fills each row with a course's type icon, grade name, date text and an actual/plan count. The
 * caller supplies the row layout.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;

import java.util.List;

public class TodayCourseAdapter extends BaseQuickAdapter<ClassDetailTeacherBean,BaseViewHolder> {
    private Context context;

    public TodayCourseAdapter(Context context, int layoutResId, List<ClassDetailTeacherBean> data)
    {
        super(layoutResId, data);
        this.context = context;
    }

    @Override protected void convert(BaseViewHolder holder, ClassDetailTeacherBean bean)
    {
        bindItem(holder, bean);
    }

    protected void bindItem(BaseViewHolder holder, ClassDetailTeacherBean bean)
    {
        // Actual and plan are joined as text, so actual 12 and plan 15 show as 12/15.
        String time = bean.getActual() + "/" + bean.getPlan();
        ImageView icon = (ImageView) holder.getView(R.id.todaycoast_icon);
        // The icon choice depends only on the course type code and is delegated to CommonUtils2.
        CommonUtils2.setCategoryIcon(icon, bean.getCourseTypeCode());
        holder.setText(R.id.todaycoast_className, bean.getGradeName())
                .setText(R.id.todaycoast_time, bean.getDateDesc())
                .setText(R.id.todaycoast_count, time);
    }
}
