/*
 * Models a paged list of lesson templates: a code, a message and a data block with isLast and
 * ContentBean entries. Each entry has its own id, a courseDetailId and a title, then three parts:
 * course, study and homework. Each part has text, a video URL, a video preview URL and a list of
 * photo URLs. No setters exist, so values are filled only by writing fields from outside.
 */
package com.fenvavan.wlxteacher.model;

import java.io.Serializable;
import java.util.List;

public class ClassTempBean {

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

    /**
     * Neither the wrapper nor DataBean is Serializable; only single ContentBean entries can go
     * into an intent.
     */
    public static class DataBean {

        private boolean isLast;
        private List<ContentBean> content;

        public boolean isIsLast() {
            return isLast;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Handed to the edit screens as an intent extra, so it is Serializable.
         */
        public static class ContentBean implements Serializable {

            /**
             * Ids are strings here, unlike the int ids in CourseDetail, so compare them with
             * equals rather than ==.
             */
            private String id;
            private String courseDetailId;
            private String title;
            private String courseContent;
            private String courseVideoUrl;
            private String courseVideoPreviewUrl;
            /**
             * Serializing an entry also serializes these three lists, so whatever list
             * implementation fills them must itself be Serializable; an unfilled list is null.
             */
            private List<String> coursePhotoUrl;
            private String studyContent;
            private String studyVideoUrl;
            private String studyVideoPreviewUrl;
            private List<String> studyPhotoUrl;
            private String homeworkContent;
            private String homeworkVideoUrl;
            private String homeworkVideoPreviewUrl;
            private List<String> homeworkPhotoUrl;

            public String getId() {
                return id;
            }

            public String getCourseDetailId() {
                return courseDetailId;
            }

            public String getTitle() {
                return title;
            }

            public String getCourseContent() {
                return courseContent;
            }

            public String getCourseVideoUrl() {
                return courseVideoUrl;
            }

            public String getCourseVideoPreviewUrl() {
                return courseVideoPreviewUrl;
            }

            public List<String> getCoursePhotoUrl() {
                return coursePhotoUrl;
            }

            public String getStudyContent() {
                return studyContent;
            }

            public String getStudyVideoUrl() {
                return studyVideoUrl;
            }

            public String getStudyVideoPreviewUrl() {
                return studyVideoPreviewUrl;
            }

            public List<String> getStudyPhotoUrl() {
                return studyPhotoUrl;
            }

            public String getHomeworkContent() {
                return homeworkContent;
            }

            public String getHomeworkVideoUrl() {
                return homeworkVideoUrl;
            }

            public String getHomeworkVideoPreviewUrl() {
                return homeworkVideoPreviewUrl;
            }

            public List<String> getHomeworkPhotoUrl() {
                return homeworkPhotoUrl;
            }
        }
    }
}
