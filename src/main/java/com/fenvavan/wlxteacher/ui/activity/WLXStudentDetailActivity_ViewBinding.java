package com.fenvavan.wlxteacher.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WLXStudentDetailActivity_ViewBinding<T extends WLXStudentDetailActivity> implements Unbinder {
  protected T target;

  private View mIvBackView;

  private View mIvCallView;

  private View mTvAttendanceRatioView;

  private View mFabHandHomeworkView;

  /**
   * findRequiredView throws if the layout lacks an id, so every listed id must exist in
   * activity_student_detail.
   */
  public WLXStudentDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener drops further clicks posted in the same frame, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClick'");
    target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    mIvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCivHead = finder.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHead'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStudentId = finder.findRequiredViewAsType(source, R.id.tv_studentId, "field 'mTvStudentId'", TextView.class);
    target.mTvClassNum = finder.findRequiredViewAsType(source, R.id.tv_classNum, "field 'mTvClassNum'", TextView.class);
    target.mTvHomewordNum = finder.findRequiredViewAsType(source, R.id.tv_homewordNum, "field 'mTvHomewordNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_attendanceRatio, "field 'mTvAttendanceRatio' and method 'onClick'");
    target.mTvAttendanceRatio = finder.castView(view, R.id.tv_attendanceRatio, "field 'mTvAttendanceRatio'", TextView.class);
    mTvAttendanceRatioView = view;
    // tv_attendanceRatio is wired to onClick, but the activity's switch has no case for it, so it
    // reaches default.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mElTimeLine = finder.findRequiredViewAsType(source, R.id.el_timeLine, "field 'mElTimeLine'", ExpandableListView.class);
    view = finder.findRequiredView(source, R.id.fab_handHomework, "field 'mFabHandHomework' and method 'onClick'");
    target.mFabHandHomework = finder.castView(view, R.id.fab_handHomework, "field 'mFabHandHomework'", FloatingActionButton.class);
    mFabHandHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbinding twice throws, because target is nulled at the end. The fields and listeners are
   * cleared so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvCallView.setOnClickListener(null);
    mIvCallView = null;
    mTvAttendanceRatioView.setOnClickListener(null);
    mTvAttendanceRatioView = null;
    mFabHandHomeworkView.setOnClickListener(null);
    mFabHandHomeworkView = null;

    this.target = null;
  }
}
