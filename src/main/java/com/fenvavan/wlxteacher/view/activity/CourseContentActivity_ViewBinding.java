/*
 * Connects CourseContentActivity's layout to its fields and its click handler. The constructor
 * looks up the text box, the grid and the popup anchor, then wires the send and back views to
 * onViewClicked through debouncing listeners. unbind undoes this by clearing the fields and
 * listeners.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class CourseContentActivity_ViewBinding implements Unbinder {
    private CourseContentActivity target;

    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View sendView;
    private View backView;

    @UiThread
    public CourseContentActivity_ViewBinding(final CourseContentActivity target, View source) {
        this.target = target;

        View view;
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_detail_recyclerview, "field 'detailRecyclerView'", RecyclerView.class);
        target.bootom = Utils.findRequiredView(source, R.id.bootom, "field 'bootom'");
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back_course_call_roll, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseContentActivity target = this.target;
        // target is nulled before anything else is cleared, so a second unbind throws instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;
        target.detailRecyclerView = null;
        target.bootom = null;

        sendView.setOnClickListener(null);
        sendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
