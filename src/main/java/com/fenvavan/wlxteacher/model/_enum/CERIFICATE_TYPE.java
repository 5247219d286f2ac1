package com.fenvavan.wlxteacher.model._enum;

/**
 * The name is what a certificate stores in "cerificateType"; the content is the text shown.
 */
public enum CERIFICATE_TYPE {
    CERIFICATE("资格证书"),
    AWARD("获奖证书");

    private final String content;

    CERIFICATE_TYPE(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
