/*
 * Fills class summary rows with a category icon, school, grade name and date text, plus a count
 * whose meaning depends on a tomorrow flag: actual over planned attendance when it is set, the
 * planned count otherwise. setTomorrowData sets the flag and replaces the list together, so every
 * row of one data set renders in the same mode.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.util.LogUtils;

import java.util.List;

public class ClassDetailTeacherAdapter extends BaseQuickAdapter<ClassDetailTeacherBean, BaseViewHolder> {
    /**
     * Read on every bind and set only through setTomorrowData; false until then.
     */
    private boolean tomorrow;

    public ClassDetailTeacherAdapter(Context mContext, int layoutResId, List<ClassDetailTeacherBean> data) {
        super(layoutResId, data);
        // Stores the context in the inherited mContext field, which renderTeacher uses to look up
        // string resources.
        this.mContext = mContext;
    }

    protected void renderTeacher(BaseViewHolder helper, ClassDetailTeacherBean item) {
        ImageView itemIcon = (ImageView) helper.getView(R.id.item_icon);
        String courseTypeCode = item.getCourseTypeCode();

        // With no course type code the icon view is left as it was.
        if (!TextUtils.isEmpty(courseTypeCode)) {
            CommonUtils2.setCategoryIcon(itemIcon, courseTypeCode);
        }

        LogUtils.logInfo("isTomorrow=" + tomorrow);
        helper.setText(R.id.school_name, item.getSchoolName());

        helper.setText(R.id.item_class_name, item.getGradeName())
                .setVisible(R.id.arrive_count, true)
                .setVisible(R.id.number, true)
                .setText(R.id.item_time, item.getDateDesc())
                .setVisible(R.id.name, false);
        // Tomorrow mode shows actual over plan, e.g. 12 present of 15 planned gives "12/15"; the
        // other mode shows only the plan, "15".
        if (tomorrow) {
            helper.setText(R.id.arrive_count, mContext.getString(R.string.arrive_count))
                    .setText(R.id.number, item.getActual() + "/" + item.getPlan());
        } else {
            helper.setText(R.id.arrive_count, mContext.getString(R.string.plan))
                    .setText(R.id.number, item.getPlan() + "");
        }

    }

    /**
     * The flag is set before setNewData so the refresh that call triggers already renders in the
     * new mode.
     */
    public void setTomorrowData(List data, boolean isTomorrow) {
        this.tomorrow = isTomorrow;
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailTeacherBean item) {
        renderTeacher(helper, item);
    }
}
