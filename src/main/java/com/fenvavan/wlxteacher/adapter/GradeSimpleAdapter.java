/*
 * Shows current classes in a compact form: category icon, class name, school name and student
 * count, with the homework badge always hidden. Unlike CurrentGradesAdapter it has no way to hide
 * the counts and shows the count even for a single student.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;

import java.util.List;

public class GradeSimpleAdapter extends BaseQuickAdapter<CurrentGradesBean, BaseViewHolder> {

    public GradeSimpleAdapter(@LayoutRes int layoutResId, @Nullable List<CurrentGradesBean> data) {
        super(layoutResId, data);
    }


    protected void renderGrade(BaseViewHolder helper, CurrentGradesBean item) {
        helper.setVisible(R.id.home_work_comment_item, false);
        ImageView iconView = (ImageView) helper.getView(R.id.iv_grade_type);
        // The class type code is passed on with no emptiness check, so setCategoryIcon receives
        // whatever the item holds.
        CommonUtils2.setCategoryIcon(iconView, item.getClassTypeCode());
        helper.setText(R.id.tv_title, item.getGradeName())
                .setText(R.id.school, item.getSchoolName())
                .setText(R.id.tv_student_count, "" + item.getStudentAmount());

    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentGradesBean item) {
        renderGrade(helper, item);
    }
}
