package com.tb.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

/**
 * Horizontal row of page dots. Each dot is an ImageView centred inside its own RelativeLayout
 * cell, and every cell is pointSizePx square.
 */
public class EmojiIndicatorView extends LinearLayout {
    private Context context;
    private int iconSizeDp = 16;
    private ArrayList<ImageView> indicators;
    private int pointSizePx;
    private Bitmap selectedBitmap;
    private Bitmap normalBitmap;
    private AnimatorSet selectAnimSet;
    private AnimatorSet deselectAnimSet;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
        // Converted once per view. For example, 16dp at density 2.0 gives 32 px per cell side.
        pointSizePx = EmojiUtils.dpToPx(this.context, iconSizeDp);

        // Both bitmaps are decoded once here and shared by every dot this view creates.
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_point_select);
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_point_nomal);
    }

    /**
     * 创建指示器
     * @param size 页面个数
     */
    public void createPoints(int size) {
        // Rebuilds from scratch: the old list and child views are dropped, so a second call with a
        // new count leaves no stale dots. selectPoint needs size of at least 1.
        indicators = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < size; i++) {
            RelativeLayout rl = new RelativeLayout(context);
            LinearLayout.LayoutParams params = new LayoutParams(pointSizePx, pointSizePx);
            RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            p1.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView view = new ImageView(context);
            // Only dot 0 starts with the selected bitmap, matching a pager that opens on page 0.
            if (i == 0) {
                view.setImageBitmap(selectedBitmap);
                rl.addView(view, p1);
            } else {
                view.setImageBitmap(normalBitmap);
                rl.addView(view, p1);
            }
            addView(rl, params);
            indicators.add(view);
        }
    }

    /**
     * 去掉选中的圆点，选择新的圆点
     * 同时进行动画效果
     * @param last 上一次的position
     * @param current 当前position
     */
    public void selectPoint(final int last, final int current) {
        // Negative indexes, or last equal to current, both collapse to dot 0. Non-negative indexes
        // must be below indicators.size().
        int tempLast = last;
        int tempCurrent = current;
        boolean flag = false;
        if (last < 0 || current < 0) {
            tempLast = 0;
            tempCurrent = 0;
        } else if (tempCurrent == tempLast) {
            tempLast = 0;
            tempCurrent = 0;
        }

        if (tempLast < 0) {
            // 刚开始没有项要消失，只有项需要添加效果
            tempLast = tempCurrent;
            flag = true;
        }

        final ImageView lastImage = indicators.get(tempLast);
        final ImageView currentImage = indicators.get(tempCurrent);
        final boolean boo = flag;

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(lastImage, "scaleX", 1.0f, 0.25f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(lastImage, "scaleY", 1.0f, 0.25f);
        // The field always ends up holding the set built by this call; an earlier one whose isRunning()
        // returns true is passed to cancel() first.
        if (deselectAnimSet != null && deselectAnimSet.isRunning()) {
            deselectAnimSet.cancel();
            deselectAnimSet = null;
        }
        deselectAnimSet = new AnimatorSet();
        deselectAnimSet.play(scaleDownX).with(scaleDownY);
        deselectAnimSet.setDuration(100);

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(currentImage, "scaleX", 0.25f, 1.0f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(currentImage, "scaleY", 0.25f, 1.0f);
        if (selectAnimSet != null && selectAnimSet.isRunning()) {
            selectAnimSet.cancel();
            selectAnimSet = null;
        }
        selectAnimSet = new AnimatorSet();
        selectAnimSet.play(scaleUpX).with(scaleUpY);
        selectAnimSet.setDuration(100);

        if (boo) {
            selectAnimSet.start();
        } else {

            // The bitmap swap and selectAnimSet.start() happen only inside this onAnimationEnd callback. The
            // current dot therefore changes after the last dot is reset to the normal bitmap with
            // scaleX/scaleY targets of 1.0f.
            scaleDownX.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    lastImage.setImageBitmap(normalBitmap);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(lastImage, "scaleX", 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(lastImage, "scaleY", 1.0f);
                    AnimatorSet tmpSet = new AnimatorSet();
                    tmpSet.play(scaleX).with(scaleY);
                    tmpSet.start();

                    currentImage.setImageBitmap(selectedBitmap);
                    selectAnimSet.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // In this branch this is the only direct start; selectAnimSet starts from the listener
            // above.
            deselectAnimSet.start();
        }
    }

    /**
     * 动态地改变原点的个数
     * @param count 指示器个数
     */
    public void setIndicatorCount(int count) {
        // Only hides or shows existing dots. A count above the current size is ignored, and so is
        // a call made before createPoints. The wrapper cell gets the same visibility, so GONE dots
        // take no width.
        if (indicators != null && count <= indicators.size()) {
            for (int i = 0; i < indicators.size(); i++) {
                if (i >= count) {
                    indicators.get(i).setVisibility(View.GONE);
                    View parent = (View) indicators.get(i).getParent();
                    parent.setVisibility(View.GONE);
                } else {
                    indicators.get(i).setVisibility(View.VISIBLE);
                    View parent = (View) indicators.get(i).getParent();
                    parent.setVisibility(View.VISIBLE);
                }
            }
        }
    }
 
}
