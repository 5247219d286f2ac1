package com.fenvavan.wlxteacher.network.bean;

/**
 * Reply of upload/video. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXUploadVideoBean {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
