/*
 * An image view built on RoundImageView that is always 0.6 times as tall as it is wide. In video
 * mode it paints a background color and a play icon over the image. The mode comes from the first
 * styled attribute at inflation or from setMode, and onDraw reads it on every draw.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenvavan.wlxteacher.AppAttrs;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.view.custom.silidingmenu.RoundImageView;

public class WLXMultipurposeImageView extends RoundImageView {
    private Paint paint;
    private Bitmap playBitmap;
    /**视图样式*/
    public enum WLXImageMode {
        NORMAL /**正常图片显示*/, VIDEO/**视频图片显示*/
    }
    private WLXImageMode mode = WLXImageMode.NORMAL;

    private int bitmapX = 0, bitmapY = 0;
    public WLXMultipurposeImageView(Context context) {
        super(context);
        init(context, null);
    }

    public WLXMultipurposeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet ) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The play icon is decoded once per view and reused for every draw.
        playBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.playdischarg);
        TypedArray attrs = context.obtainStyledAttributes(attributeSet,
                AppAttrs.Styleable.MultiPickResultView);
        // Values 0 and 1 both give NORMAL and 2 gives VIDEO. Any other value keeps the NORMAL
        // default, and with no attribute set the default of 0 applies.
        int mode = attrs.getInt(0, 0);
        switch (mode) {
            case 0:
            case 1:
                this.mode = WLXImageMode.NORMAL;
                break;
            case 2:
                this.mode = WLXImageMode.VIDEO;
                break;
        }
    }

    public WLXImageMode getMode() {
        return mode;
    }

    @Override protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The icon's left edge ends up at (width - iconWidth/2)/2 with integer division: a view
        // 400 px wide and an icon 60 px wide give (400 - 30) / 2 = 185.
        bitmapX = getMeasuredWidth() - playBitmap.getWidth() / 2;
        bitmapY = getMeasuredHeight() - playBitmap.getHeight() / 2;
        switch (mode) {
            case VIDEO:  // 视频预览
                // The color is painted over whatever super.onDraw drew, and the icon is then drawn
                // on top.
                canvas.drawColor(getResources().getColor(R.color.video_bg_black));
                canvas.drawBitmap(playBitmap, bitmapX / 2, bitmapY / 2, paint);
                break;
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used; the height is 60% of the width, truncated, so a width of
        // 500 px gives 300 px.
        int width_size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width_size, (int)(width_size * 0.6));
    }

    /**
     * This does not call invalidate, so the new mode shows only at the next redraw.
     */
    public void setMode(WLXImageMode mode) {
        this.mode = mode;
    }
}
