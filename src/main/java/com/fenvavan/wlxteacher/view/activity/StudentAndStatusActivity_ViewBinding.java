/*
 * Binds StudentAndStatusActivity's action bar field to the required top_action_bar view in source,
 * failing with the given description if it is absent or of another type. unbind sets that field
 * and the target to null.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

public class StudentAndStatusActivity_ViewBinding implements Unbinder {
    private StudentAndStatusActivity target;

    @UiThread
    public StudentAndStatusActivity_ViewBinding(StudentAndStatusActivity target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.top_action_bar, "field 'mActionBar'", WLXTopActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentAndStatusActivity target = this.target;
        // A second call to unbind finds the target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
    }
}
