/*
 * Drives segmented video recording: it owns the recorder, the clip manager behind the timeline,
 * and the buttons and animations that show recording state, sharing state with RecordTouchListener
 * through static RecordConfig flags. Both runnables stay null until their create methods run, and
 * recorder stays null until prepareRecorder, so those come first. startRecording opens a clip and
 * posts the progress loop, which stops at the maximum duration; stopRecording pauses the clip,
 * counts it and stops the recorder. Several methods cast the context to RecordVideoActivity, so it
 * must be one.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvavan.wlxteacher.R;
import com.im.av.logic.manage.IMCommitManager;
import com.taobao.av.logic.media.TaoMediaRecorder;
import com.taobao.av.ui.view.recordline.ClipManager;
import com.taobao.av.ui.view.recordline.RecorderTimeline;
import com.taobao.av.ui.view.recordline.VideoBean;

public class VideoRecordController {

    private Handler handler;
    private TextView durationText;
    private CheckBox deleteCheckBox;
    private CheckBox confirmCheckBox;
    private ImageView ovalBackground;
    private ImageView recordButton;
    private Animation alphaAnimation;
    private Animation scaleAnimation;

    private Context context;
    private Runnable progressRunnable;
    private Runnable longPressRunnable;
    private ClipManager clipManager;
    private RecorderTimeline timeline;
    private TaoMediaRecorder recorder;

    public VideoRecordController(Context context, Handler handler, TextView durationText,
                                 FrameLayout recordTimelineContainer, CheckBox deleteCheckBox, CheckBox confirmCheckBox,
                                 ImageView ovalBackground, ImageView recordButton) {
        this.context = context;
        this.handler = handler;
        this.durationText = durationText;
        this.deleteCheckBox = deleteCheckBox;
        this.confirmCheckBox = confirmCheckBox;
        this.ovalBackground = ovalBackground;
        this.recordButton = recordButton;

        /**创建timeline视图,传入clipManager方便控制*/
        clipManager = new ClipManager();
        // These bounds drive the confirm, auto-stop, record-disable and minimum-duration toast
        // checks below.
        clipManager.setMaxDuration(RecordConfig.maxDurationMs);
        clipManager.setMinDuration(RecordConfig.minDurationMs);
        // The timeline is built over the same clip manager instance that this controller updates.
        timeline = new RecorderTimeline(recordTimelineContainer, clipManager);
        timeline.setItemDrawable(R.drawable.aliwx_sv_recorder_timeline_clip_selector);

        /** alpha动画  **/
        this.alphaAnimation = AnimationUtils.loadAnimation(this.context, R.anim.taorecorder_alpha_reverse);

        /** 缩放动画 **/
        this.scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.taorecorder_scale_reverse);
    }

    /**
     * Posted by the touch listener 250 ms after a press. If idle with a recorder able to start, it
     * sets paused before starting, which skips the pause background in startRecording and makes
     * the following release stop recording; with no recorder it reports failure.
     */
    public void createLongPressRunnable() {
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (!RecordConfig.recording && recorder != null && recorder.canStartRecord()) {
                    RecordConfig.paused = true;
                    startRecording();
                } else if (recorder == null) {
                    onRecordFailed();
                }
            }
        };
    }

    public void setAlphaAnimation(Animation alphaAnimation) {
        this.alphaAnimation = alphaAnimation;
    }

    /**
     * Each tick times the clip from the first moment the recorder reports running: recordStartTime
     * 0 means not yet stamped, so it polls every 25 ms until isRecording is true. Example: running
     * first seen at t=1000, a tick at t=1500 passes 500 ms to onRecordFrame.
     */
    public void createProgressRunnable() {
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (recorder == null) {
                    return;
                }

                if (RecordConfig.recordStartTime == 0 && !recorder.isRecording()) {
                    handler.postDelayed(this, 25);
                    return;
                }
                if (RecordConfig.recordStartTime == 0) {
                    RecordConfig.recordStartTime = System.currentTimeMillis();
                }

                long duration = System.currentTimeMillis() - RecordConfig.recordStartTime;
                clipManager.onRecordFrame(duration);
                updateDurationText();

                if (clipManager.isMinDurationReached()) {
                    confirmCheckBox.setVisibility(View.VISIBLE);
                } else {
                    confirmCheckBox.setVisibility(View.VISIBLE);
                }

                // At the maximum the loop ends through stopRecording, which also removes any
                // queued tick; otherwise the next tick is posted.
                if (clipManager.isMaxDurationReached()) {
                    RecordConfig.recording = false;
                    stopRecording();
                } else {
                    handler.postDelayed(this, 25);
                }
            }
        };
    }

    public void setScaleAnimation(Animation scaleAnimation) {
        this.scaleAnimation = scaleAnimation;
    }

    public void bindTouchListener() {
        ovalBackground.setOnTouchListener(new RecordTouchListener(handler, this));
    }

    /**
     * The recorder is built and configured only on the first call; every call re-binds the camera
     * and orientation and prepares again. An exception from prepare is printed and not rethrown.
     */
    public void prepareRecorder() {
        if (recorder == null) {
            recorder = new TaoMediaRecorder(context);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(RecordConfig.previewWidth, RecordConfig.previewHeight);
            recorder.setQuality(1);
        }

        recorder.prepareCamera(CameraController.camera);
        recorder.setOrientationHintByCameraPostion((Activity)context, CameraController.camera, RecordConfig.cameraFacing);

        try {
            recorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The clip is registered and the progress loop posted before the recorder starts; the
     * recording flag is set last, after start returns.
     */
    public void startRecording() {

        IMCommitManager.commitClick(IMCommitManager.getActivityPageName((Activity)context), "Video_Recording");
        
        deleteCheckBox.setVisibility(View.VISIBLE);
        confirmCheckBox.setVisibility(View.VISIBLE);
        disableDeleteSelection();

        timeline.stopAnim();
        VideoBean videoBean = new VideoBean();
        videoBean.videoFile = TempFileUtils.tempFileName();
        clipManager.onRecordStarted(videoBean);

        // Zero makes the progress loop wait for the recorder to run before timing the clip.
        RecordConfig.recordStartTime = 0;
        if (handler != null) {
            handler.post(progressRunnable);
        }

        timeline.stopAnim();
        // A long-press start has paused set, so only a tap start while compressing switches to the
        // pause outline.
        if (RecordConfig.compressing && !RecordConfig.paused) {
            ovalBackground.setBackgroundResource(R.drawable.aliwx_sv_recorder_ovalbg_stroke_pause);
        }
        ovalBackground.startAnimation(scaleAnimation);
        recordButton.startAnimation(alphaAnimation);

        recorder.setOutputFile(TempFileUtils.tempFileName());

        recorder.start();
        RecordConfig.recording = true;
    }

    /**
     * Notifies the activity first, then freezes the clip and ends the progress loop before
     * stopping the recorder.
     */
    public void stopRecording() {
    	((RecordVideoActivity)context).onRecordStopped();
    	
        deleteCheckBox.setEnabled(true);
        clipManager.onRecordPaused();
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }

        // The timeline animation resumes only while the record button is shown and time remains.
        if (recordButton.isShown() && !clipManager.isMaxDurationReached()) {
            timeline.startAnim();
        } else{
            timeline.stopAnim();
        }

        if (RecordConfig.compressing && !RecordConfig.paused) {
            if(RecordConfig.recordMode == 1){
                recordButton.setBackgroundResource(R.drawable.aliwx_sv_st_video_record);
            }else if(RecordConfig.recordMode == 0){
                recordButton.setBackgroundResource(R.drawable.aliwx_sv_wx_video_record);
            }
            ovalBackground.setBackgroundResource(R.drawable.aliwx_sv_recorder_ovalbg_stroke);
        }
        
        ovalBackground.clearAnimation();
        recordButton.clearAnimation();

        // tempFileIndex counts kept clips: raised here and lowered in updateAfterClipRemoved,
        // which hides the delete box once it reaches zero.
        RecordConfig.tempFileIndex++;
        recorder.stop();

        // When isLastClipMinTime holds, the just-finished clip is dropped through the manual
        // delete path, lowering tempFileIndex again.
        if (clipManager.isLastClipMinTime()) {
            updateAfterClipRemoved();
        }

        deleteCheckBox.setEnabled(clipManager.isUnEmpty());
        RecordConfig.recording = false;
    }

    /**
     * Formats the clip total as seconds with one decimal, e.g. 12345 ms becomes 12.3; a total at
     * or above the maximum leaves the last text unchanged.
     */
    public void updateDurationText() {
        int duration = clipManager.getDuration();
        if (duration >= 0 && duration < RecordConfig.maxDurationMs) {
            String durationString = DurationFormatter.formatDuration(duration);
            durationText.setText(durationString);
        }
    }

    public void onRecordFailed() {
        // Once the activity is finishing, further failures show no toast and do not call finish
        // again.
        if (((RecordVideoActivity)context).isFinishing()) return;
        Toast.makeText(context,
                context.getString(R.string.taorecorder_record_fail), Toast.LENGTH_SHORT).show();
        ((RecordVideoActivity)context).finish();

    }

    /**
     * Deleting takes two taps: checking the box marks the last clip selected and stops the
     * timeline animation; unchecking it logs the click and removes that clip.
     */
    public void onDeleteClicked() {
        if (deleteCheckBox.isChecked()) {
            timeline.stopAnim();
            clipManager.setLastClipSelected(true);
            onSelectionCleared();
        } else {
        	
            IMCommitManager.commitClick(IMCommitManager.getActivityPageName((Activity)context), "Video_DeleteLast");
            
            updateAfterClipRemoved();
            onClipDeleted();
        }
    }

    private void onSelectionCleared() {
    }

    public void onClipDeleted() {
    	
    }

    /**
     * Drops the newest clip, then recomputes the delete box, record button, confirm box and
     * duration text from what remains.
     */
    public void updateAfterClipRemoved() {
        clipManager.removeLastClip();
        RecordConfig.tempFileIndex--;
        
        // With no clips left, the delete box hides and both backgrounds return to idle drawables
        // for recordMode 1 or 0; other modes keep the record button's current background.
        if(RecordConfig.tempFileIndex <= 0){
            deleteCheckBox.setVisibility(View.GONE);
            ovalBackground.setBackgroundResource(R.drawable.aliwx_sv_recorder_ovalbg_stroke);
            if(RecordConfig.recordMode == 1){
                recordButton.setBackgroundResource(R.drawable.aliwx_sv_strecorder_record_ovalbg);
            }else if(RecordConfig.recordMode == 0){
                recordButton.setBackgroundResource(R.drawable.aliwx_sv_recorder_record_ovalbg);
            }
        }

        // If the remaining clips already fill the maximum, the record button is disabled and it
        // and its background are dimmed to half alpha.
        if (clipManager.isMaxDurationReached()) {
            recordButton.setEnabled(false);    
            recordButton.setAlpha(0.5f);
            
            ovalBackground.setAlpha(0.5f);
        } else {
            recordButton.setEnabled(true);
            recordButton.setAlpha(1.0f);
            ovalBackground.setAlpha(1f);
        }
        
        timeline.stopAnim();
        timeline.startAnim();

        if (clipManager.isMinDurationReached()) {
            confirmCheckBox.setVisibility(View.VISIBLE);
            confirmCheckBox.setAlpha(1.0f);
        } else {
            confirmCheckBox.setVisibility(View.VISIBLE);
            confirmCheckBox.setAlpha(1.0f);
        }

        // Delete stays enabled and fully opaque only while clips remain.
        deleteCheckBox.setEnabled(clipManager.isUnEmpty());
        if (clipManager.isEmpty()) {
            deleteCheckBox.setAlpha(0.5f);
        } else {
            deleteCheckBox.setAlpha(1.0f);
        }
        updateDurationText();
    }

    /**
     * Tells the activity recording started, then disables delete and clears any selection left by
     * a first delete tap.
     */
    public void disableDeleteSelection() {
    	((RecordVideoActivity)context).onRecordStarted();
        deleteCheckBox.setEnabled(false);
        clipManager.setLastClipSelected(false);
    }

    /**
     * Warns in the screen centre when the clip total is under the minimum; the message uses whole
     * seconds, e.g. 3500 ms shows 3.
     */
    public void showMinDurationToast(){
    	if(getClipManager().getDuration() < RecordConfig.minDurationMs){
    		Toast toast = Toast.makeText(context,"录制时长不能小于" + RecordConfig.minDurationMs / 1000 + "秒钟",Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
    	}
    }

    public TaoMediaRecorder getRecorder() {
        return recorder;
    }

    public Runnable getLongPressRunnable() {
        return longPressRunnable;
    }

    public ClipManager getClipManager() {
        return clipManager;
    }

    public RecorderTimeline getTimeline() {
        return timeline;
    }

    public Animation getAlphaAnimation() {
        return alphaAnimation;
    }

    public Animation getScaleAnimation() {
        return scaleAnimation;
    }
}
