/*
 * Wires WLXCourseOrClazzActivity's annotated fields to views. The constructor finds each of the
 * twelve ids in the source view and assigns it, cast to the field's type, to the matching target
 * field. Unbind then sets all twelve back to null, so the activity no longer holds those views.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.widget.silidingmenu.DragLayout;

public class WLXCourseOrClazzActivity_ViewBinding implements Unbinder {
  private WLXCourseOrClazzActivity target;

  /**
   * Runs on the UI thread. Every id must exist in source, and a missing or mistyped view stops
   * binding with an error naming the field.
   */
  @UiThread
  public WLXCourseOrClazzActivity_ViewBinding(WLXCourseOrClazzActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_content, "field 'radioGroup'", RadioGroup.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'course'", RadioButton.class);
    target.clazz = Utils.findRequiredViewAsType(source, R.id.rb_clazz, "field 'clazz'", RadioButton.class);
    // The layout element with id dl must be the project's DragLayout or a subclass of it, or the
    // cast fails.
    target.dl = Utils.findRequiredViewAsType(source, R.id.dl, "field 'dl'", DragLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.lessonStatistics = Utils.findRequiredViewAsType(source, R.id.ll_lesson_statistics_draglayout, "field 'lessonStatistics'", LinearLayout.class);
    target.opinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion_draglayout, "field 'opinion'", LinearLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.ll_setting_draglayout, "field 'setting'", LinearLayout.class);
    target.iconBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_draglayout, "field 'iconBtn'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_draglayout, "field 'nickName'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone_draglayout, "field 'telephone'", TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.iv_search_enter, "field 'searchBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Calling this a second time throws, because the first call clears target.
    WLXCourseOrClazzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the binder drops its own reference together with the activity's
    // fields.
    this.target = null;

    // After this, code in the activity that reads these fields, such as a late click or resume,
    // would find null.
    target.radioGroup = null;
    target.course = null;
    target.clazz = null;
    target.dl = null;
    target.ivIcon = null;
    target.lessonStatistics = null;
    target.opinion = null;
    target.setting = null;
    target.iconBtn = null;
    target.nickName = null;
    target.telephone = null;
    target.searchBtn = null;
  }
}
