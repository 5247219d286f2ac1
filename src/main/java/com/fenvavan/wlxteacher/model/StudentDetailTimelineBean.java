/*
 * Read-only timeline reply: a code, a message and a DataBean holding an isLast flag and a list of
 * ContentBean items. Each item has a type id, text, creation date, comment flag and
 * ResourceListBean list. needShowDate is the one value in the tree that can change after the
 * object is built, through its setter; everything else stays as read.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class StudentDetailTimelineBean {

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

        /**
         * Read through isIsLast(); bean-style introspection sees that getter as a property named
         * isLast.
         */
        private boolean isLast;
        private List<ContentBean> content;

        public boolean isIsLast() {
            return isLast;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {

            private long typeId;
            private String content;
            /**
             * A boxed Long, unlike the primitive typeId, so a missing date stays null and unboxing
             * it into a long throws NullPointerException.
             */
            private Long creationDate;
            private boolean comment;
            private List<ResourceListBean> resourceList;
            /**
             * False until setNeedShowDate is called; the value lives only in this object.
             */
            private boolean needShowDate;

            public long getTypeId() {
                return typeId;
            }

            public String getContent() {
                return content;
            }

            public Long getCreationDate() {
                return creationDate;
            }

            public boolean isComment() {
                return comment;
            }

            public List<ResourceListBean> getResourceList() {
                return resourceList;
            }

            public boolean isNeedShowDate() {
                return needShowDate;
            }

            public void setNeedShowDate(boolean needShowDate) {
                this.needShowDate = needShowDate;
            }

            /**
             * Same url and previewUrl as ResourceBean plus a type string, but a separate class, so
             * one cannot be passed where the other is expected.
             */
            public static class ResourceListBean {

                private String type;
                private String url;
                private String previewUrl;

                public String getType() {
                    return type;
                }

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
