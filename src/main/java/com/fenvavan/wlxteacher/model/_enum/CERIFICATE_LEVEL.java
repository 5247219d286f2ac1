package com.fenvavan.wlxteacher.model._enum;

/**
 * The name is what a certificate stores in "cerificateLevel"; the content is the text shown.
 */
public enum CERIFICATE_LEVEL {
    INTERNATIONAL("国际级"),
    COUNTRY("国家级"),
    PROVINCE("省级"),
    CITY("市级"),
    DISTRICT("区级");

    private final String content;

    CERIFICATE_LEVEL(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
