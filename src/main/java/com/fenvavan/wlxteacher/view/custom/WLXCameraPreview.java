/*
 * A SurfaceView that shows a live camera preview through the android.hardware.Camera API. The
 * surface callbacks drive its life: creation starts the preview, a change releases and restarts
 * it, and destruction releases it. startPreview opens the camera, caches it in camera, then sets
 * orientation, picture and preview size, focus and quality before starting. releaseCamera frees
 * the camera and clears previewing, which startPreview checks to avoid a second start.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

/**
 * 相机预览视图
 */

public class WLXCameraPreview extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * Set before the camera opens. If opening fails it stays true, and startPreview returns early
     * until releaseCamera clears it.
     */
    private boolean previewing = false;// 是否在预览中
    private Camera camera;// 摄像对象
    /** 照相机ID */
    protected int cameraId = 0;
    /** 照相机参数 */
    protected Camera.Parameters parameters = null;
    private SurfaceHolder holder;

    public WLXCameraPreview(Context context) {
        super(context);
        initHolder();
    }

    /**
     * Returns the first size whose width/height exactly equals screenRatio, otherwise the first
     * exact 4:3 size, otherwise null. For example, 640x480 gives 1.3333334f, the same float as
     * 4f/3f. A ratio of 0 never matches a real size, so that call goes straight to the 4:3 search.
     */
    private Camera.Size findBestSize(List<Camera.Size> sizes,float screenRatio) {
        Log.i("byron", "screenRatio="+screenRatio);
        Camera.Size bestSize = null;
        for (Camera.Size s : sizes) {
            if ((float) s.width / s.height - screenRatio == 0) {
                bestSize = s;
                break;
            }
        }

        if (bestSize == null) {
            for (Camera.Size s : sizes) {
                if ((float) s.width / s.height == 4.0f /3.0f) {
                    bestSize = s;
                    return bestSize;
                }
            }
        }

        return bestSize;
    }
    /**
     * 判断模式是否支持
     * mode 模式
     */
    private boolean isSupported(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    private void initHolder() {
        holder = getHolder();
        holder.addCallback(this);
        // The push-buffers type is needed by older platform versions for camera preview surfaces
        // and is ignored by later ones.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    /**
     * 获取聚焦模式
     * @return String
     */
    private String getAutoFocusMode() {
        //获取设备支持的对焦模式
        List<String> modes = null;
        //获取设备参数
        if (parameters != null) {
            modes = parameters.getSupportedFocusModes();
            if ((Build.MODEL.startsWith("GT-I950")
                    || Build.MODEL.endsWith("SCH-I959")
                    || Build.MODEL.endsWith("MEIZU MX3"))
                    && isSupported(modes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            } else if (isSupported(modes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            } else if (isSupported(modes, Camera.Parameters.FOCUS_MODE_AUTO)) {
                return Camera.Parameters.FOCUS_MODE_AUTO;
            }
        }

        return null;
    }

    /**
     * The fields are reset even when stopping or releasing throws, so the next startPreview
     * reopens the camera from scratch.
     */
    public void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        camera = null;
        previewing = false;
    }

    public void startPreview() {
        if (previewing) {
            return;
        }
        if (holder == null) {
            return;
        }

        previewing = true;
        try {
            camera = getCameraInstance();
            // The preview display is rotated 90 degrees for portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            parameters = camera.getParameters();
            if (cameraId == 1) {
                parameters.setRotation(270);
            } else {
                parameters.setRotation(90);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            // The later setPictureSize(640, 480) overrides the size chosen here before
            // setParameters applies anything.
            Camera.Size picSize = findBestSize(parameters.getSupportedPictureSizes(), 0);
            if (null == picSize)
            {
                Log.i("byron", "null == picSize");
                picSize = parameters.getPictureSize();
            }
            Log.i("byron", "picSize.width="+picSize.width+"  picSize.height="+picSize.height);
            parameters.setPictureSize(picSize.width,picSize.height);

            // When no 4:3 preview size exists, the camera's current preview size stays in place.
            Camera.Size preSize = findBestSize(parameters.getSupportedPreviewSizes(), 0.75f);
            if (preSize != null) {
                Log.i("byron", "preSize.width="+preSize.width+"  preSize.height="+preSize.height);
                parameters.setPreviewSize(preSize.width,preSize.height);
            }
            // 自动聚焦
            parameters.setJpegQuality(100);
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters
                        .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setPictureSize(640, 480);
            parameters.setJpegQuality(100);

            // None of the changes above take effect before this call. If a value is unsupported it
            // throws into the catch, leaving the preview stopped while previewing stays true.
            camera.setParameters(parameters);
            camera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached camera if there is one. If opening fails it returns null, and the next
     * call in startPreview then throws into that method's catch block.
     */
    public Camera getCameraInstance() {
        if (camera != null)
            return camera;

        try {
            if (cameraId == 0) {
                camera = Camera.open();
            } else {
                camera = Camera.open(cameraId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Each surface change does a full release and reopen, so the new surface starts from a
        // freshly configured camera.
        releaseCamera();
        startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

}
