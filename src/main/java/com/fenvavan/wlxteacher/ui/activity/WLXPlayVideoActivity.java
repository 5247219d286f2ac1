/*
 * Full-screen player for a single video whose address arrives in the VIDEO_URL extra.
 * initPassValue reads the extra and finishes with RESULT_CANCELED when it is missing or empty.
 * initView then sets the Uri on the VideoView, attaches a MediaController and starts playback.
 * Going back, by the back key or the back icon, stops playback before finishing.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;

public class WLXPlayVideoActivity extends WLXBaseActivity{
    @BindView(R.id.playVideo)
    VideoView mVideoView;

    /**
     * Intent extra key that callers must set to the video address.
     */
    public static final String VIDEO_URL = "video_url";
    private String mVideoUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        initPassValue();
        initView();
    }

    /**
     * 获得上个界面传递过来的数据
     */
    private void initPassValue() {
        Intent intent = getIntent();
        if(intent == null){
            setResult(Activity.RESULT_CANCELED);
            finish();
        }else {
            mVideoUrl = intent.getStringExtra(VIDEO_URL);
            // finish does not stop onCreate, so initView still runs afterwards; that is why
            // initView checks the URL again.
            if(TextUtils.isEmpty(mVideoUrl)){
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    private void initView(){
        if(!TextUtils.isEmpty(mVideoUrl)){
            Uri uri = Uri.parse(mVideoUrl);
            mVideoView.setVideoURI(uri);
            MediaController mMediaController = new MediaController(this);
            mVideoView.setMediaController(mMediaController);
            mVideoView.requestFocus();
            mVideoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Playback is stopped before finish so the player does not keep running while the activity
        // closes.
        mVideoView.stopPlayback();
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // The back icon takes the same path as the back key.
            onBackPressed();
        }
    }

}
