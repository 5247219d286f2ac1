package com.tb.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b.a.a;
import com.b.a.c;
import com.b.a.j;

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
    private c selectAnimSet;
    private c deselectAnimSet;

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

        j scaleDownX = j.a(lastImage, "scaleX", 1.0f, 0.25f);
        j scaleDownY = j.a(lastImage, "scaleY", 1.0f, 0.25f);
        // The field always ends up holding the set built by this call; an earlier one whose c()
        // returns true is passed to b() first.
        if (deselectAnimSet != null && deselectAnimSet.c()) {
            deselectAnimSet.b();
            deselectAnimSet = null;
        }
        deselectAnimSet = new c();
        deselectAnimSet.a(scaleDownX).a(scaleDownY);
        deselectAnimSet.b(100);

        j scaleUpX = j.a(currentImage, "scaleX", 0.25f, 1.0f);
        j scaleUpY = j.a(currentImage, "scaleY", 0.25f, 1.0f);
        if (selectAnimSet != null && selectAnimSet.c()) {
            selectAnimSet.b();
            selectAnimSet = null;
        }
        selectAnimSet = new c();
        selectAnimSet.a(scaleUpX).a(scaleUpY);
        selectAnimSet.b(100);

        if (boo) {
            selectAnimSet.a();
        } else {

            // The bitmap swap and selectAnimSet.a() happen only inside this b callback. The
            // current dot therefore changes after the last dot is reset to the normal bitmap with
            // scaleX/scaleY targets of 1.0f.
            scaleDownX.a(new a.a_2() {
                @Override
                public void a(a animation) {

                }

                @Override
                public void b(a animation) {
                    lastImage.setImageBitmap(normalBitmap);
                    j scaleX = j.a(lastImage, "scaleX", 1.0f);
                    j scaleY = j.a(lastImage, "scaleY", 1.0f);
                    c tmpSet = new c();
                    tmpSet.a(scaleX).a(scaleY);
                    tmpSet.a();

                    currentImage.setImageBitmap(selectedBitmap);
                    selectAnimSet.a();
                }

                @Override
                public void c(a animation) {

                }

                @Override
                public void d(a animation) {

                }
            });
            // In this branch this is the only direct start; selectAnimSet starts from the listener
            // above.
            deselectAnimSet.a();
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
