/*
 * Models a homework thread. data holds the homework's content and resources, the teacher's and
 * student's names and avatars, and a list of HomeworkCommentsBean replies. Each reply implements
 * MultiItemEntity, so the list can go straight to a multi-item adapter. Each reply carries a
 * party, type, content, creation date and one resource with URL, preview URL and duration.
 */
package com.fenvavan.wlxteacher.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ParentsReplyBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private List<ResourceListBean> resourceList;
        private String teacherName;
        private String teacherAvatar;
        private String studentName;
        private String studentAvatar;
        private List<HomeworkCommentsBean> homeworkComments;

        public String getContent() {
            return content;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentAvatar() {
            return studentAvatar;
        }

        public List<HomeworkCommentsBean> getHomeworkComments() {
            return homeworkComments;
        }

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

        /**
         * MultiItemEntity requires getItemType; a multi-item adapter uses that value to choose
         * each row's layout.
         */
        public static class HomeworkCommentsBean implements MultiItemEntity {

            /**
             * Every reply row is drawn by ParentReplyAdapter's item type -1.
             */
            private int itemType = -1;

            /**
             * itemType is private and never reassigned in this class, so it returns -1 unless the
             * field is written from outside.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            private String party;
            private String type;
            private String content;
            /**
             * creationDate is a boxed Long and may be null; unboxing it into a long then throws
             * NullPointerException.
             */
            private Long creationDate;
            private ResourceBean resource;

            public String getParty() {
                return party;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public Long getCreationDate() {
                return creationDate;
            }

            public ResourceBean getResource() {
                return resource;
            }

            public static class ResourceBean {

                private String url;
                private String previewUrl;
                /**
                 * duration is a String here but an int in the resource types of ClazzHomeworkBean
                 * and ReplyListBean, so it needs parsing before numeric use.
                 */
                private String duration;

                public String getUrl() {
                    return url;
                }

                public String getPreviewUrl() {
                    return previewUrl;
                }

                public String getDuration() {
                    return duration;
                }
            }
        }
    }
}
