/*
 * Binds the four views of one student row to the holder's fields by resource id, and unbind clears
 * them again. The constructor must run first, and unbind works only once.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.silidingmenu.RoundImageView;

public class WLXChooseStudentActivity$StudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WLXChooseStudentActivity.StudentAdapter.ViewHolder target;

  @UiThread
  public WLXChooseStudentActivity$StudentAdapter$ViewHolder_ViewBinding(WLXChooseStudentActivity.StudentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType takes the view with this id and casts it to the given type, and the
    // quoted field name describes the view in its error if the view is missing or has the wrong
    // type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_student_info, "field 'mIcon'", RoundImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name_student_info, "field 'mName'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_num_student_info, "field 'mNum'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb_choose_student, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WLXChooseStudentActivity.StudentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before nulling its fields lets the check above catch any later
    // call.
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mNum = null;
    target.mCb = null;
  }
}
