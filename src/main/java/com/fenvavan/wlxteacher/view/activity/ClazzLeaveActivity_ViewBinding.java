/*
 * Connects `ClazzLeaveActivity`'s views to its fields and click handler. Three display views are
 * looked up, type-checked and stored on the activity. Three clickable views get only a debounced
 * listener that forwards to `target.onClick`, with no field. `unbind` clears the fields, detaches
 * the listeners, and throws on a second call.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class ClazzLeaveActivity_ViewBinding implements Unbinder {
    private ClazzLeaveActivity target;

    /**
     * The clickable views are kept only so `unbind` can detach their listeners.
     */
    private View viewIvBackClazzLeave;
    private View viewRlTimeSelect;
    private View viewTvSave;

    @UiThread
    public ClazzLeaveActivity_ViewBinding(final ClazzLeaveActivity target, View source) {
        this.target = target;

        View view;
        target.leaveDate =
                Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'leaveDate'",
                        TextView.class);
        target.tvClazz =
                Utils.findRequiredViewAsType(source, R.id.tv_clazz, "field 'tvClazz'",
                        TextView.class);
        target.leaveRadioGroup =
                Utils.findRequiredViewAsType(source, R.id.rg_leave, "field 'leaveRadioGroup'",
                        WLXFlowRadioGroup.class);
        // The description names only the method, because this view has no field; it appears in the
        // exception message if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back_clazz_leave, "method 'onClick'");
        viewIvBackClazzLeave = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on save does not
        // open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_time_select, "method 'onClick'");
        viewRlTimeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before anything else, so a second `unbind` reaches the null check
        // and throws.
        ClazzLeaveActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leaveDate = null;
        target.tvClazz = null;
        target.leaveRadioGroup = null;

        // Detaching the listeners stops clicks from reaching the activity after unbinding and
        // drops the listeners' references to it.
        viewIvBackClazzLeave.setOnClickListener(null);
        viewIvBackClazzLeave = null;
        viewRlTimeSelect.setOnClickListener(null);
        viewRlTimeSelect = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
