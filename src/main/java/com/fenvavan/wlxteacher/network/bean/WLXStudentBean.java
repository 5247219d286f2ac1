/*
 * Holds the parsed reply of the student list call as read-only objects: the outer object carries
 * Code, Msg and a DataBean, and DataBean holds two separate lists, one of students and one of
 * orders. Nothing nests orders under students, so the only link between an order and a student in
 * this data is the order's student_id field. No type here has a setter or constructor. Fields keep
 * their Java defaults (0, false, null) until a reflective mapper fills them by field name.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Reply of studentlist: the students of the teacher and their orders. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXStudentBean {

    /**
     * If the reply has no Code key this stays 0, which reads as success, so check Data for null as
     * well before relying on it.
     */
    private int Code;
    private String Msg;
    /**
     * Stays null when the reply carries no Data, as on an error reply, and getData returns it
     * unchanged.
     */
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

        /**
         * key holds the machine code and value the display text, and both stay null if absent.
         * This type is distinct from WLXTimeLineBean.KeyValueBean, so an instance of one cannot be
         * passed where the other is expected.
         */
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

        /**
         * Used for class_type and class_child_type of an order; both strings stay null when the
         * reply leaves them out.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The avatar address sits in its own object, so getAvatar() can return null as well as
     * getUrl(); check both before loading an image.
     */
    public static class AvatarBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class DataBean {

        /**
         * Null, not empty, when the reply has no student_list key.
         */
        private List<StudentListBean> student_list;
        /**
         * Orders come as a flat list beside the students, in whatever order the server sends them.
         */
        private List<OrderDetailListBean> order_detail_list;

        public List<StudentListBean> getStudent_list() {
            return student_list;
        }

        public List<OrderDetailListBean> getOrder_detail_list() {
            return order_detail_list;
        }

        public static class StudentListBean {

            /**
             * id and family_user_id are ints, so a missing key reads as 0 rather than null.
             */
            private int id;
            private int family_user_id;
            private String realname;
            /**
             * birthday and last_modified_date stay raw strings; nothing here checks their format,
             * so parsing them and handling failures is left to the caller.
             */
            private String birthday;
            private String mobile;
            private AvatarBean avatar;
            private String remark;
            /**
             * The display text such as 男 comes from getValue(); the whole object is null if the
             * reply omits sex.
             */
            private KeyValueBean sex;
            private String last_modified_date;

            public int getId() {
                return id;
            }

            public int getFamily_user_id() {
                return family_user_id;
            }

            public String getRealname() {
                return realname;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getMobile() {
                return mobile;
            }

            public AvatarBean getAvatar() {
                return avatar;
            }

            public String getRemark() {
                return remark;
            }

            public KeyValueBean getSex() {
                return sex;
            }

            public String getLast_modified_date() {
                return last_modified_date;
            }
        }

        public static class OrderDetailListBean {

            /**
             * Every id and count below is an int that reads as 0 when its key is missing.
             */
            private int id;
            private int student_id;
            private int teacher_user_id;
            private int family_user_id;
            private int org_user_id;
            private int space_id;
            private int classroom_id;
            private int grade_id;
            private String grade_title;
            private int medal_count;
            private int homework_count;
            /**
             * grade_type is a KeyValueBean while the two class types are CodeNameBean, so
             * grade_type's text comes from getValue() and the class types' text from getName().
             */
            private KeyValueBean grade_type;
            private CodeNameBean class_type;
            private CodeNameBean class_child_type;
            /**
             * consume_number, balance_number and total_number are read as sent; no code here keeps
             * them consistent with one another.
             */
            private int consume_number;
            private int balance_number;
            private int total_number;
            private String last_modified_date;

            public int getId() {
                return id;
            }

            public int getStudent_id() {
                return student_id;
            }

            public int getTeacher_user_id() {
                return teacher_user_id;
            }

            public int getFamily_user_id() {
                return family_user_id;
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

            public int getGrade_id() {
                return grade_id;
            }

            public String getGrade_title() {
                return grade_title;
            }

            public int getMedal_count() {
                return medal_count;
            }

            public int getHomework_count() {
                return homework_count;
            }

            public KeyValueBean getGrade_type() {
                return grade_type;
            }

            public CodeNameBean getClass_type() {
                return class_type;
            }

            public CodeNameBean getClass_child_type() {
                return class_child_type;
            }

            public int getConsume_number() {
                return consume_number;
            }

            public int getBalance_number() {
                return balance_number;
            }

            public int getTotal_number() {
                return total_number;
            }

            public String getLast_modified_date() {
                return last_modified_date;
            }
        }
    }
}
