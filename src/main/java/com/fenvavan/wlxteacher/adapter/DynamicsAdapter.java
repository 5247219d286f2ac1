/*
 * Builds the class activity feed: each entry shows its text and formatted creation date, an image
 * grid for grade dynamics and course details, and for any type an unread counter when some
 * students have not read it. Tapping the counter opens UnReadNumberActivity with those students
 * passed as a JSON string.
 */
package com.fenvavan.wlxteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.model.Dynamics;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.view.activity.UnReadNumberActivity;
import com.fenvavan.wlxteacher.view.custom.nine_grid.WLXGridLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DynamicsAdapter extends BaseQuickAdapter<Dynamics.DataBean.ContentBean,BaseViewHolder> {
    private Context context;
    public DynamicsAdapter(Context context,List<Dynamics.DataBean.ContentBean> list) {
        super(R.layout.item_clazz_dynamic, list);
        this.context = context;

    }

    protected void renderDynamic(BaseViewHolder helper, final Dynamics.DataBean.ContentBean content) {
        WLXGridLayout layout = (WLXGridLayout) helper.getView(R.id.layout_nine_grid);
        // Old URLs are cleared at the start of each bind so a reused row never shows the previous
        // entry's images.
        layout.clearUrls();
        String type = content.getType();
        // A switch on a String throws NullPointerException when the value is null, so every entry
        // needs a type; types not listed leave the divider and grid visibility as they were.
        switch (type) {
            case "GRADE_DYNAMIC":
            case "COURSE_DETAIL":
                helper.setVisible(R.id.iv_line_clazz_dynamic, true);
                // The grid is switched on only when resources exist; an empty or missing list
                // leaves its visibility unchanged, with no URLs after clearUrls above.
                if (content.getResources() != null && content.getResources().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (Dynamics.DataBean.ContentBean.ResourcesBean resource : content.getResources()) {
                        list.add(resource.getUrl());
                    }
                    helper.setVisible(R.id.layout_nine_grid, true);
                    layout.setMaxImageNumTo3();
                    layout.setUrlList(list);
                }
                break;
            case "LEAVE":
            case "ADJUSTMENT":
            case "ADDITION":
            case "STOP":
                helper.setVisible(R.id.iv_line_clazz_dynamic, false);
                helper.setVisible(R.id.layout_nine_grid, false);
                break;
        }
        // The counter and both feedback views are hidden on every bind; only the unread counter
        // can turn back on below.
        helper.setText(R.id.tv_content_clazz_dynamic, content.getContent())
                .setText(R.id.tv_date_clazz_dynamic, CommonUtils.formatDate(content.getCreationDate()))
                .setVisible(R.id.tv_read_clazz_dynamic, false)
                .setVisible(R.id.tv_idea_num_clazz_dynamic, false)
                .setVisible(R.id.tv_idea_clazz_dynamic, false);
        int UnreadCount = content.getUnReadCount();
        // For example a count of 4 shows "4人未阅". The counter is registered for child clicks with
        // the base adapter and also given its own listener, which starts the activity.
        if (UnreadCount > 0) {
            helper.setVisible(R.id.tv_read_clazz_dynamic, true)
            .setText(R.id.tv_read_clazz_dynamic, UnreadCount + "人未阅")
            .addOnClickListener(R.id.tv_read_clazz_dynamic);
            helper.getView(R.id.tv_read_clazz_dynamic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,UnReadNumberActivity.class);
                    // The unread students are serialised with Gson and passed under
                    // "un_read_student_key" for the opened activity to read back.
                    intent.putExtra("un_read_student_key",new Gson().toJson(content.getUnReadStudent()));
                    context.startActivity(intent);
                }
            });

        }


    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamics.DataBean.ContentBean item) {
        renderDynamic(helper, item);
    }
}
