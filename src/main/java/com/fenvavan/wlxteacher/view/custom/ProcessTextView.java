/*
 * A TextView that paints a translucent black rectangle down from its top before drawing the text.
 * The covered height shrinks as progress grows. setProgress stores the value and requests a redraw
 * through postInvalidate.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按进度绘制蒙版的文本视图
 */

public class ProcessTextView extends TextView {
    int offsetX = 0;// 蒙版的偏移量
    int offsetY = 0;
    int progress = 0; //显示进度为100%，即蒙版画出全部阻挡住下面的图片
    Context context = null;
    private Paint maskPaint = new Paint();

    public ProcessTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
       //半透明黑色蒙版
        maskPaint.setColor(Color.parseColor("#70000000"));
        // The mask bottom is height - height * progress / 100. For example, with a height of 200
        // and progress 25 the top 150 pixels are covered. Progress 0 covers everything, and 100 or
        // more draws nothing.
        canvas.drawRect(0, 0,  getWidth(),  getHeight()-getHeight()*progress/100, maskPaint);
        super.onDraw(canvas);
    }

    public  void setProgress(int progress){
        // Negative values become 0; values above 100 are kept as they are.
        if(progress<0)
            this.progress = 0;
        else
            this.progress = progress;
        postInvalidate();
    }
}
