/*
 * Models the class list response: data splits classes into currentGrades and oldGrades, both lists
 * of CurrentGradesBean, and either list stays null if never filled.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class GradeListBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CurrentGradesBean> currentGrades;
        private List<CurrentGradesBean> oldGrades;

        public List<CurrentGradesBean> getCurrentGrades() {
            return currentGrades;
        }

        public List<CurrentGradesBean> getOldGrades() {
            return oldGrades;
        }
    }
}
