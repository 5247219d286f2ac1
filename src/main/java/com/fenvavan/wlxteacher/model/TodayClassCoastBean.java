/*
 * Read-only daily class statistics reply: a code and a DataBean with a date string, a rate string,
 * actual and plan counts, and a list of ClassDetailTeacherBean rows.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class TodayClassCoastBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String date;
        /**
         * rate is stored text, not computed here from actual and plan, so it can disagree with
         * them.
         */
        private String rate;
        private int actual;
        private int plan;
        private List<ClassDetailTeacherBean> gradeStatisticDays;

        public String getDate() {
            return date;
        }

        public String getRate() {
            return rate;
        }

        public int getActual() {
            return actual;
        }

        public int getPlan() {
            return plan;
        }

        public List<ClassDetailTeacherBean> getGradeStatisticDays() {
            return gradeStatisticDays;
        }
    }
}
