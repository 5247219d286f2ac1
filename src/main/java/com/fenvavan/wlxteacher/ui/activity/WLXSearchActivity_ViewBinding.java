/*
 * Binds a WLXSearchActivity's search field, result list and cancel text from a source view onto
 * the activity's fields. The search field and cancel text are found, cast and given debouncing
 * click listeners that both forward to the activity's single onClick method. The list view goes
 * through WLXBaseActivity.listViewIn instead of a cast. unbind then clears the three fields and
 * detaches both listeners, and it may run only once.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

/**
 * Holds the views that got click listeners so unbind() can detach them; target is nulled first and
 * marks the binding as cleared.
 */
public class WLXSearchActivity_ViewBinding implements Unbinder {
  private WLXSearchActivity target;

  private View editSearchView;

  private View cancelView;

  @UiThread
  public WLXSearchActivity_ViewBinding(final WLXSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_student_search, "field 'mEditSearch' and method 'onClick'");
    target.mEditSearch = Utils.castView(view, R.id.et_student_search, "field 'mEditSearch'", EditText.class);
    editSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view has no listener, so no reference to it is kept for unbinding; only the value
    // from listViewIn is stored.
    target.mListView = WLXBaseActivity.listViewIn(Utils.findRequiredView(source, R.id.lv_student_search, "field 'mListView'"));
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.tv_cancel_search, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WLXSearchActivity target = this.target;
    // A second unbind fails here, before any of the view fields below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mListView = null;
    target.cancel = null;

    editSearchView.setOnClickListener(null);
    editSearchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
