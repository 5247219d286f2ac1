/*
 * A FrameLayout wrapping an inflated layout that holds a top and a bottom text. setChooseMode sets
 * one of three background drawables and matching text colours: grey text for GRAY, black for both
 * yellow modes. setTop and setBottom fill the two texts.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvavan.wlxteacher.R;

/**
 * 选课视图，按模式切换背景和文字颜色
 */

public class WLXChooseLessonView extends FrameLayout {
    public enum  ChooseMode {
        GRAY,
        YELLOWRING,
        YELLOWROUND,
    }

    private View         rootView;
    private TextView     topText;
    private TextView     bottomText;

    public WLXChooseLessonView(Context context) {
        super(context);
        initView(context);
    }

    public WLXChooseLessonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with a null parent drops the root's layout_* attributes from the XML, so
        // addView applies FrameLayout default layout parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.choose_lesson_view, null);
        topText = (TextView) rootView.findViewById(R.id.top);
        bottomText = (TextView) rootView.findViewById(R.id.bottom);
        addView(rootView);
    }

    public void setChooseMode(ChooseMode mode){

        // A null mode throws NullPointerException at the enum switch.
        switch (mode){
            case GRAY:
                rootView.setBackgroundResource(R.drawable.shape_choose_lesson_gray);
                topText.setTextColor(Color.GRAY);
                bottomText.setTextColor(Color.GRAY);
                break;

            case YELLOWROUND:
                rootView.setBackgroundResource(R.drawable.shape_choose_lesson_yellow);
                topText.setTextColor(Color.BLACK);
                bottomText.setTextColor(Color.BLACK);
                break;

            case YELLOWRING:
                rootView.setBackgroundResource(R.drawable.shape_choose_lesson_ring);
                topText.setTextColor(Color.BLACK);
                bottomText.setTextColor(Color.BLACK);
                break;
        }
    }

    public void setBottom(String bottom) {
        // Concatenating with "" shows a null argument as the text "null" instead of failing.
        bottomText.setText("" + bottom);
    }
    public void setTop(String top) {
        topText.setText("" + top);
    }

}
