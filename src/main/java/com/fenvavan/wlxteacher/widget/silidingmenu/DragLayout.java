package com.fenvavan.wlxteacher.widget.silidingmenu;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Sliding side menu. Its first child is the menu, lying behind; its second child is the main
 * content, which is dragged (or opened) to the right to show the menu.
 */
public class DragLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private View mMainView;
    /** How far the main content slides when the menu is fully open: 60% of the width. */
    private int mRange;
    private int mMainLeft;
    private boolean mOpened;
    private DragListener mDragListener;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mMainView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return mRange;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, mRange));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A fling decides the direction; otherwise the nearer end wins.
                boolean open = xvel > 0 || (xvel == 0 && mMainLeft > mRange / 2);
                mDragHelper.settleCapturedViewAt(open ? mRange : 0, 0);
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mMainLeft = left;
                dispatchDrag();
            }
        });
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        /** percent runs from 0 (closed) to 1 (open). */
        void onDrag(float percent);
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    /** Slides the main content to the right until the menu shows whole. */
    public void open() {
        if (mDragHelper.smoothSlideViewTo(mMainView, mRange, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMainView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRange = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the main content where it was dragged when the layout is redone.
        mMainView.layout(mMainLeft, 0, mMainLeft + mMainView.getMeasuredWidth(), mMainView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void dispatchDrag() {
        float percent = mRange == 0 ? 0 : mMainLeft / (float) mRange;
        if (mDragListener == null) {
            return;
        }
        mDragListener.onDrag(percent);
        if (percent == 0 && mOpened) {
            mOpened = false;
            mDragListener.onClose();
        } else if (percent == 1 && !mOpened) {
            mOpened = true;
            mDragListener.onOpen();
        }
    }
}
