/*
 * Binds ParentReplayActivity's views for ButterKnife and routes four clickable views to its single
 * onViewClicked(View) handler. Ten fields receive views by id, including a RecyclerView, an input
 * box, a record button, an action bar, and the expand and emotion views. The voice icon, send
 * text, photo view and camera view each get a debouncing click listener. The photo and camera
 * views have no fields and are reachable only through the private references kept for unbind,
 * which clears the fields first and then removes every listener.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;
import com.fenvavan.wlxteacher.view.custom.record.AudioRecordButton;

public class ParentReplayActivity_ViewBinding implements Unbinder {
  private ParentReplayActivity target;

  /**
   * Each click target has its own private reference, so unbind can detach listeners without
   * depending on the activity's fields.
   */
  private View voiceImgView;

  private View choosePhotoView;

  private View sendMsgView;

  private View takePictureView;

  @UiThread
  public ParentReplayActivity_ViewBinding(final ParentReplayActivity target, View source) {
    this.target = target;

    View view;
    target.mReplayRecycle = Utils.findRequiredViewAsType(source, R.id.replay_recycle, "field 'mReplayRecycle'", RecyclerView.class);
    // One lookup serves as both the field and the click target, and the description names both
    // uses so a missing id reports what it was needed for.
    view = Utils.findRequiredView(source, R.id.iv_voice_inport, "field 'mVoiceImg' and method 'onViewClicked'");
    target.mVoiceImg = Utils.castView(view, R.id.iv_voice_inport, "field 'mVoiceImg'", ImageView.class);
    voiceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target passes itself, so onViewClicked receives the clicked view and can
        // tell the four apart.
        target.onViewClicked(v);
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_msg, "field 'mSendMsg' and method 'onViewClicked'");
    target.mSendMsg = Utils.castView(view, R.id.send_msg, "field 'mSendMsg'", TextView.class);
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view under btnRecord that is not an AudioRecordButton makes this cast lookup throw.
    target.mBtnRecord = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'mBtnRecord'", AudioRecordButton.class);
    target.mTopActionBar = Utils.findRequiredViewAsType(source, R.id.top_action_bar, "field 'mTopActionBar'", WLXTopActionBar.class);
    // This is bound as a plain View with no cast, so any view type under expend_view is accepted.
    target.mExpendView = Utils.findRequiredView(source, R.id.expend_view, "field 'mExpendView'");
    target.mExpendbutton = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'mExpendbutton'", ImageView.class);
    target.mEmotionbutton = Utils.findRequiredViewAsType(source, R.id.iv_emotion, "field 'mEmotionbutton'", ImageView.class);
    target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.emotion_view, "field 'mEmotionView'", FrameLayout.class);
    // Only a click handler is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.choose_photo_view, "method 'onViewClicked'");
    choosePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the photo view, the camera view gets only a listener, and its reference is kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.take_picture_view, "method 'onViewClicked'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentReplayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mReplayRecycle = null;
    target.mVoiceImg = null;
    target.mEtInput = null;
    target.mSendMsg = null;
    target.mBtnRecord = null;
    target.mTopActionBar = null;
    target.mExpendView = null;
    target.mExpendbutton = null;
    target.mEmotionbutton = null;
    target.mEmotionView = null;

    // Each listener captured the activity, so removing them ends that reference.
    voiceImgView.setOnClickListener(null);
    voiceImgView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    choosePhotoView.setOnClickListener(null);
    choosePhotoView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
  }
}
