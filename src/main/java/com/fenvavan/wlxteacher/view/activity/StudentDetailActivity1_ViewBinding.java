/*
 * Binds the activity's view fields to views found in a given source view and routes taps on the
 * back icon and the floating button to the activity's OnClick. unbind reverses this: it clears the
 * fields and listeners and may run only once per binding.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.AutoSwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudentDetailActivity1_ViewBinding implements Unbinder {
  private StudentDetailActivity1 target;

  private View backView;

  private View fabAddCommentView;

  /**
   * Looks up every bound view by id; ButterKnife's findRequired helpers throw if a view is missing
   * or of the wrong type, so the layout must hold all of them.
   */
  @UiThread
  public StudentDetailActivity1_ViewBinding(final StudentDetailActivity1 target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_refresh, "field 'autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.studentAvatar = Utils.findRequiredViewAsType(source, R.id.student_avatar, "field 'studentAvatar'", CircleImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.studentId = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'studentId'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.studentAvatarBg = Utils.findRequiredViewAsType(source, R.id.student_avatar_bg, "field 'studentAvatarBg'", ImageView.class);
    target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topBarTitle'", TextView.class);
    target.callIcon = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'callIcon'", ImageView.class);
    // The floating button is looked up once and used both for the field and for the click
    // listener, and kept in fabAddCommentView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.fab_add_comment, "field 'floatingActionButton' and method 'OnClick'");
    target.floatingActionButton = Utils.castView(view, R.id.fab_add_comment, "field 'floatingActionButton'", FloatingActionButton.class);
    fabAddCommentView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after an earlier one, so a
    // fast double tap does not start the comment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailActivity1 target = this.target;
    // target is cleared at once, so a second unbind call fails here instead of touching views that
    // are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.magicIndicator = null;
    target.toolbar = null;
    target.autoSwipeRefreshLayout = null;
    target.studentAvatar = null;
    target.studentName = null;
    target.studentId = null;
    target.viewPager = null;
    target.studentAvatarBg = null;
    target.topBarTitle = null;
    target.callIcon = null;
    target.floatingActionButton = null;

    // Removing the listeners drops their reference to the activity as well as the view fields
    // nulled above.
    fabAddCommentView.setOnClickListener(null);
    fabAddCommentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
