/*
 * Adds a right-hand gap of the given number of pixels to RecyclerView items at even layout
 * positions and leaves odd positions with no offset; for example, items 0 and 2 get the gap while
 * items 1 and 3 do not.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 偶数位置的项右边偏移距离
        if (parent.getChildLayoutPosition(view) % 2 == 0)
            outRect.right = spacing;
    }
}
