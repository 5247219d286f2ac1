/*
 * Chat-style screen for one homework: it loads the homework and its reply thread from ApiClient,
 * shows the thread in a RecyclerView under a header built from the homework's text and media, and
 * posts new text, emoji, audio, image and video replies. Images flow from the picker or camera
 * into a crop step, then through OssUploader, and then to sendMessage. Recorded videos are
 * uploaded in two stages, cover first and then video, before sendMessage. Every post completion
 * reloads the list through loadReplies. homeworkId is shared by loading and posting and must be
 * set by parseIntent before either runs. hasSent decides the result returned on back.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSON;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.ParentReplyAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.ResultListener;
import com.fenvavan.wlxteacher.base.TextRange;
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.model.ParentsReplyBean;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.EmotionKeyboard;
import com.fenvavan.wlxteacher.view.custom.WLXMultipurposeImageView;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;
import com.fenvavan.wlxteacher.view.custom.nine_grid.WLXGridLayout;
import com.fenvavan.wlxteacher.view.custom.record.AudioPlayer;
import com.fenvavan.wlxteacher.view.custom.record.AudioRecordButton;
import com.router.ActivityRoute;
import com.tb.emoji.Emoji;
import com.tb.emoji.FaceFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import rx.Subscriber;

/**
 * Opened through the router path "treply"; parseIntent takes the homework id from either a data
 * URI query or the "homework_id" extra.
 */
@ActivityRoute(paths = "treply", needLogin = true)
public class ParentReplayActivity extends BaseActivity implements FaceFragment.OnEmojiActionListener {
    /**
     * Single file in the external cache dir that both camera capture and crop write into, so each
     * new photo overwrites the last one.
     */
    private File avatarFile;
    private Uri photoUri;
    /**
     * Key for both getParentsReply and postContentResource; set by parseIntent.
     */
    private String homeworkId;

    @BindView(R.id.emotion_button) ImageView mEmotionbutton;
    @BindView(R.id.et_input) EditText mEtInput;
    @BindView(R.id.rv_replay) RecyclerView mReplayRecycle;
    @BindView(R.id.layout_emotion_view) FrameLayout mEmotionView;
    @BindView(R.id.send_msg) TextView mSendMsg;
    @BindView(R.id.expand_button) ImageView mExpendbutton;
    @BindView(R.id.layout_expand) View mExpendView;
    @BindView(R.id.btn_audio_recorder) AudioRecordButton mBtnRecord;
    @BindView(R.id.iv_voice_inport) ImageView mVoiceImg;
    @BindView(R.id.top_bar) WLXTopActionBar mTopActionBar;
    private InputMethodManager inputMethodManager;

    private ParentReplyAdapter replyAdapter;
    private FaceFragment faceFragment;
    private EmotionKeyboard emotionKeyboard;
    /**
     * Filled during the two-stage video upload: the cover URL goes into path and type 2 marks it
     * as video, then the duration and the uploaded video URL are added.
     */
    private PhotoInfoVO photoInfo;
    /**
     * Local cover frame and video paths returned by RecordVideoActivity under request code 1002.
     */
    private PhotoInfoVO videoInfo;
    /**
     * Set after any post the server answers with code 0; onBackPressed then calls setResult(-1),
     * which is RESULT_OK.
     */
    private boolean hasSent = false;
    /**
     * True while the text field is shown, so the voice button's next press switches to the record
     * button; false while recording mode is shown.
     */
    private boolean isVoiceMode = true;

    /**
     * Shared by the emotion and expand buttons: before a panel opens it scrolls to the last row
     * and forces text mode back on, so the panel appears with the input field and not the record
     * button.
     */
    private View.OnClickListener scrollToBottomListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mReplayRecycle.smoothScrollToPosition(replyAdapter.getItemCount() - 1);
            mBtnRecord.setVisibility(View.GONE);
            mEtInput.setVisibility(View.VISIBLE);
            mVoiceImg.setImageResource(R.mipmap.voice);
            isVoiceMode = true;
        }
    };

    /**
     * Drives the two-stage video upload. A type 1 result is the cover; when photoInfo is type 2 it
     * then uploads the video with this same callback. A type 2 result finishes the chain and
     * sends. Example: cover uploads to URL A and the video to URL B, which gives
     * sendVideo(duration, B, A). Upload results may arrive off the UI thread, so sending is posted
     * with runOnUiThread.
     */
    private ResultListener<UploadBean> uploadCallback = new ResultListener<UploadBean>() {
        @Override
        public void onSuccess(UploadBean uploadBean) {
            // Local files under Constants.tempPath also have their MediaStore row removed once
            // uploaded.
            if (uploadBean.getPath().contains(Constants.tempPath)) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[] { uploadBean.getPath() });
            }
            if (1 == uploadBean.getType()) {
                photoInfo.setPath(uploadBean.getUrl());
                // Only the video flow reaches here with type 2; otherwise the uploaded image is
                // sent directly.
                if (photoInfo.getType() == 2) {
                    photoInfo.setDuration(videoInfo.getDuration());
                    UploadBean uploadBean2 = new UploadBean();
                    uploadBean2.setState(Constants.MODE_CAMERA);
                    uploadBean2.setPath(videoInfo.getVideoPath() + "");
                    uploadBean2.setType(2);
                    // 上传视频
                    OssUploader.uploadSingle(uploadBean2, uploadCallback);
                } else {
                    // 发送图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendImage(photoInfo.getPath());
                        }
                    });
                }
            } else if (2 == uploadBean.getType()) {
                photoInfo.setVideoPath(uploadBean.getUrl());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 发送视频
                        sendVideo(photoInfo.getDuration(), photoInfo.getVideoPath(), photoInfo.getPath());
                    }
                });
            }
        }

        @Override
        public void onError2(TextRange textRange) {
            dismissLoadingDialog();
        }

        @Override
        public void onUpdate(UploadBean uploadBean) {

        }
    };

    /**
     * Registered in initView and unregistered in onDestroy; of its callbacks, only completion
     * acts, by playing the adapter's current audio once its file has downloaded.
     */
    private OnFileDownloadStatusListener fileDownloadListener = new org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener() {

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo task) {
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo task, float downloadSpeed, long remainingTime) {
        }

        @Override
        public void onFileDownloadStatusFailed(String url, final DownloadFileInfo task,
                      final OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            final String failType = failReason.getType();
            final String failUrl = failReason.getUrl();
            if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                // 下载failUrl时出现url错误
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL
                    .equals(failType)) {
                // 下载failUrl时出现本地存储空间不足
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED
                    .equals(failType)) {
                // 下载failUrl时出现无法访问网络
            } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT
                    .equals(failType)) {
                // 下载failUrl时出现连接超时
            } else {
                // 下载failUrl时出现未知错误
            }

            // 获取失败的原因的exception
            Throwable failCause = failReason.getCause();

            // 获取失败的原因的提示信息
            String failMsg = failReason.getMessage();
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo task) {
            // The adapter starts the download for an audio row, and playback starts here once the
            // file is ready.
            replyAdapter.playCurrentAudio();
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo task) {
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo task) {
        }

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo task, int addedWaitingGroupTaskCount) {
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo task) {
        }
    };

    /**
     * Registered and unregistered alongside fileDownloadListener; every callback is empty.
     */
    private OnDownloadFileChangeListener downloadChangeListener = new OnDownloadFileChangeListener() {

        @Override
        public void onDownloadFileCreated(DownloadFileInfo addedTask) {
        }

        @Override
        public void onDownloadFileUpdated(DownloadFileInfo addedTask,
                      OnDownloadFileChangeListener.Type type) {
        }

        @Override
        public void onDownloadFileDeleted(DownloadFileInfo deletedTask) {
        }
    };

    /**
     * Audio posts carry no text; link is the uploaded audio path and duration is the recorded
     * length.
     */
    private void sendAudio(float duration, String path) {
        sendMessage("", "AUDIO", duration, path, "");
    }

    /**
     * For video the link is the video URL and subLink is the cover image URL.
     */
    private void sendVideo(float duration, String path, String picPath) {
        sendMessage("", "VIDEO", duration, path, picPath);
    }

    /**
     * Builds the list header from the homework itself. The type of the first resource decides the
     * layout: "IMAGE" shows a nine-grid of every resource URL, and "VIDEO" shows the first
     * resource as a tappable preview. Other types, or an empty or null list, leave both views as
     * the layout inflates them.
     */
    private void addHomeworkHeader(ParentsReplyBean.DataBean dataBean) {
        View header = LayoutInflater.from(this).inflate(R.layout.head_home_work_comment, null);
        TextView content = (TextView) header.findViewById(R.id.tip_user_content);
        WLXGridLayout mLayoutNineGrid = (WLXGridLayout) header.findViewById(R.id.layout_nine_grid);
        RelativeLayout rlVideoContainer = (RelativeLayout) header.findViewById(R.id.rl_video_container);
        WLXMultipurposeImageView ivVideoPlaceHolder = (WLXMultipurposeImageView) header.findViewById(R.id.iv_video_img);

        String contentStr = dataBean.getContent();
        // Empty or null content hides the text row, so no blank gap is left above the media.
        content.setVisibility(TextUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
        content.setText(contentStr);

        List<ParentsReplyBean.DataBean.ResourceListBean> infoRes = dataBean.getResourceList();
        if (infoRes != null && infoRes.size() > 0) {
            ParentsReplyBean.DataBean.ResourceListBean resBean = infoRes.get(0);
            if (resBean != null) {
                switch (resBean.getType()) {
                    case "IMAGE":
                        List<String> urlList = new ArrayList<>();
                        // Collects the URL of every resource, whatever its type, on the basis that
                        // the first one being an image marks the whole list as images.
                        for (ParentsReplyBean.DataBean.ResourceListBean res : infoRes) {
                            urlList.add(res.getUrl());
                        }
                        rlVideoContainer.setVisibility(View.GONE);
                        mLayoutNineGrid.setVisibility(View.VISIBLE);
                        mLayoutNineGrid.setUrlList(urlList);
                        break;
                    case "VIDEO":
                        rlVideoContainer.setVisibility(View.VISIBLE);
                        mLayoutNineGrid.setVisibility(View.GONE);
                        // Final so the click listener below can open PlayVideoActivity with it.
                        final String url = resBean.getUrl();
                        String imgUrl = resBean.getPreviewUrl();
                        // With no preview URL, the image is guessed by text replacement:
                        // ".../a.mp4" becomes ".../a.png". String.replace changes every "mp4" in
                        // the URL, not only the extension.
                        if (TextUtils.isEmpty(imgUrl)) {
                            imgUrl = url.replace("mp4", "png");
                        }
                        com.bumptech.glide.Glide.with(this)
                                .load(imgUrl)
                                .placeholder(R.mipmap.place_holder)
                                .centerCrop()
                                .dontAnimate()
                                .into(ivVideoPlaceHolder);
                        ivVideoPlaceHolder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ParentReplayActivity.this, PlayVideoActivity.class);
                                intent.putExtra("video_url", url);
                                startActivity(intent);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        }
        // The header is set on every successful load, even when there are no comments.
        replyAdapter.setHeaderView(header);
    }

    /**
     * Single posting path for every message type. A server code of 0 marks hasSent and clears the
     * input for text messages only. onCompleted reloads the whole list and closes the dialog.
     * onError routes into onCompleted, so the list is also refreshed after a failed post. The
     * isFinishing check keeps a late response from touching a finishing activity.
     */
    private void sendMessage(String content, final String type, float durn, String link, String subLink) {
        ApiClient.getInstance().postContentResource(homeworkId, content, type, durn, link, subLink, new Subscriber() {
            // Not an override; onNext calls it after casting the response.
            public void handleResult(CodeMessage data) {
                if (data.getCode() == 0) {
                    hasSent = true;
                    if ("TEXT".equals(type)) {
                        mEtInput.setText("");
                    }
                }
            }

            @Override
            public void onCompleted() {
                if (!isFinishing()) {
                    loadReplies();
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Object o) {
                handleResult((CodeMessage) o);
            }
        });
    }

    /**
     * Keeps the send and expand buttons mutually exclusive: empty input shows expand, and any text
     * shows send.
     */
    private void updateSendButtons(boolean isInportEmpty) {
        mSendMsg.setVisibility(isInportEmpty ? View.GONE : View.VISIBLE);
        mExpendbutton.setVisibility(isInportEmpty ? View.VISIBLE : View.GONE);
    }

    private void sendText(String content) {
        sendMessage(content, "TEXT", 0, "", "");
    }

    private void sendImage(String path) {
        sendMessage("", "IMAGE", 0, path, "");
    }

    /**
     * Single-step upload for a cropped photo. On success it sends the image URL from the UI
     * thread; on failure it shows a toast and closes the loading dialog that onActivityResult
     * opened.
     */
    private void uploadImage(String imagePath) {
        OssUploader.uploadFromPath(imagePath, new ResultListener<UploadBean>() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                if (uploadBean.getPath().contains(Constants.tempPath)) {
                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA + "=?", new String[] { uploadBean.getPath() });
                }
                final String link = uploadBean.getUrl();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendImage(link);
                    }
                });
            }

            @Override
            public void onError2(TextRange textRange) {
                showToast("上传失败");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onUpdate(UploadBean uploadBean) {

            }
        });
    }

    /**
     * Prepares the shared capture file. On API 18 and above it installs a new StrictMode VM policy
     * first. createNewFile leaves an existing avatar.jpg in place. If an IOException is thrown it
     * is only printed, and photoUri is not assigned.
     */
    private void initAvatarFile() {
        StrictMode.VmPolicy.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 18) {
            builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        try {
            avatarFile = new File(getExternalCacheDir() + "/avatar.jpg");
            avatarFile.createNewFile();
            photoUri = Uri.fromFile(avatarFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter starts with no data, and loadReplies fills it. A drag on the list (ACTION_MOVE)
     * closes the emoji and expand panels. Returning false lets the RecyclerView still scroll.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mReplayRecycle.setLayoutManager(layoutManager);
        replyAdapter = new ParentReplyAdapter(this, null);
        replyAdapter.bindToRecyclerView(mReplayRecycle);
        mReplayRecycle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        emotionKeyboard.hidePanels();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Back arrow behaves like the system back key, so panel closing and the result code stay in
     * one place.
     */
    private void initActionBarAndRecord() {
        mTopActionBar.setActionBarClickListener(new WLXTopActionBar.EmptyActionBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        mBtnRecord.setAudioRecordFinishListener(new AudioRecordButton.RecordFinishListener() {
            @Override
            public void onRecordFinish(float duration, String filePath) {
                // uploadFileToOss returns the remote path at once, so the audio is posted straight
                // from the record callback without a loading dialog.
                String path = OssUploader.uploadFileToOss(filePath, "aac");
                sendAudio(duration, path);
            }
        });
        mBtnRecord.setAudioRecordStartListener(new AudioRecordButton.RecordStartListener() {
            @Override
            public void onRecordStart() {
                // Starting a recording stops any playback, using the same row reset as onPause.
                if (AudioPlayer.isPlaying()) {
                    AudioPlayer.stop();
                    // 标记刷新
                    int playingAdapterPos = replyAdapter.getPlayingPosition();
                    replyAdapter.setPendingRefresh(true);
                    replyAdapter.setPlayingPosition(-1);
                    replyAdapter.notifyItemChanged(playingAdapterPos);
                }
            }
        });
    }

    /**
     * Wires the emotion panel, expand panel, list and input field into EmotionKeyboard, adds the
     * emoji grid fragment, and toggles the send button from the input text. Emoji picks and
     * deletes come back through the OnEmojiActionListener methods of this activity.
     */
    private void initInputBar() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(mEmotionView)
                .bindToEmotionButton(mEmotionbutton, scrollToBottomListener)
                .bindToContent(mReplayRecycle)
                .bindToEditText(mEtInput, new EmotionKeyboard.OnInputScrollListener() {
                    @Override
                    public void onScroll() {
                        int pos = replyAdapter.getItemCount() - 1;
                        // Clamps to 0 so an empty list, where getItemCount() - 1 is -1, still gets
                        // a valid scroll target.
                        pos = pos < 0 ? 0 : pos;
                        mReplayRecycle.smoothScrollToPosition(pos);
                    }
                })
                .setExpandView(mExpendView)
                .bindToExpandButton(mExpendbutton, scrollToBottomListener)
                .build();

        faceFragment = FaceFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.emotion_view, faceFragment).commit();
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so whitespace-only text such as "   " counts as empty and keeps
                // the send button hidden.
                String content = s.toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    updateSendButtons(false);
                } else {
                    updateSendButtons(true);
                }
            }
        });
    }

    /**
     * A deep link carries a query whose value after the first "=" is JSON. Example:
     * "p={\"homeworkId\":\"42\"}" gives sub_query {"homeworkId":"42"} and homeworkId "42". If the
     * query has no "=", indexOf returns -1, the substring starts at 0, and the whole query is
     * parsed. Without a data URI the id comes from the "homework_id" extra.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.getData() != null) {
            String query = intent.getData().getQuery();
            LogUtils.logInfo("query=" + query);
            if (query != null) {
                String sub_query = query.substring(query.indexOf("=") + 1);
                LogUtils.logInfo("sub_query=" + sub_query);
                homeworkId = JSON.parseObject(sub_query).getString("homeworkId");
                LogUtils.logInfo("homeworkId" + homeworkId);
            }
            redirectOnRestore = false;
        } else {
            homeworkId = intent.getStringExtra("homework_id");
        }
    }

    /**
     * Shows the loading dialog and fetches the thread. On code 0 with data it sets both parties'
     * names and avatars on the adapter, titles the bar with the student name, replaces the list
     * data when there are comments, and adds the header. A non-zero code shows a server error
     * toast. onCompleted and onError both close the dialog.
     */
    private void loadReplies() {
        showLoadingDialog();
        ApiClient.getInstance().getParentsReply(homeworkId, new Subscriber() {
            public void handleReplies(ParentsReplyBean data) {
                if (data.getCode() == 0) {
                    final ParentsReplyBean.DataBean dataBean = data.getData();

                    if (dataBean != null) {
                        replyAdapter.setTeacherAvatar(dataBean.getTeacherAvatar());
                        replyAdapter.setTeacherName(dataBean.getTeacherName());
                        replyAdapter.setParentAvatar(dataBean.getStudentAvatar());
                        replyAdapter.setParentName(dataBean.getStudentName());

                        mTopActionBar.setMiddleTextView(dataBean.getStudentName());

                        if (dataBean.getHomeworkComments() != null && dataBean.getHomeworkComments().size() > 0) {
                            replyAdapter.setNewData(dataBean.getHomeworkComments());
                            // The 400 ms delay gives the list time to lay out the new rows before
                            // visible positions are read.
                            mReplayRecycle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mReplayRecycle
                                            .getLayoutManager();
                                    // Despite its name, this holds the last completely visible
                                    // position.
                                    int firstVisibleItemPosition = linearLayoutManager
                                            .findLastCompletelyVisibleItemPosition();
                                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                                    // A last visible row that is only partly shown means the rows
                                    // overflow the screen, so a new layout manager that stacks
                                    // from the end is swapped in. Example: fully visible up to 6
                                    // and partly 7 means a switch. If everything fits, both are
                                    // equal and the list stays top-aligned.
                                    if (!linearLayoutManager.getStackFromEnd()
                                            && firstVisibleItemPosition < lastVisibleItemPosition
                                            && lastVisibleItemPosition <= replyAdapter.getData().size()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                                                        ParentReplayActivity.this, LinearLayoutManager.VERTICAL, false);
                                                mLayoutManager.setStackFromEnd(true);
                                                mReplayRecycle.setLayoutManager(mLayoutManager);
                                            }
                                        });
                                    }
                                    // Checks the manager captured before any swap, so the scroll
                                    // to the last row only happens on loads after stacking from
                                    // the end is already in place.
                                    if (linearLayoutManager.getStackFromEnd()) {
                                        mReplayRecycle.smoothScrollToPosition(replyAdapter.getItemCount() - 1);
                                    }
                                }
                            }, 400);
                        }
                        // The header is added after setNewData.
                        addHomeworkHeader(dataBean);
                    }
                } else {
                    showToast(R.string.server_error);
                }
            }

            @Override
            public void onCompleted() {
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Object o) {
                handleReplies((ParentsReplyBean) o);
            }
        });
    }

    /**
     * Option 0 records a video through RecordVideoActivity (1002). Option 1 opens the system
     * camera (1001) writing into photoUri. On API 24 and above a MediaStore row is first inserted
     * for avatarFile's path before the same intent is launched.
     */
    private void showMediaChooser() {
        String[] items = { "摄像", "拍照" };
        showPopupList(mEtInput, this, false, null, Arrays.asList(items), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    Intent intent = new Intent(ParentReplayActivity.this, RecordVideoActivity.class);
                    startActivityForResult(intent, 1002);
                } else if (position == 1) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1001);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, avatarFile.getAbsolutePath());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1001);
                    }
                }
            }
        });
    }

    /**
     * Result 1000 carries the picked image URI into the crop step in onActivityResult.
     */
    private void pickImage() {
        Intent intent1 = new Intent(Intent.ACTION_PICK, null);
        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent1, 1000);
    }

    /**
     * Also called from onNewIntent, so a new intent triggers a reload.
     */
    @Override
    protected void onActivityReady(Context context) {
        loadReplies();
    }

    /**
     * Inserts the emoji text at the cursor. getSelectionStart() is -1 when there is no selection,
     * and then the emoji is appended.
     */
    @Override
    public void onEmojiSelected(Emoji key) {
        if (key != null) {
            int index = mEtInput.getSelectionStart();
            Editable editable = mEtInput.getEditableText();
            if (index < 0) {
                editable.append(key.getContent());
            } else {
                editable.insert(index, key.getContent());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_replay;
    }

    @Override
    protected void initView() {
        initInputBar();
        initAvatarFile();
        initActionBarAndRecord();
        initRecyclerView();

        org.wlf.filedownloader.FileDownloader.registerDownloadStatusListener(fileDownloadListener);
        org.wlf.filedownloader.FileDownloader.registerDownloadFileChangeListener(downloadChangeListener);
    }

    /**
     * Deletes one character, or a whole bracketed emoji token when the text ends with "]".
     * Example: "hi[smile]" becomes "hi". The token branch works from the end of the text, while
     * the simulated DEL key acts at the cursor. A "]" with no "[" before it falls back to a single
     * DEL.
     */
    @Override
    public void onDeleteClicked() {
        String text = mEtInput.getText().toString();
        if (!text.isEmpty()) {
            String substring = text.substring(text.length() - 1, text.length());
            if ("]".equals(substring)) {
                int index = text.lastIndexOf("[");
                if (index == -1) {
                    KeyEvent action_down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mEtInput.onKeyDown(KeyEvent.KEYCODE_DEL, action_down);
                    return;
                }
                mEtInput.getText().delete(index, text.length());
                return;
            }
            KeyEvent action_down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            mEtInput.onKeyDown(KeyEvent.KEYCODE_DEL, action_down);
        }
    }

    /**
     * Request codes form chains. 1000 (picked) leads to crop 162. 1001 (camera) leads to crop 162,
     * with photoUri as both input and output. 162 uploads avatarFile. 1002 (video) starts the
     * cover-then-video upload. Cancelled results are dropped entirely, including the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1000:
                    if (data != null) {
                        // 调用系统裁剪图片的功能
                        Intent intent2 = new Intent("com.android.camera.action.CROP");
                        // 设置裁剪图片的Uri
                        intent2.setDataAndType(data.getData(), "image/*");
                        // With return-data false the crop writes to EXTRA_OUTPUT and does not
                        // return a bitmap in the intent, so case 162 reads avatarFile.
                        intent2.putExtra("return-data", false);
                        // 裁剪后图片的存储地址
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent2, 162);
                    }
                    break;
                case 162:
                    // Panels are closed before the loading dialog appears; the dialog stays up
                    // until uploadImage's callback or the resulting post completes.
                    emotionKeyboard.hideAll();
                    showLoadingDialog();
                    String path = avatarFile.getAbsolutePath();
                    uploadImage(path);
                    break;
                case 1001:
                    startActivityForResult(CommonUtils2.buildCropIntent(photoUri, photoUri), 162);
                    break;
                case 1002:
                    if (data != null) {
                        videoInfo = new PhotoInfoVO();
                        // nullToEmpty guards against missing extras from the recorder.
                        videoInfo.setPath(CommonUtils.nullToEmpty(data.getStringExtra("framePicPath")));
                        videoInfo.setVideoPath(CommonUtils.nullToEmpty(data.getStringExtra("videoPath")));
                        videoInfo.setType(2);
                        if (videoInfo != null) {
                            emotionKeyboard.hideAll();
                            photoInfo = new PhotoInfoVO();
                            showLoadingDialog();
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setState(Constants.MODE_CAMERA);
                            uploadBean.setPath(videoInfo.getPath() + "");
                            uploadBean.setType(1);
                            // 上传封面
                            OssUploader.uploadSingle(uploadBean, uploadCallback);
                            // Type 2 here is what makes uploadCallback chain the video upload
                            // after the cover.
                            photoInfo.setType(videoInfo.getType());
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles send, photo pick, camera chooser and the voice toggle. Text is sent untrimmed, and
     * the input is cleared only after the server accepts it.
     */
    @OnClick({ R.id.send_msg, R.id.choose_photo_view, R.id.take_picture_view, R.id.iv_voice_inport })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_msg:
                final String msg = mEtInput.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    showToast("内容不能为空");
                } else {
                    LogUtils.logInfo("msg=" + msg);
                    emotionKeyboard.hideAll();
                    sendText(msg);
                }
                break;
            case R.id.choose_photo_view:
                pickImage();
                break;
            case R.id.take_picture_view:
                showMediaChooser();
                break;
            case R.id.iv_voice_inport:
                if (isVoiceMode) {
                    // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be granted before
                    // switching to the record button; if either is denied the mode stays unchanged
                    // and a toast is shown.
                    requestPermissions2(new PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            inputMethodManager.hideSoftInputFromWindow(mVoiceImg.getWindowToken(), 0);
                            mVoiceImg.setImageResource(R.mipmap.keyboard);
                            mBtnRecord.setVisibility(View.VISIBLE);
                            mEtInput.setVisibility(View.GONE);
                            updateSendButtons(true);
                            emotionKeyboard.hidePanels();
                            isVoiceMode = false;
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            showToast(R.string.request_audio_permission);
                        }
                    }, R.string.audio, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    mReplayRecycle.smoothScrollToPosition(replyAdapter.getItemCount() - 1);
                    mVoiceImg.setImageResource(R.mipmap.voice);
                    mBtnRecord.setVisibility(View.GONE);
                    mEtInput.setVisibility(View.VISIBLE);
                    // Returning to text mode restores the send or expand button from whatever text
                    // is already in the field.
                    updateSendButtons(TextUtils.isEmpty(mEtInput.getText().toString().trim()));
                    emotionKeyboard.showSoftInput();
                    isVoiceMode = true;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji or expand panel; only a second press leaves, returning
        // RESULT_OK if anything was posted.
        if (!emotionKeyboard.interceptBackPress()) {
            if (hasSent) {
                setResult(-1);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseIntent runs before super.onCreate, so homeworkId is already set when the base
        // class's setup runs.
        parseIntent();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and removes the global downloader listeners registered in initView.
        AudioPlayer.stop();
        org.wlf.filedownloader.FileDownloader.unregisterDownloadStatusListener(fileDownloadListener);
        org.wlf.filedownloader.FileDownloader.unregisterDownloadFileChangeListener(downloadChangeListener);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent();
        onActivityReady(this);
    }

    /**
     * Leaving the screen stops playback, marks the playing row for redraw, and cancels any
     * recording in progress. mBtnRecord is null-checked because it is a bound view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AudioPlayer.isPlaying()) {
            // 标记刷新
            int playingAdapterPos = replyAdapter.getPlayingPosition();
            replyAdapter.setPendingRefresh(true);
            replyAdapter.setPlayingPosition(-1);
            replyAdapter.notifyItemChanged(playingAdapterPos);
        }
        AudioPlayer.stop();
        if (mBtnRecord != null) {
            mBtnRecord.cancelRecording();
        }
    }
}
