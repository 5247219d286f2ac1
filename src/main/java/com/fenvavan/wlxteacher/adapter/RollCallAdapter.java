package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a.a.b_2;
import com.a.a.a.a.c_2;
import com.bumptech.glide.e_2;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.util.OssUploader;

import java.util.List;

/**
 * Binds one ClassArriveBean list item per row of the fixed roll_item layout.
 */
public class RollCallAdapter extends b_2<ClassArriveBean.DataBean.ListBean, c_2> {

    private Context context;

    public RollCallAdapter(Context context, @Nullable List<ClassArriveBean.DataBean.ListBean> data) {
        super(R.layout.roll_item, data);
        this.context = context;
    }

    @Override
    protected void convert(c_2 holder, ClassArriveBean.DataBean.ListBean listBean) {
        // Delegates to bindItem so a subclass can change the binding without overriding convert.
        bindItem(holder, listBean);
    }

    protected void bindItem(c_2 holder, ClassArriveBean.DataBean.ListBean rollCallBean) {
        // The image address goes through OssUploader.getSmallThumbnailUrl first, so rows get the
        // small thumbnail rather than the raw getStudentImg value.
        e_2.b(context).a(OssUploader.getSmallThumbnailUrl(rollCallBean.getStudentImg())).a(R.mipmap.student_default).a((ImageView) holder.b(R.id.student_image));
        holder.a(R.id.student_name, rollCallBean.getStudentName());
        // Both branches set a value because rows are reused; GONE also frees the marker's layout
        // space.
        int visibility = rollCallBean.isChecked() ? View.VISIBLE : View.GONE;
        holder.b(R.id.student_click).setVisibility(visibility);
    }
}
