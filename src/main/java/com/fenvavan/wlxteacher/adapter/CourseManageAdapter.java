/*
 * Lists course sessions with a coloured strip on the left whose colour and width show whether the
 * session has finished, is in progress, or is still to come, judged against one fixed moment. The
 * strip's drawable and width are both set on every bind, so a reused row does not keep the
 * previous session's state.
 */
package com.fenvavan.wlxteacher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.CourseManageBean;
import com.fenvavan.wlxteacher.util.CommonUtils;

import java.util.List;

public class CourseManageAdapter extends BaseQuickAdapter<CourseManageBean.DataBean.ContentBean, BaseViewHolder> {

    /**
     * Reference time taken once when the adapter is built, not per bind; statuses stay as of that
     * moment until a new adapter is made.
     */
    private long createdTime = System.currentTimeMillis();


    public CourseManageAdapter(List<CourseManageBean.DataBean.ContentBean> data) {
        super(R.layout.fragment_course_manage_item, data);
    }


    protected void renderCourse(BaseViewHolder helper, CourseManageBean.DataBean.ContentBean item) {
        int colorResId =R.drawable.shape_course_manage_left__blue_item;
        String start = item.getStart_date();
        String end = item.getEnd_date();
        // Both dates are parsed with the default pattern of CommonUtils into long times that are
        // compared directly with createdTime.
        long startTime = CommonUtils.parseDefaultTime(start);
        long endTime = CommonUtils.parseDefaultTime(end);
        int widthDp = 10;
        View view = helper.getView(R.id.v_left_color);
        // Ended before the reference gives gray at 10dp; running through it (start at or before,
        // end at or after) gives yellow at 20dp; a session that starts later keeps the blue
        // default at 10dp.
        if (endTime < createdTime) {
            colorResId = R.drawable.shape_course_manage_left_gray_item;
        } else {
            if (startTime <= createdTime && endTime >= createdTime) {
                colorResId = R.drawable.shape_course_manage_left_yellow_item;
                widthDp = 20;
            }
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Converting from dp keeps the strip the same physical width across screen densities.
        params.width = CommonUtils.dpToPx(widthDp);
        view.setLayoutParams(params);
        helper.setBackgroundRes(R.id.v_left_color, colorResId)
                .setText(R.id.tv_course_manage_date, item.getDate())
                .setText(R.id.tv_course_manage_start_time, item.getStart_time() + " - ")
                .setText(R.id.tv_course_manage_end_time, item.getEnd_time())
                .setText(R.id.tv_content, item.getContent());


    }

    @Override
    protected void convert(BaseViewHolder helper, CourseManageBean.DataBean.ContentBean item) {
        renderCourse(helper, item);
    }


}
