/*
 * Models a single course-detail response: a code, a message and a data block with an int id and a
 * content string, all read-only through getters.
 */
package com.fenvavan.wlxteacher.model;

public class CourseDetail {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
