/*
 * Holds a code, a message and one class record: the ids, a title, a time, a favorites flag and
 * three sections, course, study and homework. Each section has text, a video URL, a video preview
 * URL and a list of photo URLs, and every field is read through getters only.
 */
package com.fenvavan.wlxteacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * Handed to EditClassContentActivity as an intent extra, so it and its data are Serializable.
 */
public class ClassContentBean implements Serializable {

    private int code;
    private String message;
    private ClassContentDataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ClassContentDataBean getData() {
        return data;
    }

    /**
     * This class is Serializable too, because serializing the outer bean also writes this nested
     * object, and a field type that is not Serializable would make that write fail.
     */
    public static class ClassContentDataBean implements Serializable {

        /**
         * id and templateId are Strings here, while the other beans use ints for their ids.
         */
        private String id;
        private String templateId;
        /**
         * favorites is a primitive boolean, so it is false when never set.
         */
        private boolean favorites;
        private String title;
        private String time;
        private String courseContent;
        private String courseVideoUrl;
        private String courseVideoPreviewUrl;
        /**
         * The three photo lists are serialized with the bean, so their runtime list type must be
         * Serializable too; a null list is written as null.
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

        public String getTemplateId() {
            return templateId;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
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
