/*
 * Binds CourseManageFragment's refresh layout and course list fields to views found by id in an
 * inflated layout, and clears them on unbind. Each lookup is required and checked against the
 * expected view class, so a missing or mismatched view fails during binding rather than later.
 * unbind works once and throws on a second call, because it nulls the target.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class CourseManageFragment_ViewBinding implements Unbinder {
    private CourseManageFragment target;

    @UiThread
    public CourseManageFragment_ViewBinding(CourseManageFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        target.mCourseManageListView = Utils.findRequiredViewAsType(source, R.id.lv_course_manage, "field 'mCourseManageListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mCourseManageListView = null;
    }
}
