/*
 * Connects ClazzAddActivity to its inflated layout. The constructor looks up every view the
 * activity declares by id in source and stores it in the matching field. Six of them (back, save,
 * the student row, both date choosers and the time row) also get a click listener that forwards to
 * the activity's single onClick handler. unbind reverses this once, nulling the fields and
 * detaching the six listeners, and fails if called again.
 */
package com.fenvavan.wlxteacher.view.activity;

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

public class ClazzAddActivity_ViewBinding implements Unbinder {
  private ClazzAddActivity target;

  /**
   * These reference the six clickable views, held so unbind can still reach them to remove
   * listeners after the activity's fields are nulled.
   */
  private View viewBack;

  private View viewSave;

  private View viewAddLessonStudent;

  private View viewChooseStart;

  private View viewChooseEnd;

  private View viewAddLessonTime;

  /**
   * Must run on the UI thread, as the annotation marks. The source view must contain every id
   * below, because findRequiredView and findRequiredViewAsType raise an error naming the field
   * when one is missing.
   */
  @UiThread
  public ClazzAddActivity_ViewBinding(final ClazzAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a quick
    // double tap on save opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are fetched and cast in one call.
    target.mTvClazzName = Utils.findRequiredViewAsType(source, R.id.tv_clazz_name, "field 'mTvClazzName'", TextView.class);
    target.mIvRightJiantou = Utils.findRequiredViewAsType(source, R.id.iv_right_jiantou, "field 'mIvRightJiantou'", ImageView.class);
    target.mTvAddLessonStudent = Utils.findRequiredViewAsType(source, R.id.tv_add_lesson_student, "field 'mTvAddLessonStudent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_lesson_student, "field 'mRlAddLessonStudent' and method 'onClick'");
    target.mRlAddLessonStudent = Utils.castView(view, R.id.rl_add_lesson_student, "field 'mRlAddLessonStudent'", RelativeLayout.class);
    viewAddLessonStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvAdjust = Utils.findRequiredViewAsType(source, R.id.iv_adjust, "field 'mIvAdjust'", ImageView.class);
    target.mTvCenterAdjustLine = Utils.findRequiredViewAsType(source, R.id.tv_center_adjust_line, "field 'mTvCenterAdjustLine'", TextView.class);
    // The custom choosers are cast to WLXChooseLessonView here, so a layout with another view type
    // under these ids fails at binding rather than at first use.
    view = Utils.findRequiredView(source, R.id.choose_adjust_lesson, "field 'mChooseDateLeft' and method 'onClick'");
    target.mChooseDateLeft = Utils.castView(view, R.id.choose_adjust_lesson, "field 'mChooseDateLeft'", WLXChooseLessonView.class);
    viewChooseStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_adjust_lesson_to, "field 'mChooseDateRight' and method 'onClick'");
    target.mChooseDateRight = Utils.castView(view, R.id.choose_adjust_lesson_to, "field 'mChooseDateRight'", WLXChooseLessonView.class);
    viewChooseEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShowAddLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_show_add_lesson_time, "field 'mTvShowAddLessonTime'", TextView.class);
    target.mTvAddLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_add_lesson_time, "field 'mTvAddLessonTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_lesson_time, "field 'mRlAddLessonTime' and method 'onClick'");
    target.mRlAddLessonTime = Utils.castView(view, R.id.rl_add_lesson_time, "field 'mRlAddLessonTime'", RelativeLayout.class);
    viewAddLessonTime = view;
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
    ClazzAddActivity target = this.target;
    // target is cleared right after the check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvSave = null;
    target.mTvClazzName = null;
    target.mIvRightJiantou = null;
    target.mTvAddLessonStudent = null;
    target.mRlAddLessonStudent = null;
    target.mIvAdjust = null;
    target.mTvCenterAdjustLine = null;
    target.mChooseDateLeft = null;
    target.mChooseDateRight = null;
    target.mTvShowAddLessonTime = null;
    target.mTvAddLessonTime = null;
    target.mRlAddLessonTime = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the forwarding callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAddLessonStudent.setOnClickListener(null);
    viewAddLessonStudent = null;
    viewChooseStart.setOnClickListener(null);
    viewChooseStart = null;
    viewChooseEnd.setOnClickListener(null);
    viewChooseEnd = null;
    viewAddLessonTime.setOnClickListener(null);
    viewAddLessonTime = null;
  }
}
