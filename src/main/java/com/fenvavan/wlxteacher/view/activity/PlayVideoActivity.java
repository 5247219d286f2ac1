/*
 * Plays one video from the 'video_url' intent extra in a VideoView with standard media controls,
 * showing a loading dialog until the player is prepared. A missing intent or an empty URL ends the
 * activity with RESULT_CANCELED, and a playback error shows a toast and closes it. Both the
 * title-bar back button and the system back key stop playback before finishing.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;

public class PlayVideoActivity extends BaseActivity {
  private String videoUrl;

  @BindView(R.id.playVideo)
  VideoView mVideoView;

  @Override
  protected void onActivityReady(Context activity) {
    Intent intent = getIntent();
    if (intent == null) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    videoUrl = intent.getStringExtra("video_url");
    if (TextUtils.isEmpty(videoUrl)) {
      setResult(RESULT_CANCELED);
      finish();
      return;
    }

    if (!TextUtils.isEmpty(videoUrl)) {
      Uri uri = Uri.parse(videoUrl);
      // 设置视频控制器
      mVideoView.setVideoURI(uri);
      mVideoView.setMediaController(new MediaController(this));
      mVideoView.requestFocus();
      mVideoView.start();
      // The loading dialog shown at the end of this method is dismissed here once the player is
      // ready, or in onError if playback fails.
      mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          dismissLoadingDialog();
        }
      });
      mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          showToast("视频已损坏, 无法播放此视频");
          dismissLoadingDialog();
          finish();
          // Returning true marks the error as handled, so VideoView does not show its own error
          // dialog.
          return true;
        }
      });
    }
    showLoadingDialog();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_playvideo;
  }

  @Override
  protected void initView() {

  }

  @Override
  public void onBackPressed() {
    // Stops playback and releases the player before finishing, so audio does not continue while
    // the activity closes.
    mVideoView.stopPlayback();
    finish();
  }

  @OnClick({R.id.iv_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:// 标题栏返回按钮
        // Closes the loading dialog in case the video has not been prepared yet.
        dismissLoadingDialog();
        onBackPressed();
        break;
      default:
        break;
    }
  }

}
