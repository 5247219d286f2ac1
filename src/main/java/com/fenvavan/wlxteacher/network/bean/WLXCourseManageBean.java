/*
 * Holds the course-management response as plain data. A top-level status code and message wrap a
 * DataBean payload, which carries paging details, a list of scheduled sessions and an untyped list
 * of student study entries. Each schedule entry nests its class type, class sub-type and grade
 * type as separate small objects. Nothing here validates, converts or computes values: every
 * getter returns exactly what its setter last stored. An unset int therefore reads 0, an unset
 * boolean reads false, and an unset object or list reads null rather than empty.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Outer envelope whose Code, Msg and Data are set independently. Nothing here ties a particular
 * Code value to Data being present, so callers should check Data for null before reading into it.
 */
public class WLXCourseManageBean {

    /**
     * The capitalised field names are kept as they stand, and the getters and setters use the same
     * capitalisation. A reflection-based mapper would see these exact names.
     */
    private int Code;
    private String Msg;
    /**
     * The payload stays null until setData is called, so getData().getSchedule_list() throws
     * NullPointerException if it was never set.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Groups the paging details with the schedule rows and the student study list. The three
     * fields are set independently of one another.
     */
    public static class DataBean {

        /**
         * Paging details for schedule_list. No code here checks that the list length agrees with
         * paging_size.
         */
        private SchedulePagingBean schedule_paging;
        /**
         * Null until set, not an empty list. Entries may also be null, since nothing filters them.
         */
        private List<ScheduleListBean> schedule_list;
        /**
         * Declared as List<?>, so elements come back as Object and must be cast by whatever reads
         * them. This class never fixes their type.
         */
        private List<?> student_study_list;

        public SchedulePagingBean getSchedule_paging() {
            return schedule_paging;
        }

        public void setSchedule_paging(SchedulePagingBean schedule_paging) {
            this.schedule_paging = schedule_paging;
        }

        public List<ScheduleListBean> getSchedule_list() {
            return schedule_list;
        }

        public void setSchedule_list(List<ScheduleListBean> schedule_list) {
            this.schedule_list = schedule_list;
        }

        public List<?> getStudent_study_list() {
            return student_study_list;
        }

        public void setStudent_study_list(List<?> student_study_list) {
            this.student_study_list = student_study_list;
        }

        /**
         * Paging figures are stored as given, and nothing derives paging_count from total_record
         * and paging_size. A total of 45 with a size of 20 yields a count of 3 only if the sender
         * supplied 3.
         */
        public static class SchedulePagingBean {

            /**
             * This class does not fix whether the index counts from 0 or 1; it stores whatever
             * value is set.
             */
            private int paging_index;
            private int paging_size;
            private int total_record;
            private int paging_count;
            /**
             * Kept as a String here, while the class-type beans below hold their own sortorder as
             * an int. The two are not interchangeable.
             */
            private String sortorder;

            public int getPaging_index() {
                return paging_index;
            }

            public void setPaging_index(int paging_index) {
                this.paging_index = paging_index;
            }

            public int getPaging_size() {
                return paging_size;
            }

            public void setPaging_size(int paging_size) {
                this.paging_size = paging_size;
            }

            public int getTotal_record() {
                return total_record;
            }

            public void setTotal_record(int total_record) {
                this.total_record = total_record;
            }

            public int getPaging_count() {
                return paging_count;
            }

            public void setPaging_count(int paging_count) {
                this.paging_count = paging_count;
            }

            public String getSortorder() {
                return sortorder;
            }

            public void setSortorder(String sortorder) {
                this.sortorder = sortorder;
            }
        }

        /**
         * One scheduled session: plain ids, score counts, text fields, three nested type objects,
         * four status flags and several date strings, all stored without checks.
         */
        public static class ScheduleListBean {

            /**
             * Ids are primitive ints, so a missing id reads 0 and cannot be told apart from a real
             * 0.
             */
            private int id;
            private int user_id;
            private int org_user_id;
            private int space_id;
            private int classroom_id;
            private int addition_id;
            /**
             * A single String rather than a list. Splitting it into separate ids is left to
             * callers, and nothing here fixes a separator.
             */
            private String addition_student_ids;
            private int grade_id;
            private String grade_title;
            /**
             * The three score counters are independent ints; no total or ratio is derived from
             * them here.
             */
            private int score_well;
            private int score_good;
            private int score_bad;
            private String prepare_content;
            private String remark;
            /**
             * Each nested object is null until set, so reading getClass_type().getName() needs a
             * null check first.
             */
            private ClassTypeBean class_type;
            private ClassChildTypeBean class_child_type;
            private GradeTypeBean grade_type;
            /**
             * The boolean fields are named is_..., so their getters come out as isIs_... and their
             * setters as setIs_.... Renaming a field changes these accessor names too.
             */
            private boolean is_study;
            private boolean is_homework;
            private boolean is_addition;
            private boolean is_finished;
            /**
             * An untyped Object, so callers must inspect its runtime type before use.
             */
            private Object extend;
            private String ip;
            /**
             * Dates are kept as Strings and are neither parsed nor compared here. Ordering
             * sessions by date needs parsing elsewhere.
             */
            private String opening_date;
            private String closing_date;
            private String schedule_date;
            private String last_modified_date;
            private String creation_date;
            /**
             * Stored as given; nothing here increments or compares it.
             */
            private int version;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getOrg_user_id() {
                return org_user_id;
            }

            public void setOrg_user_id(int org_user_id) {
                this.org_user_id = org_user_id;
            }

            public int getSpace_id() {
                return space_id;
            }

            public void setSpace_id(int space_id) {
                this.space_id = space_id;
            }

            public int getClassroom_id() {
                return classroom_id;
            }

            public void setClassroom_id(int classroom_id) {
                this.classroom_id = classroom_id;
            }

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

            public int getScore_well() {
                return score_well;
            }

            public void setScore_well(int score_well) {
                this.score_well = score_well;
            }

            public int getScore_good() {
                return score_good;
            }

            public void setScore_good(int score_good) {
                this.score_good = score_good;
            }

            public int getScore_bad() {
                return score_bad;
            }

            public void setScore_bad(int score_bad) {
                this.score_bad = score_bad;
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

            public ClassTypeBean getClass_type() {
                return class_type;
            }

            public void setClass_type(ClassTypeBean class_type) {
                this.class_type = class_type;
            }

            public ClassChildTypeBean getClass_child_type() {
                return class_child_type;
            }

            public void setClass_child_type(ClassChildTypeBean class_child_type) {
                this.class_child_type = class_child_type;
            }

            public GradeTypeBean getGrade_type() {
                return grade_type;
            }

            public void setGrade_type(GradeTypeBean grade_type) {
                this.grade_type = grade_type;
            }

            public boolean isIs_study() {
                return is_study;
            }

            public void setIs_study(boolean is_study) {
                this.is_study = is_study;
            }

            public boolean isIs_homework() {
                return is_homework;
            }

            public void setIs_homework(boolean is_homework) {
                this.is_homework = is_homework;
            }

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

            public Object getExtend() {
                return extend;
            }

            public void setExtend(Object extend) {
                this.extend = extend;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getOpening_date() {
                return opening_date;
            }

            public void setOpening_date(String opening_date) {
                this.opening_date = opening_date;
            }

            public String getClosing_date() {
                return closing_date;
            }

            public void setClosing_date(String closing_date) {
                this.closing_date = closing_date;
            }

            public String getSchedule_date() {
                return schedule_date;
            }

            public void setSchedule_date(String schedule_date) {
                this.schedule_date = schedule_date;
            }

            public String getLast_modified_date() {
                return last_modified_date;
            }

            public void setLast_modified_date(String last_modified_date) {
                this.last_modified_date = last_modified_date;
            }

            public String getCreation_date() {
                return creation_date;
            }

            public void setCreation_date(String creation_date) {
                this.creation_date = creation_date;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Its fields match ClassChildTypeBean's one for one, yet the two are separate classes.
             * A value of one cannot be assigned to a field typed as the other.
             */
            public static class ClassTypeBean {

                private int id;
                private String name;
                private String code;
                private int sortorder;
                /**
                 * Reads false when never set.
                 */
                private boolean is_enabled;
                private Object extend;
                /**
                 * Declared as Object, not as a List, so whatever is stored must be cast before it
                 * can be iterated.
                 */
                private Object child_list;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getSortorder() {
                    return sortorder;
                }

                public void setSortorder(int sortorder) {
                    this.sortorder = sortorder;
                }

                public boolean isIs_enabled() {
                    return is_enabled;
                }

                public void setIs_enabled(boolean is_enabled) {
                    this.is_enabled = is_enabled;
                }

                public Object getExtend() {
                    return extend;
                }

                public void setExtend(Object extend) {
                    this.extend = extend;
                }

                public Object getChild_list() {
                    return child_list;
                }

                public void setChild_list(Object child_list) {
                    this.child_list = child_list;
                }
            }

            /**
             * Same shape as ClassTypeBean, kept as its own type for the class_child_type field.
             */
            public static class ClassChildTypeBean {

                private int id;
                private String name;
                private String code;
                private int sortorder;
                private boolean is_enabled;
                private Object extend;
                /**
                 * Also an untyped Object, with the same casting rule as in ClassTypeBean.
                 */
                private Object child_list;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public int getSortorder() {
                    return sortorder;
                }

                public void setSortorder(int sortorder) {
                    this.sortorder = sortorder;
                }

                public boolean isIs_enabled() {
                    return is_enabled;
                }

                public void setIs_enabled(boolean is_enabled) {
                    this.is_enabled = is_enabled;
                }

                public Object getExtend() {
                    return extend;
                }

                public void setExtend(Object extend) {
                    this.extend = extend;
                }

                public Object getChild_list() {
                    return child_list;
                }

                public void setChild_list(Object child_list) {
                    this.child_list = child_list;
                }
            }

            /**
             * A key and value held as two Strings, both null until set. No lookup or mapping
             * between them happens here.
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
}
