/*
 * Connects WLXRecordVideoPhotoActivity to its recording layout. Twelve views are assigned to
 * activity fields, and seven of them also receive debounced click listeners that all call the
 * activity's onClick(View). A clickable view is found once, cast to the field's type, and kept in
 * a private field so that unbind can detach its listener after nulling the activity's fields. A
 * missing or mistyped view makes the constructor throw, naming the field.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.widget.video_record.WLXVideoRecordProgressView;

public class WLXRecordVideoPhotoActivity_ViewBinding implements Unbinder {
  private WLXRecordVideoPhotoActivity target;

  /**
   * There is one field per clickable view. Each holds the untyped View, so unbind can still remove
   * the listener after the activity's typed field is null.
   */
  private View viewTvPress;

  private View viewCtvDelete;

  private View viewIvOk;

  private View viewCbSwitchFlashlight;

  private View viewCbSwitchCamera;

  private View viewTvLeft;

  private View viewTvRight;

  @UiThread
  public WLXRecordVideoPhotoActivity_ViewBinding(final WLXRecordVideoPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The progress view is a custom class, so the layout must declare that exact widget or a
    // subclass, or the typed lookup throws.
    target.mProgressRecord = Utils.findRequiredViewAsType(source, R.id.progress_record, "field 'mProgressRecord'", WLXVideoRecordProgressView.class);
    // Splitting the lookup into findRequiredView and castView lets the same View object serve both
    // the typed field and the listener. The description names both uses, so an error message
    // covers each.
    view = Utils.findRequiredView(source, R.id.tv_press, "field 'mTvPress' and method 'onClick'");
    // castView throws IllegalStateException if the view is not a TextView, so the field type and
    // the layout widget must agree.
    target.mTvPress = Utils.castView(view, R.id.tv_press, "field 'mTvPress'", TextView.class);
    viewTvPress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_delete, "field 'mCtvDelete' and method 'onClick'");
    target.mCtvDelete = Utils.castView(view, R.id.ctv_delete, "field 'mCtvDelete'", CheckedTextView.class);
    viewCtvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onClick'");
    target.mIvOk = Utils.castView(view, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
    viewIvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dot and the prompt text are bound without listeners, so taps on them never reach
    // onClick.
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
    target.mTvPressToRecord = Utils.findRequiredViewAsType(source, R.id.tv_pressToRecord, "field 'mTvPressToRecord'", TextView.class);
    // A click listener does not stop a CheckBox from toggling. CompoundButton flips the checked
    // state before the listener runs, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_switchFlashlight, "field 'mCbSwitchFlashlight' and method 'onClick'");
    target.mCbSwitchFlashlight = Utils.castView(view, R.id.cb_switchFlashlight, "field 'mCbSwitchFlashlight'", CheckBox.class);
    viewCbSwitchFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_switchCamera, "field 'mCbSwitchCamera' and method 'onClick'");
    target.mCbSwitchCamera = Utils.castView(view, R.id.cb_switchCamera, "field 'mCbSwitchCamera'", CheckBox.class);
    viewCbSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The preview surface is bound as a field only, with no listener.
    target.mSurfaceViewPreview = Utils.findRequiredViewAsType(source, R.id.surfaceView_preview, "field 'mSurfaceViewPreview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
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
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call throws instead of touching the activity again.
    WLXRecordVideoPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressRecord = null;
    target.mTvPress = null;
    target.mCtvDelete = null;
    target.mIvOk = null;
    target.mIvDot = null;
    target.mTvPressToRecord = null;
    target.mCbSwitchFlashlight = null;
    target.mCbSwitchCamera = null;
    target.mSurfaceViewPreview = null;
    target.mTvLeft = null;
    target.mTvCenter = null;
    target.mTvRight = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled; each listener captured target.
    viewTvPress.setOnClickListener(null);
    viewTvPress = null;
    viewCtvDelete.setOnClickListener(null);
    viewCtvDelete = null;
    viewIvOk.setOnClickListener(null);
    viewIvOk = null;
    viewCbSwitchFlashlight.setOnClickListener(null);
    viewCbSwitchFlashlight = null;
    viewCbSwitchCamera.setOnClickListener(null);
    viewCbSwitchCamera = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
