/*
 * Holds one row of WLX_HOMEWORK_COMMENT as mutable fields, built positionally by
 * wlx_homework_commentDao.readEntity and read back through the getters by its bindValues. Unlike
 * the other two tables here, creation_date comes before last_modified_date in both the constructor
 * and the columns.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_HOMEWORK_COMMENT of the local database (see wlx_homework_commentDao).
 */
public class wlx_homework_comment {

    /**
     * Primary key; when it is null, hasKey is false and the insert leaves the NOT NULL key column
     * unbound.
     */
    private String homework_comment_id;
    private int homework_id;
    private int user_id;
    private String content;
    /**
     * Kept as a plain int and stored unchanged; the code places no limit on its values.
     */
    private int is_teacher;
    private String extend_info;
    private String comment_content_code;
    private long creation_date;
    private long last_modified_date;

    /**
     * The two long parameters at the end are creation_date then last_modified_date; swapping the
     * arguments still compiles because both are long.
     */
    public wlx_homework_comment(String homework_comment_id, int homework_id, int user_id, String content, int is_teacher, String extend_info, String comment_content_code, long creation_date, long last_modified_date) {
        this.homework_comment_id = homework_comment_id;
        this.homework_id = homework_id;
        this.user_id = user_id;
        this.content = content;
        this.is_teacher = is_teacher;
        this.extend_info = extend_info;
        this.comment_content_code = comment_content_code;
        this.creation_date = creation_date;
        this.last_modified_date = last_modified_date;
    }

    public String getHomework_comment_id() {
        return this.homework_comment_id;
    }

    public void setHomework_comment_id(String homework_comment_id) {
        this.homework_comment_id = homework_comment_id;
    }

    public int getHomework_id() {
        return this.homework_id;
    }

    public void setHomework_id(int homework_id) {
        this.homework_id = homework_id;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_teacher() {
        return this.is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public String getExtend_info() {
        return this.extend_info;
    }

    public void setExtend_info(String extend_info) {
        this.extend_info = extend_info;
    }

    public String getComment_content_code() {
        return this.comment_content_code;
    }

    public void setComment_content_code(String comment_content_code) {
        this.comment_content_code = comment_content_code;
    }

    public long getCreation_date() {
        return this.creation_date;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
