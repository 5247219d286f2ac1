/*
 * Read-only student-list reply: a code, a message and a list of DataBean entries with id, name,
 * picture, frequency, grade and teacher user id. Null fields and a null list are passed through
 * unchanged.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class StudentBean {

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

        /**
         * A long id, whereas teacher_user_id below is an int.
         */
        private long id;
        private String student_name;
        private String student_img;
        private int frequency;
        private int grade_id;
        /**
         * An int, while TeacherBean's profile keeps teacherUserId as a long, so compare them by
         * widening this value rather than narrowing that one.
         */
        private int teacher_user_id;

        public long getId() {
            return id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getStudent_img() {
            return student_img;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public int getTeacher_user_id() {
            return teacher_user_id;
        }
    }
}
