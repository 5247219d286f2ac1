// Stand-in for the Alibaba short-video SDK (com.taobao.av.util.CameraHelper): opens a camera by
// facing and sets its preview size, focus, frame rate, display orientation and torch through
// android.hardware.Camera.
package com.taobao.av.util;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {

    /**
     * The supported preview sizes at least width x height, smallest first.
     */
    public static Camera.Size[] choosePreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> supported = parameters.getSupportedPreviewSizes();
        List<Camera.Size> result = new ArrayList<>();
        if (supported != null) {
            for (Camera.Size size : supported) {
                if (Math.max(size.width, size.height) >= Math.max(width, height)
                        && Math.min(size.width, size.height) >= Math.min(width, height)) {
                    result.add(size);
                }
            }
        }
        Collections.sort(result, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                return Integer.compare(a.width * a.height, b.width * b.height);
            }
        });
        return result.toArray(new Camera.Size[0]);
    }

    /**
     * Opens the first camera with the given facing; null when there is none or it cannot be
     * opened (for example without the camera permission).
     */
    public static Camera openCamera(int facing) {
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    return Camera.open(i);
                }
            }
            return facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.open() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setFocusArea(Camera.Parameters parameters, Rect rect) {
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(rect, 1000));
            parameters.setFocusAreas(areas);
        }
    }

    /**
     * Uses the supported frame rate closest to fps.
     */
    @SuppressWarnings("deprecation")
    public static void setPreviewFrameRate(Camera.Parameters parameters, int fps) {
        List<Integer> rates = parameters.getSupportedPreviewFrameRates();
        if (rates == null || rates.isEmpty()) {
            return;
        }
        int best = rates.get(0);
        for (int rate : rates) {
            if (Math.abs(rate - fps) < Math.abs(best - fps)) {
                best = rate;
            }
        }
        parameters.setPreviewFrameRate(best);
    }

    public static void setFocusMode(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes == null) {
            return;
        }
        if (modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /**
     * Turns the preview upright for the current screen rotation (a front camera's preview is
     * mirrored, so it turns the other way).
     */
    public static void setCameraDisplayOrientation(Context context, int facing, Camera camera) {
        int upright = uprightRotation(context, facing);
        camera.setDisplayOrientation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - upright) % 360 : upright);
    }

    /**
     * The clockwise turn that brings the camera's image upright for the current screen rotation
     * (the recorder's orientation hint).
     */
    public static int uprightRotation(Context context, int facing) {
        Camera.CameraInfo info = cameraInfo(facing);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The info of the first camera with the given facing (orientation 90 when there is none).
     */
    private static Camera.CameraInfo cameraInfo(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return info;
            }
        }
        info.facing = facing;
        info.orientation = 90;
        return info;
    }

    public static boolean getFlashlightOn(Camera.Parameters parameters) {
        return Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());
    }

    public static void setFlashlightMode(Camera.Parameters parameters, boolean on) {
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
        }
    }
}
