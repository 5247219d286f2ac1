package com.fenvavan.wlxteacher.model;

import java.io.Serializable;

/**
 * A picture or video on the device or already uploaded: type 2 is a video, whose path is its
 * frame picture. A recorded video comes back to its caller as one (extra "media_result").
 */
public class PhotoInfoVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String path;
    private int type;
    private float duration;
    private String videoPath;
    private String previewPath;
    private int uploadStatue;
    private boolean ischecked;

    public PhotoInfoVO() {
    }

    public PhotoInfoVO(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setUploadStatue(int uploadStatue) {
        this.uploadStatue = uploadStatue;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
