/*
 * Resizes a surface view whenever the watched view reports a new size. A 640x480 frame is swapped
 * to 480x640. Its width and height are then scaled separately by the new width and height, each
 * divided by 480. The result is applied as top-left layout params with no margins.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.av.ui.view.SizeChangedNotifier;

/**
 * A helper callback that updates the size of the {@link SurfaceView} once the notifying view's size is known.
 */
public class SurfaceSizeAdjuster implements SizeChangedNotifier.Listener {
    private SurfaceView surfaceView;

    public SurfaceSizeAdjuster(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onSizeChanged(View view, int newWidth, int newHeight,
                              int oldWidth, int oldHeight) {
        // Example: a 720x1280 view gives f = 1.5 and f2 ≈ 2.667, so the surface becomes 720 by
        // 1706 pixels.
        float f = newWidth / 480f;
        float f2 = newHeight / 480f;

        // A zero new width or height would give a zero-sized surface, so nothing is changed.
        if (f == 0 || f2 == 0) return;

        int width = 640;
        int height = 480;

        switch (90) {
            case 90:
            case 270:
                int tmp = height;
                height = width;
                width = tmp;
                break;
            default:
                break;
        }

        // Update size of the surface view.
        FrameLayout.LayoutParams surfaceParams = (FrameLayout.LayoutParams)
                surfaceView.getLayoutParams();
        // 51 equals Gravity.TOP | Gravity.LEFT, pinning the surface to the top-left corner.
        surfaceParams.gravity = 51;
        surfaceParams.width = (int) (width * f); 
        surfaceParams.height = (int) (height * f2); 
        surfaceParams.setMargins(0, 0, 0, 0);
        surfaceView.setLayoutParams(surfaceParams);
    }
}
