/*
 * Binds a group header row's year, ratio and count text views to its holder when the holder is
 * built, and nulls them on unbind. Each lookup searches only the given header view and throws,
 * naming the field, when the id is absent or the view is not a TextView. unbind throws if the
 * bindings were already cleared.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class LessonStatisticsActivity$MyAdapter$ViewHeadHolder_ViewBinding implements Unbinder {
    private LessonStatisticsActivity.MyAdapter.ViewHeadHolder target;

    @UiThread
    public LessonStatisticsActivity$MyAdapter$ViewHeadHolder_ViewBinding(LessonStatisticsActivity.MyAdapter.ViewHeadHolder target, View source) {
        this.target = target;
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        LessonStatisticsActivity.MyAdapter.ViewHeadHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvYear = null;
        target.tvRatio = null;
        target.tvCount = null;
    }
}
