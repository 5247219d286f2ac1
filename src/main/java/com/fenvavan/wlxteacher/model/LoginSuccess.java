/*
 * Models a login response: a code and a message plus Data with id, token and pushNoticeId, all
 * strings. data stays null if never filled, so check it before reading the token.
 */
package com.fenvavan.wlxteacher.model;

public class LoginSuccess {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String token;
        private String pushNoticeId;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPushNoticeId() {
            return pushNoticeId;
        }
    }
}
