package com.fenvavan.wlxteacher.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenvavan.wlxteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the bound ViewHolder so unbind can null out its view fields.
 */
public class WLXCommentListAdapter$ViewHolder_ViewBinding<T extends WLXCommentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public WLXCommentListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another type fails the bind, and the
    // quoted field name goes into the error message.
    target.mUserPhoto = finder.findRequiredViewAsType(source, R.id.user_photo, "field 'mUserPhoto'", CircleImageView.class);
    target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCommentReplay = finder.findRequiredViewAsType(source, R.id.tv_comment_replay, "field 'mTvCommentReplay'", TextView.class);
    target.mTvVoice = finder.findRequiredViewAsType(source, R.id.tv_voice, "field 'mTvVoice'", TextView.class);
    target.mTvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvIsVideo = finder.findRequiredViewAsType(source, R.id.iv_is_video, "field 'mIvIsVideo'", ImageView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding works once only. Since target is cleared at the end, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserPhoto = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvCommentReplay = null;
    target.mTvVoice = null;
    target.mTvText = null;
    target.mIvLeft = null;
    target.mIvIsVideo = null;
    target.mTvContent = null;

    this.target = null;
  }
}
