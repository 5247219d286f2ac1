// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener):
// told which swipe-menu button of which item was tapped, and on which side.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
