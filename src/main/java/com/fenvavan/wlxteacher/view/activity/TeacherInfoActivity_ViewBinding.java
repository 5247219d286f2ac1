/*
 * Wires TeacherInfoActivity to its layout. The constructor looks up each required view by id,
 * assigns the annotated fields, and gives every clickable row a debouncing listener that forwards
 * to the activity's OnClick. The clicked views are kept in fields so unbind can detach their
 * listeners, and unbind clears both fields and listeners and may run only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TeacherInfoActivity target;

  /**
   * Each click-view field holds a view that received a listener, so unbind can remove it even for
   * rows that have no activity field.
   */
  private View backClickView;

  private View nextClickView;

  private View avatarClickView;

  private View renameClickView;

  private View sexClickView;

  private View phoneClickView;

  private View personalClickView;

  private View addressClickView;

  private View educationClickView;

  private View teacherTypeClickView;

  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarView'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_name, "field 'sexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phoneTv'", TextView.class);
    target.personalIdTv = Utils.findRequiredViewAsType(source, R.id.personal_id, "field 'personalIdTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education, "field 'educationTv'", TextView.class);
    target.teacher_typeTv = Utils.findRequiredViewAsType(source, R.id.teacher_type, "field 'teacher_typeTv'", TextView.class);
    target.registSuccessView = Utils.findRequiredViewAsType(source, R.id.regist_success_view, "field 'registSuccessView'", LinearLayout.class);
    // iv_back is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'OnClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops a quick second tap, so a double tap on a row starts one
    // editor rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextBtn' and method 'OnClick'");
    target.nextBtn = Utils.castView(view, R.id.next_tv, "field 'nextBtn'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on the rows are click targets only, with no matching activity field.
    view = Utils.findRequiredView(source, R.id.avatar_view, "method 'OnClick'");
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rename_view, "method 'OnClick'");
    renameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_view, "method 'OnClick'");
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // phone_view gets a listener too, although OnClick has no case for it.
    view = Utils.findRequiredView(source, R.id.phone_view, "method 'OnClick'");
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_view, "method 'OnClick'");
    personalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_view, "method 'OnClick'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_view, "method 'OnClick'");
    educationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_type_view, "method 'OnClick'");
    teacherTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherInfoActivity target = this.target;
    // A second call throws because target is cleared on the first one, just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.nameTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.personalIdTv = null;
    target.addressTv = null;
    target.educationTv = null;
    target.teacher_typeTv = null;
    target.registSuccessView = null;
    target.backIv = null;
    target.nextBtn = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    renameClickView.setOnClickListener(null);
    renameClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    personalClickView.setOnClickListener(null);
    personalClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    educationClickView.setOnClickListener(null);
    educationClickView = null;
    teacherTypeClickView.setOnClickListener(null);
    teacherTypeClickView = null;
  }
}
