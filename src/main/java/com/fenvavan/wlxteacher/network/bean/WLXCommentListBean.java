/*
 * Parses the comment-list reply: Data holds homework_list, each HomeworkListBean carries the
 * homework's fields plus comment_list, and each CommentListBean is one comment with its author id,
 * teacher flag, text, content-type pair and attachment data. CommentListBean reuses
 * HomeworkListBean.ExtendBean, so a homework and its comments share one attachment shape of
 * resource_url and duration. All classes have getters only, and unfilled fields are left at 0,
 * false or null.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Reply of homework/commentlist/{grade_id}: homework of a class with the comments on each. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXCommentListBean {

    /**
     * A missing Code leaves 0, the success value, so a null Data must still be handled.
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

        /**
         * This is null rather than empty if never filled.
         */
        private List<HomeworkListBean> homework_list;

        public List<HomeworkListBean> getHomework_list() {
            return homework_list;
        }

        public static class HomeworkListBean {

            private int id;
            private int teacher_user_id;
            private int family_user_id;
            private int student_id;
            private int grade_id;
            private int schedule_id;
            private String content;
            private KeyValueBean homework_content;
            private KeyValueBean status;
            /**
             * is_teacher_comment, is_family_reply and is_replied are independent booleans; when
             * absent each reads false, the same as a real false.
             */
            private boolean is_teacher_comment;
            private boolean is_family_reply;
            private boolean is_replied;
            private ExtendBean extend;
            private String last_modified_date;
            private String creation_date;
            /**
             * Comments arrive nested inside each homework, so finding a comment means walking
             * homework_list first. A homework with no comments may hold null here instead of an
             * empty list.
             */
            private List<CommentListBean> comment_list;

            public int getId() {
                return id;
            }

            public int getTeacher_user_id() {
                return teacher_user_id;
            }

            public int getFamily_user_id() {
                return family_user_id;
            }

            public int getStudent_id() {
                return student_id;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public int getSchedule_id() {
                return schedule_id;
            }

            public String getContent() {
                return content;
            }

            public KeyValueBean getHomework_content() {
                return homework_content;
            }

            public KeyValueBean getStatus() {
                return status;
            }

            public boolean isIs_teacher_comment() {
                return is_teacher_comment;
            }

            public boolean isIs_family_reply() {
                return is_family_reply;
            }

            public boolean isIs_replied() {
                return is_replied;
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

            public List<CommentListBean> getComment_list() {
                return comment_list;
            }

            public static class ExtendBean {

                private List<String> resource_url;
                private String duration;

                public List<String> getResource_url() {
                    return resource_url;
                }

                public String getDuration() {
                    return duration;
                }
            }

            public static class CommentListBean {

                private int id;
                /**
                 * homework_id is stored as sent; nothing here checks it against the id of the
                 * homework that holds this comment.
                 */
                private int homework_id;
                private int user_id;
                private String content;
                /**
                 * is_teacher reads false when the key is missing, so a comment with no flag is
                 * treated like a non-teacher comment by any code that branches on it.
                 */
                private boolean is_teacher;
                /**
                 * Resolves to HomeworkListBean.ExtendBean, the sibling nested class, so a change
                 * to that class changes the comment's attachments too.
                 */
                private ExtendBean extend;
                /**
                 * comment_content_code uses this file's KeyValueBean, not the one declared in
                 * WLXHomeWorkCommentBean.
                 */
                private KeyValueBean comment_content_code;
                /**
                 * Date text is kept raw, so sorting comments by time needs the caller to parse it.
                 */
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
            }
        }
    }
}
