/*
 * Models one class's homework page: a code, a message and data with isLast, reply_count and two
 * CommentListBean lists, uncommentList and commentList. Each entry carries a homework id, the
 * student's name and icon, text, a creation time and resources with URL, preview URL and duration.
 * hasComment and firstComment alone have setters, so entries can be marked after loading while
 * everything else stays as filled.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class ClazzHomeworkBean {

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

        private boolean isLast;
        private int reply_count;
        private List<CommentListBean> uncommentList;
        /**
         * Both lists share one entry type, so an entry can move from one list to the other with no
         * conversion.
         */
        private List<CommentListBean> commentList;

        public boolean isIsLast() {
            return isLast;
        }

        public int getReply_count() {
            return reply_count;
        }

        public List<CommentListBean> getUncommentList() {
            return uncommentList;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {

            private long homework_id;
            private String student_name;
            private String student_icon;
            private String content;
            /**
             * creation_date is a primitive long, so an unfilled value reads as 0 rather than null.
             */
            private long creation_date;
            private String resource_list_first_type;
            private List<ResourceListBean> resource_list;
            /**
             * These two flags start false and change only through their setters, unlike every
             * other field here.
             */
            private boolean hasComment;
            private boolean firstComment;

            public long getHomework_id() {
                return homework_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public String getStudent_icon() {
                return student_icon;
            }

            public String getContent() {
                return content;
            }

            public long getCreation_date() {
                return creation_date;
            }

            public String getResource_list_first_type() {
                return resource_list_first_type;
            }

            public List<ResourceListBean> getResource_list() {
                return resource_list;
            }

            public boolean isHasComment() {
                return hasComment;
            }

            public boolean isFirstComment() {
                return firstComment;
            }

            public void setHasComment(boolean hasComment) {
                this.hasComment = hasComment;
            }

            public void setFirstComment(boolean firstComment) {
                this.firstComment = firstComment;
            }

            public static class ResourceListBean {

                private String url;
                private String previewUrl;
                private int duration;

                public String getUrl() {
                    return url;
                }

                public String getPreviewUrl() {
                    return previewUrl;
                }

                public int getDuration() {
                    return duration;
                }
            }
        }
    }
}
