/*
 * Models the gradenotice reply as nested read-only holders: Code, Msg and Data at the top, Data
 * wrapping the notice list, and each notice carrying its ids, text, two key/value labels and an
 * ExtendBean of resource URLs. Nothing here sets a field, so each keeps Java's default (0 or null)
 * unless a reflective JSON reader fills it. Callers walk Data, then the list, then each notice.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Reply of gradenotice/list/{grade_id}: the notices of a class. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXClazzDynamicBean {

    /**
     * A reply without Code still reads 0 here, the success value, so a caller also needs Data to
     * be non-null before walking it.
     */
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

        private List<GradeNoticeListBean> grade_notice_list;

        public List<GradeNoticeListBean> getGrade_notice_list() {
            return grade_notice_list;
        }

        public static class GradeNoticeListBean {

            private int id;
            private int grade_id;
            private int teacher_user_id;
            /**
             * These are boxed Integers, so an element may be null, and unboxing such an element to
             * int throws NullPointerException.
             */
            private List<Integer> family_user_ids;
            private int resource_id;
            private String content;
            /**
             * type and status use this file's own nested KeyValueBean, a separate class from the
             * same-named ones in the other reply beans, so instances cannot be passed between
             * them.
             */
            private KeyValueBean type;
            private KeyValueBean status;
            private ExtendBean extend;
            private String last_modified_date;
            private String creation_date;

            public int getId() {
                return id;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public int getTeacher_user_id() {
                return teacher_user_id;
            }

            public List<Integer> getFamily_user_ids() {
                return family_user_ids;
            }

            public int getResource_id() {
                return resource_id;
            }

            public String getContent() {
                return content;
            }

            public KeyValueBean getType() {
                return type;
            }

            public KeyValueBean getStatus() {
                return status;
            }

            public ExtendBean getExtend() {
                return extend;
            }

            public String getLast_modified_date() {
                return last_modified_date;
            }

            public String getCreation_date() {
                return creation_date;
            }

            public static class ExtendBean {

                private List<String> resource_url;

                /**
                 * Returns the held list itself, not a copy, so a caller's edits change this bean.
                 * It is null if never set.
                 */
                public List<String> getResource_url() {
                    return resource_url;
                }
            }
        }
    }
}
