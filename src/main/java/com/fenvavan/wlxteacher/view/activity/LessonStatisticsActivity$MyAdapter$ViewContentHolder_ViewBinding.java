/*
 * Fills the three text views of a monthly statistics row holder from that row's inflated view and
 * clears them again on unbind. The constructor must run before the holder's fields are used. Each
 * findRequiredViewAsType call throws, naming the field, if the id is missing or is not a TextView,
 * and a second unbind throws because target is already null.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class LessonStatisticsActivity$MyAdapter$ViewContentHolder_ViewBinding implements Unbinder {
    private LessonStatisticsActivity.MyAdapter.ViewContentHolder target;

    @UiThread
    public LessonStatisticsActivity$MyAdapter$ViewContentHolder_ViewBinding(LessonStatisticsActivity.MyAdapter.ViewContentHolder target, View source) {
        this.target = target;
        // tv_ratio and tv_count reuse the header layout's ids, but each lookup searches only this
        // row's source view, so the header's views are never picked up.
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        LessonStatisticsActivity.MyAdapter.ViewContentHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvMonth = null;
        target.tvRatio = null;
        target.tvCount = null;
    }
}
