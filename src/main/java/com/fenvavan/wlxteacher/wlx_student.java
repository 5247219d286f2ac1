/*
 * Holds one student record as ten mutable fields, filled all at once by the constructor or one at
 * a time by setters, and each getter returns the stored value unchanged. The String fields,
 * student_id included, can be null because nothing here checks them. family_user_id, birthday and
 * last_modified_date are primitives, so they are never null and hold whatever the caller passes.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_STUDENT of the local database (see wlx_studentDao).
 */
public class wlx_student {

    /**
     * The id is text here, unlike the int student_id in wlx_statistics_student_class, so matching
     * the two needs a conversion.
     */
    private String student_id;
    private int family_user_id;
    private String realname;
    private String realname_pinyin;
    /**
     * Stored as a long with no unit or range check in this class, and the same holds for
     * last_modified_date.
     */
    private long birthday;
    private String mobile;
    private String avatar_url;
    private String remark;
    private String sex_code;
    private long last_modified_date;

    /**
     * Arguments are positional and several adjacent ones are Strings, such as mobile, avatar_url
     * and remark. Swapping two of them compiles without error and silently stores values in the
     * wrong fields.
     */
    public wlx_student(String student_id, int family_user_id, String realname, String realname_pinyin, long birthday, String mobile, String avatar_url, String remark, String sex_code, long last_modified_date) {
        this.student_id = student_id;
        this.family_user_id = family_user_id;
        this.realname = realname;
        this.realname_pinyin = realname_pinyin;
        this.birthday = birthday;
        this.mobile = mobile;
        this.avatar_url = avatar_url;
        this.remark = remark;
        this.sex_code = sex_code;
        this.last_modified_date = last_modified_date;
    }

    public String getStudent_id() {
        return this.student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public int getFamily_user_id() {
        return this.family_user_id;
    }

    public void setFamily_user_id(int family_user_id) {
        this.family_user_id = family_user_id;
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRealname_pinyin() {
        return this.realname_pinyin;
    }

    public void setRealname_pinyin(String realname_pinyin) {
        this.realname_pinyin = realname_pinyin;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar_url() {
        return this.avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex_code() {
        return this.sex_code;
    }

    public void setSex_code(String sex_code) {
        this.sex_code = sex_code;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
