/*
 * Connects WLXStudentDetailActivity to its layout for ButterKnife. The constructor finds each view
 * by id, casts it into the matching field of the activity, and gives four of them a click listener
 * that forwards to onClick. Those four views are kept in fields so unbind can remove their
 * listeners. unbind also nulls every bound field and the target, and may run only once.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WLXStudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks a binder that is already
   * unbound.
   */
  private WLXStudentDetailActivity target;

  private View mIvBackView;

  private View mIvCallView;

  private View mTvAttendanceRatioView;

  private View mFabHandHomeworkView;

  @UiThread
  public WLXStudentDetailActivity_ViewBinding(final WLXStudentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the message names the field
    // and method, so a missing view can be traced.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending,
    // then forwards to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClick'");
    target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    mIvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers need only the typed lookup, and no View field is kept for them.
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStudentId = Utils.findRequiredViewAsType(source, R.id.tv_studentId, "field 'mTvStudentId'", TextView.class);
    target.mTvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_classNum, "field 'mTvClassNum'", TextView.class);
    target.mTvHomewordNum = Utils.findRequiredViewAsType(source, R.id.tv_homewordNum, "field 'mTvHomewordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attendanceRatio, "field 'mTvAttendanceRatio' and method 'onClick'");
    target.mTvAttendanceRatio = Utils.castView(view, R.id.tv_attendanceRatio, "field 'mTvAttendanceRatio'", TextView.class);
    mTvAttendanceRatioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mElTimeLine = Utils.findRequiredViewAsType(source, R.id.el_timeLine, "field 'mElTimeLine'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.fab_handHomework, "field 'mFabHandHomework' and method 'onClick'");
    target.mFabHandHomework = Utils.castView(view, R.id.fab_handHomework, "field 'mFabHandHomework'", FloatingActionButton.class);
    mFabHandHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbinding twice throws, because the first call nulls target. The fields and listeners are
   * cleared so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    WLXStudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call fails at the check above.
    this.target = null;

    target.mIvBack = null;
    target.mIvCall = null;
    target.mCivHead = null;
    target.mTvName = null;
    target.mTvStudentId = null;
    target.mTvClassNum = null;
    target.mTvHomewordNum = null;
    target.mTvAttendanceRatio = null;
    target.mElTimeLine = null;
    target.mFabHandHomework = null;

    // Only the four click views were stored, so only their listeners need resetting.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvCallView.setOnClickListener(null);
    mIvCallView = null;
    mTvAttendanceRatioView.setOnClickListener(null);
    mTvAttendanceRatioView = null;
    mFabHandHomeworkView.setOnClickListener(null);
    mFabHandHomeworkView = null;
  }
}
