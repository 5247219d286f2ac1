// Stand-in for the Alibaba short-video SDK (com.taobao.av.logic.media.TaoMediaRecorder): records
// clips from the camera with android.media.MediaRecorder into its folder in the app's cache.
// The settings are kept and applied afresh for every clip, since a MediaRecorder has to be set up
// again after each stop.
package com.taobao.av.logic.media;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;

import com.taobao.av.util.CameraHelper;

import java.io.File;
import java.io.IOException;

public class TaoMediaRecorder {

    private static final String TAG = "TaoMediaRecorder";

    private final File fileDir;
    private MediaRecorder mediaRecorder;
    private Camera camera;
    private int videoSource = MediaRecorder.VideoSource.CAMERA;
    private int audioSource = MediaRecorder.AudioSource.DEFAULT;
    private int outputFormat = MediaRecorder.OutputFormat.MPEG_4;
    private int audioEncoder = MediaRecorder.AudioEncoder.DEFAULT;
    private int videoEncoder = MediaRecorder.VideoEncoder.H264;
    private int videoWidth = 640;
    private int videoHeight = 480;
    private int quality = 1;
    private int orientationHint;
    private String outputFile;
    private boolean prepared;
    private boolean recording;

    public TaoMediaRecorder(Context context) {
        fileDir = new File(context.getCacheDir(), "taorecorder");
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public void setAudioSource(int audioSource) {
        this.audioSource = audioSource;
    }

    public void setOutputFormat(int outputFormat) {
        this.outputFormat = outputFormat;
    }

    public void setAudioEncoder(int audioEncoder) {
        this.audioEncoder = audioEncoder;
    }

    public void setVideoEncoder(int videoEncoder) {
        this.videoEncoder = videoEncoder;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /**
     * 0 low, 1 medium, 2 high: the video bit rate.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * A bare file name is put into the recorder's folder.
     */
    public void setOutputFile(String path) {
        File file = new File(path);
        outputFile = file.isAbsolute() ? file.getAbsolutePath() : new File(fileDir, path).getAbsolutePath();
    }

    public String getFileDir() {
        return fileDir.getAbsolutePath();
    }

    public void prepareCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Records upright: the hint follows the camera's mounting and the screen rotation.
     */
    public void setOrientationHintByCameraPostion(Activity activity, Camera camera, int cameraFacing) {
        orientationHint = CameraHelper.uprightRotation(activity, cameraFacing);
    }

    public void prepare() throws IOException {
        if (!fileDir.isDirectory() && !fileDir.mkdirs()) {
            throw new IOException("cannot create " + fileDir);
        }
        prepared = true;
    }

    public boolean canStartRecord() {
        return prepared && !recording && camera != null;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start() {
        if (recording || camera == null || outputFile == null) {
            return;
        }
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(audioSource);
            mediaRecorder.setVideoSource(videoSource);
            mediaRecorder.setOutputFormat(outputFormat);
            mediaRecorder.setAudioEncoder(audioEncoder);
            mediaRecorder.setVideoEncoder(videoEncoder);
            mediaRecorder.setVideoSize(videoWidth, videoHeight);
            mediaRecorder.setVideoEncodingBitRate(quality <= 0 ? 500000 : quality == 1 ? 1000000 : 2000000);
            mediaRecorder.setOrientationHint(orientationHint);
            mediaRecorder.setOutputFile(outputFile);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            Log.e(TAG, "start", e);
            releaseRecorder();
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: the clip is empty.
            Log.e(TAG, "stop", e);
            new File(outputFile).delete();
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
}
