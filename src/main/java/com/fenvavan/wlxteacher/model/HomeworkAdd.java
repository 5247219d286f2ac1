/*
 * Holds only a code and a message, read through getters.
 */
package com.fenvavan.wlxteacher.model;

public class HomeworkAdd {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
