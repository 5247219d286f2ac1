/*
 * A pager tab title that switches its text between the normal and selected colours in one step,
 * instead of blending, once the swipe progress reaches changePercent. onSelected and onDeselected
 * are empty, so only the onEnter and onLeave progress callbacks change the colour.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @功能描述：   切换进度超过阈值时翻转文字颜色的标题
 */

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * The threshold is compared against enterPercent, so it is expected to lie between 0 and 1.
     */
    private float changePercent       = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // With the default 0.5, a title being left keeps the selected colour at 0.3 and turns
        // normal at 0.6.
        if (enterPercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This mirrors onLeave: an entering title turns selected once the progress reaches the
        // threshold.
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

}
