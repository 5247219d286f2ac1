package com.fenvavan.wlxteacher.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

/**
 * Assigns the activity's annotated view fields, and clears them again on unbind.
 */
public class WLXClazzRoomDetailActivity_ViewBinding<T extends WLXClazzRoomDetailActivity> implements Unbinder {
  protected T target;

  public WLXClazzRoomDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type. The
    // quoted field name appears in that error.
    target.backBtn = finder.findRequiredViewAsType(source, R.id.iv_back_clazzroom_detail, "field 'backBtn'", ImageView.class);
    target.callrollBtn = finder.findRequiredViewAsType(source, R.id.rl_clazzroom_call_roll, "field 'callrollBtn'", RelativeLayout.class);
    target.contentBtn = finder.findRequiredViewAsType(source, R.id.rl_course_content, "field 'contentBtn'", RelativeLayout.class);
    target.inClazzNum = finder.findRequiredViewAsType(source, R.id.tv_inclazz_clazzroom, "field 'inClazzNum'", TextView.class);
    target.leaveNum = finder.findRequiredViewAsType(source, R.id.tv_leave_clazzroom, "field 'leaveNum'", TextView.class);
    target.truantNum = finder.findRequiredViewAsType(source, R.id.tv_truant_clazzroom, "field 'truantNum'", TextView.class);
    target.mPrepareContent = finder.findRequiredViewAsType(source, R.id.prepareContent, "field 'mPrepareContent'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run once only. A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.callrollBtn = null;
    target.contentBtn = null;
    target.inClazzNum = null;
    target.leaveNum = null;
    target.truantNum = null;
    target.mPrepareContent = null;

    // Dropping the target reference lets the activity be collected after unbinding.
    this.target = null;
  }
}
