package com.fenvavan.wlxteacher.network.bean;

/**
 * Reply of logoff. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXLogOffBean {

    private int Code;
    private String Msg;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }
}
