package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.util.LogUtils;

import java.util.List;

public class ClassDetailTeacherAdapter extends b_2<ClassDetailTeacherBean, c_2> {
    /**
     * Switches the count column. True shows arrive_count with actual/plan, for example "3/10".
     * False shows plan alone, for example "10".
     */
    private boolean tomorrow;

    public ClassDetailTeacherAdapter(Context mContext, int layoutResId, List<ClassDetailTeacherBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    protected void renderTeacher(c_2 helper, ClassDetailTeacherBean item) {
        ImageView itemIcon = (ImageView) helper.b(R.id.item_icon);
        String courseTypeCode = item.getCourseTypeCode();

        // A null or empty course type code leaves the icon untouched.
        if (!TextUtils.isEmpty(courseTypeCode)) {
            CommonUtils2.setCategoryIcon(itemIcon, courseTypeCode);
        }

        LogUtils.logInfo("isTomorrow=" + tomorrow);
        helper.a(R.id.school_name, item.getSchoolName());

        helper.a(R.id.item_class_name, item.getGradeName())
                .a(R.id.arrive_count, true)
                .a(R.id.number, true)
                .a(R.id.item_time, item.getDateDesc())
                .a(R.id.name, false);
        if (tomorrow) {
            helper.a(R.id.arrive_count, mContext.getString(R.string.arrive_count))
                    .a(R.id.number, item.getActual() + "/" + item.getPlan());
        } else {
            helper.a(R.id.arrive_count, mContext.getString(R.string.plan))
                    .a(R.id.number, item.getPlan() + "");
        }

    }

    /**
     * The flag is set before setNewData so the rebind it triggers already sees the new mode.
     */
    public void setTomorrowData(List data, boolean isTomorrow) {
        this.tomorrow = isTomorrow;
        setNewData(data);
    }

    @Override
    protected void convert(c_2 helper, ClassDetailTeacherBean item) {
        renderTeacher(helper, item);
    }
}
