/*
 * Holds a code, a message and a list of certificate entries. Each DataBean can be edited in place
 * through setters for every field except id, so an edited entry keeps the id it came with.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class CertificateBean {

    private int code;
    private String message;
    /**
     * Here data is a list, not a single block as in most of these beans, and it stays null until
     * it is filled from outside.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String cerificateType;
        private String cerificateLevel;
        private String number;
        private String certificateUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCerificateType() {
            return cerificateType;
        }

        public String getCerificateLevel() {
            return cerificateLevel;
        }

        public String getNumber() {
            return number;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        /**
         * The setters change this object only; nothing here sends the change anywhere.
         */
        public void setName(String name) {
            this.name = name;
        }

        public void setCerificateType(String cerificateType) {
            this.cerificateType = cerificateType;
        }

        public void setCerificateLevel(String cerificateLevel) {
            this.cerificateLevel = cerificateLevel;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCertificateUrl(String certificateUrl) {
            this.certificateUrl = certificateUrl;
        }
    }
}
