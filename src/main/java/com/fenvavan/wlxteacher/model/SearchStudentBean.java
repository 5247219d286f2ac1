/*
 * Read-only result of a student search: a code and a list of matches, each with an id, name,
 * picture, grade id and title; the list is null, not empty, when the reply has none.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class SearchStudentBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The id is a long while grade_id is an int, so narrowing an id into an int can lose
         * digits.
         */
        private long id;
        private String student_name;
        private String student_img;
        private int grade_id;
        private String title;

        public long getId() {
            return id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getStudent_img() {
            return student_img;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
