/*
 * Binds one lesson entry of a homework list: the class time, a collapsible homework section with
 * its text and either photos or a video, and a nested list of student homeworks. The open or
 * closed state is stored on the ContentBean, so it survives view recycling and rebinding. Tapping
 * the section opens ClassContentActivity and the video opens PlayVideoActivity. A tap on a nested
 * homework goes to the listener given at construction, or, when none was given, opens
 * ParentReplayActivity with that homework's details and this adapter's type.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.HomeWorkBean;
import com.fenvavan.wlxteacher.view.activity.ClassContentActivity;
import com.fenvavan.wlxteacher.view.activity.ParentReplayActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;

import java.util.List;

public class HomeworkListAdapter extends BaseQuickAdapter<HomeWorkBean.DataBean.ContentBean, BaseViewHolder> {
    /**
     * Passed unchanged as the "type" extra to ParentReplayActivity.
     */
    private String type;
    private Context context;
    /**
     * Optional; when null, nested homework taps fall back to opening ParentReplayActivity.
     */
    private OnItemClickListener listener;
    public HomeworkListAdapter(Context context, List<HomeWorkBean.DataBean.ContentBean> data,String type) {
        super(R.layout.homework_list_item, data);
        this.context = context;
        this.type = type;
    }

    public HomeworkListAdapter(Context context, List<HomeWorkBean.DataBean.ContentBean> data,String type,OnItemClickListener listener) {
        this(context, data,type);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkBean.DataBean.ContentBean item) {
        bindContent(helper,item);
    }

    protected void bindContent(final BaseViewHolder helper, final HomeWorkBean.DataBean.ContentBean content) {
        final HomeWorkBean.DataBean.ContentBean.CourseDetailBean courseDetail = content.getCourseDetail();
        // Both media areas start hidden and only the matching branch below shows one again, so a
        // recycled row never keeps the previous entry's photos or video.
        helper.setText(R.id.class_time_content, content.getTime())
                .setVisible(R.id.video_view,false)
                .setText(R.id.close_or_open,R.string.home_item_open)
                .setVisible(R.id.four_image_layout,false)
                .setVisible(R.id.home_work_view,!content.isHomeWorkClosed());
        final TextView textView = helper.getView(R.id.close_or_open);//关闭或打开作业
        textView.setVisibility(View.VISIBLE);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.fulltext), null);
        // The tap flips the flag on the bean itself, then matches the view to it: closed hides the
        // section and shows home_item_open with fulltext, open shows it with home_item_close and
        // putaway.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.setHomeWorkClosed(!content.isHomeWorkClosed());
                if(content.isHomeWorkClosed()){
                    helper.setVisible(R.id.home_work_view,false);
                    textView.setText(R.string.home_item_open);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.fulltext), null);
                }else {
                    helper.setVisible(R.id.home_work_view,true);
                    textView.setText(R.string.home_item_close);
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null,context.getResources().getDrawable(R.mipmap.putaway), null);
                }
            }
        });
        // With no course detail there is nothing to show or toggle, so the else branch hides both
        // the section and the toggle.
        if (courseDetail != null) {
            helper.setText(R.id.homework_content, courseDetail.getHomeworkContent())
                    .setVisible(R.id.homework_content, !TextUtils.isEmpty(courseDetail.getHomeworkContent()));
            helper.getView(R.id.home_work_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ClassContentActivity.class);
                    // The grade id is prefixed with "" so the extra is sent as a String, while the
                    // detail id keeps its own type.
                    intent.putExtra("grade_id", "" + courseDetail.getGradeId());
                    intent.putExtra("coursedetail_id", courseDetail.getId());
                    context.startActivity(intent);
                }
            });
            final List<String> homeworkPhotoUrl = courseDetail.getHomeworkPhotoUrl();
            final String homeworkVideoUrl = courseDetail.getHomeworkVideoUrl();
            String homeworkVideoPreviewUrl = courseDetail.getHomeworkVideoPreviewUrl();
            FourImageLayout fourImageLayout = (FourImageLayout) helper.getView(R.id.four_image_layout);

            // Photos win over video: an entry with two photo URLs and a video shows only the
            // four-image layout. The video branch needs both the URL and the preview non-empty;
            // otherwise neither area is shown.
            if (homeworkPhotoUrl != null && homeworkPhotoUrl.size() > 0) {
                helper.setVisible(R.id.video_view, false)
                        .setVisible(R.id.four_image_layout, true);
                fourImageLayout.setUrlList(homeworkPhotoUrl);
            } else if (!TextUtils.isEmpty(homeworkVideoUrl) && !TextUtils.isEmpty(homeworkVideoPreviewUrl)) {
                helper.setVisible(R.id.video_view, true)
                        .setVisible(R.id.four_image_layout, false);
                ImageView videoPreview = (ImageView) helper.getView(R.id.video_preview);
                // The preview is loaded with the application context rather than the adapter's
                // context.
                Glide.with(WLXApplication.getInstance().getApplicationContext())
                        .load(homeworkVideoPreviewUrl)
                        .placeholder(R.mipmap.place_holder).centerCrop().dontAnimate()
                        .into(videoPreview);
                helper.getView(R.id.video_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("video_url", homeworkVideoUrl);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            helper.setVisible(R.id.home_work_view, false);
            textView.setVisibility(View.GONE);;
        }
        // A new layout manager and HomeworkCommentAdapter are built on every bind from
        // content.getHomeworks(), so the nested list always reflects the entry being bound.
        RecyclerView recyclerView = (RecyclerView)helper.getView(R.id.homework_comment_recycler_view);
        // Focus is cleared and disabled so the nested list cannot take focus from the outer list.
        recyclerView.clearFocus();
        recyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        HomeworkCommentAdapter commentAdapter = new HomeworkCommentAdapter(context, content.getHomeworks());
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener!=null){
                    listener.onItemClick(adapter,view,position);
                }else {
                    // The position indexes the nested adapter's data, not the outer list.
                    List<HomeWorkBean.DataBean.ContentBean.HomeworksBean> list = adapter.getData();
                    HomeWorkBean.DataBean.ContentBean.HomeworksBean homeworksBean = list.get(position);
                    if(homeworksBean!=null){
                        Intent intent =new Intent(context, ParentReplayActivity.class);
                        // The id is prefixed with "" to send a String; has_comment is always false
                        // from this path.
                        intent.putExtra("homework_id","" +homeworksBean.getId());
                        intent.putExtra("student_name",homeworksBean.getStudentName());
                        intent.putExtra("student_avatar",homeworksBean.getStudentAvatar());
                        intent.putExtra("content",homeworksBean.getContent());
                        intent.putExtra("type",type);
                        intent.putExtra("has_comment",false);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
