/*
 * Binds one homework comment row of a RecyclerView: the student's name, avatar, relative post
 * time, text, and a review button whose label and background depend on whether the comment already
 * has a review. Attached media is chosen by the comment's first resource type: images fill a
 * nine-grid in its three-image mode, and a video shows a preview image that opens the player when
 * tapped. Taps on the review button and on the card are registered as child clicks, so the hosting
 * screen handles them through the adapter's child-click listener rather than here.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClazzHomeworkBean;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.custom.WLXMultipurposeImageView;
import com.fenvavan.wlxteacher.view.custom.nine_grid.WLXGridLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over comment beans, each bound into item_homework_comment_view by bindComment.
 */
public class HomeworkCommentAdapter2 extends BaseQuickAdapter<ClazzHomeworkBean.DataBean.CommentListBean, BaseViewHolder> {
    /**
     * Used only for string resources; image loading and the video click use the base adapter's
     * mContext instead.
     */
    private Context context;

    public HomeworkCommentAdapter2(Context context, List<ClazzHomeworkBean.DataBean.CommentListBean> data) {
        super(R.layout.item_homework_comment_view, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClazzHomeworkBean.DataBean.CommentListBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(final BaseViewHolder helper,final ClazzHomeworkBean.DataBean.CommentListBean comment) {
        ImageView imageView = helper.getView(R.id.user_photo);
        // Both timestamps go from milliseconds to whole seconds before the difference is
        // described, e.g. a creation time of 90,000 ms becomes 90.
        long creationDate = comment.getCreation_date() / 1000;
        long now = System.currentTimeMillis() / 1000;
        String date = CommonUtils.describeTimeDiff(creationDate,now);
        // Content text is hidden when empty; once isHasComment is true the button shows
        // already_dianpin on a translucent background, otherwise dianpin on the tip shape.
        helper.setText(R.id.tv_user_name, comment.getStudent_name())
                .setVisible(R.id.dianpin_notice_tv, comment.isFirstComment())
                .setText(R.id.tv_time, date)
                .setText(R.id.tv_content, comment.getContent())
                .setVisible(R.id.tv_content, !TextUtils.isEmpty(comment.getContent()))
                .setText(R.id.tv_comment_dianping,
                        comment.isHasComment() ? context.getResources().getString(R.string.already_dianpin) :
                                context.getResources().getString(R.string.dianpin))
                .setBackgroundRes(R.id.tv_comment_dianping,
                        comment.isHasComment() ? R.color.translucent : R.drawable.shape_list_tip_comment);
        // The avatar is loaded from OssUploader's small thumbnail URL, with the default student
        // image shown while it loads.
        String iconUrl = OssUploader.getSmallThumbnailUrl(comment.getStudent_icon());
        Glide.with(mContext)
                .load(iconUrl)
                .placeholder(R.mipmap.student_default)
                .dontAnimate()
                .into(imageView);
        // These child views report taps through the adapter's child-click listener, not through
        // handlers in this class.
        helper.addOnClickListener(R.id.tv_comment_dianping);
        helper.addOnClickListener(R.id.homework_card);
        helper.getView(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // URLs are cleared before the type switch so a recycled grid never keeps an earlier row's
        // images, including when the type matches neither case.
        WLXGridLayout nineGrid = helper.getView(R.id.layout_nine_grid);
        nineGrid.clearUrls();
        // A switch on a String throws NullPointerException on null, so every comment must carry a
        // first resource type.
        switch (comment.getResource_list_first_type()) {
            case "IMAGE": {
                helper.setVisible(R.id.rl_video_container,false)
                        .setVisible(R.id.layout_nine_grid, true);
                // Every resource URL is added to the grid in list order after it is switched to
                // its three-image mode.
                nineGrid.setMaxImageNumTo3();
                List<String> urls = new ArrayList<>();
                for (ClazzHomeworkBean.DataBean.CommentListBean.ResourceListBean resourceListBean : comment.getResource_list()) {
                    urls.add(resourceListBean.getUrl());
                }
                nineGrid.setUrlList(urls);
                break;
            }
            case "VIDEO": {
                helper.setVisible(R.id.rl_video_container,true)
                        .setVisible(R.id.layout_nine_grid, false);
                // Only the first resource is used, so a VIDEO comment needs a non-empty resource
                // list or get(0) throws.
                final ClazzHomeworkBean.DataBean.CommentListBean.ResourceListBean resourceListBean = comment.getResource_list().get(0);
                final String videoUrl = resourceListBean.getUrl();
                String previewUrl = resourceListBean.getPreviewUrl();
                // Without a preview URL the video URL is reused with every "mp4" replaced by
                // "png", e.g. ".../clip.mp4" gives ".../clip.png".
                if(TextUtils.isEmpty(previewUrl)){
                    previewUrl = videoUrl.replace("mp4", "png");
                }
                Glide.with(mContext)
                        .load(OssUploader.getLargeThumbnailUrl(previewUrl))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .into((WLXMultipurposeImageView)helper.getView(R.id.iv_video_img));
                // The duration is shown as the bean's value followed by the ″ mark.
                helper.setText(R.id.tv_video_time,resourceListBean.getDuration()+"″");
                helper.getView(R.id.iv_video_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A failure to launch the player is caught and reported with the
                        // video_cannot_play toast rather than crashing.
                        try {
                            Intent intent = new Intent(mContext, PlayVideoActivity.class);
                            intent.putExtra("video_url", videoUrl);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.video_cannot_play, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

}
