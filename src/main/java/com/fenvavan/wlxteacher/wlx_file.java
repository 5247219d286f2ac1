/*
 * Holds one WLX_FILE row: a file's local path and remote URL, two resource strings, a status code,
 * an uploaded count, a total count and a creation time. Its key is a Long id that the database
 * assigns, so there are two constructors. One leaves id null for a row not yet inserted, and the
 * other takes an id; wlx_fileDao uses the second when reading rows back. After an insert,
 * wlx_fileDao writes the new rowid in through setId.
 */
package com.fenvavan.wlxteacher;

/**
 * Row of the table WLX_FILE of the local database (see wlx_fileDao).
 */
public class wlx_file {

    /**
     * Boxed so that null can stand for not yet inserted; wlx_fileDao.hasKey tests for exactly
     * that.
     */
    private Long id;
    private String resource_id;
    private String resource_code;
    /**
     * Both counts are primitive ints stored as given; the class keeps no relation between them.
     */
    private int uploaded_count;
    private int total_count;
    private String local_path;
    private String status_code;
    private String remote_url;
    private long creation_date;

    /**
     * Leaves id null so that an insert gets a database-assigned id.
     */
    public wlx_file(String resource_id, String resource_code, int uploaded_count, int total_count, String local_path, String status_code, String remote_url, long creation_date) {
        this.resource_id = resource_id;
        this.resource_code = resource_code;
        this.uploaded_count = uploaded_count;
        this.total_count = total_count;
        this.local_path = local_path;
        this.status_code = status_code;
        this.remote_url = remote_url;
        this.creation_date = creation_date;
    }

    /**
     * Same as above but with an explicit id, in full column order starting with ID.
     */
    public wlx_file(Long id, String resource_id, String resource_code, int uploaded_count, int total_count, String local_path, String status_code, String remote_url, long creation_date) {
        this.id = id;
        this.resource_id = resource_id;
        this.resource_code = resource_code;
        this.uploaded_count = uploaded_count;
        this.total_count = total_count;
        this.local_path = local_path;
        this.status_code = status_code;
        this.remote_url = remote_url;
        this.creation_date = creation_date;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * wlx_fileDao also calls this with the rowid after an insert, and when refilling an entity
     * from a cursor.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getResource_id() {
        return this.resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_code() {
        return this.resource_code;
    }

    public void setResource_code(String resource_code) {
        this.resource_code = resource_code;
    }

    public int getUploaded_count() {
        return this.uploaded_count;
    }

    public void setUploaded_count(int uploaded_count) {
        this.uploaded_count = uploaded_count;
    }

    public int getTotal_count() {
        return this.total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getLocal_path() {
        return this.local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getStatus_code() {
        return this.status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getRemote_url() {
        return this.remote_url;
    }

    public void setRemote_url(String remote_url) {
        this.remote_url = remote_url;
    }

    public long getCreation_date() {
        return this.creation_date;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }
}
