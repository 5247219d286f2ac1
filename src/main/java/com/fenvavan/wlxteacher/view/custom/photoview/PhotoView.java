/*
 * Zoomable image for a pager page. Pinch and double tap change one scale value, kept between 1 and
 * 3 and applied through the view's own scale, and dragging moves the image by a translation kept
 * inside the enlarged bounds. onTouchEvent feeds both detectors and tells the parent to stop
 * intercepting while the image is zoomed or more than one finger is down.
 */
package com.fenvavan.wlxteacher.view.custom.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView of one pager page: pinch or double-tap zooms (1x to 3x); a zoomed picture is dragged
 * inside its bounds and keeps the pager from paging, at 1x the pager pages as usual.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    /**
     * Current zoom, kept between 1 and MAX_SCALE by zoomTo.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: any zoom above 1 returns to 1, and 1 jumps to 2.
                zoomTo(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored at 1x, where the allowed offset is zero anyway.
                if (scale > 1f) {
                    moveTo(getTranslationX() - distanceX, getTranslationY() - distanceY);
                }
                return true;
            }
        });
    }

    private void zoomTo(float newScale) {
        // The scale is clamped first and then the offset is re-clamped. Example: zooming from 3x
        // at offset 400 down to 2x on a view 400 px wide limits x to (2-1)*400/2 = 200.
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        moveTo(getTranslationX(), getTranslationY());
    }

    private void moveTo(float x, float y) {
        // Scaling uses the view's centre as pivot, so at scale s the picture overhangs by
        // (s-1)*size/2 on each side. The offset may not exceed that overhang.
        float maxX = (scale - 1f) * getWidth() / 2f;
        float maxY = (scale - 1f) * getHeight() / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Single-finger drags at 1x are left to the parent, so the pager still pages.
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        // Always true, so the detectors receive the whole gesture stream.
        return true;
    }
}
