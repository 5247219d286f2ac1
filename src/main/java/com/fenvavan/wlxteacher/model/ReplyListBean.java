/*
 * Models a paged reply list: a code, a message and data with isLast and ContentBean entries. Each
 * entry carries a homework id, the student's name and image, content, a creation time, a type and
 * text, one resource, a resource list and a resource_list_first_type string. All fields are
 * read-only through getters.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class ReplyListBean {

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
        private List<ContentBean> content;

        public boolean isIsLast() {
            return isLast;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private long homework_id;
            private String student_name;
            private String student_img;
            private String content;
            /**
             * A primitive long, so an unfilled value reads as 0 rather than null.
             */
            private long creation_date;
            private String type;
            private String text;
            /**
             * An entry has both a single resource and a resource list of different types:
             * ResourceBean has a duration but no preview, and ResourceListBean has a preview but
             * no duration.
             */
            private ResourceBean resource;
            private String resource_list_first_type;
            private List<ResourceListBean> resource_list;

            public long getHomework_id() {
                return homework_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public String getStudent_img() {
                return student_img;
            }

            public String getContent() {
                return content;
            }

            public long getCreation_date() {
                return creation_date;
            }

            public String getType() {
                return type;
            }

            public String getText() {
                return text;
            }

            public ResourceBean getResource() {
                return resource;
            }

            public String getResource_list_first_type() {
                return resource_list_first_type;
            }

            public List<ResourceListBean> getResource_list() {
                return resource_list;
            }

            public static class ResourceBean {

                private String url;
                /**
                 * duration is an int here, while ParentsReplyBean's reply resource keeps it as a
                 * String.
                 */
                private int duration;

                public String getUrl() {
                    return url;
                }

                public int getDuration() {
                    return duration;
                }
            }

            public static class ResourceListBean {

                private String url;
                private String previewUrl;

                public String getUrl() {
                    return url;
                }

                public String getPreviewUrl() {
                    return previewUrl;
                }
            }
        }
    }
}
