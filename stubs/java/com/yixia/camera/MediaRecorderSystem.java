// Stand-in for the Yixia VCamera SDK (com.yixia.camera.MediaRecorderSystem): records each part
// from the camera with android.media.MediaRecorder into the MediaObject's folder.
package com.yixia.camera;

import android.media.MediaRecorder;
import android.util.Log;

import com.yixia.camera.model.MediaObject;

public class MediaRecorderSystem extends MediaRecorderBase implements MediaRecorder.OnErrorListener {

    private static final String TAG = "MediaRecorderSystem";

    private MediaRecorder mediaRecorder;
    private boolean recording;

    /** Starts a new part; null when it cannot record. */
    @Override
    public MediaObject.MediaPart startRecord() {
        if (mediaObject == null || camera == null || recording) {
            return null;
        }
        MediaObject.MediaPart part = mediaObject.buildMediaPart();
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOnErrorListener(this);
            mediaRecorder.setCamera(camera);
            if (surfaceHolder != null) {
                mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (previewSize != null) {
                mediaRecorder.setVideoSize(previewSize.width, previewSize.height);
            }
            mediaRecorder.setVideoEncodingBitRate(2000000);
            mediaRecorder.setOrientationHint(cameraOrientation);
            mediaRecorder.setOutputFile(part.mediaPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
            return part;
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            mediaObject.removePart(part, true);
            releaseRecorder();
            notifyVideoError(-1, 0);
            return null;
        }
    }

    @Override
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        MediaObject.MediaPart part = mediaObject.getCurrentPart();
        if (part != null) {
            part.stop();
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: the part is empty.
            Log.e(TAG, "stopRecord", e);
            if (part != null) {
                mediaObject.removePart(part, true);
            }
        }
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock", e);
            }
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        stopRecord();
        notifyVideoError(what, extra);
    }
}
