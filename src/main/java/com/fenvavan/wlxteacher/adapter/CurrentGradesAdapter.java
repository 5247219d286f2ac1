package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;

import java.util.List;

/**
 * Grade list whose student and comment counts can be hidden together with setCountHidden.
 */
public class CurrentGradesAdapter extends b_2<CurrentGradesBean, c_2> {

    private boolean countHidden;
    private Context context;

    public CurrentGradesAdapter(@LayoutRes int layoutResId, @Nullable List<CurrentGradesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    protected void renderGrade(c_2 helper, CurrentGradesBean item) {
        // The comment badge starts as false on every bind. Only a positive unreplied count below
        // makes it VISIBLE, so recycled rows do not keep a stale badge.
        helper.a(R.id.home_work_comment_item, false);
        helper.a(R.id.tv_student_count, true);
        String classTypeCode = item.getClassTypeCode();
        // With a null or empty class type code, the icon is left untouched.
        if (!TextUtils.isEmpty(classTypeCode)) {
            ImageView iconView = (ImageView) helper.b(R.id.iv_grade_type);
            CommonUtils2.setCategoryIcon(iconView, classTypeCode);
        }
        helper.a(R.id.tv_title, item.getGradeName())
                .a(R.id.school, item.getSchoolName())

                .a(R.id.home_work_comment_item);
        if (!countHidden) {
            // A student amount of exactly 1 hides the count. Every other value, 0 included, is
            // shown as text.
            if (item.getStudentAmount() == 1) {
                helper.a(R.id.tv_student_count, false);
            } else {
                helper.a(R.id.tv_student_count, "" + item.getStudentAmount());
            }
            if (item.getUmReplayCount() > 0) {
                helper.b(R.id.home_work_comment_item).setVisibility(View.VISIBLE);
                helper.a(R.id.homework_count, "" + item.getUmReplayCount());
            }
        } else {
            helper.a(R.id.tv_student_count, false)
            .a(R.id.home_work_comment_item, false);
        }


    }

    /**
     * This takes effect only for rows bound afterwards; it does not refresh the list.
     */
    public void setCountHidden(boolean countHidden) {
        this.countHidden = countHidden;
    }

    @Override
    protected void convert(c_2 helper, CurrentGradesBean item) {
        renderGrade(helper, item);
    }
}
