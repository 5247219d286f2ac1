/*
 * Connects ClassChooseActivity's recycler and top action bar to its layout, and unbind clears both
 * once; a second unbind throws IllegalStateException.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

public class ClassChooseActivity_ViewBinding implements Unbinder {

    private ClassChooseActivity target;

    @UiThread
    public ClassChooseActivity_ViewBinding(ClassChooseActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view fails here with a message naming the field.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.choose, "field 'mRecycleView'", RecyclerView.class);
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.top, "field 'mActionBar'", WLXTopActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassChooseActivity target = this.target;
        // target is null after the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mActionBar = null;
    }
}
