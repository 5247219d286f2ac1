/*
 * Models a list of class times: each DataBean pairs a display date string with a numeric
 * courseStartTime. No setters exist, so values come only from outside writes.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class ClassTimeBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        private long courseStartTime;

        public String getDate() {
            return date;
        }

        public long getCourseStartTime() {
            return courseStartTime;
        }
    }
}
