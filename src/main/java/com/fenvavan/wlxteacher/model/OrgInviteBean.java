/*
 * Models an organisation invite response: a code plus data with a long org_id, a title and an
 * image string. data is null if not filled.
 */
package com.fenvavan.wlxteacher.model;

public class OrgInviteBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private long org_id;
        private String org_title;
        private String org_img;

        public long getOrg_id() {
            return org_id;
        }

        public String getOrg_title() {
            return org_title;
        }

        public String getOrg_img() {
            return org_img;
        }
    }
}
