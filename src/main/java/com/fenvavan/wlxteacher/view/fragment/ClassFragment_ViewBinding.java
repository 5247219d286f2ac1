/*
 * Connects ClassFragment's annotated fields and click handler to views in an inflated layout. The
 * constructor looks up each required view by id, casts the two text views into the fragment's
 * fields, and routes clicks on all three views to onViewClicked. It keeps its own references so
 * unbind can detach the listeners and clear the fragment's fields exactly once.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ClassFragment_ViewBinding implements Unbinder {
    private ClassFragment target;

    private View viewLeftTv;
    private View viewRightTv;
    private View viewClassSearch;

    @UiThread
    public ClassFragment_ViewBinding(final ClassFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id, so a renamed id
        // shows up at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTv' and method 'onViewClicked'");
        target.mLeftTv = Utils.castView(view, R.id.left_tv, "field 'mLeftTv'", TextView.class);
        viewLeftTv = view;
        // The debouncing listener filters rapid repeat clicks and forwards the clicked view
        // itself, so the switch in onViewClicked still sees the real id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
        viewRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no field in the fragment; the reference is kept here only so its listener
        // can be removed on unbind.
        view = Utils.findRequiredView(source, R.id.class_search, "method 'onViewClicked'");
        viewClassSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClassFragment target = this.target;
        // A second unbind throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftTv = null;
        target.mRightTv = null;

        // Clearing the listeners drops the anonymous listeners, each of which holds a reference to
        // the fragment.
        viewLeftTv.setOnClickListener(null);
        viewLeftTv = null;
        viewRightTv.setOnClickListener(null);
        viewRightTv = null;
        viewClassSearch.setOnClickListener(null);
        viewClassSearch = null;
    }
}
