/*
 * A FrameLayout that passes its width spec as the height spec too, so it and its children are
 * measured square at the width the parent allows.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * @功能描述：   一个自定义布局容器,使其实际显示呈正方形
 */

public class SquareLayout extends FrameLayout {
    public SquareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
