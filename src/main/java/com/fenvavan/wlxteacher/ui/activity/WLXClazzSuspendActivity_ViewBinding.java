package com.fenvavan.wlxteacher.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.widget.WLXChooseLessonView;
import com.fenvavan.wlxteacher.widget.radiogroup.WLXFlowRadioGroup;

// Generated code from Butter Knife. Do not modify!
public class WLXClazzSuspendActivity_ViewBinding<T extends WLXClazzSuspendActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * One field per view that received a click listener, so unbind can detach it.
   */
  private View view2131558550;

  private View view2131558556;

  private View view2131558557;

  private View view2131558531;

  private View view2131558551;

  public WLXClazzSuspendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so every bound view must exist in
    // activity_clazz_suspend.
    view = finder.findRequiredView(source, R.id.iv_back_clazz_suspend, "field 'mIvBackClazzSuspend' and method 'onClick'");
    target.mIvBackClazzSuspend = finder.castView(view, R.id.iv_back_clazz_suspend, "field 'mIvBackClazzSuspend'", ImageView.class);
    view2131558550 = view;
    // All five click targets funnel into the same onClick, which switches on the view id. The
    // debouncing listener drops repeat clicks arriving before the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClazzSuspend = finder.findRequiredViewAsType(source, R.id.tv_clazz_suspend, "field 'mTvClazzSuspend'", TextView.class);
    target.mTvStudentNameClazzSuspend = finder.findRequiredViewAsType(source, R.id.tv_student_name_clazz_suspend, "field 'mTvStudentNameClazzSuspend'", TextView.class);
    target.mIvAdjustClazzSuspend = finder.findRequiredViewAsType(source, R.id.iv_adjust_clazz_suspend, "field 'mIvAdjustClazzSuspend'", ImageView.class);
    target.mLeaveCount = finder.findRequiredViewAsType(source, R.id.leave_count, "field 'mLeaveCount'", TextView.class);
    target.mTvCenterAdjustLine = finder.findRequiredViewAsType(source, R.id.tv_center_adjust_line, "field 'mTvCenterAdjustLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.choose_date_left, "field 'mChooseDateLeft' and method 'onClick'");
    target.mChooseDateLeft = finder.castView(view, R.id.choose_date_left, "field 'mChooseDateLeft'", WLXChooseLessonView.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.choose_date_right, "field 'mChooseDateRight' and method 'onClick'");
    target.mChooseDateRight = finder.castView(view, R.id.choose_date_right, "field 'mChooseDateRight'", WLXChooseLessonView.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReaicon = finder.findRequiredViewAsType(source, R.id.reaicon, "field 'mReaicon'", ImageView.class);
    target.mFlowRadioGroup = finder.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'mFlowRadioGroup'", WLXFlowRadioGroup.class);
    // tv_save and rl_student_name_clazz_suspend have only click handlers, with no field in the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_student_name_clazz_suspend, "method 'onClick'");
    view2131558551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBackClazzSuspend = null;
    target.mTvClazzSuspend = null;
    target.mTvStudentNameClazzSuspend = null;
    target.mIvAdjustClazzSuspend = null;
    target.mLeaveCount = null;
    target.mTvCenterAdjustLine = null;
    target.mChooseDateLeft = null;
    target.mChooseDateRight = null;
    target.mReaicon = null;
    target.mFlowRadioGroup = null;

    // Listeners are detached so the views no longer hold a reference back to the activity.
    view2131558550.setOnClickListener(null);
    view2131558550 = null;
    view2131558556.setOnClickListener(null);
    view2131558556 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558531.setOnClickListener(null);
    view2131558531 = null;
    view2131558551.setOnClickListener(null);
    view2131558551 = null;

    this.target = null;
  }
}
