/*
 * Models yearly class-consumption figures: each Data holds a year, consume and plan counts, a rate
 * string and ListX entries with the same four fields. No setters exist, so all values are filled
 * from outside.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class ClazzRate {

    private int code;
    private String message;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int year;
        private int consume;
        private int plan;
        /**
         * rate comes as a string and is never derived from consume and plan in this class.
         */
        private String rate;
        private List<ListX> list;

        public int getYear() {
            return year;
        }

        public int getConsume() {
            return consume;
        }

        public int getPlan() {
            return plan;
        }

        public String getRate() {
            return rate;
        }

        public List<ListX> getList() {
            return list;
        }

        /**
         * One month of the year; year holds the month number.
         */
        public static class ListX {

            private int year;
            private int consume;
            private int plan;
            private String rate;

            public int getYear() {
                return year;
            }

            public int getConsume() {
                return consume;
            }

            public int getPlan() {
                return plan;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
