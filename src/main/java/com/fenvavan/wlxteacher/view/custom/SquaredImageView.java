/*
 * An ImageView whose height is always set to its measured width, ignoring the parent's height
 * constraint.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形图片视图
 */
public class SquaredImageView extends ImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after ImageView has measured, so the width already reflects the image and the
        // parent's width spec.
        setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }
}
