/*
 * Holds one WLX_STUDENT_ORDER_DETAIL row in memory: a String key, integer ids and counts, nullable
 * text titles and codes, and a long modification value. wlx_student_order_detailDao builds
 * instances through the all-args constructor when reading rows, refreshes them through the
 * setters, and reads the getters to bind insert and update parameters. The class has no logic
 * beyond storing and returning the values it is given.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_STUDENT_ORDER_DETAIL of the local database (see wlx_student_order_detailDao).
 */
public class wlx_student_order_detail {

    /**
     * Primary key value. The DAO binds it as text and never derives it from the row id, so it must
     * be set before insert; a null key is left unbound and fails the NOT NULL key column.
     */
    private String student_order_detail_id;
    /**
     * Plain int field, held in an INTEGER NOT NULL column and read back with getInt; it is not the
     * String key type that WLX_STUDENT uses.
     */
    private int student_id;
    private int teacher_user_id;
    private int family_user_id;
    private int org_user_id;
    private int space_id;
    private int classroom_id;
    private int grade_id;
    /**
     * Every String field maps to a TEXT column without NOT NULL, so null round-trips as SQL NULL.
     */
    private String grade_title;
    private int medal_count;
    private int homework_count;
    private String grade_type_code;
    private String grade_type_name;
    private String class_type_code;
    private String class_type_name;
    private String class_child_type_code;
    private String class_child_type_name;
    /**
     * The three counters are plain ints stored independently; nothing here checks or keeps any
     * relation between them.
     */
    private int consume_number;
    private int balance_number;
    private int total_number;
    /**
     * Kept as a long and bound with bindLong; an unset value is 0.
     */
    private long last_modified_date;

    /**
     * Parameter order matches column ordinals 0 to 20, which is the order
     * wlx_student_order_detailDao.readEntity passes cursor values in. Adding or reordering a field
     * requires changing that call too.
     */
    public wlx_student_order_detail(String student_order_detail_id, int student_id, int teacher_user_id, int family_user_id, int org_user_id, int space_id, int classroom_id, int grade_id, String grade_title, int medal_count, int homework_count, String grade_type_code, String grade_type_name, String class_type_code, String class_type_name, String class_child_type_code, String class_child_type_name, int consume_number, int balance_number, int total_number, long last_modified_date) {
        this.student_order_detail_id = student_order_detail_id;
        this.student_id = student_id;
        this.teacher_user_id = teacher_user_id;
        this.family_user_id = family_user_id;
        this.org_user_id = org_user_id;
        this.space_id = space_id;
        this.classroom_id = classroom_id;
        this.grade_id = grade_id;
        this.grade_title = grade_title;
        this.medal_count = medal_count;
        this.homework_count = homework_count;
        this.grade_type_code = grade_type_code;
        this.grade_type_name = grade_type_name;
        this.class_type_code = class_type_code;
        this.class_type_name = class_type_name;
        this.class_child_type_code = class_child_type_code;
        this.class_child_type_name = class_child_type_name;
        this.consume_number = consume_number;
        this.balance_number = balance_number;
        this.total_number = total_number;
        this.last_modified_date = last_modified_date;
    }

    /**
     * Read by the DAO's getKey, hasKey and updateKeyAfterInsert as the row's identity.
     */
    public String getStudent_order_detail_id() {
        return this.student_order_detail_id;
    }

    /**
     * Changing the key of an entity that is already stored makes later updates and deletes target
     * the row with the new key.
     */
    public void setStudent_order_detail_id(String student_order_detail_id) {
        this.student_order_detail_id = student_order_detail_id;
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

    public int getFamily_user_id() {
        return this.family_user_id;
    }

    public void setFamily_user_id(int family_user_id) {
        this.family_user_id = family_user_id;
    }

    public int getOrg_user_id() {
        return this.org_user_id;
    }

    public void setOrg_user_id(int org_user_id) {
        this.org_user_id = org_user_id;
    }

    public int getSpace_id() {
        return this.space_id;
    }

    public void setSpace_id(int space_id) {
        this.space_id = space_id;
    }

    public int getClassroom_id() {
        return this.classroom_id;
    }

    public void setClassroom_id(int classroom_id) {
        this.classroom_id = classroom_id;
    }

    public int getGrade_id() {
        return this.grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_title() {
        return this.grade_title;
    }

    public void setGrade_title(String grade_title) {
        this.grade_title = grade_title;
    }

    public int getMedal_count() {
        return this.medal_count;
    }

    public void setMedal_count(int medal_count) {
        this.medal_count = medal_count;
    }

    public int getHomework_count() {
        return this.homework_count;
    }

    public void setHomework_count(int homework_count) {
        this.homework_count = homework_count;
    }

    public String getGrade_type_code() {
        return this.grade_type_code;
    }

    public void setGrade_type_code(String grade_type_code) {
        this.grade_type_code = grade_type_code;
    }

    public String getGrade_type_name() {
        return this.grade_type_name;
    }

    public void setGrade_type_name(String grade_type_name) {
        this.grade_type_name = grade_type_name;
    }

    public String getClass_type_code() {
        return this.class_type_code;
    }

    public void setClass_type_code(String class_type_code) {
        this.class_type_code = class_type_code;
    }

    public String getClass_type_name() {
        return this.class_type_name;
    }

    public void setClass_type_name(String class_type_name) {
        this.class_type_name = class_type_name;
    }

    public String getClass_child_type_code() {
        return this.class_child_type_code;
    }

    public void setClass_child_type_code(String class_child_type_code) {
        this.class_child_type_code = class_child_type_code;
    }

    public String getClass_child_type_name() {
        return this.class_child_type_name;
    }

    public void setClass_child_type_name(String class_child_type_name) {
        this.class_child_type_name = class_child_type_name;
    }

    /**
     * Read by bindValues at bind index 18, which is ordinal 17 plus one.
     */
    public int getConsume_number() {
        return this.consume_number;
    }

    public void setConsume_number(int consume_number) {
        this.consume_number = consume_number;
    }

    public int getBalance_number() {
        return this.balance_number;
    }

    public void setBalance_number(int balance_number) {
        this.balance_number = balance_number;
    }

    /**
     * Bound at index 20 and read back from cursor offset + 19.
     */
    public int getTotal_number() {
        return this.total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    /**
     * Used by the DAO's in-place readEntity to refresh the last column, ordinal 20, from a cursor.
     */
    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
