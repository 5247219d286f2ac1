/*
 * Screen that plays the recorded video at WLXConstant.VIDEO_PATH and sends it with a note as video
 * homework. Setup runs in onResume, so each return to the screen reloads the video and starts it
 * again, while onPause pauses it. Sending pauses playback and calls the video homework request. On
 * a success code it stores the returned resource id, saves a "waiting" wlx_file row, posts a
 * SendVideoEvent and closes; the video path itself stays in WLXConstant.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.WLXRxBus;
import com.fenvavan.wlxteacher.network.bean.WLXHomeworkAddBean;
import com.fenvavan.wlxteacher.ui.event.SendVideoEvent;
import com.fenvavan.wlxteacher.utils.WLXActivityManagerUtil;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_file;

import rx.Subscriber;

public class WLXSendVideoActivity extends WLXBaseActivity {
    @BindView(R.id.tv_send)
    TextView  mTvSend;
    @BindView(R.id.tv_textCount)
    TextView  mTvTextCount;
    @BindView(R.id.et_content)
    EditText  mEtContent;
    @BindView(R.id.viedoView)
    VideoView mViedoView;
    private Context mContext;
    private String mContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLXActivityManagerUtil.addActivity(this);
        mContext = this;
        setContentView(R.layout.activity_send_video);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initViews();
    }

    private void initViews() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The int sum is computed before string concatenation, so 12 characters reads
                // "12/150".
                mTvTextCount.setText(s.length() + 0 + "/150");
            }
        });
        if (WLXConstant.VIDEO_PATH != "") {
            String url = "file://" + WLXConstant.VIDEO_PATH;
            LogUtils.logDebug("视频路径:" + url);
            Uri videoUri = Uri.parse(url);
            mViedoView.setVideoURI(videoUri);
            // Attaches on-screen playback controls to the video view.
            MediaController mCtrl = new MediaController(mContext);
            mViedoView.setMediaController(mCtrl);
            mViedoView.requestFocus();//设置取得焦点
            mViedoView.start();//开始播放
        }
    }

    public void backMain(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.tv_send, R.id.viedoView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Playback is paused before the request so the video stops while sending.
                mViedoView.pause();
                mContent = mEtContent.getText().toString();
                addHomeWork();
                break;
            case R.id.viedoView:
                // Tapping the video resumes playback from where it stopped.
                mViedoView.start();
                break;
        }
    }

    private void addHomeWork() {
        WLXHttpRxHelper.getInstance().homeworkAddForVideo(WLXConstant.student_id, WLXConstant.grade_id, mContent, "video", new Subscriber<WLXHomeworkAddBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WLXHomeworkAddBean wlxHomeworkAddBean) {
                // Code 0 is treated as success; other codes show the server message and keep the
                // screen open.
                if (wlxHomeworkAddBean.getCode() == 0) {
                    WLXConstant.RESOURCE_ID = wlxHomeworkAddBean.getData().getId() + "";
                    wlx_file file=new wlx_file(WLXConstant.RESOURCE_ID,"homework",0,0,"","waiting","", Long.valueOf(System.currentTimeMillis()/1000));
                    WLXGreenDaoUtil.getFileDao().insert(file);
                    // Unlike the picture screen, no paths are copied here; a receiver relies on
                    // the path already held in WLXConstant.VIDEO_PATH.
                    WLXRxBus.getInstance().send(new SendVideoEvent());
                    finish();
                } else {
                    WLXCustomToast.show(wlxHomeworkAddBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViedoView.pause();
    }
}
