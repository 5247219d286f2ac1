/*
 * Connects the statistics screen's back icon, empty-state panel and list to the activity's fields,
 * and routes back-icon clicks to the activity's onClick. The clickable view is kept in its own
 * field so unbind can detach its listener after nulling the activity's references. unbind may run
 * once only.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class LessonStatisticsActivity_ViewBinding implements Unbinder {
    private LessonStatisticsActivity target;
    private View backBtnView;

    @UiThread
    public LessonStatisticsActivity_ViewBinding(final LessonStatisticsActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_back_lesson_statistics, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.iv_back_lesson_statistics, "field 'backBtn'", ImageView.class);
        this.backBtnView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has run
        // the re-enable step posted by the first, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'mLlNoData'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LessonStatisticsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.backBtn = null;
        target.mLlNoData = null;
        target.rvList = null;
        // Detaching the listener stops clicks from reaching an activity whose fields are now null.
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
    }
}
