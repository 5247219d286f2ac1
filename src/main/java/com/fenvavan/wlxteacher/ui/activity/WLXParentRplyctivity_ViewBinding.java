/*
 * Binds seven views of the parent reply screen into WLXParentRplyctivity's fields and routes
 * clicks on three of them to target.onClick: the voice icon, the back icon and the send button.
 * Each of these clickable views is also kept in a field of this class so unbind can remove its
 * listener after clearing the activity's fields. The other four views are only assigned.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.record.AudioRecordButton;

public class WLXParentRplyctivity_ViewBinding implements Unbinder {
  private WLXParentRplyctivity target;

  /**
   * Holds the voice-import view only so unbind can take its listener off; the next two fields do
   * the same for the back icon and the send button.
   */
  private View view2131558683;

  private View view2131558530;

  private View view2131558685;

  @UiThread
  public WLXParentRplyctivity_ViewBinding(final WLXParentRplyctivity target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first because it is needed both to attach the listener and to
    // store for unbind.
    view = Utils.findRequiredView(source, R.id.iv_voice_inport, "field 'ivVoiceInport' and method 'onClick'");
    target.ivVoiceInport = Utils.castView(view, R.id.iv_voice_inport, "field 'ivVoiceInport'", ImageView.class);
    view2131558683 = view;
    // DebouncingOnClickListener passes on one click and ignores others that arrive before it
    // re-enables itself on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.rlImport = Utils.findRequiredViewAsType(source, R.id.rl_import, "field 'rlImport'", LinearLayout.class);
    target.lvSpeakList = Utils.findRequiredViewAsType(source, R.id.lv_speak_list, "field 'lvSpeakList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131558530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnRecord = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'mBtnRecord'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'mSendMsg' and method 'onClick'");
    target.mSendMsg = Utils.castView(view, R.id.send_msg, "field 'mSendMsg'", Button.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WLXParentRplyctivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoiceInport = null;
    target.etInput = null;
    target.rlImport = null;
    target.lvSpeakList = null;
    target.ivBack = null;
    target.mBtnRecord = null;
    target.mSendMsg = null;

    // Removing the listeners drops the views' references to the target, which the anonymous
    // listener classes hold.
    view2131558683.setOnClickListener(null);
    view2131558683 = null;
    view2131558530.setOnClickListener(null);
    view2131558530 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
  }
}
