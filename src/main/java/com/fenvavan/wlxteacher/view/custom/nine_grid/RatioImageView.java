/*
 * ImageView that can derive its height from its width through a width-to-height ratio, and darkens
 * its picture while pressed. A ratio of 0 leaves measuring to ImageView.
 */
package com.fenvavan.wlxteacher.view.custom.nine_grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.fenvavan.wlxteacher.AppAttrs;

/**
 * 图片
 */

public class RatioImageView extends ImageView {

    private float ratio = 0; //宽高比

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.RatioImageView);
        // Index 0 of the styleable. 0 means no ratio.
        ratio = typedArray.getFloat(0, 0);
        typedArray.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor does not read attrs, so ratio stays 0 unless setRatio is called.
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 300 with ratio 1.5 forces an exact height of 200. With ratio 0 the
        // parent's height spec passes through unchanged.
        super.onMeasure(widthMeasureSpec,
                ratio != 0 ? MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public boolean onTouchEvent(MotionEvent event) {

        Drawable drawable;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawable = getDrawable();
                if (drawable != null) {
                    // mutate() keeps the gray MULTIPLY tint from spreading to other views that
                    // share the same drawable state. The tint darkens every pixel.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drawable = getDrawable();
                if (drawable != null) {
                    // Up and cancel both clear the tint, so an aborted press does not leave the
                    // image dark.
                    drawable.mutate().clearColorFilter();
                }
                break;
        }
        // super still handles clicks, so listeners set on the view fire as usual.
        return super.onTouchEvent(event);
    }

    public void setRatio(float ratio) {
        // Read on the next measure. Nothing here requests a new layout.
        this.ratio = ratio;
    }
}
