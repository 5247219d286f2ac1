package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.e_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.HomeWorkBean;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeworkCommentAdapter extends b_2<HomeWorkBean.DataBean.ContentBean.HomeworksBean, c_2> {

    private Context context;

    public HomeworkCommentAdapter(Context context, List<HomeWorkBean.DataBean.ContentBean.HomeworksBean> data) {
        super(R.layout.homework_comment_recycler_view_item_layout, data);
        this.context = context;
    }

    protected void renderHomework(c_2 helper, HomeWorkBean.DataBean.ContentBean.HomeworksBean item) {
        // The video marker starts as false on every bind. Only a first resource that is not IMAGE
        // sets it true.
        helper.a(R.id.homework_comment_is_video, false);
        CircleImageView icon = (CircleImageView) helper.b(R.id.homework_comment_avatar);
        e_2.b(WLXApplication.getInstance().getApplicationContext())
                .a(item.getStudentAvatar())
                .a(R.mipmap.student_default)
                .a()
                .d()
                .a(icon);

        // The pattern gives an unpadded month and day with 24-hour time, for example "年3月5日 14:07"
        // after the year.
        helper.a(R.id.homework_comment_content, item.getContent())
                .a(R.id.homework_comment_parent_name, item.getStudentName())
                .a(R.id.homework_comment_date, CommonUtils.formatDateWithPattern(
                        item.getCreationDate(), "yyyy年M月d日 HH:mm"));

        List<HomeWorkBean.DataBean.ContentBean.HomeworksBean.ResourceListBean> resourceListBeans
                = item.getResourceList();

        // A null or empty resource list returns here, so homework_comment_one_src is not loaded
        // for this row.
        if (resourceListBeans == null || resourceListBeans.size() < 1) {
            return;
        }

        // Only the first resource is shown, even when the list holds more.
        ImageView imageView = (ImageView) helper.b(R.id.homework_comment_one_src);
        HomeWorkBean.DataBean.ContentBean.HomeworksBean.ResourceListBean resourceListBean
                = resourceListBeans.get(0);

        if (resourceListBean != null) {
            String type = resourceListBean.getType();
            // IMAGE resources load a medium thumbnail of their URL. Any other type, null included,
            // is treated as video: its preview URL loads and the video marker is shown.
            if ("IMAGE".equals(type)) {
                e_2.b(WLXApplication.getInstance().getApplicationContext())
                        .a(OssUploader.getMediumThumbnailUrl(resourceListBean.getUrl()))
                        .a(R.mipmap.place_holder)
                        .a()
                        .d()
                        .a(imageView);
            } else {
                e_2.b(WLXApplication.getInstance().getApplicationContext())
                        .a(resourceListBean.getPreviewUrl())
                        .a(R.mipmap.place_holder)
                        .a()
                        .d()
                        .a(imageView);
                helper.a(R.id.homework_comment_is_video, true);
            }
        }
    }

    @Override
    protected void convert(c_2 helper, HomeWorkBean.DataBean.ContentBean.HomeworksBean item) {
        renderHomework(helper, item);
    }
}
