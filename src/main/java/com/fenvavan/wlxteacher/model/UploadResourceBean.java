package com.fenvavan.wlxteacher.model;

/**
 * One uploaded resource as ApiClient.postContentResource sends it under "resource": the same
 * keys (type, url, size, duration, previewUrl) the screens put in their resource maps. Gson reads
 * the fields directly; previewUrl stays null, and is left out, unless the thumbnail is given.
 */
public class UploadResourceBean {

    private String type;
    private String url;
    private int size;
    private int duration;
    private String previewUrl;

    public UploadResourceBean(String type, String url, int size, int duration) {
        this.type = type;
        this.url = url;
        this.size = size;
        this.duration = duration;
    }

    public UploadResourceBean(String type, String url, int size, int duration, String previewUrl) {
        this(type, url, size, duration);
        this.previewUrl = previewUrl;
    }
}
