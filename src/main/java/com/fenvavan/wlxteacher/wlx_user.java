/*
 * Holds one user row as mutable fields that wlx_userDao reads and writes, with no validation or
 * logic beyond plain getters and setters.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_USER of the local database (see wlx_userDao).
 */
public class wlx_user {

    /**
     * This is the primary key. It may be null on a new object, but wlx_userDao cannot insert the
     * row until it is set.
     */
    private String user_id;
    private String mobile;
    private String nickname;
    private String realname;
    /**
     * The birthday field and last_modified_date are stored as raw longs with no conversion. Their
     * table columns are NOT NULL, so a fresh object writes 0 unless they are set.
     */
    private long birthday;
    private String avatar_url;
    /**
     * The String fields other than user_id map to nullable TEXT columns, so null is a normal value
     * for them.
     */
    private String qq;
    /**
     * The level and score fields are primitives, so they can never be null and read back as 0 when
     * never set.
     */
    private int level;
    private int score;
    private String sex_code;
    private String user_type_code;
    private long last_modified_date;

    /**
     * The parameter order follows the column order, because wlx_userDao's readEntity passes the
     * cursor values positionally, from column offset+0 through offset+11. Reordering the
     * parameters silently swaps fields that share a type.
     */
    public wlx_user(String user_id, String mobile, String nickname, String realname, long birthday, String avatar_url, String qq, int level, int score, String sex_code, String user_type_code, long last_modified_date) {
        this.user_id = user_id;
        this.mobile = mobile;
        this.nickname = nickname;
        this.realname = realname;
        this.birthday = birthday;
        this.avatar_url = avatar_url;
        this.qq = qq;
        this.level = level;
        this.score = score;
        this.sex_code = sex_code;
        this.user_type_code = user_type_code;
        this.last_modified_date = last_modified_date;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getAvatar_url() {
        return this.avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getQq() {
        return this.qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSex_code() {
        return this.sex_code;
    }

    public void setSex_code(String sex_code) {
        this.sex_code = sex_code;
    }

    public String getUser_type_code() {
        return this.user_type_code;
    }

    public void setUser_type_code(String user_type_code) {
        this.user_type_code = user_type_code;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
