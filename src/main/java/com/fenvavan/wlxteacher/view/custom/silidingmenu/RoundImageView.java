/*
 * Image view clipped to a rounded rectangle: each draw rebuilds a path of the view's size with 5
 * dp corners and clips the canvas before the image is drawn.
 */
package com.fenvavan.wlxteacher.view.custom.silidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a rectangle with rounded corners; subclasses draw over it in the same
 * clip.
 */
public class RoundImageView extends ImageView {
    private static final float RADIUS_DP = 5f;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius in px is recomputed on every draw; for example, 5 dp at density 3 is 15 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image and anything a subclass draws
        // afterwards stay inside the rounded corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
