package com.fenvavan.wlxteacher.listener;

import android.view.View;

/**
 * Reports a clicked item view together with its position.
 */
public interface ItemClickListener {

    /**
     * 条目点击
     *
     * @param itemView view
     * @param position position
     */
    void onItemClick(View itemView, int position);

}
