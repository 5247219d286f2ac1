/*
 * Holds one section's data as plain fields set through setters and read back through getters.
 * Nothing is checked, so each field stays null until its setter is called.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

/**
 * One section of the class content page (not read from JSON).
 */
public class ClassContentItemBean {

    private String type;
    private String content;
    private String video_path;
    private String preview;
    /**
     * The setter stores the caller's list reference rather than a copy, so later changes to that
     * list show up here.
     */
    private List<String> photo_path;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getPreview() {
        return preview;
    }

    public List<String> getPhoto_path() {
        return photo_path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPhoto_path(List<String> photo_path) {
        this.photo_path = photo_path;
    }
}
