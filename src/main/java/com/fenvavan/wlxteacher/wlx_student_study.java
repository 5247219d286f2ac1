/*
 * Holds one WLX_STUDENT_STUDY row in memory: a String key, int ids, nullable text fields, three
 * long values and an int version. The all-args constructor fills every field, and the getters and
 * setters only store and return values, with no checks or derived state.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_STUDENT_STUDY of the local database (see wlx_student_studyDao).
 */
public class wlx_student_study {

    /**
     * Only String identifier among the fields; the other ids are plain ints that default to 0.
     */
    private String student_study_id;
    private int student_id;
    private int teacher_user_id;
    private int grade_id;
    private int schedule_id;
    private String student_remark;
    private String teacher_remark;
    private String study_status_code;
    private String extend_info;
    /**
     * Three longs held as given; nothing here orders start_date against end_date.
     */
    private long start_date;
    private long end_date;
    private long last_modified_date;
    /**
     * Plain int that the setter overwrites without any check or increment.
     */
    private int version;

    /**
     * Parameter order is the field declaration order; a row mapper calling this constructor must
     * pass values in the same sequence.
     */
    public wlx_student_study(String student_study_id, int student_id, int teacher_user_id, int grade_id, int schedule_id, String student_remark, String teacher_remark, String study_status_code, String extend_info, long start_date, long end_date, long last_modified_date, int version) {
        this.student_study_id = student_study_id;
        this.student_id = student_id;
        this.teacher_user_id = teacher_user_id;
        this.grade_id = grade_id;
        this.schedule_id = schedule_id;
        this.student_remark = student_remark;
        this.teacher_remark = teacher_remark;
        this.study_status_code = study_status_code;
        this.extend_info = extend_info;
        this.start_date = start_date;
        this.end_date = end_date;
        this.last_modified_date = last_modified_date;
        this.version = version;
    }

    public String getStudent_study_id() {
        return this.student_study_id;
    }

    public void setStudent_study_id(String student_study_id) {
        this.student_study_id = student_study_id;
    }

    public int getStudent_id() {
        return this.student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getTeacher_user_id() {
        return this.teacher_user_id;
    }

    public void setTeacher_user_id(int teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public int getGrade_id() {
        return this.grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getSchedule_id() {
        return this.schedule_id;
    }

    public void setSchedule_id(int schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getStudent_remark() {
        return this.student_remark;
    }

    public void setStudent_remark(String student_remark) {
        this.student_remark = student_remark;
    }

    public String getTeacher_remark() {
        return this.teacher_remark;
    }

    public void setTeacher_remark(String teacher_remark) {
        this.teacher_remark = teacher_remark;
    }

    public String getStudy_status_code() {
        return this.study_status_code;
    }

    public void setStudy_status_code(String study_status_code) {
        this.study_status_code = study_status_code;
    }

    public String getExtend_info() {
        return this.extend_info;
    }

    public void setExtend_info(String extend_info) {
        this.extend_info = extend_info;
    }

    public long getStart_date() {
        return this.start_date;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public long getEnd_date() {
        return this.end_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }

    public int getVersion() {
        return this.version;
    }

    /**
     * Stores the value as given, so any version counting is left to callers.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
