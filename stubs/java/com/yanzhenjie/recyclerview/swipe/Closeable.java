// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe.Closeable): an item whose
// swipe menu can be closed again.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
