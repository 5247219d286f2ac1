// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout): the row
// that holds an item's content as wide as the list with its left and right menu buttons beyond
// the edges; swiping sideways reveals a menu, which snaps open or shut when the finger lifts.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class SwipeMenuLayout extends HorizontalScrollView implements Closeable {

    private final SwipeMenuRecyclerView mRecyclerView;
    private final View mContentView;
    private final LinearLayout mLeftMenu;
    private final LinearLayout mRightMenu;

    SwipeMenuLayout(SwipeMenuRecyclerView recyclerView, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
        mContentView = contentView;
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        if (contentParams != null && contentParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            height = contentParams.height;
        }
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        mLeftMenu = createMenu(leftMenu.getMenuItems(), SwipeMenuRecyclerView.LEFT_DIRECTION);
        mRightMenu = createMenu(rightMenu.getMenuItems(), SwipeMenuRecyclerView.RIGHT_DIRECTION);
        row.addView(mLeftMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        row.addView(contentView, new LinearLayout.LayoutParams(0, height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        row.addView(mRightMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private LinearLayout createMenu(List<SwipeMenuItem> items, final int direction) {
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            }
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = mRecyclerView.getSwipeMenuItemClickListener();
                    if (listener != null) {
                        listener.onItemClick(SwipeMenuLayout.this, mRecyclerView.getChildAdapterPosition(SwipeMenuLayout.this),
                                menuPosition, direction);
                    }
                }
            });
            menu.addView(button, new LinearLayout.LayoutParams(item.getWidth(), item.getHeight()));
        }
        return menu;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is exactly as wide as the list row; the menus lie beyond its edges.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        if (lp.width != width) {
            lp.width = width;
            mContentView.setLayoutParams(lp);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(mLeftMenu.getWidth(), 0);
        }
    }

    @Override
    public void fling(int velocityX) {
        // No fling: the menu snaps open or shut when the finger lifts.
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int leftWidth = mLeftMenu.getWidth();
            int rightWidth = mRightMenu.getWidth();
            int x = getScrollX();
            if (leftWidth > 0 && x < leftWidth / 2) {
                smoothScrollTo(0, 0);
            } else if (rightWidth > 0 && x > leftWidth + rightWidth / 2) {
                smoothScrollTo(leftWidth + rightWidth, 0);
            } else {
                smoothScrollTo(leftWidth, 0);
            }
        }
        return handled;
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(mLeftMenu.getWidth(), 0);
    }
}
