/*
 * Holds one teacher's class record for a date: plan and actual counts with a rate string, plus
 * class, room, school, organisation, course type and a list of ClassArriveBean entries. Only the
 * date, description, teacher id, class id and name, and course type code and name have setters.
 * The rest are filled only by writing fields directly. Being Serializable, it needs every field
 * value, including the list elements, to be serializable too.
 */
package com.fenvavan.wlxteacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carried in intent extras and in FirstPageStatisticBean, so it is Serializable.
 */
public class ClassDetailTeacherBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing fields changes it and older serialized copies no longer read.
     */
    private int id;
    private String date;
    private int week;
    private String dateDesc;
    private int teacherId;
    private String teacherUserName;
    private String teacherName;
    /**
     * plan and actual are plain counts; rate is a ready-made string and is not computed from them
     * here.
     */
    private int plan;
    private int actual;
    private String rate;
    private int gradeId;
    private String gradeName;
    private String gradeImg;
    private String classroomName;
    private String schoolName;
    private int schoolId;
    private int orgId;
    private String courseTypeCode;
    private String courseTypeName;
    /**
     * The element type is nested in ClassArriveBean, so changes there also change this class's
     * serialized form.
     */
    private List<ClassArriveBean.DataBean.ListBean> list;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public int getWeek() {
        return week;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherUserName() {
        return teacherUserName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getPlan() {
        return plan;
    }

    public int getActual() {
        return actual;
    }

    public String getRate() {
        return rate;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeImg() {
        return gradeImg;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getCourseTypeCode() {
        return courseTypeCode;
    }

    public List<ClassArriveBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setCourseTypeCode(String courseTypeCode) {
        this.courseTypeCode = courseTypeCode;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }
}
