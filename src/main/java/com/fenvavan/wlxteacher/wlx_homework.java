/*
 * Holds one row of WLX_HOMEWORK as mutable fields. wlx_homeworkDao.readEntity fills it through the
 * fifteen-argument constructor or through the setters, and its bindValues reads it back through
 * the getters. The constructor parameters run in column order, which the DAO depends on when it
 * builds instances positionally.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_HOMEWORK of the local database (see wlx_homeworkDao).
 */
public class wlx_homework {

    /**
     * Primary key; a null value here makes hasKey false and leaves the NOT NULL key column unbound
     * on insert.
     */
    private String homework_id;
    private int teacher_user_id;
    private int family_user_id;
    /**
     * The only boxed number field, so it can be null: the DAO writes NULL for it and reads a NULL
     * STUDENT_ID back as null, not as a number. Changing it to int would lose that distinction.
     */
    private Integer student_id;
    private int grade_id;
    private int schedule_id;
    private String content;
    private String homework_content_code;
    private String status_code;
    /**
     * The three is_ fields are plain ints, written to and read from NOT NULL INTEGER columns
     * unchanged; nothing here limits them to particular values.
     */
    private int is_teacher_comment;
    private int is_family_reply;
    private int is_replied;
    private String extend_info;
    /**
     * Both dates are primitive longs stored in NOT NULL INTEGER columns, so they are never null
     * and are always bound.
     */
    private long last_modified_date;
    private long creation_date;

    /**
     * Every field is assigned as given, with no checks, so a null homework_id or null Strings pass
     * straight through to the DAO.
     */
    public wlx_homework(String homework_id, int teacher_user_id, int family_user_id, Integer student_id, int grade_id, int schedule_id, String content, String homework_content_code, String status_code, int is_teacher_comment, int is_family_reply, int is_replied, String extend_info, long last_modified_date, long creation_date) {
        this.homework_id = homework_id;
        this.teacher_user_id = teacher_user_id;
        this.family_user_id = family_user_id;
        this.student_id = student_id;
        this.grade_id = grade_id;
        this.schedule_id = schedule_id;
        this.content = content;
        this.homework_content_code = homework_content_code;
        this.status_code = status_code;
        this.is_teacher_comment = is_teacher_comment;
        this.is_family_reply = is_family_reply;
        this.is_replied = is_replied;
        this.extend_info = extend_info;
        this.last_modified_date = last_modified_date;
        this.creation_date = creation_date;
    }

    public String getHomework_id() {
        return this.homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public int getTeacher_user_id() {
        return this.teacher_user_id;
    }

    public void setTeacher_user_id(int teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public int getFamily_user_id() {
        return this.family_user_id;
    }

    public void setFamily_user_id(int family_user_id) {
        this.family_user_id = family_user_id;
    }

    /**
     * Returns the boxed value; unboxing a null result into an int throws NullPointerException.
     */
    public Integer getStudent_id() {
        return this.student_id;
    }

    public void setStudent_id(Integer student_id) {
        this.student_id = student_id;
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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHomework_content_code() {
        return this.homework_content_code;
    }

    public void setHomework_content_code(String homework_content_code) {
        this.homework_content_code = homework_content_code;
    }

    public String getStatus_code() {
        return this.status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public int getIs_teacher_comment() {
        return this.is_teacher_comment;
    }

    public void setIs_teacher_comment(int is_teacher_comment) {
        this.is_teacher_comment = is_teacher_comment;
    }

    public int getIs_family_reply() {
        return this.is_family_reply;
    }

    public void setIs_family_reply(int is_family_reply) {
        this.is_family_reply = is_family_reply;
    }

    public int getIs_replied() {
        return this.is_replied;
    }

    public void setIs_replied(int is_replied) {
        this.is_replied = is_replied;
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
