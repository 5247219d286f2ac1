// Stand-in for the Alibaba short-video SDK (com.taobao.av.ui.view.recordline.RecorderTimeline):
// draws the clips of a ClipManager into the given container as a bar (each clip with the item
// drawable, the selected last clip in its selected state), the minimum-length mark, and a
// blinking cursor at the end while animated.
package com.taobao.av.ui.view.recordline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class RecorderTimeline {

    private static final long BLINK_MS = 500;

    private final ClipManager clipManager;
    private final TimelineView view;
    private Drawable itemDrawable;
    private boolean animating;
    private boolean cursorVisible;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            cursorVisible = !cursorVisible;
            view.invalidate();
            view.postDelayed(this, BLINK_MS);
        }
    };

    public RecorderTimeline(FrameLayout container, ClipManager clipManager) {
        this.clipManager = clipManager;
        view = new TimelineView(container.getContext());
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        clipManager.setOnChange(new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        });
    }

    public void setItemDrawable(int resId) {
        itemDrawable = ContextCompat.getDrawable(view.getContext(), resId);
        view.invalidate();
    }

    public void startAnim() {
        if (animating) {
            return;
        }
        animating = true;
        cursorVisible = true;
        view.invalidate();
        view.postDelayed(blink, BLINK_MS);
    }

    public void stopAnim() {
        animating = false;
        cursorVisible = false;
        view.removeCallbacks(blink);
        view.invalidate();
    }

    private class TimelineView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TimelineView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int max = clipManager.getMaxDuration();
            int width = getWidth();
            int height = getHeight();
            if (max <= 0 || width == 0) {
                return;
            }
            List<VideoBean> clips = clipManager.getClips();
            float x = 0;
            int gap = Math.max(1, height / 4);
            for (int i = 0; i < clips.size(); i++) {
                float w = (float) clips.get(i).duration * width / max;
                boolean selected = i == clips.size() - 1 && clipManager.isLastClipSelected();
                int right = (int) Math.min(width, x + w);
                int left = (int) x;
                int segmentRight = i < clips.size() - 1 ? Math.max(left, right - gap) : right;
                if (itemDrawable != null) {
                    itemDrawable.setState(selected ? new int[]{android.R.attr.state_selected} : new int[0]);
                    itemDrawable.setBounds(left, 0, segmentRight, height);
                    itemDrawable.draw(canvas);
                } else {
                    paint.setColor(selected ? Color.RED : Color.parseColor("#55b0f2"));
                    canvas.drawRect(left, 0, segmentRight, height, paint);
                }
                x += w;
            }
            paint.setColor(Color.WHITE);
            float minX = (float) clipManager.getMinDuration() * width / max;
            canvas.drawRect(minX, 0, minX + gap, height, paint);
            if (cursorVisible) {
                paint.setColor(Color.YELLOW);
                canvas.drawRect(x, 0, Math.min(width, x + gap * 2), height, paint);
            }
        }
    }
}
