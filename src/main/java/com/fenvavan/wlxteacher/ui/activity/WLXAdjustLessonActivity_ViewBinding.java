/*
 * Connects WLXAdjustLessonActivity to its layout: nine views go into the activity's fields, and
 * four of them also forward clicks to the activity's onClick(View). unbind nulls the fields and
 * detaches the four listeners through private copies of those views. It throws if called a second
 * time.
 */
package com.fenvavan.wlxteacher.ui.activity;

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

public class WLXAdjustLessonActivity_ViewBinding implements Unbinder {
  private WLXAdjustLessonActivity target;

  /**
   * These copies of the clickable views outlive the nulling of the activity's fields, so unbind
   * can still reach them.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewChooseAdjustLesson;

  private View viewChooseAdjustLessonTo;

  @UiThread
  public WLXAdjustLessonActivity_ViewBinding(final WLXAdjustLessonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_back is missing, and castView throws when the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that comes before the previous one was released, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'mTvClazzName'", TextView.class);
    // Both lesson pickers must be WLXChooseLessonView instances. They share the one onClick, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.choose_adjust_lesson, "field 'mChooseAdjustLesson' and method 'onClick'");
    target.mChooseAdjustLesson = Utils.castView(view, R.id.choose_adjust_lesson, "field 'mChooseAdjustLesson'", WLXChooseLessonView.class);
    viewChooseAdjustLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_adjust_lesson_to, "field 'mChooseAdjustLessonTo' and method 'onClick'");
    target.mChooseAdjustLessonTo = Utils.castView(view, R.id.choose_adjust_lesson_to, "field 'mChooseAdjustLessonTo'", WLXChooseLessonView.class);
    viewChooseAdjustLessonTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAdjust = Utils.findRequiredViewAsType(source, R.id.iv_adjust, "field 'mIvAdjust'", ImageView.class);
    target.mTvCenterAdjustLine = Utils.findRequiredViewAsType(source, R.id.tv_center_adjust_line, "field 'mTvCenterAdjustLine'", TextView.class);
    // mFlowRadioGroup gets no listener here, so any handling of its choice lies outside this
    // class.
    target.mFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'mFlowRadioGroup'", WLXFlowRadioGroup.class);
    target.mTvAdjustTime = Utils.findRequiredViewAsType(source, R.id.tv_adjust_time, "field 'mTvAdjustTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXAdjustLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first makes a second unbind fail fast at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mTvClazzName = null;
    target.mChooseAdjustLesson = null;
    target.mChooseAdjustLessonTo = null;
    target.mIvAdjust = null;
    target.mTvCenterAdjustLine = null;
    target.mFlowRadioGroup = null;
    target.mTvAdjustTime = null;

    // Each listener holds the final target captured in the constructor, so clearing it releases
    // the activity from the view.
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
