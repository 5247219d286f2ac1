/*
 * Connects ClassArriveActivity's fields and clicks to its layout. The constructor looks up each
 * required view in source, casts it and stores it in the activity's field. The back arrow and
 * grade view forward clicks to onViewClicked(View), and the leave button to the no-argument
 * onViewClicked(). unbind clears the fields and removes the three click listeners; it may run only
 * once per binding.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;

public class ClassArriveActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ClassArriveActivity target;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View leftBackView;
    private View studentLeaveView;
    private View gradeView;

    @UiThread
    public ClassArriveActivity_ViewBinding(final ClassArriveActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and method, so a layout missing this id fails with a
        // message that says which binding needed it.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'mLeftBack' and method 'onViewClicked'");
        target.mLeftBack = Utils.castView(view, R.id.left_back, "field 'mLeftBack'", ImageView.class);
        leftBackView = view;
        // The debouncing listener drops rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTopText'", TextView.class);
        target.mRightSearch = Utils.findRequiredViewAsType(source, R.id.right_search, "field 'mRightSearch'", ImageView.class);
        target.mGradeName = Utils.findRequiredViewAsType(source, R.id.grade_name, "field 'mGradeName'", TextView.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.first_page_list, "field 'mRecycle'", RecyclerView.class);
        target.mTvClassDate = Utils.findRequiredViewAsType(source, R.id.tv_class_date, "field 'mTvClassDate'", TextView.class);
        target.mClassRooms = Utils.findRequiredViewAsType(source, R.id.class_rooms, "field 'mClassRooms'", TextView.class);
        target.mClassRoll = Utils.findRequiredViewAsType(source, R.id.class_roll, "field 'mClassRoll'", TextView.class);
        target.mClassArriveCount = Utils.findRequiredViewAsType(source, R.id.class_arrive_count, "field 'mClassArriveCount'", TextView.class);
        target.mClassIcon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'mClassIcon'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'refreshLayout'", BGARefreshLayout.class);
        target.mSchoolText = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.student_leave, "field 'mStudentLeave' and method 'onViewClicked'");
        target.mStudentLeave = Utils.castView(view, R.id.student_leave, "field 'mStudentLeave'", TextView.class);
        studentLeaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The leave button calls the no-argument overload, which opens leave entry.
                target.onViewClicked();
            }
        });
        // The grade view has no field in the activity; it is looked up only to attach its click.
        view = Utils.findRequiredView(source, R.id.grade_view, "method 'onViewClicked'");
        gradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassArriveActivity target = this.target;
        // A second unbind fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftBack = null;
        target.mTopText = null;
        target.mRightSearch = null;
        target.mGradeName = null;
        target.mRecycle = null;
        target.mTvClassDate = null;
        target.mClassRooms = null;
        target.mClassRoll = null;
        target.mClassArriveCount = null;
        target.mClassIcon = null;
        target.refreshLayout = null;
        target.mSchoolText = null;
        target.mStudentLeave = null;

        // Removing the listeners stops the views from holding on to the activity after unbind.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        studentLeaveView.setOnClickListener(null);
        studentLeaveView = null;
        gradeView.setOnClickListener(null);
        gradeView = null;
    }
}
