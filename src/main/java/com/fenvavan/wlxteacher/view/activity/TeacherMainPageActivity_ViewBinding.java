/*
 * ButterKnife binder for TeacherMainPageActivity: the constructor assigns the pager and tab layout
 * from the inflated source view, and unbind clears them once, releasing the activity reference.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.NoScrollViewPager;

public class TeacherMainPageActivity_ViewBinding implements Unbinder {
  private TeacherMainPageActivity target;

  @UiThread
  public TeacherMainPageActivity_ViewBinding(TeacherMainPageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has another
    // type.
    target.mTeacherViewPager = Utils.findRequiredViewAsType(source, R.id.teacher_main_page, "field 'mTeacherViewPager'", NoScrollViewPager.class);
    target.mTeacherTabLayout = Utils.findRequiredViewAsType(source, R.id.teacher_main_tab, "field 'mTeacherTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMainPageActivity target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherViewPager = null;
    target.mTeacherTabLayout = null;
  }
}
