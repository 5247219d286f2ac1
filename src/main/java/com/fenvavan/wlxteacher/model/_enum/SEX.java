package com.fenvavan.wlxteacher.model._enum;

/**
 * The name is what the profile stores in "sex"; the content is the text shown.
 */
public enum SEX {
    MALE("男"),
    FEMALE("女");

    private final String content;

    SEX(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
