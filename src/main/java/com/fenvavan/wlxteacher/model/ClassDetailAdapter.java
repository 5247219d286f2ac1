/*
 * Binds a flat list of LessonDetailBean rows, picking a layout by each row's view type: both title
 * types share the section-title layout and both lesson types the lesson layout. convert writes the
 * heading for title rows. For lesson rows it fills title, time and content, and only finished
 * lessons get a homework label that opens HomeWorkActivity with this class's id and the lesson's
 * start time.
 */
package com.fenvavan.wlxteacher.model;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.activity.HomeWorkActivity;

import java.util.List;

/**
 * 班级中心的课程列表：两段标题，下面分别是准备上的课和已经上过的课。
 * 已上过的课可进入该节课的作业（按课程开始时间筛选）。
 */
public class ClassDetailAdapter extends BaseMultiItemQuickAdapter<LessonDetailBean, BaseViewHolder> {
    private int gradeId;

    public ClassDetailAdapter(Context context, List<LessonDetailBean> data, int gradeId) {
        super(data);
        // mContext is inherited from the base adapter; the click handler below starts activities
        // with it.
        this.mContext = context;
        this.gradeId = gradeId;
        // Every view type must be registered or the base adapter has no layout for it; the two
        // layouts are shared, and convert tells the paired types apart.
        addItemType(LessonDetailBean.PREPARE_TITLE, R.layout.item_class_detail_title);
        addItemType(LessonDetailBean.FINISH_TITLE, R.layout.item_class_detail_title);
        addItemType(LessonDetailBean.PREPARE_LESSON, R.layout.item_class_detail_lesson);
        addItemType(LessonDetailBean.FINISH_LESSON, R.layout.item_class_detail_lesson);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LessonDetailBean item) {
        switch (helper.getItemViewType()) {
            case LessonDetailBean.PREPARE_TITLE:
                helper.setText(R.id.tv_section_title, "准备上课");
                break;
            case LessonDetailBean.FINISH_TITLE:
                helper.setText(R.id.tv_section_title, "已上课程");
                break;
            case LessonDetailBean.PREPARE_LESSON:
            case LessonDetailBean.FINISH_LESSON:
                helper.setText(R.id.tv_lesson_title, item.getTitle())
                        .setText(R.id.tv_lesson_time, item.getTime())
                        .setText(R.id.tv_lesson_content, item.getCourseContent());
                // Visibility is set on every bind because views are recycled; otherwise a prepared
                // lesson reusing a finished row's view would keep the homework label.
                boolean finished = helper.getItemViewType() == LessonDetailBean.FINISH_LESSON;
                helper.getView(R.id.tv_lesson_homework).setVisibility(finished ? View.VISIBLE : View.GONE);
                if (finished) {
                    helper.setText(R.id.tv_lesson_homework, "作业 " + item.getTeacherUnReplaySize() + " 份未点评");
                    // The listener is replaced on each bind and captures this row's item, so the
                    // start time sent matches the tapped lesson.
                    helper.getView(R.id.tv_lesson_homework).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, HomeWorkActivity.class);
                            intent.putExtra("grade_id", gradeId);
                            intent.putExtra("courseStartTime", item.getCourseStartTime());
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
        }
    }
}
