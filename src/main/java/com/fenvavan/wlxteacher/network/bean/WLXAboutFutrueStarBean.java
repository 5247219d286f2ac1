/*
 * Holds the serve/about reply as read-only nested objects: Code and Msg at the top, Data with the
 * stored entry's key, version and modification text, and ValueBean with the title and content to
 * show. There are no setters or constructors, so a field keeps Java's default (0 or null) unless a
 * reflective JSON reader fills it. Callers therefore go from getData() to getValue() and check
 * each step for null.
 */
package com.fenvavan.wlxteacher.network.bean;

/**
 * Reply of serve/about: the "about" text, kept in wlx_config under its key. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXAboutFutrueStarBean {

    private int Code;
    private String Msg;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String key;
        private ValueBean value;
        private int version;
        private String last_modified_date;

        public String getKey() {
            return key;
        }

        public ValueBean getValue() {
            return value;
        }

        public int getVersion() {
            return version;
        }

        public String getLast_modified_date() {
            return last_modified_date;
        }

        public static class ValueBean {

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
