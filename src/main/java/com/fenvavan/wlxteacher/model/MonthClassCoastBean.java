/*
 * Models a month of class use: the top-level DataBean has date, rate, actual and plan, and its
 * list holds ListBean entries with those same four fields. No setters exist, so values come from
 * outside writes.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class MonthClassCoastBean {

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
         * rate is a ready string kept beside actual and plan; this class computes nothing from
         * them.
         */
        private String rate;
        private int actual;
        private int plan;
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String date;
            private String rate;
            private int actual;
            private int plan;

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
        }
    }
}
