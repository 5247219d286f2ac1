/*
 * Shows the teacher's current classes, each with a category icon, class and school names, a
 * student count and a badge for unreplied homework. setCountHidden turns off both counters for the
 * whole list; the flag is read on each bind, so it reaches rows as they are next bound.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.util.CommonUtils2;

import java.util.List;

public class CurrentGradesAdapter extends BaseQuickAdapter<CurrentGradesBean, BaseViewHolder> {

    /**
     * When true, neither the student count nor the homework badge is shown.
     */
    private boolean countHidden;
    private Context context;

    public CurrentGradesAdapter(@LayoutRes int layoutResId, @Nullable List<CurrentGradesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    protected void renderGrade(BaseViewHolder helper, CurrentGradesBean item) {
        // Both views are put back to their default visibility first, so a reused row does not
        // carry the previous item's state into the branches below.
        helper.setVisible(R.id.home_work_comment_item, false);
        helper.setVisible(R.id.tv_student_count, true);
        String classTypeCode = item.getClassTypeCode();
        if (!TextUtils.isEmpty(classTypeCode)) {
            ImageView iconView = (ImageView) helper.getView(R.id.iv_grade_type);
            CommonUtils2.setCategoryIcon(iconView, classTypeCode);
        }
        // The badge is also registered with the base adapter's child-click handling, so its taps
        // reach an item child click listener set by the caller.
        helper.setText(R.id.tv_title, item.getGradeName())
                .setText(R.id.school, item.getSchoolName())

                .addOnClickListener(R.id.home_work_comment_item);
        if (!countHidden) {
            // A class of exactly one student hides the count instead of showing "1".
            if (item.getStudentAmount() == 1) {
                helper.setVisible(R.id.tv_student_count, false);
            } else {
                // Concatenating with "" turns the int into text, so the string overload of setText
                // is used rather than treating the number as a resource id.
                helper.setText(R.id.tv_student_count, "" + item.getStudentAmount());
            }
            // The badge only becomes visible for a positive count; zero leaves it hidden from the
            // reset above.
            if (item.getUmReplayCount() > 0) {
                helper.getView(R.id.home_work_comment_item).setVisibility(View.VISIBLE);
                helper.setText(R.id.homework_count, "" + item.getUmReplayCount());
            }
        } else {
            helper.setVisible(R.id.tv_student_count, false)
            .setVisible(R.id.home_work_comment_item, false);
        }


    }

    public void setCountHidden(boolean countHidden) {
        this.countHidden = countHidden;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentGradesBean item) {
        renderGrade(helper, item);
    }
}
