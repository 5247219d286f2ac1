/*
 * Adds the same bottom gap, given in dp, below each item of a RecyclerView.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of the given dp below every item of a vertical list.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration2(Context context, int spaceDp) {
        // Converts dp to px rounded to the nearest pixel. For example, 10 dp at density 1.75 is
        // 17.5 px, and adding 0.5 gives 18.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
