/*
 * Connects `ClazzAdjustActivity`'s views to its fields and click handler. The constructor looks up
 * each required view by id, checks its type and stores it on the activity. Four of the views also
 * get a debounced click listener that forwards to `target.onClick`, which switches on the view id.
 * `unbind` undoes all of this: it clears the fields, detaches the listeners, and throws if it is
 * called a second time.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView;
import com.fenvavan.wlxteacher.view.custom.radiogroup.WLXFlowRadioGroup;

public class ClazzAdjustActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by `unbind` to mark the bindings as cleared.
     */
    private ClazzAdjustActivity target;

    /**
     * The four clickable views are kept here so `unbind` can detach their listeners after the
     * activity's fields are cleared.
     */
    private View viewIvBack;
    private View viewTvSave;
    private View viewChooseAdjustLesson;
    private View viewChooseAdjustLessonTo;

    @UiThread
    public ClazzAdjustActivity_ViewBinding(final ClazzAdjustActivity target, View source) {
        this.target = target;

        View view;
        // The description string is only used in the exception message when the id is missing or
        // the view has another type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack =
                Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener suppresses a rapid repeat click, so a double tap does not open
        // two choosers or two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
        target.mTvSave =
                Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are only looked up and cast.
        target.mTvClazzName =
                Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'mTvClazzName'",
                        TextView.class);
        target.mIvAdjust =
                Utils.findRequiredViewAsType(source, R.id.iv_adjust, "field 'mIvAdjust'",
                        ImageView.class);
        target.mTvAdjustTime =
                Utils.findRequiredViewAsType(source, R.id.tv_adjust_time,
                        "field 'mTvAdjustTime'", TextView.class);
        view =
                Utils.findRequiredView(source, R.id.choose_adjust_lesson,
                        "field 'mChooseAdjustLesson' and method 'onClick'");
        target.mChooseAdjustLesson =
                Utils.castView(view, R.id.choose_adjust_lesson,
                        "field 'mChooseAdjustLesson'",
                        WLXChooseLessonView.class);
        viewChooseAdjustLesson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view =
                Utils.findRequiredView(source, R.id.choose_adjust_lesson_to,
                        "field 'mChooseAdjustLessonTo' and method 'onClick'");
        target.mChooseAdjustLessonTo =
                Utils.castView(view, R.id.choose_adjust_lesson_to,
                        "field 'mChooseAdjustLessonTo'",
                        WLXChooseLessonView.class);
        viewChooseAdjustLessonTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCenterAdjustLine =
                Utils.findRequiredViewAsType(source, R.id.tv_center_adjust_line,
                        "field 'mTvCenterAdjustLine'", TextView.class);
        target.mFlowRadioGroup =
                Utils.findRequiredViewAsType(source, R.id.flowRadioGroup, "field" +
                                " 'mFlowRadioGroup'",
                        WLXFlowRadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared before anything else, so a second call hits
        // the null check and throws.
        ClazzAdjustActivity target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvSave = null;
        target.mTvClazzName = null;
        target.mIvAdjust = null;
        target.mTvAdjustTime = null;
        target.mChooseAdjustLesson = null;
        target.mChooseAdjustLessonTo = null;
        target.mTvCenterAdjustLine = null;
        target.mFlowRadioGroup = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // call `onClick` after unbinding.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewChooseAdjustLesson.setOnClickListener(null);
        viewChooseAdjustLesson = null;
        viewChooseAdjustLessonTo.setOnClickListener(null);
        viewChooseAdjustLessonTo = null;
    }
}
