/*
 * Renders submitted homework rows: the student's avatar, name, content and creation date, plus a
 * preview of the first attached resource. Image resources show a medium thumbnail URL from
 * OssUploader, and any other type shows its preview URL with a video marker. Every Glide load here
 * goes through the application context rather than the stored context.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.HomeWorkBean;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeworkCommentAdapter extends BaseQuickAdapter<HomeWorkBean.DataBean.ContentBean.HomeworksBean, BaseViewHolder> {

    /**
     * Stored at construction; the Glide loads below use the application context instead.
     */
    private Context context;

    public HomeworkCommentAdapter(Context context, List<HomeWorkBean.DataBean.ContentBean.HomeworksBean> data) {
        super(R.layout.homework_comment_recycler_view_item_layout, data);
        this.context = context;
    }

    protected void renderHomework(BaseViewHolder helper, HomeWorkBean.DataBean.ContentBean.HomeworksBean item) {
        // The marker is hidden at the start of every bind, so only a non-image first resource
        // turns it back on.
        helper.setVisible(R.id.homework_comment_is_video, false);
        CircleImageView icon = (CircleImageView) helper.getView(R.id.homework_comment_avatar);
        Glide.with(WLXApplication.getInstance().getApplicationContext())
                .load(item.getStudentAvatar())
                .placeholder(R.mipmap.student_default)
                .centerCrop()
                .dontAnimate()
                .into(icon);

        // The date pattern prints month and day without leading zeros and the time as two-digit
        // 24-hour hours and minutes.
        helper.setText(R.id.homework_comment_content, item.getContent())
                .setText(R.id.homework_comment_parent_name, item.getStudentName())
                .setText(R.id.homework_comment_date, CommonUtils.formatDateWithPattern(
                        item.getCreationDate(), "yyyy年M月d日 HH:mm"));

        List<HomeWorkBean.DataBean.ContentBean.HomeworksBean.ResourceListBean> resourceListBeans
                = item.getResourceList();

        // With no resources the method returns here, so the preview image is not loaded for this
        // item and keeps what it last showed.
        if (resourceListBeans == null || resourceListBeans.size() < 1) {
            return;
        }

        // Only the first resource is previewed, however many the list holds.
        ImageView imageView = (ImageView) helper.getView(R.id.homework_comment_one_src);
        HomeWorkBean.DataBean.ContentBean.HomeworksBean.ResourceListBean resourceListBean
                = resourceListBeans.get(0);

        // A null first entry leaves both the preview and the marker untouched.
        if (resourceListBean != null) {
            String type = resourceListBean.getType();
            // Comparing from the literal side means a null type takes the else branch and is shown
            // as a video.
            if ("IMAGE".equals(type)) {
                Glide.with(WLXApplication.getInstance().getApplicationContext())
                        .load(OssUploader.getMediumThumbnailUrl(resourceListBean.getUrl()))
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .dontAnimate()
                        .into(imageView);
            } else {
                Glide.with(WLXApplication.getInstance().getApplicationContext())
                        .load(resourceListBean.getPreviewUrl())
                        .placeholder(R.mipmap.place_holder)
                        .centerCrop()
                        .dontAnimate()
                        .into(imageView);
                helper.setVisible(R.id.homework_comment_is_video, true);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkBean.DataBean.ContentBean.HomeworksBean item) {
        renderHomework(helper, item);
    }
}
