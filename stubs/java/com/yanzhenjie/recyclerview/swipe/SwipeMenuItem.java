// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe.SwipeMenuItem): one
// swipe-menu button (background, text, text colour and size, width and height in pixels).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;

public class SwipeMenuItem {

    private final Context mContext;
    private int background;
    private String title;
    private int titleColor;
    private int titleSize;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackgroundDrawable(@DrawableRes int resId) {
        this.background = resId;
        return this;
    }

    public SwipeMenuItem setText(String title) {
        this.title = title;
        return this;
    }

    public SwipeMenuItem setTextColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public SwipeMenuItem setTextSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    int getBackground() {
        return background;
    }

    String getText() {
        return title;
    }

    int getTextColor() {
        return titleColor;
    }

    int getTextSize() {
        return titleSize;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
