// Stand-in for the Alibaba short-video SDK (com.taobao.av.ui.view.recordline.ClipManager): the
// clips recorded so far, their total length against the minimum and maximum, and whether the
// last clip is selected for deletion. RecorderTimeline draws them.
package com.taobao.av.ui.view.recordline;

import java.util.ArrayList;
import java.util.List;

public class ClipManager {

    /** A clip shorter than this (ms) is too short to keep. */
    private static final int MIN_CLIP_DURATION = 1000;

    private final List<VideoBean> clips = new ArrayList<>();
    private int maxDuration;
    private int minDuration;
    private boolean lastClipSelected;
    private Runnable onChange;

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setLastClipSelected(boolean selected) {
        lastClipSelected = selected;
        changed();
    }

    public void onRecordStarted(VideoBean videoBean) {
        videoBean.duration = 0;
        clips.add(videoBean);
        changed();
    }

    /**
     * duration is the length of the clip being recorded, in ms.
     */
    public void onRecordFrame(long duration) {
        if (clips.isEmpty()) {
            return;
        }
        int others = getDuration() - clips.get(clips.size() - 1).duration;
        clips.get(clips.size() - 1).duration = (int) Math.min(duration, Math.max(0, maxDuration - others));
        changed();
    }

    public void onRecordPaused() {
        changed();
    }

    public void removeLastClip() {
        if (!clips.isEmpty()) {
            clips.remove(clips.size() - 1);
        }
        lastClipSelected = false;
        changed();
    }

    public boolean isMinDurationReached() {
        return getDuration() >= minDuration;
    }

    public boolean isMaxDurationReached() {
        return getDuration() >= maxDuration;
    }

    public boolean isLastClipMinTime() {
        return !clips.isEmpty() && clips.get(clips.size() - 1).duration < MIN_CLIP_DURATION;
    }

    public boolean isEmpty() {
        return clips.isEmpty();
    }

    public boolean isUnEmpty() {
        return !clips.isEmpty();
    }

    public int getDuration() {
        int total = 0;
        for (VideoBean clip : clips) {
            total += clip.duration;
        }
        return total;
    }

    List<VideoBean> getClips() {
        return clips;
    }

    int getMaxDuration() {
        return maxDuration;
    }

    int getMinDuration() {
        return minDuration;
    }

    boolean isLastClipSelected() {
        return lastClipSelected;
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
