package com.fenvavan.wlxteacher.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;

import java.util.List;

/**
 * A simpler grade row. Unlike CurrentGradesAdapter, it always shows the student count, even 1, and
 * passes the class type code to setCategoryIcon even when it is empty.
 */
public class GradeSimpleAdapter extends b_2<CurrentGradesBean, c_2> {

    public GradeSimpleAdapter(@LayoutRes int layoutResId, @Nullable List<CurrentGradesBean> data) {
        super(layoutResId, data);
    }


    protected void renderGrade(c_2 helper, CurrentGradesBean item) {
        helper.a(R.id.home_work_comment_item, false);
        ImageView iconView = (ImageView) helper.b(R.id.iv_grade_type);
        CommonUtils2.setCategoryIcon(iconView, item.getClassTypeCode());
        helper.a(R.id.tv_title, item.getGradeName())
                .a(R.id.school, item.getSchoolName())
                .a(R.id.tv_student_count, "" + item.getStudentAmount());

    }

    @Override
    protected void convert(c_2 helper, CurrentGradesBean item) {
        renderGrade(helper, item);
    }
}
