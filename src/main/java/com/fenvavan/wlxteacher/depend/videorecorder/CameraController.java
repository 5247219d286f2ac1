/*
 * Owns the single shared Camera behind a SurfaceView preview: it opens the camera with preview
 * size, focus, frame rate and orientation set, starts the preview once the surface exists,
 * switches between front and back lenses, toggles the flash and releases the camera. The surface
 * callback drives the lifecycle: surfaceCreated marks the surface ready and starts the preview,
 * and surfaceDestroyed clears that flag, stops any recorder and releases the camera. State is
 * shared through the static camera field and RecordConfig statics (cameraFacing, preview size,
 * recording). openCamera must succeed before startPreview does anything, and startPreview ends by
 * preparing the recorder.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvavan.wlxteacher.R;
import com.im.Util;
import com.im.av.logic.manage.IMCommitManager;
import com.taobao.av.util.CameraHelper;
import com.taobao.av.util.SystemUtil;

public class CameraController {

    private VideoRecordController recordController;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;

    /**
     * Static, so every instance sees the same Camera; null whenever none is open, and
     * releaseCamera sets it back to null.
     */
    public static Camera camera;
    private ImageView flashButton;
    private ImageView switchButton;

    private Context context;

    /**
     * Set only by the surface callback; startPreview is a no-op until this is true.
     */
    private boolean surfaceReady = false;

    public CameraController(Context context, ImageView flashButton, ImageView switchButton , VideoRecordController recordController ,SurfaceView surfaceView) {
        this.context = context;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.recordController = recordController;
        this.surfaceView = surfaceView;
        surfaceHolder = this.surfaceView.getHolder();

        // Push-buffer surfaces are needed for camera preview on older Android releases; newer ones
        // ignore this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering here means the first surfaceCreated starts the preview without any further
        // call.
        bindSurfaceCallback();
    }

    /**
     * Asks CameraHelper for candidate sizes near 480x480 and takes the first. If there are none,
     * it keeps the camera's current preview size, so a current size of 640x480 ends up in
     * RecordConfig as 640x480.
     */
    private void configurePreviewSize(Camera.Parameters parameters) {
        Camera.Size size = null;
        if (null == size) {
            Camera.Size[] previewSizes = CameraHelper.choosePreviewSize(parameters, 480, 480);
            if (previewSizes.length == 0) {
                size = parameters.getPreviewSize();
            } else {
                size = previewSizes[0];
            }
        }
        RecordConfig.previewWidth = size.width;
        RecordConfig.previewHeight = size.height;
        parameters.setPreviewSize(size.width, size.height);
    }

    /**
     * Returns true only when a camera was open and every teardown step finished; returns false
     * when no camera was open or a step threw, and the error is logged. The surface callback is
     * removed here and added again by startPreview.
     */
    private boolean releaseCamera(boolean isSwithcCamera) {
        boolean result = false;
        try {
            if (camera != null) {
                if (surfaceHolder != null) {
                    surfaceHolder.removeCallback(surfaceCallback);
                }

                // The frame callback is cleared before stopping, so no preview frame reaches a
                // handler while the camera is torn down.
                camera.setPreviewCallback(null);
                camera.stopPreview();

                if(isSwithcCamera) {
                    camera.lock();
                }
                camera.release();
                camera = null;
                result = true;
            }

        } catch (Exception e) {
            IMCommitManager.addErrorTrack("@sv", "removeHolderAndStopPreview", e);
        }
        return result;
    }

    /**
     * Requires an Activity context because of the cast. If the activity is already finishing, both
     * the toast and finish are skipped, so repeated failures show one message.
     */
    public void showErrorAndFinish(Context context, String message) {
        if (!((Activity) context).isFinishing()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            ((Activity) context).finish();
        }
    }

    /**
     * Builds every setting on one Parameters object and applies it with a single setParameters
     * call. Returns false when the camera cannot be opened (an error is shown and the activity
     * finishes) or when any step throws (the error is logged).
     */
    public boolean openCamera() {
        boolean result = false;
        try {
            camera = CameraHelper.openCamera(RecordConfig.cameraFacing);
            if (camera == null) {
                showErrorAndFinish(context, context.getString(R.string.taorecorder_camera_permission_deny));
            } else {

                Camera.Parameters parameters = camera.getParameters();

                configurePreviewSize(parameters);//先设定预览尺寸之后再跟着	setPreviewSize其他设定

                //touch to focus
                Rect focusArea = new Rect(-100, -100, 100, 100);
                CameraHelper.setFocusArea(parameters, focusArea);
                CameraHelper.setPreviewFrameRate(parameters, 20);//限制每秒20帧的采集频率
                if(!SystemUtil.isMobileInFocusModeBlackList()) //if in blacklist , dont use focus mode
                    CameraHelper.setFocusMode(parameters);

                CameraHelper.setCameraDisplayOrientation(context, RecordConfig.cameraFacing, camera);
                camera.setParameters(parameters);

                // Checked after the parameters are applied; GONE also removes the button from the
                // layout.
                if (!com.im.Util.hasFlash(camera)) {
                    flashButton.setVisibility(View.GONE);
                }

                result = true;
            }
        } catch (Exception e) {
            IMCommitManager.addErrorTrack("@sv", "initCamera", e);
        }
        return result;
    }

    /**
     * Needs both an open camera and a ready surface, so calls from surfaceCreated and from
     * switchCamera are harmless until both hold. The callback is bound again because releaseCamera
     * removed it.
     */
    public void startPreview() {
        if (camera != null && surfaceReady) {
            try {
                bindSurfaceCallback();
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                // If the display or preview fails, autofocus and recorder preparation are skipped.
                return;
            }

            // One autofocus pass runs only in auto focus mode; the null callback discards its
            // result.
            if (Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
                camera.autoFocus(null);
            }

            // The recorder is prepared only once the preview is running.
            recordController.prepareRecorder();
        }
    }

    /**
     * Scans camera ids for the first lens facing opposite to RecordConfig.cameraFacing, switches
     * to it and returns. For example, if id 0 faces back, id 1 faces front and the current facing
     * is back, i=0 is skipped and i=1 switches. If no opposite lens exists, nothing changes. If
     * release or open fails, an error is shown and the loop stops.
     */
    public void switchCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (RecordConfig.cameraFacing == SystemUtil.getCameraFacingBack()) {
                if (cameraInfo.facing == SystemUtil.getCameraFacingFront()) { //如果是后置就切换前置
                    // Released without lock(), unlike the release done in stopPreview.
                    if(!releaseCamera(false)) {
                        showErrorAndFinish(context, context.getString(R.string.taorecorder_camera_permission_deny));
                        break;
                    } else {
                        RecordConfig.cameraFacing = SystemUtil.getCameraFacingFront();
                        if (!openCamera()) {
                            showErrorAndFinish(context, context.getString(R.string.taorecorder_camera_permission_deny));
                            break;
                        }

                        startPreview();
                        // INVISIBLE hides the flash button for the front lens but keeps its space
                        // in the layout.
                        flashButton.setVisibility(View.INVISIBLE);
                        if (RecordConfig.recordMode == 1) {
                            this.switchButton.setImageResource(R.mipmap.switchings);
                        } else if (RecordConfig.recordMode == 0) {
                            this.switchButton.setImageResource(R.mipmap.switchings);
                        }
                        return;
                    }
                }
            } else if (cameraInfo.facing == SystemUtil.getCameraFacingBack()) {//如果是前置就切换后置
                if(!releaseCamera(false)) {
                    showErrorAndFinish(context, context.getString(R.string.taorecorder_camera_permission_deny));
                    break;
                } else {

                    RecordConfig.cameraFacing = SystemUtil.getCameraFacingBack();
                    if (!openCamera()) {
                        showErrorAndFinish(context, context.getString(R.string.taorecorder_camera_permission_deny));
                        break;
                    }

                    startPreview();
                    // The newly opened back camera starts with the flash off, so the icon is reset
                    // to match. The button is shown only if RecordConfig.flashVisible allows it.
                    flashButton.setImageResource(R.mipmap.flashoffs);
                    if(RecordConfig.flashVisible) {
                        flashButton.setVisibility(View.VISIBLE);
                    }
                    this.switchButton.setImageResource(R.mipmap.switchings);
                    return;
                }
            }
        }

    }

    /**
     * Stops any recorder before releasing the camera. releaseCamera catches its own exceptions, so
     * the failure path here is reached when stopping the recorder throws.
     */
    public void stopPreview() {
        boolean success = true;
        try {
            if (recordController.getRecorder() != null) {
                recordController.getRecorder().stop();
                RecordConfig.recording = false;
            }
            releaseCamera(true);
        } catch (Exception e) {
            success = false;
            IMCommitManager.addErrorTrack("@sv", "stopPreview", e);
        }

        if(!success) {
            showErrorAndFinish(context, context.getString(R.string.taorecorder_camera_permission_deny));
        }
    }

    /**
     * Precondition: a camera must be open, because camera is dereferenced without a null check.
     * The current flash state is read, flipped, shown on the icon and then applied.
     */
    public void toggleFlash() {

        Camera.Parameters parameters = camera.getParameters();
        if (CameraHelper.getFlashlightOn(parameters)) {//如果闪光灯原来是开着的,就是关闭
            CameraHelper.setFlashlightMode(parameters, false);
            flashButton.setImageResource(R.mipmap.flashoffs);
        } else {//关闭状态就是开启

            CameraHelper.setFlashlightMode(parameters, true);

            if (RecordConfig.recordMode == 1) {
                flashButton.setImageResource(R.mipmap.flashons);
            } else if (RecordConfig.recordMode == 0) {
                flashButton.setImageResource(R.mipmap.flashons);
            }
        }
        camera.setParameters(parameters);
    }

    public void bindSurfaceCallback() {
        // Removing before adding keeps the callback registered exactly once, however often this is
        // called.
        surfaceHolder.removeCallback(surfaceCallback);
        surfaceHolder.addCallback(surfaceCallback);
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            // Set before startPreview, which checks this flag.
            surfaceReady = true;
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int w, int h) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            // Cleared first so any startPreview call during teardown does nothing. The flash icon
            // is reset because releasing the camera turns the flash off.
            surfaceReady = false;
            if (flashButton != null) {
                flashButton.setImageResource(R.mipmap.flashoffs);
            }
            stopPreview();
        }

    };
}
