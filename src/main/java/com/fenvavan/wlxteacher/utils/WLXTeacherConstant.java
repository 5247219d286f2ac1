package com.fenvavan.wlxteacher.utils;

/**
 * 常量
 */
public class WLXTeacherConstant {

    /**
     * 备课内容
     */
    public static final String PREPARE_CONTENT = "prepare_content";

    /**
     * 开始时间
     */
    public static final String OPENING_DATE = "opening_date";

    /**
     * 结束时间
     */
    public static final String CLOSING_DATE = "closing_date";

    /**
     * StudentID
     */
    public static final String STUDENT_ID = "student_id";

    /**
     * StudentIDs
     */
    public static final String STUDENT_IDS = "addition_student_ids";


    /**
     * 班级标题
     */
    public static final String GRADE_TITLE = "grade_title";

    /**
     * grade_id
     */
    public static final String GRADE_ID = "grade_id";

    /**
     * 是否是学习中
     */
    public static final String IS_STUDY = "is_study";

    /**
     * 是否追加
     */
    public static final String IS_ADDITION = "is_addition";

    /**
     * 课表ID
     */
    public static final String SCHEDULE_ID = "schedule_id";
}
