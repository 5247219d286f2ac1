package com.fenvavan.wlxteacher.ui.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.widget.silidingmenu.RoundImageView;

public class WLXChooseStudentActivity$StudentAdapter$ViewHolder_ViewBinding<T extends WLXChooseStudentActivity.StudentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type throws. The row layout
   * must hold all four views.
   */
  public WLXChooseStudentActivity$StudentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIcon = finder.findRequiredViewAsType(source, R.id.iv_icon_student_info, "field 'mIcon'", RoundImageView.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.tv_name_student_info, "field 'mName'", TextView.class);
    target.mNum = finder.findRequiredViewAsType(source, R.id.tv_num_student_info, "field 'mNum'", TextView.class);
    target.mCb = finder.findRequiredViewAsType(source, R.id.cb_choose_student, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The fields can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mName = null;
    target.mNum = null;
    target.mCb = null;

    this.target = null;
  }
}
