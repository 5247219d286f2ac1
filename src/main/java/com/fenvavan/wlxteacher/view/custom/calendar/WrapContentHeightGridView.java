/*
 * Makes a GridView grow to the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.fenvavan.wlxteacher.view.custom.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * gridview 高度自适应
 */
public class WrapContentHeightGridView extends GridView {

    public WrapContentHeightGridView(Context context) {
        super(context);
    }

    public WrapContentHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest size
        // it can hold. AT_MOST with that size lets every row be measured.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(Integer.MAX_VALUE >>2), MeasureSpec.AT_MOST));
    }
}
