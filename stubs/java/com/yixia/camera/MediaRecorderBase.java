// Stand-in for the Yixia VCamera SDK (com.yixia.camera.MediaRecorderBase): the camera side of the
// recorder over android.hardware.Camera: preview on the given surface, switching cameras, torch,
// touch focus and taking a picture; and joining the recorded parts into one video file in the
// output folder (MediaExtractor + MediaMuxer) when recording is done. Subclasses record the parts.
package com.yixia.camera;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class MediaRecorderBase implements SurfaceHolder.Callback {

    private static final String TAG = "MediaRecorderBase";

    protected Camera camera;
    protected Camera.Size previewSize;
    protected int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    protected int cameraOrientation = 90;
    protected SurfaceHolder surfaceHolder;
    protected MediaObject mediaObject;
    protected OnErrorListener onErrorListener;
    private OnVideoAppendListener onVideoAppendListener;
    private OnTakePictureListener onTakePictureListener;
    private boolean surfaceCreated;
    private boolean previewing;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnVideoAppendListener(OnVideoAppendListener listener) {
        onVideoAppendListener = listener;
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        onTakePictureListener = listener;
    }

    public MediaObject setOutputDirectory(String key, String path) {
        new File(path).mkdirs();
        mediaObject = new MediaObject(key, path);
        return mediaObject;
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        if (holder != null) {
            holder.addCallback(this);
            surfaceHolder = holder;
            surfaceCreated = holder.getSurface() != null && holder.getSurface().isValid();
        }
    }

    /** Opens the camera and starts the preview once the surface is there. */
    public void prepare() {
        if (camera == null) {
            openCamera();
        }
        if (surfaceCreated) {
            startPreview();
        }
    }

    public void release() {
        stopRecord();
        releaseCamera();
    }

    public abstract MediaObject.MediaPart startRecord();

    public abstract void stopRecord();

    public void switchCamera() {
        releaseCamera();
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        prepare();
    }

    public boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void toggleFlashMode() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String mode = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())
                    ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "toggleFlashMode", e);
        }
    }

    /** Focuses on the given areas; false when the camera cannot. */
    public boolean manualFocus(Camera.AutoFocusCallback callback, List<Camera.Area> focusAreas) {
        if (camera == null || !previewing) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(focusAreas);
            }
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(parameters);
            camera.autoFocus(callback);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "manualFocus", e);
            return false;
        }
    }

    /** Takes a picture into the video cache folder and reports its path. */
    public void takePicture() {
        if (camera == null || !previewing) {
            if (onTakePictureListener != null) {
                onTakePictureListener.onTakePictureError();
            }
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    String dir = VCamera.getVideoCachePath() != null ? VCamera.getVideoCachePath()
                            : mediaObject != null ? new File(mediaObject.getOutputDirectory()).getParent() : null;
                    File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try {
                        file.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            out.write(data == null ? new byte[0] : data);
                        } finally {
                            out.close();
                        }
                        if (onTakePictureListener != null) {
                            onTakePictureListener.onTakePictureComplete(file.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "takePicture", e);
                        if (onTakePictureListener != null) {
                            onTakePictureListener.onTakePictureError();
                        }
                    }
                    try {
                        cam.startPreview();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "startPreview", e);
                    }
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture", e);
            if (onTakePictureListener != null) {
                onTakePictureListener.onTakePictureError();
            }
        }
    }

    /**
     * Joins the recorded parts into one file in the output folder on a background thread and
     * deletes the part files, so the folder then holds only the video.
     */
    public void startAppendVideo() {
        final MediaObject media = mediaObject;
        if (onVideoAppendListener != null) {
            onVideoAppendListener.onVideoAppendStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    ok = media != null && appendParts(media);
                } catch (Exception e) {
                    Log.e(TAG, "append", e);
                }
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onVideoAppendListener == null) {
                            return;
                        }
                        if (success) {
                            onVideoAppendListener.onVideoAppendComplete();
                        } else {
                            onVideoAppendListener.onVideoAppendError();
                        }
                    }
                });
            }
        }, "VCameraAppend").start();
    }

    private static boolean appendParts(MediaObject media) throws IOException {
        List<File> parts = new ArrayList<>();
        for (MediaObject.MediaPart part : media.getMedaParts()) {
            if (part.mediaPath != null && new File(part.mediaPath).length() > 0) {
                parts.add(new File(part.mediaPath));
            }
        }
        if (parts.isEmpty()) {
            return false;
        }
        File dir = new File(media.getOutputDirectory());
        File output = new File(dir, dir.getName() + ".mp4");
        if (parts.size() == 1) {
            return parts.get(0).renameTo(output);
        }
        MediaMuxer muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(parts.get(0).getAbsolutePath());
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                if (rotation != null) {
                    muxer.setOrientationHint(Integer.parseInt(rotation));
                }
            } finally {
                retriever.release();
            }
            // One muxer track per mime type (video, audio) of the first part.
            MediaExtractor first = new MediaExtractor();
            List<String> mimes = new ArrayList<>();
            List<Integer> muxTracks = new ArrayList<>();
            try {
                first.setDataSource(parts.get(0).getAbsolutePath());
                for (int t = 0; t < first.getTrackCount(); t++) {
                    MediaFormat format = first.getTrackFormat(t);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/")) && !mimes.contains(mime)) {
                        mimes.add(mime);
                        muxTracks.add(muxer.addTrack(format));
                    }
                }
            } finally {
                first.release();
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (File part : parts) {
                long partEndUs = 0;
                for (int m = 0; m < mimes.size(); m++) {
                    MediaExtractor extractor = new MediaExtractor();
                    try {
                        extractor.setDataSource(part.getAbsolutePath());
                        int track = -1;
                        for (int t = 0; t < extractor.getTrackCount(); t++) {
                            if (mimes.get(m).equals(extractor.getTrackFormat(t).getString(MediaFormat.KEY_MIME))) {
                                track = t;
                                break;
                            }
                        }
                        if (track < 0) {
                            continue;
                        }
                        extractor.selectTrack(track);
                        int size;
                        while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                            info.offset = 0;
                            info.size = size;
                            info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                            muxer.writeSampleData(muxTracks.get(m), buffer, info);
                            partEndUs = Math.max(partEndUs, extractor.getSampleTime());
                            extractor.advance();
                        }
                    } finally {
                        extractor.release();
                    }
                }
                offsetUs += partEndUs + 33000;
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
        for (File part : parts) {
            part.delete();
        }
        return output.length() > 0;
    }

    protected void openCamera() {
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    camera = Camera.open(i);
                    cameraOrientation = info.orientation;
                    break;
                }
            }
            if (camera == null && cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open();
            }
            if (camera == null) {
                notifyVideoError(-1, 0);
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            previewSize = choosePreviewSize(parameters);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Portrait preview.
            camera.setDisplayOrientation(cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - cameraOrientation % 360) % 360 : cameraOrientation % 360);
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera", e);
            releaseCamera();
            notifyVideoError(-1, 0);
        }
    }

    /** The supported preview size closest to 640x480. */
    private static Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return parameters.getPreviewSize();
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width * size.height - 640 * 480) < Math.abs(best.width * best.height - 640 * 480)) {
                best = size;
            }
        }
        return best;
    }

    private void startPreview() {
        if (camera == null || surfaceHolder == null || previewing) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview", e);
            notifyVideoError(-1, 0);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "releaseCamera", e);
            }
            camera = null;
        }
        previewing = false;
    }

    protected void notifyVideoError(int what, int extra) {
        if (onErrorListener != null) {
            onErrorListener.onVideoError(what, extra);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        surfaceCreated = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        stopRecord();
        if (camera != null && previewing) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Log.e(TAG, "stopPreview", e);
            }
            previewing = false;
        }
    }

    public interface OnErrorListener {
        void onVideoError(int what, int extra);

        void onAudioError(int what, String message);
    }

    public interface OnVideoAppendListener {
        void onVideoAppendStart();

        void onVideoAppendComplete();

        void onVideoAppendError();
    }

    public interface OnTakePictureListener {
        void onTakePictureComplete(String picturePath);

        void onTakePictureError();
    }
}
