/*
 * Wires the views of an activity's layout into the fields and click handler of an
 * EditClassContentActivity, and undoes that wiring later. The constructor looks up 21 views by id
 * and stores them in the target's fields. It attaches 11 click listeners, and each one forwards to
 * the target's single onClick method. Each view that gets a listener is also kept in this object,
 * so unbind can detach it, null the target's view fields and block any later unbind call.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;

public class EditClassContentActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It stays non-null until unbind runs, and null then means the
     * bindings are already cleared.
     */
    private EditClassContentActivity target;

    /**
     * These fields keep every view that received a click listener; for iv_left, class_tittle,
     * class_time and the others that have no target field, they are the only references this
     * object holds, and unbind needs them to remove the listeners.
     */
    private View viewIvLeft;
    private View viewTvRight;
    private View viewClassTittle;
    private View viewClassTime;
    private View viewClassContent;
    private View viewLearningFocus;
    private View viewHomework;
    private View viewIvContentPlay;
    private View viewIvLearningPlay;
    private View viewIvHomeworkPlay;
    private View viewTvChoose;

    @UiThread
    public EditClassContentActivity_ViewBinding(final EditClassContentActivity target, View source) {
        this.target = target;

        // The quoted description is used only in the exception message when the id is absent or
        // the view cannot be cast to TextView.
        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
        View view;
        // tv_right is both a target field and a click source, so it is found once as a plain View,
        // then cast for the field, and the same View object is kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        viewTvRight = view;
        // The debouncing listener drops a second click until its re-enable step posted to the main
        // thread has run, so a quick double tap calls onClick once. Every listener here passes the
        // clicked view, so onClick has to tell the sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain field bindings with no listener: the visible text views, their "_gone"
        // counterparts, the choose row, the three video containers with their image views and the
        // three four-image layouts.
        target.tv_class_time = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tv_class_time'", TextView.class);
        target.tv_class_tittle = Utils.findRequiredViewAsType(source, R.id.tv_class_tittle, "field 'tv_class_tittle'", TextView.class);
        target.tv_class_tittle_gone = Utils.findRequiredViewAsType(source, R.id.tv_class_tittle_gone, "field 'tv_class_tittle_gone'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_content_gone = Utils.findRequiredViewAsType(source, R.id.tv_content_gone, "field 'tv_content_gone'", TextView.class);
        target.tv_learning_focus = Utils.findRequiredViewAsType(source, R.id.tv_learning_focus, "field 'tv_learning_focus'", TextView.class);
        target.tv_learning_focus_gone = Utils.findRequiredViewAsType(source, R.id.tv_learning_focus_gone, "field 'tv_learning_focus_gone'", TextView.class);
        target.tv_homework = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'tv_homework'", TextView.class);
        target.tv_homework_gone = Utils.findRequiredViewAsType(source, R.id.tv_homework_gone, "field 'tv_homework_gone'", TextView.class);
        target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
        target.rl_content_video = Utils.findRequiredViewAsType(source, R.id.rl_content_video, "field 'rl_content_video'", RelativeLayout.class);
        target.video_path_content = Utils.findRequiredViewAsType(source, R.id.video_path_content, "field 'video_path_content'", RatioImageView.class);
        target.rl_learning_video = Utils.findRequiredViewAsType(source, R.id.rl_learning_video, "field 'rl_learning_video'", RelativeLayout.class);
        target.video_path_learning = Utils.findRequiredViewAsType(source, R.id.video_path_learning, "field 'video_path_learning'", RatioImageView.class);
        target.rl_homework_video = Utils.findRequiredViewAsType(source, R.id.rl_homework_video, "field 'rl_homework_video'", RelativeLayout.class);
        target.video_path_homework = Utils.findRequiredViewAsType(source, R.id.video_path_homework, "field 'video_path_homework'", RatioImageView.class);
        target.fourImageLayout_content = Utils.findRequiredViewAsType(source, R.id.fourImageLayout_content, "field 'fourImageLayout_content'", FourImageLayout.class);
        target.fourImageLayout_learning = Utils.findRequiredViewAsType(source, R.id.fourImageLayout_learning, "field 'fourImageLayout_learning'", FourImageLayout.class);
        target.fourImageLayout_homework = Utils.findRequiredViewAsType(source, R.id.fourImageLayout_homework, "field 'fourImageLayout_homework'", FourImageLayout.class);
        // From here on, each view is found only to attach a click listener; the "method 'onClick'"
        // text labels the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_tittle, "method 'onClick'");
        viewClassTittle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_time, "method 'onClick'");
        viewClassTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.class_content, "method 'onClick'");
        viewClassContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.learning_focus, "method 'onClick'");
        viewLearningFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.homework, "method 'onClick'");
        viewHomework = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three play buttons, for content, learning focus and homework, share the same onClick
        // entry as the editing rows above.
        view = Utils.findRequiredView(source, R.id.iv_content_play, "method 'onClick'");
        viewIvContentPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_learning_play, "method 'onClick'");
        viewIvLearningPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_homework_play, "method 'onClick'");
        viewIvHomeworkPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_choose, "method 'onClick'");
        viewTvChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, so the field can be cleared before the view
        // fields are reset through the local.
        EditClassContentActivity target = this.target;
        if (target == null) {
            // A second unbind, or one after the bindings were cleared, fails loudly here rather
            // than doing the cleanup twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference here lets the activity be collected even if later steps fail, and
        // it makes any further unbind hit the check above.
        this.target = null;

        // After this, activity code that still reads these fields will find null, so unbind should
        // only be called once the views are no longer used.
        target.tv_tittle = null;
        target.tv_right = null;
        target.tv_class_time = null;
        target.tv_class_tittle = null;
        target.tv_class_tittle_gone = null;
        target.tv_content = null;
        target.tv_content_gone = null;
        target.tv_learning_focus = null;
        target.tv_learning_focus_gone = null;
        target.tv_homework = null;
        target.tv_homework_gone = null;
        target.ll_choose = null;
        target.rl_content_video = null;
        target.video_path_content = null;
        target.rl_learning_video = null;
        target.video_path_learning = null;
        target.rl_homework_video = null;
        target.video_path_homework = null;
        target.fourImageLayout_content = null;
        target.fourImageLayout_learning = null;
        target.fourImageLayout_homework = null;

        // Each anonymous listener captures the target, so removing it from its view drops the last
        // link from the view tree back to the activity; the view field is then nulled so this
        // object releases the view too.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewClassTittle.setOnClickListener(null);
        viewClassTittle = null;
        viewClassTime.setOnClickListener(null);
        viewClassTime = null;
        viewClassContent.setOnClickListener(null);
        viewClassContent = null;
        viewLearningFocus.setOnClickListener(null);
        viewLearningFocus = null;
        viewHomework.setOnClickListener(null);
        viewHomework = null;
        viewIvContentPlay.setOnClickListener(null);
        viewIvContentPlay = null;
        viewIvLearningPlay.setOnClickListener(null);
        viewIvLearningPlay = null;
        viewIvHomeworkPlay.setOnClickListener(null);
        viewIvHomeworkPlay = null;
        // tv_choose is the last of the 11 listener views, and after it every reference this object
        // held has been released.
        viewTvChoose.setOnClickListener(null);
        viewTvChoose = null;
    }
}
