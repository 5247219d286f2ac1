/*
 * Read-only holder of a code and a data block whose total list has one StudentBean per student,
 * each with an id, a name, a number, an image and two counts, frequency and cumulative. None of
 * these classes has a setter or a constructor with arguments, so the fields are filled from
 * outside, for example by a parser that uses reflection.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class AllStatisticStudentBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<StudentBean> total;

        public List<StudentBean> getTotal() {
            return total;
        }

        public static class StudentBean {

            /**
             * studentId is an int here, while ClassArriveBean.ListBean keeps it as a String.
             */
            private int studentId;
            private String studentName;
            private String studentNum;
            private String studentImg;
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

            public int getFrequency() {
                return frequency;
            }

            public int getCumulative() {
                return cumulative;
            }
        }
    }
}
