package com.fenvavan.wlxteacher.network.bean;

/**
 * Reply of homework/add: the id of the new homework, to which its files are then uploaded. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXHomeworkAddBean {

    private int Code;
    private String Msg;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
