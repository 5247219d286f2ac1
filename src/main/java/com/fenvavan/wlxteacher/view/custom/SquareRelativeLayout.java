/*
 * A RelativeLayout that is measured square. Without a column count it uses its own measured width
 * for both sides. With a column count from XML, the constructor works out a fixed item size from
 * the full screen width, and onMeasure uses that size for both sides.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.AppAttrs;
import com.fenvavan.wlxteacher.base.WLXApplication;

/**
 * 宽度高度一样的相对布局
 */

public class SquareRelativeLayout extends RelativeLayout {

    /**
     * -1 when the attribute is absent. The one-argument constructor leaves it at 0, so onMeasure
     * then takes the column branch with itemSize 0.
     */
    private int columns;
    private int itemSize;
    private int spacing = 0;// pixel

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.square_layout);
        columns = a.getInteger(0, -1); // default -1, use parent width and height
        spacing = a.getDimensionPixelSize(1, 0);
        if (columns != -1) { // 给指定的列数处理图片的宽高
            // Reads the display width through the application's window service, so the parent's
            // real width plays no part in the size.
            WindowManager windowManager = (WindowManager) WLXApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;
            //item的宽 高 =(屏宽 - （列数+1）* margin -间隔的距离)/列数
            itemSize = (screenWidth - context.getResources().getDimensionPixelSize(R.dimen.photo_margin) * (columns + 1) - spacing) / columns;
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured here against the original specs; the later override changes only
        // this layout's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (columns == -1) {
            // use parent width and height
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); // @super's width
        } else {
            // custom width and height
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.AT_MOST));
        }
    }
}
