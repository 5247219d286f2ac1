/*
 * A SwipeRefreshLayout with fixed spinner colours and a fixed pull distance. It adds a way to
 * start the refresh animation from code and a touch filter that lets only mostly vertical drags
 * start a pull. showRefreshAnimation reaches private members of SwipeRefreshLayout through
 * reflection. onInterceptTouchEvent keeps the down position and the latest move deltas in fields
 * across calls.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    private float downY;
    /**
     * Absolute distances from the last ACTION_DOWN, updated on every ACTION_MOVE and compared on
     * each intercept call.
     */
    private float deltaY;
    private float deltaX;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
        initView();
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 其他布局初始化
     */
    private void initView() {
        //设置进度条的旋转颜色
        setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        //设置刷新的距离
        setDistanceToTriggerSync(200);
    }

    /**
     * Makes the private mCircleView visible and scales it from 0 to 1 on both axes over 500 ms. It
     * then calls the private two-argument setRefreshing with both flags true. The reflection
     * depends on those private names existing in the SwipeRefreshLayout class on the classpath.
     */
    public void showRefreshAnimation() {
        try {
            Field mCircleViewField = SwipeRefreshLayout.class
                    .getDeclaredField("mCircleView");
            mCircleViewField.setAccessible(true);

            View mCircleView = (View) mCircleViewField.get(this);
            mCircleView.setVisibility(View.VISIBLE);

            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mCircleView, "scaleX", 0f, 1f);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(mCircleView, "scaleY", 0f, 1f);
            animatorScaleX.setDuration(500);
            animatorScaleY.setDuration(500);

            animatorScaleX.start();
            animatorScaleY.start();

            Method setRefreshing = SwipeRefreshLayout.class.getDeclaredMethod(
                    "setRefreshing", boolean.class, boolean.class);
            setRefreshing.setAccessible(true);
            setRefreshing.invoke(this, true, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = Math.abs(event.getX() - downX);
                deltaY = Math.abs(event.getY() - downY);
                break;
        }
        // Intercepts only when vertical travel beats horizontal travel. For example, a move of dx
        // 40, dy 10 returns false so a child keeps the horizontal swipe, while dx 5, dy 30 goes to
        // SwipeRefreshLayout. Equal deltas return false.
        return deltaX < deltaY ? super.onInterceptTouchEvent(event) : false;
    }
}
