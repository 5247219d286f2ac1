/*
 * Binds the student chooser's views and sends the back, confirm and select-all taps to the
 * activity's onClick, which tells them apart by view id. The constructor resolves each required
 * view and stores it in the activity's fields. The three clickable views are also kept here so
 * unbind can remove their listeners. The search box and the list are only looked up and have no
 * listener.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

public class ChooseStudentActivity_ViewBinding implements Unbinder {
  private ChooseStudentActivity target;

  private View backView;

  private View okView;

  private View chooseAllView;

  @UiThread
  public ChooseStudentActivity_ViewBinding(final ChooseStudentActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, so a missing view fails when binding and not
    // later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debouncing drops rapid repeat taps, so one double tap cannot finish the screen or send the
    // result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only field binding here; the activity attaches its own text watcher to this box.
    target.mEtStudentSearch = Utils.findRequiredViewAsType(source, R.id.et_student_search, "field 'mEtStudentSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'mTvChooseAll' and method 'onClick'");
    target.mTvChooseAll = Utils.castView(view, R.id.tv_choose_all, "field 'mTvChooseAll'", TextView.class);
    chooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_students, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseStudentActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvOk = null;
    target.mEtStudentSearch = null;
    target.mTvChooseAll = null;
    target.recyclerView = null;

    // Each stored view loses its listener, so a late tap cannot reach the released activity.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
  }
}
