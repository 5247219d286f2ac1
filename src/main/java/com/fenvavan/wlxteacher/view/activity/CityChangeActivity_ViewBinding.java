/*
 * Binds the city editor's label and text box, and routes taps on the back arrow, save button and
 * city row to the activity's OnClick, which tells them apart by view id. The clickable views are
 * only wired, not stored in activity fields, so they are kept here for unbind. unbind clears the
 * two activity fields, detaches the three listeners, and may run only once.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class CityChangeActivity_ViewBinding implements Unbinder {
  private CityChangeActivity target;

  private View backView;

  private View saveView;

  private View cityView;

  @UiThread
  public CityChangeActivity_ViewBinding(final CityChangeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, so a layout mismatch fails when binding.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.city, "field 'tv_city'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editText'", EditText.class);
    // This view only gets a click handler. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    // Debouncing drops rapid repeat taps, so one double tap cannot open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'OnClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'OnClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityChangeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.editText = null;

    // Listeners are removed so a late tap cannot call into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
