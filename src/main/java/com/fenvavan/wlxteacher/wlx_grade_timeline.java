/*
 * Holds one timeline entry as ten private fields, which the constructor sets all at once and the
 * getters and setters read or replace one at a time. Nothing is validated or derived: String
 * fields may be null, and the long dates are stored as given, with no unit fixed by this class.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_GRADE_TIMELINE of the local database (see wlx_grade_timelineDao).
 */
public class wlx_grade_timeline {

    /**
     * The only id held as a String, so it alone can be null; the other ids are primitive ints.
     */
    private String grade_timeline_id;
    private int student_id;
    private int teacher_user_id;
    private int grade_id;
    private int resource_id;
    private String content;
    private String type_code;
    /**
     * Free text kept whole; this class does not parse or check its contents.
     */
    private String extend_info;
    /**
     * Both dates are plain long values. Nothing here orders them or keeps last_modified_date at or
     * after creation_date.
     */
    private long last_modified_date;
    private long creation_date;

    /**
     * Takes every field in declaration order and copies each one as given, with no checks or
     * defaults.
     */
    public wlx_grade_timeline(String grade_timeline_id, int student_id, int teacher_user_id, int grade_id, int resource_id, String content, String type_code, String extend_info, long last_modified_date, long creation_date) {
        this.grade_timeline_id = grade_timeline_id;
        this.student_id = student_id;
        this.teacher_user_id = teacher_user_id;
        this.grade_id = grade_id;
        this.resource_id = resource_id;
        this.content = content;
        this.type_code = type_code;
        this.extend_info = extend_info;
        this.last_modified_date = last_modified_date;
        this.creation_date = creation_date;
    }

    public String getGrade_timeline_id() {
        return this.grade_timeline_id;
    }

    public void setGrade_timeline_id(String grade_timeline_id) {
        this.grade_timeline_id = grade_timeline_id;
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

    public int getResource_id() {
        return this.resource_id;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType_code() {
        return this.type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public String getExtend_info() {
        return this.extend_info;
    }

    public void setExtend_info(String extend_info) {
        this.extend_info = extend_info;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }

    public long getCreation_date() {
        return this.creation_date;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }
}
