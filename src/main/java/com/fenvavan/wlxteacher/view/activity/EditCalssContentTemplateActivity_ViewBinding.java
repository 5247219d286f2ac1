/*
 * Binds the views of EditCalssContentTemplateActivity's layout into its annotated fields and sends
 * taps on nine views to the activity's single onClick(View), which picks the action by view id.
 * Each required lookup in source fails if its id is missing or has the wrong type. unbind() nulls
 * the activity's nineteen view fields and detaches all nine listeners. target doubles as the
 * bound-state flag, so unbind() throws if called twice.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;

public class EditCalssContentTemplateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind(); unbind() uses null to detect a repeated call.
     */
    private EditCalssContentTemplateActivity target;
    /**
     * Only views carrying click listeners are kept, so unbind() can remove each listener;
     * field-only bindings need no record here.
     */
    private View rightView;
    private View leftView;
    private View classTittleView;
    private View classContentView;
    private View learningFocusView;
    private View homeworkView;
    private View contentPlayView;
    private View learningPlayView;
    private View homeworkPlayView;

    @UiThread
    public EditCalssContentTemplateActivity_ViewBinding(final EditCalssContentTemplateActivity target, View source) {
        this.target = target;
        target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
        // tv_right is both a field and a click source. It is found once, cast to TextView for the
        // field and given a listener, and the description names both uses for the lookup error.
        View right_view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(right_view, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightView = right_view;
        // With a debouncing listener, a second tap that arrives before the first is handled is
        // dropped. This keeps a double tap on save from posting the template twice.
        right_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These views are field bindings only and get no listeners here. Each lookup also checks
        // the view against the field's declared class, such as RatioImageView for the video
        // previews.
        target.tv_class_tittle = Utils.findRequiredViewAsType(source, R.id.tv_class_tittle, "field 'tv_class_tittle'", TextView.class);
        target.tv_class_tittle_gone = Utils.findRequiredViewAsType(source, R.id.tv_class_tittle_gone, "field 'tv_class_tittle_gone'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_content_gone = Utils.findRequiredViewAsType(source, R.id.tv_content_gone, "field 'tv_content_gone'", TextView.class);
        target.tv_learning_focus = Utils.findRequiredViewAsType(source, R.id.tv_learning_focus, "field 'tv_learning_focus'", TextView.class);
        target.tv_learning_focus_gone = Utils.findRequiredViewAsType(source, R.id.tv_learning_focus_gone, "field 'tv_learning_focus_gone'", TextView.class);
        target.tv_homework = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'tv_homework'", TextView.class);
        target.tv_homework_gone = Utils.findRequiredViewAsType(source, R.id.tv_homework_gone, "field 'tv_homework_gone'", TextView.class);
        target.rl_content_video = Utils.findRequiredViewAsType(source, R.id.rl_content_video, "field 'rl_content_video'", RelativeLayout.class);
        target.video_path_content = Utils.findRequiredViewAsType(source, R.id.video_path_content, "field 'video_path_content'", RatioImageView.class);
        target.rl_learning_video = Utils.findRequiredViewAsType(source, R.id.rl_learning_video, "field 'rl_learning_video'", RelativeLayout.class);
        target.video_path_learning = Utils.findRequiredViewAsType(source, R.id.video_path_learning, "field 'video_path_learning'", RatioImageView.class);
        target.rl_homework_video = Utils.findRequiredViewAsType(source, R.id.rl_homework_video, "field 'rl_homework_video'", RelativeLayout.class);
        target.video_path_homework = Utils.findRequiredViewAsType(source, R.id.video_path_homework, "field 'video_path_homework'", RatioImageView.class);
        target.fourImageLayout_content = Utils.findRequiredViewAsType(source, R.id.fourImageLayout_content, "field 'fourImageLayout_content'", FourImageLayout.class);
        target.fourImageLayout_learning = Utils.findRequiredViewAsType(source, R.id.fourImageLayout_learning, "field 'fourImageLayout_learning'", FourImageLayout.class);
        target.fourImageLayout_homework = Utils.findRequiredViewAsType(source, R.id.fourImageLayout_homework, "field 'fourImageLayout_homework'", FourImageLayout.class);

        // The remaining eight click sources are found by id only, since the activity holds no
        // field for them. Each listener forwards to the same onClick.
        View left_view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        leftView = left_view;
        left_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View class_tittle = Utils.findRequiredView(source, R.id.class_tittle, "method 'onClick'");
        classTittleView = class_tittle;
        class_tittle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View class_content = Utils.findRequiredView(source, R.id.class_content, "method 'onClick'");
        classContentView = class_content;
        class_content.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View learning_focus = Utils.findRequiredView(source, R.id.learning_focus, "method 'onClick'");
        learningFocusView = learning_focus;
        learning_focus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View homework = Utils.findRequiredView(source, R.id.homework, "method 'onClick'");
        homeworkView = homework;
        homework.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View iv_content_play = Utils.findRequiredView(source, R.id.iv_content_play, "method 'onClick'");
        contentPlayView = iv_content_play;
        iv_content_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View iv_learning_play = Utils.findRequiredView(source, R.id.iv_learning_play, "method 'onClick'");
        learningPlayView = iv_learning_play;
        iv_learning_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View iv_homework_play = Utils.findRequiredView(source, R.id.iv_homework_play, "method 'onClick'");
        homeworkPlayView = iv_homework_play;
        iv_homework_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field cleared first, so a second call sees null and
        // throws instead of touching released views.
        EditCalssContentTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tittle = null;
        target.tv_right = null;
        target.tv_class_tittle = null;
        target.tv_class_tittle_gone = null;
        target.tv_content = null;
        target.tv_content_gone = null;
        target.tv_learning_focus = null;
        target.tv_learning_focus_gone = null;
        target.tv_homework = null;
        target.tv_homework_gone = null;
        target.rl_content_video = null;
        target.video_path_content = null;
        target.rl_learning_video = null;
        target.video_path_learning = null;
        target.rl_homework_video = null;
        target.video_path_homework = null;
        target.fourImageLayout_content = null;
        target.fourImageLayout_learning = null;
        target.fourImageLayout_homework = null;

        // Each anonymous listener holds the activity. Removing the listeners and dropping these
        // view references ends that hold after unbind.
        rightView.setOnClickListener(null);
        rightView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        classTittleView.setOnClickListener(null);
        classTittleView = null;
        classContentView.setOnClickListener(null);
        classContentView = null;
        learningFocusView.setOnClickListener(null);
        learningFocusView = null;
        homeworkView.setOnClickListener(null);
        homeworkView = null;
        contentPlayView.setOnClickListener(null);
        contentPlayView = null;
        learningPlayView.setOnClickListener(null);
        learningPlayView = null;
        homeworkPlayView.setOnClickListener(null);
        homeworkPlayView = null;
    }
}
