/*
 * Read-only pair of a resource's address and preview address; no setter exists, so both stay null
 * unless filled reflectively.
 */
package com.fenvavan.wlxteacher.model;

public class ResourceBean {

    private String url;
    private String previewUrl;

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
