/*
 * Holds one WLX_AUTH row as a plain mutable object; wlx_authDao builds it through the
 * five-argument constructor when reading a cursor and reads the getters when binding insert or
 * update statements.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_AUTH of the local database (see wlx_authDao).
 */
public class wlx_auth {

    /**
     * user_id is the primary key and the DAO's entity key, so it must be set before the row is
     * saved.
     */
    private String user_id;
    private String cookie;
    private int version;
    private int is_active;
    private long last_modified_date;

    /**
     * Parameters follow the column order that readEntity reads the cursor in.
     */
    public wlx_auth(String user_id, String cookie, int version, int is_active, long last_modified_date) {
        this.user_id = user_id;
        this.cookie = cookie;
        this.version = version;
        this.is_active = is_active;
        this.last_modified_date = last_modified_date;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCookie() {
        return this.cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIs_active() {
        return this.is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
