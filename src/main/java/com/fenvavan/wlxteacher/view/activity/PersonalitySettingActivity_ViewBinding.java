/*
 * Binds PersonalitySettingActivity's views for ButterKnife: two RecyclerViews, six image views for
 * adding, showing and changing an introduction image and a banner, a publish text view, and a back
 * icon. Only the publish text and the back icon get debouncing click listeners, and both forward
 * to the activity's OnClick(View) with the clicked view as the argument. unbind may run once, and
 * it nulls all ten fields before removing both listeners.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class PersonalitySettingActivity_ViewBinding implements Unbinder {
  private PersonalitySettingActivity target;

  /**
   * This is held apart from target.publishTv so unbind can still reach the view after the field
   * has been nulled.
   */
  private View publishTvView;

  private View backIvView;

  @UiThread
  public PersonalitySettingActivity_ViewBinding(final PersonalitySettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_detail_recyclerview, "field 'detailRecyclerView'", RecyclerView.class);
    target.ablumRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_ablum_recyclerview, "field 'ablumRecyclerView'", RecyclerView.class);
    target.introductionAddIv = Utils.findRequiredViewAsType(source, R.id.add_new_introduction, "field 'introductionAddIv'", ImageView.class);
    target.introductionIv = Utils.findRequiredViewAsType(source, R.id.introduction_iv, "field 'introductionIv'", ImageView.class);
    target.introductionChangeIv = Utils.findRequiredViewAsType(source, R.id.introduction_change, "field 'introductionChangeIv'", ImageView.class);
    target.bannerAddIv = Utils.findRequiredViewAsType(source, R.id.add_new_banner, "field 'bannerAddIv'", ImageView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
    target.bannerChangeIv = Utils.findRequiredViewAsType(source, R.id.banner_change, "field 'bannerChangeIv'", ImageView.class);
    // The view is looked up once and used as both the publishTv field and a click target.
    view = Utils.findRequiredView(source, R.id.publish_tv, "field 'publishTv' and method 'OnClick'");
    target.publishTv = Utils.castView(view, R.id.publish_tv, "field 'publishTv'", TextView.class);
    publishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The method name is OnClick with a capital O, matching the activity's method, and both
        // click views call it.
        target.OnClick(v);
      }
    });
    // The back icon is bound the same way as the publish text and is routed to the same OnClick
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backIv' and method 'OnClick'");
    target.backIv = Utils.castView(view, R.id.iv_back, "field 'backIv'", ImageView.class);
    backIvView = view;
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
    PersonalitySettingActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailRecyclerView = null;
    target.ablumRecyclerView = null;
    target.introductionAddIv = null;
    target.introductionIv = null;
    target.introductionChangeIv = null;
    target.bannerAddIv = null;
    target.bannerIv = null;
    target.bannerChangeIv = null;
    target.publishTv = null;
    target.backIv = null;

    // The listeners are removed after the fields are cleared; each one captured the activity, so
    // removing it releases that reference.
    publishTvView.setOnClickListener(null);
    publishTvView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
