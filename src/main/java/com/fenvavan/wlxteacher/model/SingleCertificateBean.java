/*
 * Read-only reply for one certificate: a code, a message and a DataBean with name, type, level,
 * number and picture address, any of which may be null.
 */
package com.fenvavan.wlxteacher.model;

public class SingleCertificateBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        /**
         * Holds a CERIFICATE_TYPE name; CERIFICATE_TYPE.valueOf throws on null or any other text,
         * so check before converting.
         */
        private String cerificateType;
        /**
         * Same for CERIFICATE_LEVEL: valueOf throws on null or unknown text.
         */
        private String cerificateLevel;
        private String number;
        private String certificateUrl;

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
    }
}
