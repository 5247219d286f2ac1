/*
 * Shows one row per student in a class-arrival list. BaseQuickAdapter calls convert for each item,
 * and convert hands the row to bindClassArrive. That method sets a status label, loads the
 * student's photo and sets the name. The label is shown only for the course statuses matched in
 * the switch.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.ClassArriveBean;

import java.util.List;

public class ClassArriveAdapter extends BaseQuickAdapter<ClassArriveBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * Passed to Glide so each photo load is tied to this context.
     */
    private Context context;

    public ClassArriveAdapter(Context context, int layoutResId, List<ClassArriveBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassArriveBean.DataBean.ListBean s) {
        bindClassArrive(baseViewHolder, s);
    }

    /**
     * Receives the row's view holder and its item, and fills the label, photo and name views.
     */
    protected void bindClassArrive(BaseViewHolder helper, ClassArriveBean.DataBean.ListBean item) {
        TextView rightText = helper.getView(R.id.class_arrive_status);
        // Hides the label before the switch, so any status not matched below leaves it hidden,
        // even if this row view last showed another item's label.
        helper.setVisible(R.id.class_arrive_status,false);
        // getCourseStatus must not be null, because a switch on a null String throws
        // NullPointerException. For example, "LEAVE", "STUDENT_LEAVE" and "STOP" all fall through
        // to the same label, while an unmatched value such as "NORMAL" keeps it hidden.
        switch (item.getCourseStatus()) {
            case "TRUANT":
                rightText.setText(R.string.truant_1);
                rightText.setVisibility(View.VISIBLE);
                break;
            case "ADJUSTMENT":
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(R.string.change);
                break;
            case "ADDITION":
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(R.string.add);
                break;
            case "LEAVE":
            case "STUDENT_LEAVE":
            case "STOP":
                rightText.setVisibility(View.VISIBLE);
                rightText.setText(R.string.ask);
                break;

        }
        // student_default is shown while the photo loads.
        Glide.with(context)
                .load(item.getStudentImg())
                .placeholder(R.mipmap.student_default)
                .crossFade()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.class_arrive_icon));

        helper.setText(R.id.class_arrive_name,item.getStudentName());

    }
}
