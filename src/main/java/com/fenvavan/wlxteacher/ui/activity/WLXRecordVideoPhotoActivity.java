/*
 * Captures either segmented short videos or a single photo through the recorder SDK, with
 * on-screen labels switching between the two modes. Holding the press button records one segment
 * and releasing it stops; the segments collect in a MediaObject whose total duration drives the
 * progress bar, which a handler redraws every 30 ms while recording. The delete button marks the
 * last segment on a first tap and removes it on a second, and confirm merges the segments once
 * they reach the minimum length. The recorder's merge and photo callbacks pass the resulting file
 * to the next screen and finish this one. The recorder is created on the first resume, prepared
 * again on later resumes and released on pause.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXActivityManagerUtil;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXFileUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.widget.video_record.WLXVideoRecordProgressView;
import com.yixia.camera.MediaRecorderBase;
import com.yixia.camera.MediaRecorderSystem;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.util.ArrayList;

public class WLXRecordVideoPhotoActivity extends WLXBaseActivity implements MediaRecorderBase.OnErrorListener, MediaRecorderBase.OnVideoAppendListener, MediaRecorderBase.OnTakePictureListener {

    /**
     * Upper limit for the total of all segments, in ms (45 s). It sets the progress bar's scale,
     * and a new press is refused once the total reaches it.
     */
    public static final int RECORD_TIME_MAX = 45 * 1000;
    /**
     * Minimum total length in ms (3 s) that the confirm button requires before it starts the
     * merge.
     */
    public static final int RECORD_TIME_MIN = (int) (3 * 1000);
    /**
     * Message id for the self-repeating progress redraw loop run by mHandler.
     */
    private static final int HANDLE_INVALIDATE_PROGRESS = 0;

    @BindView(R.id.progress_record)
    WLXVideoRecordProgressView mProgressRecord;
    @BindView(R.id.tv_press)
    TextView mTvPress;
    @BindView(R.id.ctv_delete)
    CheckedTextView mCtvDelete;
    @BindView(R.id.iv_ok)
    ImageView mIvOk;
    @BindView(R.id.iv_dot)
    ImageView mIvDot;
    @BindView(R.id.tv_pressToRecord)
    TextView mTvPressToRecord;
    @BindView(R.id.cb_switchFlashlight)
    CheckBox mCbSwitchFlashlight;
    @BindView(R.id.cb_switchCamera)
    CheckBox mCbSwitchCamera;
    @BindView(R.id.surfaceView_preview)
    SurfaceView mSurfaceViewPreview;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    private Context mContext;


    /**
     * 标记是否在录制过程中
     */
    private volatile boolean mPressedStatus;
    /**
     * Created in initMediaRecorder on the first onResume, so it is null until then, and the
     * listeners and click cases check for that.
     */
    private MediaRecorderBase mMediaRecorder;
    /**
     * Returned by setOutputDirectory; it holds the recorded segments and reports their summed
     * duration.
     */
    private MediaObject mMediaObject;
    private boolean mRebuild;
    /**
     * Stays false until onCreate has bound the views, and the surface touch listener ignores
     * touches until then.
     */
    private boolean mCreated;
    private volatile boolean mReleased;
    /**
     * True in video mode, false in photo mode. It decides whether the press button records or
     * takes a picture, and whether the delete button deletes a segment or opens the picture
     * screen.
     */
    private boolean isVideo = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before anything else so that touch focusing stays inert until the end of
        // onCreate.
        mCreated = false;
        super.onCreate(savedInstanceState);
        WLXActivityManagerUtil.addActivity(this);
        mContext = this;
        setContentView(R.layout.activity_hand_homework);
        ButterKnife.bind(this);
        // Must run before onResume, because initMediaRecorder builds its output path from
        // VCamera.getVideoCachePath.
        initVideoRecord();
        initViews();
        mCreated = true;
    }

    private void initViews() {
        mSurfaceViewPreview.setOnTouchListener(mOnSurfaveViewTouchListener);
        mTvPress.setOnTouchListener(mOnVideoControllerTouchListener);
        // Makes the bar's full width match the 45 s cap.
        mProgressRecord.setMaxDuration(RECORD_TIME_MAX);


    }

    /**
     * 结束拍摄/
     */
    private void stopRecord() {
        LogUtils.logDebug("视频录制停止");
        // Clearing the flag stops the redraw loop from rescheduling itself and makes later
        // ACTION_UP events skip stopRecord. onPause also calls this when nothing is recording.
        mPressedStatus = false;
        mCbSwitchCamera.setEnabled(true);
        mCbSwitchFlashlight.setEnabled(true);
        if (mMediaRecorder != null) {
            mMediaRecorder.stopRecord();
        }
        // Shows again the toggles that startRecord hides for the system recorder.
        mCbSwitchCamera.setVisibility(View.VISIBLE);
        mCbSwitchFlashlight.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the summed length of all segments in ms, or 0 while finishing or before a
     * MediaObject exists, and updates the controls to match.
     */
    private int checkVideoDuration() {
        int duration = 0;
        if (isFinishing())
            return duration;
        if (mMediaObject != null) {
            // 视频总时长
            duration = mMediaObject.getDuration();

            // With every segment gone, the delete and confirm buttons are hidden and the mode
            // labels and dot come back, returning the screen to its initial state.
            if (duration == 0) {
                mCtvDelete.setVisibility(View.GONE);
                mIvOk.setVisibility(View.GONE);

                mTvCenter.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                mIvDot.setVisibility(View.VISIBLE);

            } else {
                mCtvDelete.setVisibility(View.VISIBLE);
            }
        }
        return duration;
    }

    /**
     * 开始拍摄
     */
    private void startRecord() {
        LogUtils.logDebug("视频录制开始");
        // Mode labels are hidden while a segment is being recorded.
        mTvCenter.setVisibility(View.INVISIBLE);
        mTvRight.setVisibility(View.INVISIBLE);
        mIvDot.setVisibility(View.INVISIBLE);
        if (mMediaRecorder != null) {
            MediaObject.MediaPart part = mMediaRecorder.startRecord();
            // If the recorder could not open a new part, the method returns before mPressedStatus
            // is set, so no redraw loop starts and the coming ACTION_UP does not call stopRecord.
            if (part == null) {
                return;
            }
            // initMediaRecorder always creates a MediaRecorderSystem, so this branch runs whenever
            // a part starts.
            if (mMediaRecorder instanceof MediaRecorderSystem) {
                mCbSwitchCamera.setVisibility(View.INVISIBLE);
                mCbSwitchFlashlight.setVisibility(View.INVISIBLE);
            }
            mProgressRecord.setData(mMediaObject);
        }
        mRebuild = true;
        mPressedStatus = true;
        if (mHandler != null) {
            // Removing any pending message first keeps a single redraw loop running.
            mHandler.removeMessages(HANDLE_INVALIDATE_PROGRESS);
            mHandler.sendEmptyMessage(HANDLE_INVALIDATE_PROGRESS);
        }
        mCtvDelete.setVisibility(View.VISIBLE);
        mIvOk.setVisibility(View.VISIBLE);
        // Camera and flash switching are blocked during recording; stopRecord enables them again.
        mCbSwitchCamera.setEnabled(false);
        mCbSwitchFlashlight.setEnabled(false);
    }

    /**
     * 取消删除
     */
    private boolean cancelDelete() {
        if (mMediaObject != null) {
            MediaObject.MediaPart part = mMediaObject.getCurrentPart();
            if (part != null && part.remove) {
                part.remove = false;
                mCtvDelete.setChecked(false);
                if (mProgressRecord != null) {
                    mProgressRecord.invalidate();
                }
                return true;
            }
        }
        return false;
    }

    public void backMain(View view){
        onBackPressed();
    }

    /**
     * 返回键事件
     */
    @Override
    public void onBackPressed() {
        // Back first undoes a pending delete mark. Only when no mark is pending does it delete the
        // segment files and close the screen.
        if (mCtvDelete != null && mCtvDelete.isChecked()) {
            cancelDelete();
        } else {
            if (mMediaObject != null)
                mMediaObject.delete();// 删除分段视频文件
            finish();
        }
    }


    // ***************************short media video record

    /**
     * 初始化录制
     */
    private void initVideoRecord() {

        // getExternalCacheDir can return null, and in that case the SDK cache path is not set
        // here.
        File cacheDir = mContext.getExternalCacheDir();
        LogUtils.logDebug("缓存路径"+cacheDir);
        if (cacheDir != null) {
            VCamera.setVideoCachePath(cacheDir.getAbsolutePath());
        }
        // 开启log输出,ffmpeg输出到logcat
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK，必须
        VCamera.initialize(mContext);
        // Keeps the display awake for the whole capture session.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    //===============================================交互OnClick

    @OnClick({R.id.tv_right,R.id.tv_left,R.id.tv_press,R.id.ctv_delete,R.id.iv_ok,R.id.cb_switchFlashlight,R.id.cb_switchCamera})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.cb_switchCamera://切换前置/后置摄像头
                // After a camera switch, a checked flash is toggled once and unchecked, and the
                // flash box is enabled only for the rear camera.
                if (mMediaRecorder != null) {
                    mMediaRecorder.switchCamera();
                    if (mCbSwitchFlashlight.isChecked()) {
                        mMediaRecorder.toggleFlashMode();
                        mCbSwitchFlashlight.setChecked(false);
                    }
                    mCbSwitchFlashlight.setEnabled(!mMediaRecorder.isFrontCamera());
                }
                break;
            case R.id.cb_switchFlashlight://切换闪光灯
                // Flash toggling applies only to the rear camera; otherwise a toast explains that
                // it is not needed.
                if (mMediaRecorder != null && !mMediaRecorder.isFrontCamera()) {
                    LogUtils.logDebug("切换闪光灯");
                    mMediaRecorder.toggleFlashMode();
                } else {
                    WLXCustomToast.show("使用前置摄像头无需打开闪光灯");
                }
                break;
            case R.id.tv_right://切换到拍照
                // Photo mode shows the left label to return to video, hides the progress bar and
                // gives the delete button the album image.
                isVideo = false;
                mTvLeft.setVisibility(View.VISIBLE);
                mTvCenter.setText("拍照");
                mTvRight.setVisibility(View.GONE);
                mTvPress.setBackgroundResource(R.drawable.holddownthevideoshoot);
                mTvPress.setText("");
                mCtvDelete.setBackgroundResource(R.drawable.homeworkalbum);
                mCtvDelete.setVisibility(View.VISIBLE);
                mProgressRecord.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_left://拍视频
                // Video mode restores the record button and trash image. The delete button stays
                // hidden until a segment exists.
                isVideo = true;
                mTvLeft.setVisibility(View.GONE);
                mTvCenter.setText("视频");
                mTvRight.setVisibility(View.VISIBLE);
                mTvPress.setBackgroundResource(R.drawable.homeworkholdtheracket);
                mTvPress.setText("按住拍");
                mCtvDelete.setBackgroundResource(R.drawable.trashhomework);
                mCtvDelete.setVisibility(View.GONE);
                mProgressRecord.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_press://拍照
                // Only photo mode acts here, because in video mode the press listener consumes the
                // touches. The saved image arrives in onTakePictureComplete.
                if (!isVideo) {
                    mMediaRecorder.takePicture();
                }
                break;
            case R.id.ctv_delete://删除（未确认保存的分段视频）
                // Deletion takes two taps. For example, with segments of 2 s and 4 s, the first
                // tap marks the 4 s part and checks the button; the second removes it, leaving a
                // total of 2000 ms, so the delete button stays visible.
                if (isVideo) {
                    if (mMediaObject != null) {
                        MediaObject.MediaPart part = mMediaObject.getCurrentPart();
                        if (part != null) {
                            if (part.remove) {
                                mRebuild = true;
                                part.remove = false;
                                mMediaObject.removePart(part, true);
                                mCtvDelete.setChecked(false);
                            } else {
                                part.remove = true;
                                mCtvDelete.setChecked(true);
                            }
                        }

                        if (mProgressRecord != null)
                            mProgressRecord.invalidate();

                        // Refreshes the controls. If the last remaining segment was just removed,
                        // the 0 total resets the screen.
                        checkVideoDuration();
                    }
                } else {
                    // In photo mode this button opens the picture-sending screen, tagged with this
                    // class's simple name in "from", and closes this one.
                    Intent intent = new Intent(mContext, WLXSendPictureActivity.class);
                    intent.putExtra("from", WLXRecordVideoPhotoActivity.class.getSimpleName());
                    mContext.startActivity(intent);
                    finish();
                }
                break;

            case R.id.iv_ok:
                // For example, a total of 2500 ms is below the 3000 ms minimum and only shows a
                // toast, while 3000 ms or more starts the merge, which reports back through the
                // onVideoAppend callbacks.
                int duration = checkVideoDuration();
                if (duration >= RECORD_TIME_MIN) {
                    mMediaRecorder.startAppendVideo();
                } else {
                    WLXCustomToast.show("拍摄时间太短");
                }
                break;
        }
    }

    private View.OnTouchListener mOnSurfaveViewTouchListener = new View.OnTouchListener() {
        @SuppressLint("NewApi")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false before the recorder exists or onCreate has finished leaves the touch
            // unhandled.
            if (mMediaRecorder == null || !mCreated) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    checkCameraFocus(event);
                    break;
            }
            return true;
        }
    };

    @SuppressLint("NewApi")
    @TargetApi(14)
    private boolean checkCameraFocus(MotionEvent event) {
        // Builds a rectangle centred on the touch point and sized by the touch ellipse axes. For
        // example, a touch at (500, 300) with a major axis of 40 and a minor axis of 30 gives
        // (480, 285, 520, 315).
        float x = event.getX();
        float y = event.getY();
        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();

        Rect touchRect = new Rect(
                (int) (x - touchMajor / 2),
                (int) (y - touchMinor / 2),
                (int) (x + touchMajor / 2),
                (int) (y + touchMinor / 2));

        // The direction is relative to the sensor orientation, that is, what
        // the sensor sees. The direction is not affected by the rotation or
        // mirroring of setDisplayOrientation(int). Coordinates of the rectangle
        // range from -1000 to 1000.
        // (-1000, -1000) is the upper left point.
        // (1000, 1000) is the lower right point.
        if (touchRect.right > 1000)
            touchRect.right = 1000;
        if (touchRect.bottom > 1000)
            touchRect.bottom = 1000;
        if (touchRect.left < 0)
            touchRect.left = 0;
        if (touchRect.right < 0)
            touchRect.right = 0;
        // Only a non-empty rectangle is sent. For example, a touch at x = 1200 with a major axis
        // of 40 gives left 1180, while right is clamped to 1000, so the method returns false
        // without focusing.
        if (touchRect.left < touchRect.right && touchRect.top < touchRect.bottom) {
            ArrayList<Camera.Area> focusAreas = new ArrayList<>();
            // The single focus area gets weight 1000.
            focusAreas.add(new Camera.Area(touchRect, 1000));
            if (mMediaRecorder.manualFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {

                }
            }, focusAreas)) {
            }
            // Returns true once a focus request has been made, whatever manualFocus returned.
            return true;
        }

        return false;
    }

    private View.OnTouchListener mOnVideoControllerTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // In photo mode, returning false leaves the touch unconsumed, so the click reaches
            // onClick and takes the picture. In video mode, returning true consumes it.
            if (mMediaRecorder == null || !isVideo) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 判断是否已经超时
                    if (mMediaObject.getDuration() >= RECORD_TIME_MAX) {
                        WLXCustomToast.show("录制视频已到达时间上限");
                        return true;
                    }
                    if (!cancelDelete())//没有待删除的分段时开始录制
                        startRecord();
                    break;
                case MotionEvent.ACTION_UP:
                    // The flag check skips stopRecord when the press was refused, cancelled a
                    // mark, or failed to open a part.
                    if (mPressedStatus)
                        stopRecord();
                    break;
            }
            return true;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume builds the recorder. Later resumes uncheck the flash box, prepare the
        // recorder again after onPause released it, and rebind the progress bar to the segments.
        if (mMediaRecorder == null) {
            initMediaRecorder();
        } else {
            mCbSwitchFlashlight.setChecked(false);
            mMediaRecorder.prepare();
            mProgressRecord.setData(mMediaObject);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any segment in progress is stopped before the recorder is released.
        stopRecord();
        if (!mReleased && mMediaRecorder != null) {
            mMediaRecorder.release();
            mReleased = true;
        } else {
            mReleased = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Ends the redraw loop. startRecord skips the loop while mHandler is null.
            mHandler.removeMessages(HANDLE_INVALIDATE_PROGRESS);
            mHandler = null;
        }

    }

    private void initMediaRecorder() {
        // Registers this activity for the error, merge and photo callbacks.
        mMediaRecorder = new MediaRecorderSystem();
        mRebuild = true;
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setOnVideoAppendListener(this);
        mMediaRecorder.setOnTakePictureListener(this);
        File f = new File(VCamera.getVideoCachePath());
        // Creates the cache directory if the check fails, so the session subdirectory has a
        // parent.
        if (!WLXFileUtil.checkFile(f)) {
            f.mkdirs();
        }
        // The current time in ms serves as the session name and the subdirectory under the cache
        // path, giving each session its own folder for segments and the merged file.
        String key = String.valueOf(System.currentTimeMillis());
        // 第一次为空,实例化MediaObject，以后就接着上次录制
        mMediaObject = mMediaRecorder.setOutputDirectory(key, VCamera.getVideoCachePath() + "/" + key);
        //录制SurfaceHolder
        mMediaRecorder.setSurfaceHolder(mSurfaceViewPreview.getHolder());
        //一些准备工作
        mMediaRecorder.prepare();
    }

    @Override
    public void onVideoError(int what, int extra) {

    }

    @Override
    public void onAudioError(int what, String message) {

    }

    @Override
    public void onVideoAppendStart() {
        LogUtils.logDebug("合并视频开始");

    }

    @Override
    public void onVideoAppendComplete() {
        // The merged video is taken from the output directory only when it contains exactly one
        // file. Its path and duration are stored in static WLXConstant fields before the send
        // screen opens.
        mRebuild = false;
        LogUtils.logDebug("合并视频完成");

        //获取，合成后的视频路径
        String outputDir = mMediaObject.getOutputDirectory();
        LogUtils.logDebug(WLXFileUtil.getListFiles(outputDir).toString());
        // With any other file count, the screen stays open and nothing is published.
        if (WLXFileUtil.getListFiles(outputDir).size() == 1) {
            WLXConstant.VIDEO_PATH = WLXFileUtil.getListFiles(outputDir).get(0).getAbsolutePath();
            WLXConstant.VIDEO_DURATION = "" + mMediaObject.getDuration();
            LogUtils.logDebug("合成视频的路径:" + WLXConstant.VIDEO_PATH);
            startActivity(new Intent(mContext, WLXSendVideoActivity.class));
            finish();
        }
    }

    @Override
    public void onVideoAppendError() {
        LogUtils.logDebug("合并视频error");
    }

    @Override
    public void onTakePictureComplete(final String picturePath) {
        LogUtils.logDebug("拍照完图片绝对路径:" + picturePath);

        // Adds the saved picture to the media store. Only after the scan completes is the filter
        // screen opened with the path and "from" tag, and this screen closed.
        MediaScannerConnection.scanFile(mContext, new String[]{picturePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.logDebug("扫描完成:" + path);
                        Intent intent = new Intent(mContext, WLXFilterActivity.class);
                        intent.putExtra("image_path",picturePath);
                        intent.putExtra("from", WLXRecordVideoPhotoActivity.class.getSimpleName());
                        startActivity(intent);
                        finish();
                    }
                }
        );
    }

    @Override
    public void onTakePictureError() {
        // The user stays in photo mode and can press again.
        WLXCustomToast.show("拍照出现异常,请重试");
    }

    /**
     * Redraws the progress bar, then reschedules itself 30 ms later while mPressedStatus is set.
     * It stops when the recorder is missing or the activity is finishing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_INVALIDATE_PROGRESS:
                    if (mMediaRecorder == null || isFinishing()) {
                        return;
                    }
                    if (mProgressRecord != null) {
                        mProgressRecord.invalidate();
                    }
                    if (mPressedStatus) {
                        sendEmptyMessageDelayed(HANDLE_INVALIDATE_PROGRESS, 30);
                    }

                    break;
            }
        }
    };
}
