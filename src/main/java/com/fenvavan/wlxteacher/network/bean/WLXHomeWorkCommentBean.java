/*
 * Reads the comment reply for one homework, where Data is a list of comments rather than an
 * object. Each DataBean holds a comment's ids, text, teacher flag, content-type pair and an
 * ExtendBean with duration and resource URLs. All classes have getters only, so unset fields stay
 * 0, false or null.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Reply of homework/comment/reply/{homework_id}: the comments on one homework. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXHomeWorkCommentBean {

    private int Code;
    private String Msg;
    /**
     * Unlike the other reply beans, this is a list. A homework with no comments may come back as
     * an empty list or as null, and both need handling.
     */
    private List<DataBean> Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * A {key, value} pair, e.g. {"key": "male", "value": "男"}.
     */
    public static class KeyValueBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class DataBean {

        private int id;
        private int homework_id;
        private int user_id;
        private String content;
        /**
         * This is false when the key is absent, the same as an explicit false.
         */
        private boolean is_teacher;
        private ExtendBean extend;
        private KeyValueBean comment_content_code;
        private String creation_date;
        private String last_modified_date;

        public int getId() {
            return id;
        }

        public int getHomework_id() {
            return homework_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public boolean isIs_teacher() {
            return is_teacher;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public KeyValueBean getComment_content_code() {
            return comment_content_code;
        }

        public String getCreation_date() {
            return creation_date;
        }

        public String getLast_modified_date() {
            return last_modified_date;
        }

        public static class ExtendBean {

            /**
             * Duration is held as text; turning it into a number is left to the caller.
             */
            private String duration;
            private List<String> resource_url;

            public String getDuration() {
                return duration;
            }

            public List<String> getResource_url() {
                return resource_url;
            }
        }
    }
}
