/*
 * Holds a code, a message and one data block for a class date: the teacher, the grade, the
 * classroom, planned and actual counts, a rate and a list of students. Only the ListBean entries
 * are Serializable, and their checked flag is the only field that can change, so students can be
 * marked and the entries passed on in an intent while everything else stays as read.
 */
package com.fenvavan.wlxteacher.model;

import java.io.Serializable;
import java.util.List;

public class ClassArriveBean {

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

    /**
     * Unlike ListBean, this block is not Serializable, so it cannot go into a Serializable intent
     * extra; only its list entries can.
     */
    public static class DataBean {

        private int id;
        private String date;
        private int week;
        private String dateDesc;
        private int teacherId;
        private String teacherUserName;
        private String teacherName;
        private int plan;
        private int actual;
        /**
         * rate is kept as the String it arrives as; nothing here works it out from plan and
         * actual.
         */
        private String rate;
        private int gradeId;
        private String gradeName;
        private String gradeImg;
        private String classroomName;
        private int schoolId;
        private int orgId;
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public int getWeek() {
            return week;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherUserName() {
            return teacherUserName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getPlan() {
            return plan;
        }

        public int getActual() {
            return actual;
        }

        public String getRate() {
            return rate;
        }

        public int getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getGradeImg() {
            return gradeImg;
        }

        public String getClassroomName() {
            return classroomName;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getOrgId() {
            return orgId;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Passed to StudentRollActivity inside an intent extra, so it is Serializable.
         */
        public static class ListBean implements Serializable {

            /**
             * Every field in this class except checked is a String, including studentId and
             * courseStatus, so any comparison of them has to be by text.
             */
            private String studentId;
            private String studentName;
            private String studentImg;
            private String courseStatus;
            /**
             * checked is the only field that can change: it holds local selection state, is false
             * until setChecked is called, and is serialized with the rest when the entry is passed
             * on.
             */
            private boolean checked;

            public String getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getStudentImg() {
                return studentImg;
            }

            public String getCourseStatus() {
                return courseStatus;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
