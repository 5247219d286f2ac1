/*
 * Binds the single LinearLayout of a group's footer row to its holder and releases it on unbind.
 * The lookup throws if the footer view has no ll id. unbind may run only once; a second call
 * throws IllegalStateException because target was already nulled.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class LessonStatisticsActivity$MyAdapter$ViewFooterHolder_ViewBinding implements Unbinder {
    private LessonStatisticsActivity.MyAdapter.ViewFooterHolder target;

    @UiThread
    public LessonStatisticsActivity$MyAdapter$ViewFooterHolder_ViewBinding(LessonStatisticsActivity.MyAdapter.ViewFooterHolder target, View source) {
        this.target = target;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LessonStatisticsActivity.MyAdapter.ViewFooterHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll = null;
    }
}
