/*
 * Connects ClazzRoomDetailActivity to its layout. The constructor finds each required view in
 * source, stores it in the activity's fields, and routes clicks on the back icon and the content
 * row to onViewClicked through debouncing listeners. The two clickable views are also kept here,
 * so unbind can detach their listeners after clearing the activity's fields. unbind may run only
 * once; a second call throws.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ClazzRoomDetailActivity_ViewBinding implements Unbinder {
  private ClazzRoomDetailActivity target;

  private View backBtnView;

  private View contentBtnView;

  @UiThread
  public ClazzRoomDetailActivity_ViewBinding(final ClazzRoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a missing view
    // shows up at binding time rather than as a null later on.
    view = Utils.findRequiredView(source, R.id.iv_back_clazzroom_detail, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.iv_back_clazzroom_detail, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open CourseContentActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_content, "field 'contentBtn' and method 'onViewClicked'");
    target.contentBtn = Utils.castView(view, R.id.rl_course_content, "field 'contentBtn'", RelativeLayout.class);
    contentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mPrepareContent only displays text, so it is looked up and cast in one step with no
    // listener.
    target.mPrepareContent = Utils.findRequiredViewAsType(source, R.id.prepareContent, "field 'mPrepareContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzRoomDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw, instead of nulling
    // fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.contentBtn = null;
    target.mPrepareContent = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    contentBtnView.setOnClickListener(null);
    contentBtnView = null;
  }
}
