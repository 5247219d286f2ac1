/*
 * Read-only lessons reply for a student: a code, a message and a list of DataBean groups. Each
 * group names a grade and course type, with normal and total counts and a list of scheduled
 * sessions. Each session has numeric start and end values and a status string.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class StudentLessonsBean {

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

        private String gradeName;
        private String courseType;
        /**
         * normal and total are independent ints, 0 when absent; nothing checks normal against
         * total.
         */
        private int normal;
        private int total;
        private List<StudentSchedulesBean> studentSchedules;

        public String getGradeName() {
            return gradeName;
        }

        public String getCourseType() {
            return courseType;
        }

        public int getNormal() {
            return normal;
        }

        public int getTotal() {
            return total;
        }

        public List<StudentSchedulesBean> getStudentSchedules() {
            return studentSchedules;
        }

        public static class StudentSchedulesBean {

            /**
             * Nothing here checks that endDate is not before startDate.
             */
            private long startDate;
            private long endDate;
            private String courseStatus;

            public long getStartDate() {
                return startDate;
            }

            public long getEndDate() {
                return endDate;
            }

            public String getCourseStatus() {
                return courseStatus;
            }
        }
    }
}
