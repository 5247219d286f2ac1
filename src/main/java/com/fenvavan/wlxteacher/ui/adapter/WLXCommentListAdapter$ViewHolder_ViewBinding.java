/*
 * Fills the comment list row holder's nine view fields from a row view, and clears them again on
 * unbind. The constructor looks up each view by its layout id and casts it to the field's type.
 * Unbind nulls the same fields so the holder drops its view references. The binding keeps its own
 * target reference only until that unbind.
 */
package com.fenvavan.wlxteacher.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvavan.wlxteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WLXCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WLXCommentListAdapter.ViewHolder target;

  @UiThread
  public WLXCommentListAdapter$ViewHolder_ViewBinding(WLXCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // source view or the view has another type, so the row layout must contain all nine ids.
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCommentReplay = Utils.findRequiredViewAsType(source, R.id.tv_comment_replay, "field 'mTvCommentReplay'", TextView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvIsVideo = Utils.findRequiredViewAsType(source, R.id.iv_is_video, "field 'mIvIsVideo'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    WLXCommentListAdapter.ViewHolder target = this.target;
    // Unbinding works once only. Since the first call clears target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first is what makes the null check above reject a
    // repeated unbind.
    this.target = null;

    target.mUserPhoto = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvCommentReplay = null;
    target.mTvVoice = null;
    target.mTvText = null;
    target.mIvLeft = null;
    target.mIvIsVideo = null;
    target.mTvContent = null;
  }
}
