/*
 * Fills the seven view fields of WLXClazzRoomDetailActivity from a root view and clears them again
 * later. The constructor looks up each id with findRequiredViewAsType, which fails if the view is
 * missing or has another type. It keeps the activity so that unbind can set every field back to
 * null, and unbind may run only once.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXClazzRoomDetailActivity_ViewBinding implements Unbinder {
  private WLXClazzRoomDetailActivity target;

  @UiThread
  public WLXClazzRoomDetailActivity_ViewBinding(WLXClazzRoomDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is not found or the view has
    // the wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_clazzroom_detail, "field 'backBtn'", ImageView.class);
    target.callrollBtn = Utils.findRequiredViewAsType(source, R.id.rl_clazzroom_call_roll, "field 'callrollBtn'", RelativeLayout.class);
    target.contentBtn = Utils.findRequiredViewAsType(source, R.id.rl_course_content, "field 'contentBtn'", RelativeLayout.class);
    target.inClazzNum = Utils.findRequiredViewAsType(source, R.id.tv_inclazz_clazzroom, "field 'inClazzNum'", TextView.class);
    target.leaveNum = Utils.findRequiredViewAsType(source, R.id.tv_leave_clazzroom, "field 'leaveNum'", TextView.class);
    target.truantNum = Utils.findRequiredViewAsType(source, R.id.tv_truant_clazzroom, "field 'truantNum'", TextView.class);
    target.mPrepareContent = Utils.findRequiredViewAsType(source, R.id.prepareContent, "field 'mPrepareContent'", TextView.class);
  }

  @Override public void unbind() {
    WLXClazzRoomDetailActivity target = this.target;
    // Because target is nulled on the next line, a second unbind call reaches this check and
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.callrollBtn = null;
    target.contentBtn = null;
    target.inClazzNum = null;
    target.leaveNum = null;
    target.truantNum = null;
    target.mPrepareContent = null;
  }
}
