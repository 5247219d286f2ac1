/*
 * Holds the reply of the schedule call in WLXRxService: a numeric Code, a Msg text and a Data list
 * with one DataBean per schedule entry in the requested date range. Each entry carries ids, date
 * strings, status flags and score counters, plus four nested beans for its class type, child class
 * type, extension data and grade type. No annotation renames any field, so a converter that maps
 * by field name fills each field from the key with exactly the same spelling. Renaming a field,
 * including the capitalised Code, Msg and Data, therefore changes which key fills it.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Every member is a plain field with a getter and a setter, and none of the accessors checks or
 * converts anything, so any validation is left to the code that reads the bean.
 */
public class WLXCalendarBean {

    /**
     * Result code of the reply; as a primitive it reads 0 when the key is absent, so an absent
     * code cannot be told apart from an explicit 0.
     */
    private int Code;
    private String Msg;
    /**
     * Null when the reply has no Data key, so callers have to check for null before iterating, not
     * only for an empty list.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    /**
     * Returns the stored list itself rather than a copy, so anything the caller adds or removes
     * changes this bean as well.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list reference as it is; later changes to that list show through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One schedule entry. The id fields are ints, and all dates are kept as the strings received,
     * with no parsing in this class.
     */
    public static class DataBean {

        private int addition_id;
        /**
         * Kept as one raw String; nothing here splits it into separate student ids.
         */
        private String addition_student_ids;
        private ClassChildTypeBean class_child_type;
        private ClassTypeBean class_type;
        private int classroom_id;
        /**
         * Together with opening_date and schedule_date, this stays an unparsed string, so
         * comparing or sorting dates needs a parse by the caller.
         */
        private String closing_date;
        private String creation_date;
        private ExtendBean extend;
        private int grade_id;
        private String grade_title;
        private GradeTypeBean grade_type;
        private int id;
        private String ip;
        /**
         * The four is_ flags are primitives that start as false, so a missing key reads the same
         * as an explicit false.
         */
        private boolean is_addition;
        private boolean is_finished;
        private boolean is_homework;
        private boolean is_study;
        private String last_modified_date;
        private String opening_date;
        private int org_user_id;
        private String prepare_content;
        private String remark;
        private String schedule_date;
        /**
         * The score counters are separate ints rather than one total; like the other primitives
         * they read 0 when absent.
         */
        private int score_bad;
        private int score_good;
        private int score_well;
        private int space_id;
        private int user_id;
        private int version;

        public int getAddition_id() {
            return addition_id;
        }

        public void setAddition_id(int addition_id) {
            this.addition_id = addition_id;
        }

        public String getAddition_student_ids() {
            return addition_student_ids;
        }

        public void setAddition_student_ids(String addition_student_ids) {
            this.addition_student_ids = addition_student_ids;
        }

        public ClassChildTypeBean getClass_child_type() {
            return class_child_type;
        }

        public void setClass_child_type(ClassChildTypeBean class_child_type) {
            this.class_child_type = class_child_type;
        }

        public ClassTypeBean getClass_type() {
            return class_type;
        }

        public void setClass_type(ClassTypeBean class_type) {
            this.class_type = class_type;
        }

        public int getClassroom_id() {
            return classroom_id;
        }

        public void setClassroom_id(int classroom_id) {
            this.classroom_id = classroom_id;
        }

        public String getClosing_date() {
            return closing_date;
        }

        public void setClosing_date(String closing_date) {
            this.closing_date = closing_date;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public void setCreation_date(String creation_date) {
            this.creation_date = creation_date;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public String getGrade_title() {
            return grade_title;
        }

        public void setGrade_title(String grade_title) {
            this.grade_title = grade_title;
        }

        public GradeTypeBean getGrade_type() {
            return grade_type;
        }

        public void setGrade_type(GradeTypeBean grade_type) {
            this.grade_type = grade_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        /**
         * The getter carries the JavaBean is prefix in front of the field's own is_ prefix, which
         * is how boolean property accessors are named under that convention.
         */
        public boolean isIs_addition() {
            return is_addition;
        }

        public void setIs_addition(boolean is_addition) {
            this.is_addition = is_addition;
        }

        public boolean isIs_finished() {
            return is_finished;
        }

        public void setIs_finished(boolean is_finished) {
            this.is_finished = is_finished;
        }

        public boolean isIs_homework() {
            return is_homework;
        }

        public void setIs_homework(boolean is_homework) {
            this.is_homework = is_homework;
        }

        public boolean isIs_study() {
            return is_study;
        }

        public void setIs_study(boolean is_study) {
            this.is_study = is_study;
        }

        public String getLast_modified_date() {
            return last_modified_date;
        }

        public void setLast_modified_date(String last_modified_date) {
            this.last_modified_date = last_modified_date;
        }

        public String getOpening_date() {
            return opening_date;
        }

        public void setOpening_date(String opening_date) {
            this.opening_date = opening_date;
        }

        public int getOrg_user_id() {
            return org_user_id;
        }

        public void setOrg_user_id(int org_user_id) {
            this.org_user_id = org_user_id;
        }

        public String getPrepare_content() {
            return prepare_content;
        }

        public void setPrepare_content(String prepare_content) {
            this.prepare_content = prepare_content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSchedule_date() {
            return schedule_date;
        }

        public void setSchedule_date(String schedule_date) {
            this.schedule_date = schedule_date;
        }

        public int getScore_bad() {
            return score_bad;
        }

        public void setScore_bad(int score_bad) {
            this.score_bad = score_bad;
        }

        public int getScore_good() {
            return score_good;
        }

        public void setScore_good(int score_good) {
            this.score_good = score_good;
        }

        public int getScore_well() {
            return score_well;
        }

        public void setScore_well(int score_well) {
            this.score_well = score_well;
        }

        public int getSpace_id() {
            return space_id;
        }

        public void setSpace_id(int space_id) {
            this.space_id = space_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Has the same seven fields as ClassTypeBean but is a separate class, so a change made to
         * one of them has to be repeated in the other by hand.
         */
        public static class ClassChildTypeBean {

            /**
             * Typed as Object, so whatever JSON value arrives is kept without a fixed shape, and a
             * caller must check its runtime type before casting.
             */
            private Object child_list;
            private String code;
            private Object extend;
            private int id;
            private boolean is_enabled;
            private String name;
            private int sortorder;

            public Object getChild_list() {
                return child_list;
            }

            public void setChild_list(Object child_list) {
                this.child_list = child_list;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getExtend() {
                return extend;
            }

            public void setExtend(Object extend) {
                this.extend = extend;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isIs_enabled() {
                return is_enabled;
            }

            public void setIs_enabled(boolean is_enabled) {
                this.is_enabled = is_enabled;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSortorder() {
                return sortorder;
            }

            public void setSortorder(int sortorder) {
                this.sortorder = sortorder;
            }
        }

        /**
         * Describes the class type of an entry; its child_list and extend are untyped Objects, as
         * in ClassChildTypeBean.
         */
        public static class ClassTypeBean {

            private Object child_list;
            private String code;
            private Object extend;
            private int id;
            private boolean is_enabled;
            private String name;
            private int sortorder;

            public Object getChild_list() {
                return child_list;
            }

            public void setChild_list(Object child_list) {
                this.child_list = child_list;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getExtend() {
                return extend;
            }

            public void setExtend(Object extend) {
                this.extend = extend;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isIs_enabled() {
                return is_enabled;
            }

            public void setIs_enabled(boolean is_enabled) {
                this.is_enabled = is_enabled;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSortorder() {
                return sortorder;
            }

            public void setSortorder(int sortorder) {
                this.sortorder = sortorder;
            }
        }

        /**
         * Extension data of an entry, holding a change id and change code for the student side and
         * for the teacher side.
         */
        public static class ExtendBean {

            private String student_change_code;
            private int student_change_id;
            private String teacher_change_code;
            private int teacher_change_id;
            /**
             * A wildcard list, so its elements have no declared type and each one has to be
             * checked before it is used as a particular type.
             */
            private List<?> resource_url;

            public String getStudent_change_code() {
                return student_change_code;
            }

            public void setStudent_change_code(String student_change_code) {
                this.student_change_code = student_change_code;
            }

            public int getStudent_change_id() {
                return student_change_id;
            }

            public void setStudent_change_id(int student_change_id) {
                this.student_change_id = student_change_id;
            }

            public String getTeacher_change_code() {
                return teacher_change_code;
            }

            public void setTeacher_change_code(String teacher_change_code) {
                this.teacher_change_code = teacher_change_code;
            }

            public int getTeacher_change_id() {
                return teacher_change_id;
            }

            public void setTeacher_change_id(int teacher_change_id) {
                this.teacher_change_id = teacher_change_id;
            }

            /**
             * Returns the stored list itself, so it may be null and its elements are untyped.
             */
            public List<?> getResource_url() {
                return resource_url;
            }

            public void setResource_url(List<?> resource_url) {
                this.resource_url = resource_url;
            }
        }

        /**
         * A key and value pair of strings; this class neither maps nor checks either string.
         */
        public static class GradeTypeBean {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
