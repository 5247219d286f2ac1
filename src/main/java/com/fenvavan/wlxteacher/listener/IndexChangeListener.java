/*
 * A listener told of a move from one index to another, receiving both indexes.
 */
package com.fenvavan.wlxteacher.listener;

public interface IndexChangeListener {
    void onIndexChanged(int lastIndex, int currentIndex);
}
