/*
 * Binds WLXChooseStudentActivity to its layout. It sends three views' clicks to the activity's
 * onClick(View) and swaps the view at lv_students for a ListView created in its place. unbind
 * nulls the five activity fields and detaches the three listeners, and it throws on a second call.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class WLXChooseStudentActivity_ViewBinding implements Unbinder {
  private WLXChooseStudentActivity target;

  /**
   * Kept so that unbind can detach the listeners after the activity's fields have been nulled.
   */
  private View viewIvBack;

  private View viewTvOk;

  private View viewTvChooseAll;

  @UiThread
  public WLXChooseStudentActivity_ViewBinding(final WLXChooseStudentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtStudentSearch = Utils.findRequiredViewAsType(source, R.id.et_student_search, "field 'mEtStudentSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'mTvChooseAll' and method 'onClick'");
    target.mTvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'mTvChooseAll'", TextView.class);
    viewTvChooseAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listViewIn removes the found view from its parent and inserts a new ListView at the same
    // index, with the same id and layout params, so the activity gets the new list. The found view
    // must have a ViewGroup parent or the cast in listViewIn fails. No attribute other than the id
    // and layout params is carried over.
    target.mLvStudents = WLXBaseActivity.listViewIn(Utils.findRequiredView(source, R.id.lv_students, "field 'mLvStudents'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXChooseStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvOk = null;
    target.mEtStudentSearch = null;
    target.mTvChooseAll = null;
    // This only drops the reference; the swapped-in ListView stays in the layout.
    target.mLvStudents = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvChooseAll.setOnClickListener(null);
    viewTvChooseAll = null;
  }
}
