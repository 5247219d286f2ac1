package com.fenvavan.wlxteacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

/**
 * Holds the views that got click listeners so unbind() can detach them; target is nulled last and
 * marks the binding as cleared.
 */
public class WLXSearchActivity_ViewBinding<T extends WLXSearchActivity> implements Unbinder {
  protected T target;

  private View editSearchView;

  private View cancelView;

  public WLXSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The search field is both a bound field and a click source, so the raw view is kept before
    // casting.
    view = finder.findRequiredView(source, R.id.et_student_search, "field 'mEditSearch' and method 'onClick'");
    target.mEditSearch = finder.castView(view, R.id.et_student_search, "field 'mEditSearch'", EditText.class);
    editSearchView = view;
    // The debouncing listener drops repeat clicks that land before the previous one is handled;
    // both views forward to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_student_search, "field 'mListView'", ListView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.tv_cancel_search, "field 'cancel'", TextView.class);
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
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditSearch = null;
    target.mListView = null;
    target.cancel = null;

    // Listeners are removed as well as fields nulled, so the views no longer hold a reference to
    // the activity.
    editSearchView.setOnClickListener(null);
    editSearchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
