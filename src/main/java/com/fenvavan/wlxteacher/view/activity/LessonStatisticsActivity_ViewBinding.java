package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.fenvavan.wlxteacher.R;

public class LessonStatisticsActivity_ViewBinding implements Unbinder {
    private LessonStatisticsActivity target;
    private View backBtnView;

    @UiThread
    public LessonStatisticsActivity_ViewBinding(final LessonStatisticsActivity target, View source) {
        this.target = target;
        // The back view is looked up once and kept in backBtnView so unbind can remove its click
        // listener later.
        View view = b.a(source, R.id.iv_back_lesson_statistics, "field 'backBtn' and method 'onClick'");
        target.backBtn = b.b(view, R.id.iv_back_lesson_statistics, "field 'backBtn'", ImageView.class);
        this.backBtnView = view;
        // Clicks are forwarded to the activity's onClick, which switches on the view id.
        view.setOnClickListener(new a() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        target.mLlNoData = b.a(source, R.id.ll_noData, "field 'mLlNoData'", LinearLayout.class);
        target.rvList = b.a(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    /**
     * A second unbind throws IllegalStateException. The fields are nulled first, then the listener
     * is removed from the kept back view.
     */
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
        this.backBtnView.setOnClickListener(null);
        this.backBtnView = null;
    }
}
