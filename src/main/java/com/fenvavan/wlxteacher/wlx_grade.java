/*
 * Holds one WLX_GRADE row as a plain mutable object: identifiers, a title and summary, student and
 * class counts, three dates, type codes with their display names, a duration string and a
 * last-modified time. The single constructor sets all twenty fields at once in declaration order.
 * Each field then has its own getter and setter, which read or replace just that field.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_GRADE of the local database (see wlx_gradeDao).
 */
public class wlx_grade {

    /**
     * grade_id is the one identifier held as a String; the teacher, org, space and classroom ids
     * below are primitive ints and so can never be null.
     */
    private String grade_id;
    private int teacher_user_id;
    private int org_user_id;
    private int space_id;
    private int classroom_id;
    private String title;
    private String summary;
    /**
     * The three student counts are stored as given; any relation between them, such as
     * student_count lying between the minimum and the maximum, is left to the code that fills
     * them.
     */
    private int min_student_count;
    private int max_student_count;
    private int student_count;
    private int class_count;
    /**
     * The three dates are longs in the same form as last_modified_date; this class neither
     * converts nor orders them.
     */
    private long opening_date;
    private long closing_date;
    private long starting_date;
    /**
     * Each type code is kept next to its name, but they are separate fields, so setting one leaves
     * the other as it was.
     */
    private String class_type_code;
    private String class_type_name;
    /**
     * class_duration is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String class_duration;
    private String grade_type_code;
    private String grade_type_name;
    private long last_modified_date;

    /**
     * Twenty positional parameters with long runs of the same type (four int ids, four int counts,
     * three long dates), so a swapped pair still compiles; call sites must keep exactly this
     * order.
     */
    public wlx_grade(String grade_id, int teacher_user_id, int org_user_id, int space_id, int classroom_id, String title, String summary, int min_student_count, int max_student_count, int student_count, int class_count, long opening_date, long closing_date, long starting_date, String class_type_code, String class_type_name, String class_duration, String grade_type_code, String grade_type_name, long last_modified_date) {
        this.grade_id = grade_id;
        this.teacher_user_id = teacher_user_id;
        this.org_user_id = org_user_id;
        this.space_id = space_id;
        this.classroom_id = classroom_id;
        this.title = title;
        this.summary = summary;
        this.min_student_count = min_student_count;
        this.max_student_count = max_student_count;
        this.student_count = student_count;
        this.class_count = class_count;
        this.opening_date = opening_date;
        this.closing_date = closing_date;
        this.starting_date = starting_date;
        this.class_type_code = class_type_code;
        this.class_type_name = class_type_name;
        this.class_duration = class_duration;
        this.grade_type_code = grade_type_code;
        this.grade_type_name = grade_type_name;
        this.last_modified_date = last_modified_date;
    }

    public String getGrade_id() {
        return this.grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public int getTeacher_user_id() {
        return this.teacher_user_id;
    }

    public void setTeacher_user_id(int teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getMin_student_count() {
        return this.min_student_count;
    }

    public void setMin_student_count(int min_student_count) {
        this.min_student_count = min_student_count;
    }

    public int getMax_student_count() {
        return this.max_student_count;
    }

    public void setMax_student_count(int max_student_count) {
        this.max_student_count = max_student_count;
    }

    public int getStudent_count() {
        return this.student_count;
    }

    /**
     * Changes only this field; class_count and the two bounds are left untouched.
     */
    public void setStudent_count(int student_count) {
        this.student_count = student_count;
    }

    public int getClass_count() {
        return this.class_count;
    }

    public void setClass_count(int class_count) {
        this.class_count = class_count;
    }

    public long getOpening_date() {
        return this.opening_date;
    }

    public void setOpening_date(long opening_date) {
        this.opening_date = opening_date;
    }

    public long getClosing_date() {
        return this.closing_date;
    }

    public void setClosing_date(long closing_date) {
        this.closing_date = closing_date;
    }

    public long getStarting_date() {
        return this.starting_date;
    }

    /**
     * Setting one date does not adjust the other two.
     */
    public void setStarting_date(long starting_date) {
        this.starting_date = starting_date;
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

    public String getClass_duration() {
        return this.class_duration;
    }

    /**
     * Takes the duration as free text; no format is checked.
     */
    public void setClass_duration(String class_duration) {
        this.class_duration = class_duration;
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

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    /**
     * Replaces only the in-memory value; nothing here updates it when other fields change.
     */
    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
