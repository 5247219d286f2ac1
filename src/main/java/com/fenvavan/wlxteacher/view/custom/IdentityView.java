/*
 * A RoundImageView that takes the width given by its parent and forces its height to two thirds of
 * that width, ignoring the parent's height constraint.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.fenvavan.wlxteacher.view.custom.silidingmenu.RoundImageView;

public class IdentityView extends RoundImageView {
    public IdentityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // 高度为宽度的三分之二
        float height = w * 2 / 3;

        int wrapHeight = MeasureSpec.makeMeasureSpec((int) (height + 0.5f), MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, wrapHeight);
    }
}
