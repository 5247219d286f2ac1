/*
 * Wires WLXPersonInfoActivity to its layout in two steps. Eleven views are looked up by resource
 * name into the activity's fields, and eight more views, found by numeric id literals, get click
 * listeners that all forward to the activity's single onClick(View). The constructor runs on the
 * UI thread once the layout exists. unbind reverses both steps, nulling the fields and detaching
 * every listener, and may be called only once.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class WLXPersonInfoActivity_ViewBinding implements Unbinder {
  private WLXPersonInfoActivity target;

  /**
   * Each listener-bearing view is kept in its own field, named after its numeric id, so unbind can
   * detach the listener later; none of these eight views is assigned to an activity field.
   */
  private View view2131558642;

  private View view2131558645;

  private View view2131558636;

  private View view2131558641;

  private View view2131558638;

  private View view2131558644;

  private View view2131558650;

  private View view2131558649;

  @UiThread
  public WLXPersonInfoActivity_ViewBinding(final WLXPersonInfoActivity target, View source) {
    this.target = target;

    // A scratch local reused for each click lookup in turn; only the per-view fields keep the
    // references.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is absent from source or the view is not of the given class. A layout change that drops
    // or retypes a view therefore fails here instead of leaving a null field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_back_person_info, "field 'backBtn'", ImageView.class);
    // The lookup is typed to the third-party CircleImageView, so the layout must declare that
    // widget or a subclass of it.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_icon_person_info, "field 'icon'", CircleImageView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.tv_name_person_info, "field 'realName'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_person_info, "field 'nickName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_person_info, "field 'sex'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.tv_qq_person_info, "field 'qq'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone_person_info, "field 'telephone'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_nickname_person_info, "field 'mEditText'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    // The literal must equal the id the layout gives the view; findRequiredView throws if no view
    // under source carries it.
    view = Utils.findRequiredView(source, 2131558642, "method 'onClick'");
    view2131558642 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has been posted
    // back to the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so onClick must tell the views apart by p0,
        // the view that was clicked.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558645, "method 'onClick'");
    view2131558645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558636, "method 'onClick'");
    view2131558636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558641, "method 'onClick'");
    view2131558641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558638, "method 'onClick'");
    view2131558638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558644, "method 'onClick'");
    view2131558644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558650, "method 'onClick'");
    view2131558650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131558649, "method 'onClick'");
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WLXPersonInfoActivity target = this.target;
    // Taking target into a local and nulling the field first means any later unbind hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after they are released.
    target.backBtn = null;
    target.icon = null;
    target.realName = null;
    target.nickName = null;
    target.sex = null;
    target.qq = null;
    target.telephone = null;
    target.mEditText = null;
    target.mScrollView = null;
    target.cancelBtn = null;
    target.confirmBtn = null;

    // Each anonymous listener captured target; removing it stops the eight views from keeping the
    // activity reachable.
    view2131558642.setOnClickListener(null);
    view2131558642 = null;
    view2131558645.setOnClickListener(null);
    view2131558645 = null;
    view2131558636.setOnClickListener(null);
    view2131558636 = null;
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
    view2131558638.setOnClickListener(null);
    view2131558638 = null;
    view2131558644.setOnClickListener(null);
    view2131558644 = null;
    view2131558650.setOnClickListener(null);
    view2131558650 = null;
    view2131558649.setOnClickListener(null);
    view2131558649 = null;
  }
}
