/*
 * Binds the activity's views and click handlers from a root view, and undoes both on unbind. The
 * constructor looks up each required view by id and casts it into the matching field. For the five
 * clickable ids it also keeps the view in a private field and sends clicks to the activity's
 * single onClick. unbind clears the fields and listeners once; a second call throws.
 */
package com.fenvavan.wlxteacher.ui.activity;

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

// Generated code from Butter Knife. Do not modify!
public class WLXClazzSuspendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WLXClazzSuspendActivity target;

  /**
   * Each of these five fields holds one clickable view, so that unbind can remove its listener.
   */
  private View view2131558550;

  private View view2131558556;

  private View view2131558557;

  private View view2131558531;

  private View view2131558551;

  /**
   * Runs on the UI thread; each lookup's description string names the field or method for the
   * error raised when a view is absent or of another type.
   */
  @UiThread
  public WLXClazzSuspendActivity_ViewBinding(final WLXClazzSuspendActivity target, View source) {
    this.target = target;

    View view;
    // A view that backs both a field and the click method is looked up once, cast into the field,
    // kept, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back_clazz_suspend, "field 'mIvBackClazzSuspend' and method 'onClick'");
    target.mIvBackClazzSuspend = Utils.castView(view, R.id.iv_back_clazz_suspend, "field 'mIvBackClazzSuspend'", ImageView.class);
    view2131558550 = view;
    // The debounced listener passes the clicked view to the activity's onClick, where its id
    // selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClazzSuspend = Utils.findRequiredViewAsType(source, R.id.tv_clazz_suspend, "field 'mTvClazzSuspend'", TextView.class);
    target.mTvStudentNameClazzSuspend = Utils.findRequiredViewAsType(source, R.id.tv_student_name_clazz_suspend, "field 'mTvStudentNameClazzSuspend'", TextView.class);
    target.mIvAdjustClazzSuspend = Utils.findRequiredViewAsType(source, R.id.iv_adjust_clazz_suspend, "field 'mIvAdjustClazzSuspend'", ImageView.class);
    target.mLeaveCount = Utils.findRequiredViewAsType(source, R.id.leave_count, "field 'mLeaveCount'", TextView.class);
    target.mTvCenterAdjustLine = Utils.findRequiredViewAsType(source, R.id.tv_center_adjust_line, "field 'mTvCenterAdjustLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_date_left, "field 'mChooseDateLeft' and method 'onClick'");
    target.mChooseDateLeft = Utils.castView(view, R.id.choose_date_left, "field 'mChooseDateLeft'", WLXChooseLessonView.class);
    view2131558556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_date_right, "field 'mChooseDateRight' and method 'onClick'");
    target.mChooseDateRight = Utils.castView(view, R.id.choose_date_right, "field 'mChooseDateRight'", WLXChooseLessonView.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReaicon = Utils.findRequiredViewAsType(source, R.id.reaicon, "field 'mReaicon'", ImageView.class);
    target.mFlowRadioGroup = Utils.findRequiredViewAsType(source, R.id.flowRadioGroup, "field 'mFlowRadioGroup'", WLXFlowRadioGroup.class);
    // tv_save and the student row have no field; they are kept only so their listeners can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_name_clazz_suspend, "method 'onClick'");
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
    WLXClazzSuspendActivity target = this.target;
    // Stops a second unbind from running on already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them
    // through these fields will fail.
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

    // Listeners are removed so these views no longer call back into the activity.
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
  }
}
