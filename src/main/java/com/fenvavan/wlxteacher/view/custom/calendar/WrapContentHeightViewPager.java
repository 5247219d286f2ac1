/*
 * Makes a ViewPager as tall as its tallest attached child, and decides per gesture whether its
 * parent may intercept touches. On the first page the parent may always intercept. On other pages
 * the pager keeps horizontal drags and gives vertical drags to the parent. dispatchTouchEvent
 * records the down point in downX and downY, and each later ACTION_MOVE measures its drag against
 * them.
 */
package com.fenvavan.wlxteacher.view.custom.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * viewpager 高度自适应
 */
public class WrapContentHeightViewPager extends ViewPager {

    private int downY;
    private int downX;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
         boolean flags=false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX= (int) ev.getX();
                downY= (int) ev.getY();

                // On page 0 the parent may take the gesture, for example to swipe it away. On
                // later pages the parent is blocked from the start.
                if(getCurrentItem()==0){

                    getParent().requestDisallowInterceptTouchEvent(false);

                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                int disX= (int) (ev.getX()-downX);
                int disY= (int) (ev.getY()-downY);


                // A move is horizontal only when its x distance is strictly larger than its y
                // distance. A tie counts as vertical.
                if(Math.abs(disX)>Math.abs(disY)){
                    if(getCurrentItem()==0){
                        getParent().requestDisallowInterceptTouchEvent(false);

                    }else{
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }else {
                    //上下滑动 左右不可以动
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // Vertical moves return false without calling super, so neither the pager nor
                    // its pages receive that event.
                    return flags;
                }


                break;
        }


        flags=super.dispatchTouchEvent(ev);


        return flags;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heght=0;
        for(int i=0;i<getChildCount();i++){
            View view=getChildAt(i);
            // Children are measured with an UNSPECIFIED height so each reports its natural height.
            // Example: attached pages of 300px and 420px give a pager exactly 420px tall.
            view.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            int h=view.getMeasuredHeight();
            if(h>heght){

                heght=h;
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heght, MeasureSpec.EXACTLY));
    }
}
