/*
 * Read-only per-student statistics reply: a code and a list of DataBean rows, each with identity,
 * grade, three time strings and three counters. The list is null, not empty, when absent.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class StatisticStudentBean {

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
         * An int here, while StudentBean and SearchStudentBean keep the student id as a long.
         */
        private int studentId;
        private String studentName;
        private String studentNum;
        private String studentImg;
        private String gradeName;
        /**
         * The three times are raw strings; nothing here parses or orders them.
         */
        private String enrolTime;
        private String dropTime;
        private String actionTime;
        /**
         * The counters default to 0 when absent, so a real 0 and a missing value look the same.
         */
        private int num;
        private int frequency;
        private int cumulative;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getStudentImg() {
            return studentImg;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getEnrolTime() {
            return enrolTime;
        }

        public String getDropTime() {
            return dropTime;
        }

        public String getActionTime() {
            return actionTime;
        }

        public int getNum() {
            return num;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getCumulative() {
            return cumulative;
        }
    }
}
