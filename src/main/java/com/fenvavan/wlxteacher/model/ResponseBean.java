/*
 * Read-only reply code and message; with no setter or constructor, they stay 0 and null unless
 * filled.
 */
package com.fenvavan.wlxteacher.model;

public class ResponseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
