// Stand-in for the Alibaba short-video SDK (com.taobao.av.ui.view.SizeChangedNotifier): only its
// Listener, which the app's SurfaceSizeAdjuster implements and its record screen calls.
package com.taobao.av.ui.view;

import android.view.View;

public class SizeChangedNotifier {

    public interface Listener {
        void onSizeChanged(View view, int newWidth, int newHeight, int oldWidth, int oldHeight);
    }
}
