// Stand-in for the Alibaba short-video SDK (com.taobao.av.ui.view.recordline.VideoBean): one
// recorded clip: its file name and length in ms.
package com.taobao.av.ui.view.recordline;

public class VideoBean {

    public String videoFile;

    int duration;
}
