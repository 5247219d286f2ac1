/*
 * Holds one WLX_CONFIG row: a string key mapped to a string value, with a version and a
 * last-modified time. wlx_configDao creates it through the constructor when reading and uses its
 * getters when writing.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_CONFIG of the local database (see wlx_configDao).
 */
public class wlx_config {

    /**
     * key is the table's primary key and the DAO's entity key; value is the only field whose
     * column may be NULL.
     */
    private String key;
    private String value;
    private int version;
    private long last_modified_date;

    public wlx_config(String key, String value, int version, long last_modified_date) {
        this.key = key;
        this.value = value;
        this.version = version;
        this.last_modified_date = last_modified_date;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getLast_modified_date() {
        return this.last_modified_date;
    }

    public void setLast_modified_date(long last_modified_date) {
        this.last_modified_date = last_modified_date;
    }
}
