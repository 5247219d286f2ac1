/*
 * Holds one schedule record as mutable fields, filled all at once by the 26-argument constructor
 * or one at a time by the setters, and each getter returns the stored value unchanged.
 * wlx_scheduleDao uses this class in three ways: it builds new instances from cursor rows through
 * the constructor, refills existing ones through the setters, and reads every field back through
 * the getters when it binds insert and update statements. No method checks or converts a value, so
 * any rule about ranges or null must be kept by the caller or enforced by the table's column
 * constraints.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_SCHEDULE of the local database (see wlx_scheduleDao).
 */
public class wlx_schedule {

    /**
     * Text key of the record, which wlx_scheduleDao treats as the primary key. It must be non-null
     * before the record is inserted, and updateKeyAfterInsert hands this same value back rather
     * than a database row id.
     */
    private String schedule_id;
    private int teacher_user_id;
    private int org_user_id;
    private int addition_id;
    /**
     * Kept as one unsplit string; nothing in this class parses or splits it.
     */
    private String addition_student_ids;
    private int space_id;
    private int classroom_id;
    private int grade_id;
    private String grade_title;
    private int score_well;
    private int score_good;
    private int score_bad;
    private String prepare_content;
    private String remark;
    private String class_type_code;
    private String class_child_type_code;
    private String grade_type_code;
    /**
     * This is the only boxed number among the fields, so unlike the int flags beside it, it can be
     * null. That matches the one nullable INTEGER column in the table, and unboxing it to int
     * while it is null throws NullPointerException.
     */
    private Integer is_study;
    private int is_homework;
    private int is_addition;
    private int is_finished;
    private String extend_info;
    /**
     * The four date fields are longs with no unit enforced here. They are stored as they are in
     * INTEGER columns and read back with getLong, so values keep the full 64-bit range.
     */
    private long opening_date;
    private long closing_date;
    private long schedule_date;
    private long last_modified_date;

    /**
     * Argument order must match the column order in wlx_scheduleDao, because its readEntity calls
     * this constructor by position from offset+0 to offset+25. Swapping two parameters of the same
     * type, for example score_good and score_bad, would still compile but would silently swap the
     * stored values.
     */
    public wlx_schedule(String schedule_id, int teacher_user_id, int org_user_id, int addition_id, String addition_student_ids, int space_id, int classroom_id, int grade_id, String grade_title, int score_well, int score_good, int score_bad, String prepare_content, String remark, String class_type_code, String class_child_type_code, String grade_type_code, Integer is_study, int is_homework, int is_addition, int is_finished, String extend_info, long opening_date, long closing_date, long schedule_date, long last_modified_date) {
        this.schedule_id = schedule_id;
        this.teacher_user_id = teacher_user_id;
        this.org_user_id = org_user_id;
        this.addition_id = addition_id;
        this.addition_student_ids = addition_student_ids;
        this.space_id = space_id;
        this.classroom_id = classroom_id;
        this.grade_id = grade_id;
        this.grade_title = grade_title;
        this.score_well = score_well;
        this.score_good = score_good;
        this.score_bad = score_bad;
        this.prepare_content = prepare_content;
        this.remark = remark;
        this.class_type_code = class_type_code;
        this.class_child_type_code = class_child_type_code;
        this.grade_type_code = grade_type_code;
        this.is_study = is_study;
        this.is_homework = is_homework;
        this.is_addition = is_addition;
        this.is_finished = is_finished;
        this.extend_info = extend_info;
        this.opening_date = opening_date;
        this.closing_date = closing_date;
        this.schedule_date = schedule_date;
        this.last_modified_date = last_modified_date;
    }

    public String getSchedule_id() {
        return this.schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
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

    public int getAddition_id() {
        return this.addition_id;
    }

    public void setAddition_id(int addition_id) {
        this.addition_id = addition_id;
    }

    public String getAddition_student_ids() {
        return this.addition_student_ids;
    }

    public void setAddition_student_ids(String addition_student_ids) {
        this.addition_student_ids = addition_student_ids;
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

    public int getScore_well() {
        return this.score_well;
    }

    public void setScore_well(int score_well) {
        this.score_well = score_well;
    }

    public int getScore_good() {
        return this.score_good;
    }

    public void setScore_good(int score_good) {
        this.score_good = score_good;
    }

    public int getScore_bad() {
        return this.score_bad;
    }

    public void setScore_bad(int score_bad) {
        this.score_bad = score_bad;
    }

    public String getPrepare_content() {
        return this.prepare_content;
    }

    public void setPrepare_content(String prepare_content) {
        this.prepare_content = prepare_content;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClass_type_code() {
        return this.class_type_code;
    }

    public void setClass_type_code(String class_type_code) {
        this.class_type_code = class_type_code;
    }

    public String getClass_child_type_code() {
        return this.class_child_type_code;
    }

    public void setClass_child_type_code(String class_child_type_code) {
        this.class_child_type_code = class_child_type_code;
    }

    public String getGrade_type_code() {
        return this.grade_type_code;
    }

    public void setGrade_type_code(String grade_type_code) {
        this.grade_type_code = grade_type_code;
    }

    /**
     * Returns the boxed value, which may be null, so a caller that needs an int must check for
     * null first.
     */
    public Integer getIs_study() {
        return this.is_study;
    }

    /**
     * Passing null here makes bindValues leave parameter 18 unbound, so the column is written as
     * NULL.
     */
    public void setIs_study(Integer is_study) {
        this.is_study = is_study;
    }

    public int getIs_homework() {
        return this.is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }

    public int getIs_addition() {
        return this.is_addition;
    }

    public void setIs_addition(int is_addition) {
        this.is_addition = is_addition;
    }

    public int getIs_finished() {
        return this.is_finished;
    }

    public void setIs_finished(int is_finished) {
        this.is_finished = is_finished;
    }

    public String getExtend_info() {
        return this.extend_info;
    }

    public void setExtend_info(String extend_info) {
        this.extend_info = extend_info;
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

    public long getSchedule_date() {
        return this.schedule_date;
    }

    public void setSchedule_date(long schedule_date) {
        this.schedule_date = schedule_date;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
