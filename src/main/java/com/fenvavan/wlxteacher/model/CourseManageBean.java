/*
 * Models a paged course-management list: a code, a message and data with isLast and ContentBean
 * entries. Each entry gives a grade_id, a date, start and end dates, start and end times, and
 * content text. All fields are read-only through getters.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class CourseManageBean {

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

        private boolean isLast;
        private List<ContentBean> content;

        public boolean isIsLast() {
            return isLast;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private int grade_id;
            /**
             * Dates and times are kept as separate, unparsed strings; combining start_date with
             * start_time is left to callers.
             */
            private String date;
            private String start_date;
            private String end_date;
            private String start_time;
            private String end_time;
            private String content;

            public int getGrade_id() {
                return grade_id;
            }

            public String getDate() {
                return date;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
