/*
 * Connects SearchActivity's annotated fields and click methods to the views inside source, and
 * undoes those links in unbind. The constructor looks up each view by id and fails with the given
 * description when a required one is absent. It then casts the view to the field's type and
 * attaches a debouncing click listener that forwards to onClick or onViewClicked. It keeps the
 * clickable views in fields so that unbind can detach their listeners and drop every reference.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a second call to unbind then finds null and throws.
     */
    private SearchActivity target;

    private View viewStudentSearch;
    private View viewCancelSearch;
    private View viewBack;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // Reused for each lookup. The search box and the cancel text are both fields and click
        // sources, so each is found once and then cast.
        View view;
        view = Utils.findRequiredView(source, R.id.et_student_search, "field 'mEditSearch' and method 'onClick'");
        target.mEditSearch = Utils.castView(view, R.id.et_student_search, "field 'mEditSearch'", EditText.class);
        viewStudentSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_student_search, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.tv_cancel_search, "field 'cancel'", TextView.class);
        viewCancelSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view has no field; it is kept here only so that its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be set to null first while the target's own fields are
        // still cleared below.
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditSearch = null;
        target.recyclerView = null;
        target.cancel = null;

        viewStudentSearch.setOnClickListener(null);
        viewStudentSearch = null;
        viewCancelSearch.setOnClickListener(null);
        viewCancelSearch = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
