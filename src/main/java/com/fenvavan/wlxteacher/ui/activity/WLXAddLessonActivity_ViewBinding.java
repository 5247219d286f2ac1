/*
 * Wires WLXAddLessonActivity to its layout: thirteen views go into the activity's fields, and six
 * of them also get a click listener that forwards to the activity's single onClick(View). Each
 * clickable view is also kept in a private field, because unbind needs it to detach the listener
 * after the activity's own field has been nulled. A second call to unbind throws.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXChooseLessonView;

public class WLXAddLessonActivity_ViewBinding implements Unbinder {
  private WLXAddLessonActivity target;

  /**
   * There is one private View per clicked id; keep these in step with the listener setup below and
   * the clearing in unbind.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewRlAddLessonStudent;

  private View viewChooseAdjustLesson;

  private View viewChooseAdjustLessonTo;

  private View viewRlAddLessonTime;

  @UiThread
  public WLXAddLessonActivity_ViewBinding(final WLXAddLessonActivity target, View source) {
    this.target = target;

    View view;
    // A clickable bound field takes two steps: findRequiredView fetches the view, then castView
    // checks its type. The same object then serves as both the activity field and the listener
    // holder.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // All six listeners call the same target.onClick and pass the clicked view p0, which is what
    // lets onClick tell them apart.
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
    // Display-only views go through findRequiredViewAsType and get no listener, so unbind only
    // nulls them.
    target.mIvRightJiantou = Utils.findRequiredViewAsType(source, R.id.iv_right_jiantou, "field 'mIvRightJiantou'", ImageView.class);
    target.mTvAddLessonStudent = Utils.findRequiredViewAsType(source, R.id.tv_add_lesson_student, "field 'mTvAddLessonStudent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_lesson_student, "field 'mRlAddLessonStudent' and method 'onClick'");
    target.mRlAddLessonStudent = Utils.castView(view, R.id.rl_add_lesson_student, "field 'mRlAddLessonStudent'", RelativeLayout.class);
    viewRlAddLessonStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id choose_adjust_lesson fills mChooseDateLeft and choose_adjust_lesson_to fills
    // mChooseDateRight; castView throws if either view is not a WLXChooseLessonView.
    view = Utils.findRequiredView(source, R.id.choose_adjust_lesson, "field 'mChooseDateLeft' and method 'onClick'");
    target.mChooseDateLeft = Utils.castView(view, R.id.choose_adjust_lesson, "field 'mChooseDateLeft'", WLXChooseLessonView.class);
    viewChooseAdjustLesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_adjust_lesson_to, "field 'mChooseDateRight' and method 'onClick'");
    target.mChooseDateRight = Utils.castView(view, R.id.choose_adjust_lesson_to, "field 'mChooseDateRight'", WLXChooseLessonView.class);
    viewChooseAdjustLessonTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'mTvClazzName'", TextView.class);
    target.mTvCenterAdjustLine = Utils.findRequiredViewAsType(source, R.id.tv_center_adjust_line, "field 'mTvCenterAdjustLine'", TextView.class);
    target.mTvShowAddLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_show_add_lesson_time, "field 'mTvShowAddLessonTime'", TextView.class);
    target.mTvAddLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_add_lesson_time, "field 'mTvAddLessonTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_lesson_time, "field 'mRlAddLessonTime' and method 'onClick'");
    target.mRlAddLessonTime = Utils.castView(view, R.id.rl_add_lesson_time, "field 'mRlAddLessonTime'", RelativeLayout.class);
    viewRlAddLessonTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup reads source on its own, so their order does not matter. A missing id anywhere
    // ends the bind with an exception, and the fields set before it stay set.
    target.mIvAdjust = Utils.findRequiredViewAsType(source, R.id.iv_adjust, "field 'mIvAdjust'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXAddLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled first, so a repeated unbind throws at the check above rather than
    // touching cleared views.
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mIvRightJiantou = null;
    target.mTvAddLessonStudent = null;
    target.mRlAddLessonStudent = null;
    target.mChooseDateLeft = null;
    target.mChooseDateRight = null;
    target.mTvClazzName = null;
    target.mTvCenterAdjustLine = null;
    target.mTvShowAddLessonTime = null;
    target.mTvAddLessonTime = null;
    target.mRlAddLessonTime = null;
    target.mIvAdjust = null;

    // setOnClickListener(null) drops the listener that captured the activity, so the views no
    // longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewRlAddLessonStudent.setOnClickListener(null);
    viewRlAddLessonStudent = null;
    viewChooseAdjustLesson.setOnClickListener(null);
    viewChooseAdjustLesson = null;
    viewChooseAdjustLessonTo.setOnClickListener(null);
    viewChooseAdjustLessonTo = null;
    viewRlAddLessonTime.setOnClickListener(null);
    viewRlAddLessonTime = null;
  }
}
