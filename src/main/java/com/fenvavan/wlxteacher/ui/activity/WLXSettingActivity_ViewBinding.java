/*
 * Binds WLXSettingActivity's back image, about and score rows, logout button and cache text. Five
 * views get debounced listeners that call the activity's onClick(View): the four named ones plus a
 * clear row that has no field in the activity. Each clickable view is kept in a private field so
 * unbind can detach its listener after the activity fields are nulled. A second unbind throws.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXSettingActivity_ViewBinding implements Unbinder {
  private WLXSettingActivity target;

  private View viewIvBackSetting;

  private View viewRlAboutSetting;

  private View viewRlScoreSetting;

  private View viewBtnLogoutSetting;

  private View viewRlSettingClear;

  @UiThread
  public WLXSettingActivity_ViewBinding(final WLXSettingActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a View and then cast, so the same object becomes both the
    // activity field and the listener host. castView throws if the layout widget is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back_setting, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.iv_back_setting, "field 'backBtn'", ImageView.class);
    viewIvBackSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_setting, "field 'aboutWLX' and method 'onClick'");
    // The about and score rows are RelativeLayouts, so a tap anywhere inside them triggers onClick
    // unless a clickable child takes the touch.
    target.aboutWLX = Utils.castView(view, R.id.rl_about_setting, "field 'aboutWLX'", RelativeLayout.class);
    viewRlAboutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score_setting, "field 'score' and method 'onClick'");
    target.score = Utils.castView(view, R.id.rl_score_setting, "field 'score'", RelativeLayout.class);
    viewRlScoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout_setting, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout_setting, "field 'logoutBtn'", Button.class);
    viewBtnLogoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache text has no listener of its own.
    target.mTvCacheSetting = Utils.findRequiredViewAsType(source, R.id.tv_cache_setting, "field 'mTvCacheSetting'", TextView.class);
    // The clear row is bound for its click only. viewRlSettingClear is this binding's only
    // reference to it, and unbind must clear it.
    view = Utils.findRequiredView(source, R.id.rl_setting_clear, "method 'onClick'");
    viewRlSettingClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners share onClick, so it must tell the views apart by p0.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.aboutWLX = null;
    target.score = null;
    target.logoutBtn = null;
    target.mTvCacheSetting = null;

    // Listeners are removed after the fields are cleared, through the private copies, because each
    // listener holds the activity.
    viewIvBackSetting.setOnClickListener(null);
    viewIvBackSetting = null;
    viewRlAboutSetting.setOnClickListener(null);
    viewRlAboutSetting = null;
    viewRlScoreSetting.setOnClickListener(null);
    viewRlScoreSetting = null;
    viewBtnLogoutSetting.setOnClickListener(null);
    viewBtnLogoutSetting = null;
    viewRlSettingClear.setOnClickListener(null);
    viewRlSettingClear = null;
  }
}
