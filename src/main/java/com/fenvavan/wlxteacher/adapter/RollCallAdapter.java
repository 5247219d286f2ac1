/*
 * Binds roll-call student entries into roll_item rows. Each row shows the student's thumbnail
 * through Glide, the student's name, and a check mark that follows the entry's checked flag.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.util.OssUploader;

import java.util.List;

public class RollCallAdapter extends BaseQuickAdapter<ClassArriveBean.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public RollCallAdapter(Context context, @Nullable List<ClassArriveBean.DataBean.ListBean> data) {
        super(R.layout.roll_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassArriveBean.DataBean.ListBean listBean) {
        bindItem(holder, listBean);
    }

    protected void bindItem(BaseViewHolder holder, ClassArriveBean.DataBean.ListBean rollCallBean) {
        // The stored image key is first turned into a small-thumbnail URL. student_default is
        // shown until the image loads.
        Glide.with(context).load(OssUploader.getSmallThumbnailUrl(rollCallBean.getStudentImg())).placeholder(R.mipmap.student_default).into((ImageView) holder.getView(R.id.student_image));
        holder.setText(R.id.student_name, rollCallBean.getStudentName());
        // Both states are set explicitly because rows are recycled. Without this, a row reused
        // from a checked student would keep its mark.
        int visibility = rollCallBean.isChecked() ? View.VISIBLE : View.GONE;
        holder.getView(R.id.student_click).setVisibility(visibility);
    }
}
