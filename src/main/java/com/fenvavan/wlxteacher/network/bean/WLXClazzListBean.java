/*
 * Represents the grade/list reply: Data holds grade_list, and each GradeListBean describes one
 * class with its owner, organisation, space and room ids, title and summary, student limits and
 * counts, date strings and labelled types. Labels come in two shapes: KeyValueBean for
 * class_duration and grade_type, and CodeNameBean for class_type. All members are read-only, and
 * unfilled fields keep 0 or null.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Reply of grade/list: the classes of the teacher. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXClazzListBean {

    /**
     * If the reply omits Code, this stays 0, which reads as success, so Data still needs a null
     * check.
     */
    private int Code;
    private String Msg;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    /**
     * A {key, value} pair, e.g. {"key": "male", "value": "男"}.
     */
    public static class KeyValueBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A {code, name} pair, e.g. {"code": "piano", "name": "钢琴"}.
     */
    public static class CodeNameBean {

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class DataBean {

        /**
         * This is null when unfilled, so an empty class list and a missing one differ here.
         */
        private List<GradeListBean> grade_list;

        public List<GradeListBean> getGrade_list() {
            return grade_list;
        }

        public static class GradeListBean {

            private int id;
            private int user_id;
            private int org_user_id;
            private int space_id;
            private int classroom_id;
            private String title;
            private String summary;
            /**
             * Student limits and counts are read as given; nothing here checks that student_count
             * lies between min and max.
             */
            private int min_student_count;
            private int max_student_count;
            private int student_count;
            private int class_count;
            /**
             * Opening, closing and starting dates are kept as raw text and compared by no code
             * here.
             */
            private String opening_date;
            private String closing_date;
            private String starting_date;
            /**
             * class_duration is a KeyValueBean, not a number, so any length has to be read from
             * its key or value text.
             */
            private KeyValueBean class_duration;
            /**
             * class_type uses code/name while grade_type uses key/value, so reading them takes
             * getCode on one and getKey on the other.
             */
            private CodeNameBean class_type;
            private KeyValueBean grade_type;
            private String last_modified_date;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getOrg_user_id() {
                return org_user_id;
            }

            public int getSpace_id() {
                return space_id;
            }

            public int getClassroom_id() {
                return classroom_id;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public int getMin_student_count() {
                return min_student_count;
            }

            public int getMax_student_count() {
                return max_student_count;
            }

            public int getStudent_count() {
                return student_count;
            }

            public int getClass_count() {
                return class_count;
            }

            public String getOpening_date() {
                return opening_date;
            }

            public String getClosing_date() {
                return closing_date;
            }

            public String getStarting_date() {
                return starting_date;
            }

            public KeyValueBean getClass_duration() {
                return class_duration;
            }

            public CodeNameBean getClass_type() {
                return class_type;
            }

            public KeyValueBean getGrade_type() {
                return grade_type;
            }

            public String getLast_modified_date() {
                return last_modified_date;
            }
        }
    }
}
