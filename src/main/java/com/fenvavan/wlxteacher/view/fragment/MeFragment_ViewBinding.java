/*
 * Binds a MeFragment to its layout. Four views are looked up and cast into the fragment's fields,
 * and four entries get listeners that forward to the fragment's OnClick. unbind clears those
 * fields, removes the listeners, and throws if called a second time.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * The click targets are not fields of the fragment. They are kept here only so unbind can detach
   * their listeners.
   */
  private View personalInfoView;
  private View datacertificationView;
  private View homeWebView;
  private View settingView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment fragment, View source) {
    target = fragment;

    fragment.parentAvatar = Utils.findRequiredViewAsType(source, R.id.parent_icon, "field 'parentAvatar'", CircleImageView.class);
    fragment.parentPhone = Utils.findRequiredViewAsType(source, R.id.parent_phone, "field 'parentPhone'", TextView.class);
    fragment.parentName = Utils.findRequiredViewAsType(source, R.id.parent_name, "field 'parentName'", TextView.class);
    fragment.ipTv = Utils.findRequiredViewAsType(source, R.id.current_ip, "field 'ipTv'", TextView.class);
    // Each entry is found without a cast because only its click is used. The quoted text names the
    // method in the error thrown when the id is missing.
    View personalInfo = Utils.findRequiredView(source, R.id.personal_info_view, "method 'OnClick'");
    personalInfoView = personalInfo;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not open an activity twice.
    personalInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    View datacertification = Utils.findRequiredView(source, R.id.datacertification_view, "method 'OnClick'");
    datacertificationView = datacertification;
    datacertification.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    View homeWeb = Utils.findRequiredView(source, R.id.home_web_view, "method 'OnClick'");
    homeWebView = homeWeb;
    homeWeb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
    View setting = Utils.findRequiredView(source, R.id.setting_view, "method 'OnClick'");
    settingView = setting;
    setting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // target is nulled before anything is cleared, so a repeated unbind throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentAvatar = null;
    target.parentPhone = null;
    target.parentName = null;
    target.ipTv = null;

    personalInfoView.setOnClickListener(null);
    personalInfoView = null;
    datacertificationView.setOnClickListener(null);
    datacertificationView = null;
    homeWebView.setOnClickListener(null);
    homeWebView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
