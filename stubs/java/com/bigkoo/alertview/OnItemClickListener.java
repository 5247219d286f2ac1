// Stand-in for AlertView (com.bigkoo.alertview.OnItemClickListener): told which button of an
// AlertView was chosen (destructive then other buttons from 0, cancel = -1).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
