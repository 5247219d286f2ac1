/*
 * Read-only reply for one student's detail: a code, a message and a Student with name, number,
 * avatar, sex, mobile and four counters. A missing data object leaves getData() null, and the int
 * counters read 0 when absent.
 */
package com.fenvavan.wlxteacher.model;

public class StudentDetailBean {

    private int code;
    private String message;
    private Student data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Student getData() {
        return data;
    }

    public static class Student {

        private String studentName;
        private String studentNumber;
        private String avatar;
        private String sex;
        private String mobile;
        /**
         * No relation between cumulative and total is enforced; as far as this class goes,
         * cumulative may exceed total.
         */
        private int cumulative;
        private int total;
        /**
         * Homework and achievement counts are separate ints, 0 when the reply omits them.
         */
        private int homeworkCount;
        private int achievementCount;

        public String getStudentName() {
            return studentName;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public int getCumulative() {
            return cumulative;
        }

        public int getTotal() {
            return total;
        }

        public int getHomeworkCount() {
            return homeworkCount;
        }

        public int getAchievementCount() {
            return achievementCount;
        }
    }
}
