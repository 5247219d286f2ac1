/*
 * Describes one class: id, name, class type code, school, student count and umReplayCount. Only
 * id, name and type code have setters.
 */
package com.fenvavan.wlxteacher.model;

import java.io.Serializable;

/**
 * Carried in intent extras, so it is Serializable.
 */
public class CurrentGradesBean implements Serializable {

    /**
     * No serialVersionUID is declared, so adding or removing fields changes the derived one and
     * older serialized copies will no longer read.
     */
    private int id;
    private String gradeName;
    private String classTypeCode;
    private String schoolName;
    private int studentAmount;
    private int umReplayCount;

    public int getId() {
        return id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassTypeCode() {
        return classTypeCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getStudentAmount() {
        return studentAmount;
    }

    public int getUmReplayCount() {
        return umReplayCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setClassTypeCode(String classTypeCode) {
        this.classTypeCode = classTypeCode;
    }
}
