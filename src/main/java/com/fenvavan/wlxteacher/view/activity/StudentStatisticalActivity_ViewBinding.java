/*
 * Connects StudentStatisticalActivity to its inflated layout. Five required views are looked up by
 * id, cast and stored in the activity. The back and search views both forward clicks to
 * onViewClicked(View), which tells them apart by id. Both clickable views are also kept here so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudentStatisticalActivity_ViewBinding implements Unbinder {
  private StudentStatisticalActivity target;

  private View leftBackView;

  private View rightSearchView;

  @UiThread
  public StudentStatisticalActivity_ViewBinding(final StudentStatisticalActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'mLeftBack' and method 'onViewClicked'");
    target.mLeftBack = Utils.castView(view, R.id.left_back, "field 'mLeftBack'", ImageView.class);
    leftBackView = view;
    // Debounced, so a quick second tap on back or search is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTopText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_search, "field 'mRightSearch' and method 'onViewClicked'");
    target.mRightSearch = Utils.castView(view, R.id.right_search, "field 'mRightSearch'", ImageView.class);
    rightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mStatisticalViewpager =
        Utils.findRequiredViewAsType(source, R.id.statistical_viewpager, "field 'mStatisticalViewpager'", ViewPager.class);
    target.mMagicIndicator =
        Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override public void unbind() {
    StudentStatisticalActivity target = this.target;
    // target is cleared below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftBack = null;
    target.mTopText = null;
    target.mRightSearch = null;
    target.mStatisticalViewpager = null;
    target.mMagicIndicator = null;

    // Removing the listeners drops their references to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightSearchView.setOnClickListener(null);
    rightSearchView = null;
  }
}
