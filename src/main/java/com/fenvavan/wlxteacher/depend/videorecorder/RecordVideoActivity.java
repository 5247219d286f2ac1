/*
 * Records video clips and, when the user confirms, turns them into one mp4 and a jpg cover that
 * become the activity result. initView builds the VideoRecordController first, because
 * CameraController and RecordViewSetup both receive it; onClick then sends each button to one of
 * these controllers. The static RecordConfig holds the recording state they share: the recording
 * flag, the minimum duration, the preview size and the temp clip count. finishRecording reads that
 * state on the main thread, then saveRecording and joinClips run in an AsyncTask, and
 * onPostExecute either sets the result or reports a failure.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The video recording screen: wires the camera, the recorder controller and the progress overlay
 * together. Hold the round button to record clips; the confirm box joins the clips into one video,
 * takes its first frame as cover and returns both to the caller:
 * "videoPath", "framePicPath", "videoSize" (bytes), "videoDuration" (seconds) and "media_result"
 * (a PhotoInfoVO of type 2).
 */
public class RecordVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Main-thread handler, shared with the VideoRecordController that receives it in initView.
     */
    private Handler handler = new Handler();
    /**
     * Stays null when initView returns early on a device that cannot record, which is why
     * onResume, onPause, onDestroy and onBackPressed check it.
     */
    private VideoRecordController recordController;
    private CameraController cameraController;
    private SurfaceView surfaceView;
    private ImageView switchButton;
    private ImageView flashButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_video;
    }

    @Override
    protected void initView() {
        // The return matters: finish() only schedules the close, so without it the views and
        // controllers would still be built on an unsupported device.
        if (RecordSupportChecker.isRecordUnsupported(this)) {
            showToast(R.string.taorecorder_record_fail);
            finish();
            return;
        }
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        switchButton = (ImageView) findViewById(R.id.iv_switch_camera);
        flashButton = (ImageView) findViewById(R.id.iv_flash);
        CheckBox deleteCheckBox = (CheckBox) findViewById(R.id.cb_delete);
        CheckBox confirmCheckBox = (CheckBox) findViewById(R.id.cb_confirm);

        // The controller takes the duration label, the timeline, the delete and confirm boxes and
        // the two record button images, and the camera controller below takes the controller, so
        // this has to come first.
        recordController = new VideoRecordController(this, handler, (TextView) findViewById(R.id.tv_duration),
                (FrameLayout) findViewById(R.id.record_timeline), deleteCheckBox, confirmCheckBox,
                (ImageView) findViewById(R.id.iv_oval_bg), (ImageView) findViewById(R.id.iv_record));
        recordController.createLongPressRunnable();
        recordController.createProgressRunnable();
        recordController.bindTouchListener();
        cameraController = new CameraController(this, flashButton, switchButton, recordController, surfaceView);
        RecordViewSetup.setupRecordViews(this, (ImageView) findViewById(R.id.iv_water_mark),
                (ImageView) findViewById(R.id.iv_min_time), recordController, (ImageView) findViewById(R.id.iv_video_tag));
        // The progress view is not kept in a field; finishRecording and onPostExecute reach it
        // through the static RecordProgressView.show and hide.
        new RecordProgressView(this, (TextView) findViewById(R.id.tv_progress), (ImageView) findViewById(R.id.iv_progress),
                findViewById(R.id.layout_progress)).setupProgressView();

        // The preview keeps the camera's aspect whatever size the container gets.
        final SurfaceSizeAdjuster sizeAdjuster = new SurfaceSizeAdjuster(surfaceView);
        findViewById(R.id.layout_preview).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change of width or height is passed on, so a layout pass that just moves
                // the container leaves the surface size alone.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    sizeAdjuster.onSizeChanged(v, right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop);
                }
            }
        });

        // All five clickable views share this activity's onClick, which switches on the view id.
        findViewById(R.id.iv_close).setOnClickListener(this);
        flashButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        deleteCheckBox.setOnClickListener(this);
        confirmCheckBox.setOnClickListener(this);
    }

    @Override
    protected void onActivityReady(Context context) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface callback starts the preview once the surface exists.
        if (cameraController != null && CameraController.camera == null && cameraController.openCamera()) {
            cameraController.startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An ongoing clip is ended as soon as the screen leaves the foreground; the recording flag
        // lives in the static RecordConfig, not in this activity.
        if (recordController != null && RecordConfig.recording) {
            recordController.stopRecording();
        }
    }

    @Override
    protected void onDestroy() {
        // The clips are joined into another file before this, so the temp folder can go.
        if (recordController != null && recordController.getRecorder() != null) {
            // Runs in the background on the recorder's file directory, which is where the
            // temp_N.mp4 clips are written.
            new ClearTempFilesTask(this, recordController.getRecorder().getFileDir()).execute();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing goes through onBackPressed, so recorded clips still bring up the quit
                // dialog.
                onBackPressed();
                break;
            case R.id.iv_flash:
                cameraController.toggleFlash();
                break;
            case R.id.iv_switch_camera:
                cameraController.switchCamera();
                break;
            case R.id.cb_delete:
                recordController.onDeleteClicked();
                break;
            case R.id.cb_confirm:
                finishRecording();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Recorded clips are only dropped after the user confirms.
        if (recordController != null && recordController.getClipManager().isUnEmpty()) {
            RecordQuitDialogs.showQuitAlertDialog(this, recordController.getRecorder());
        } else {
            finish();
        }
    }

    /**
     * The camera cannot be switched while a clip is being recorded.
     */
    public void onRecordStarted() {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // recording.
        switchButton.setVisibility(View.INVISIBLE);
    }

    public void onRecordStopped() {
        switchButton.setVisibility(View.VISIBLE);
    }

    private void finishRecording() {
        // A clip that is still recording is stopped first, so that its length counts in the
        // duration checked below.
        if (RecordConfig.recording) {
            recordController.stopRecording();
        }
        // If the total is too short, the screen stays open with a toast and the clips are left as
        // they are.
        if (recordController.getClipManager().getDuration() < RecordConfig.minDurationMs) {
            recordController.showMinDurationToast();
            return;
        }
        final List<File> clips = new ArrayList<>();
        // Clip files are named temp_<index>.mp4 in the recorder's directory and numbered from
        // zero, so with tempFileIndex 3 the list is temp_0, temp_1 and temp_2, in index order.
        for (int i = 0; i < RecordConfig.tempFileIndex; i++) {
            clips.add(new File(recordController.getRecorder().getFileDir(), "temp_" + i + ".mp4"));
        }
        // The duration is read on the main thread before the task starts, so the background work
        // never touches the controller.
        final int durationMs = recordController.getClipManager().getDuration();
        RecordProgressView.show();
        new AsyncTask<Void, Void, Intent>() {
            @Override
            protected Intent doInBackground(Void... params) {
                // Runs off the main thread, because doInBackground does the joining and the cover
                // encoding.
                return saveRecording(clips, durationMs);
            }

            @Override
            protected void onPostExecute(Intent result) {
                RecordProgressView.hide();
                // A null intent means saveRecording failed; the controller reports it and the
                // screen stays open.
                if (result == null) {
                    recordController.onRecordFailed();
                } else {
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        }.execute();
    }

    /**
     * Joins the clips into one mp4 and saves its first frame as a jpg, both under
     * Constants.tempPath. Returns the result intent, or null when the files cannot be written.
     */
    private Intent saveRecording(List<File> clips, int durationMs) {
        // mkdirs does nothing when the folder already exists; if the folder cannot be made, the
        // muxer or the output stream throws and the method returns null.
        File dir = new File(Constants.tempPath);
        dir.mkdirs();
        // One timestamp names both files, so the video and its cover share a base name, such as
        // video_<millis>.mp4 and video_<millis>.jpg.
        String name = "video_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File frame = new File(dir, name + ".jpg");
        try {
            joinClips(clips, video);
            Bitmap bitmap = null;
            // The retriever is released in finally whether or not a frame was read, and a
            // RuntimeException from it only leaves the bitmap null.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(video.getAbsolutePath());
                bitmap = retriever.getFrameAtTime(0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                retriever.release();
            }
            if (bitmap == null) {
                // No decodable frame: a black cover of the preview size.
                bitmap = Bitmap.createBitmap(RecordConfig.previewHeight, RecordConfig.previewWidth, Bitmap.Config.RGB_565);
            }
            FileOutputStream out = new FileOutputStream(frame);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        // Converts milliseconds to seconds as a float: 4500 ms gives 4.5, which goes into the
        // PhotoInfoVO and is sent as the string "4.5" in videoDuration.
        float seconds = durationMs / 1000f;
        PhotoInfoVO mediaResult = new PhotoInfoVO();
        mediaResult.setPath(frame.getAbsolutePath());
        mediaResult.setVideoPath(video.getAbsolutePath());
        // The cover jpg goes in path and the mp4 in videoPath, with type 2 marking a video result.
        mediaResult.setType(2);
        mediaResult.setDuration(seconds);
        Intent intent = new Intent();
        intent.putExtra("videoPath", video.getAbsolutePath());
        intent.putExtra("framePicPath", frame.getAbsolutePath());
        // File length in bytes, narrowed to int for the extra.
        intent.putExtra("videoSize", (int) video.length());
        intent.putExtra("videoDuration", String.valueOf(seconds));
        intent.putExtra("media_result", mediaResult);
        return intent;
    }

    /**
     * Copies the samples of every clip, one after the other, into a single mp4. The audio and
     * video tracks take their formats from the first clip.
     */
    private static void joinClips(List<File> clips, File out) throws IOException {
        // Tracks must be added to a MediaMuxer before start, so the first clip is opened only to
        // read the formats.
        MediaMuxer muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaExtractor first = new MediaExtractor();
        first.setDataSource(clips.get(0).getAbsolutePath());
        int videoTrack = -1;
        int audioTrack = -1;
        // Only the first video track and the first audio track are kept; if the first clip has no
        // audio, audioTrack stays -1 and the audio samples of every later clip are skipped.
        for (int i = 0; i < first.getTrackCount(); i++) {
            MediaFormat format = first.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/") && videoTrack < 0) {
                videoTrack = muxer.addTrack(format);
            } else if (mime.startsWith("audio/") && audioTrack < 0) {
                audioTrack = muxer.addTrack(format);
            }
        }
        first.release();
        muxer.start();
        // A single 1 MiB buffer is reused for every sample; readSampleData fills it from offset 0,
        // which matches the offset 0 given to info.
        ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Running start time of the current clip, in microseconds; each clip's sample times are
        // shifted by it.
        long offsetUs = 0;
        for (File clip : clips) {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(clip.getAbsolutePath());
            long clipEndUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // Each track is matched by MIME prefix to the muxer track made from the first
                // clip; any other kind, or a kind the first clip lacked, gives -1 and is skipped.
                int target = mime.startsWith("video/") ? videoTrack : mime.startsWith("audio/") ? audioTrack : -1;
                if (target < 0) {
                    continue;
                }
                extractor.selectTrack(i);
                // Reads until readSampleData returns a negative size, which marks the end of the
                // selected track.
                while (true) {
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    info.set(0, size, offsetUs + extractor.getSampleTime(), extractor.getSampleFlags());
                    // Keeps the largest sample time over all of the clip's tracks, so the next
                    // offset clears both the video and the audio of this clip.
                    clipEndUs = Math.max(clipEndUs, extractor.getSampleTime());
                    muxer.writeSampleData(target, buffer, info);
                    extractor.advance();
                }
                // The track is deselected and the extractor rewound, so that the next selected
                // track is read on its own from the start.
                extractor.unselectTrack(i);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            // As an example, if this clip's last sample is at 2,000,000 µs, the next clip's
            // samples are shifted by a further 2,033,000 µs.
            extractor.release();
            // The next clip starts a frame after this one's last sample.
            offsetUs += clipEndUs + 33000;
        }
        // stop finalizes the mp4; if it throws, saveRecording catches the exception and returns
        // null.
        muxer.stop();
        muxer.release();
    }
}
