/*
 * Holds a student id, a year, a month and two counts as five mutable int fields. They are set
 * together by the constructor or one at a time by setters, with no check on ranges such as the
 * month or on negative counts. wlx_statistics_student_classDao reads and writes every field in the
 * order they are declared here.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_STATISTICS_STUDENT_CLASS of the local database (see wlx_statistics_student_classDao).
 */
public class wlx_statistics_student_class {

    private int student_id;
    private int year;
    private int month;
    private int work_count;
    private int unwork_count;

    /**
     * Argument order matches cursor columns offset+0 to offset+4 in the DAO's readEntity. All five
     * are ints, so a swapped argument would still compile.
     */
    public wlx_statistics_student_class(int student_id, int year, int month, int work_count, int unwork_count) {
        this.student_id = student_id;
        this.year = year;
        this.month = month;
        this.work_count = work_count;
        this.unwork_count = unwork_count;
    }

    public int getStudent_id() {
        return this.student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getWork_count() {
        return this.work_count;
    }

    public void setWork_count(int work_count) {
        this.work_count = work_count;
    }

    public int getUnwork_count() {
        return this.unwork_count;
    }

    public void setUnwork_count(int unwork_count) {
        this.unwork_count = unwork_count;
    }
}
