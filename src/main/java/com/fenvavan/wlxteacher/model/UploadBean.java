/*
 * Mutable record for one upload item: local path, resulting url, kind, state, progress percent and
 * an index, all with plain getters and setters. The two-argument constructor sets only path and
 * type, so a new item has index 0, no url, state 0 and percent 0 until its setters run.
 */
package com.fenvavan.wlxteacher.model;

/**
 * One file to upload and its progress: type 1 picture, 2 video, 3 video frame; state one of the
 * Constants.MODE_* codes (0 is the "add" cell).
 */
public class UploadBean {
    /**
     * Stored as given; nothing checks it against the item's place in any list.
     */
    private int index;
    private String path;
    /**
     * Null until setUrl is called.
     */
    private String url;
    private int type;
    private int state;
    /**
     * No range check; any int, including values below 0 or above 100, is stored as given.
     */
    private int percent;

    public UploadBean() {
    }

    public UploadBean(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
