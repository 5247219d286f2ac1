package com.fenvavan.wlxteacher.widget.video_record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.camera.model.MediaObject;

/**
 * Bar under the camera preview: it fills from the left as the recorded duration nears the
 * maximum duration. invalidate() redraws it from the media object's current duration.
 */
public class WLXVideoRecordProgressView extends View {

    private final Paint mProgressPaint = new Paint();
    private MediaObject mMediaObject;
    private int mMaxDuration;

    public WLXVideoRecordProgressView(Context context) {
        this(context, null);
    }

    public WLXVideoRecordProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WLXVideoRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProgressPaint.setColor(Color.parseColor("#FFA500"));
    }

    public void setData(MediaObject mediaObject) {
        mMediaObject = mediaObject;
    }

    /** In the same unit as the media object's duration (ms). */
    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMediaObject == null || mMaxDuration <= 0) {
            return;
        }
        float percent = Math.min(1f, mMediaObject.getDuration() / (float) mMaxDuration);
        canvas.drawRect(0, 0, getWidth() * percent, getHeight(), mProgressPaint);
    }
}
