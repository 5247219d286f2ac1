/*
 * A callback with a single no-argument method that reports an action took place.
 */
package com.fenvavan.wlxteacher.listener;

public interface ActionCallback {
    void onTriggered();
}
