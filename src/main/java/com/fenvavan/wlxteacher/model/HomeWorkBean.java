/*
 * Describes a paged homework listing as plain mutable beans. An outer status code and message wrap
 * one DataBean, which carries an isLast flag, two counters and a list of ContentBean groups. Each
 * group pairs one CourseDetailBean, with its course fields and three photo-URL lists, with a list
 * of HomeworksBean submissions. Each submission carries its own list of ResourceListBean
 * attachments. No method computes anything; every getter returns what the matching setter last
 * stored, so callers read top-down from getData and check each object or list for null.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

/**
 * Top-level holder; no method here reads code to decide whether data is usable, so that check
 * belongs to the caller.
 */
public class HomeWorkBean {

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

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Paging flag, false until set; it is not derived from content, whose length this class
         * never inspects.
         */
        private boolean isLast;
        /**
         * unanswered and uncommented are stored totals, independent of content: with content
         * holding two groups, either counter still reads whatever was set, 0 or 50 alike.
         */
        private int unanswered;
        private int uncommented;
        /**
         * The same list reference is stored and returned, so edits through either side are visible
         * to both; null until setContent is called.
         */
        private List<ContentBean> content;

        public boolean isIsLast() {
            return isLast;
        }

        public int getUnanswered() {
            return unanswered;
        }

        public int getUncommented() {
            return uncommented;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setUnanswered(int unanswered) {
            this.unanswered = unanswered;
        }

        public void setUncommented(int uncommented) {
            this.uncommented = uncommented;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One group of homework under a single course; courseDetail, homeworks and time are set
         * separately, and nothing checks that the submissions belong to that course.
         */
        public static class ContentBean {
            /**
             * The only field in these beans with a non-default start value. A fresh ContentBean
             * reports closed (true) until setHomeWorkClosed(false) is called, so code that builds
             * groups and expects them open must call it.
             */
            private boolean isHomeWorkClosed = true;

            private CourseDetailBean courseDetail;
            private List<HomeworksBean> homeworks;
            /**
             * A String rather than a number, kept apart from courseDetail's own time and
             * courseStartTime; nothing keeps the three in step.
             */
            private String time;

            public CourseDetailBean getCourseDetail() {
                return courseDetail;
            }

            public boolean isHomeWorkClosed() {
                return isHomeWorkClosed;
            }

            public List<HomeworksBean> getHomeworks() {
                return homeworks;
            }

            public String getTime() {
                return time;
            }

            public void setCourseDetail(CourseDetailBean courseDetail) {
                this.courseDetail = courseDetail;
            }

            public void setHomeWorkClosed(boolean homeWorkClosed) {
                isHomeWorkClosed = homeWorkClosed;
            }

            public void setHomeworks(List<HomeworksBean> homeworks) {
                this.homeworks = homeworks;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Course record with three parallel groups of media, for course, homework and study.
             * Each group has text, a video URL, a preview URL and a photo URL list, and every one
             * is null until set.
             */
            public static class CourseDetailBean {

                private String courseContent;
                private String courseVideoUrl;
                /**
                 * A long that reads 0 when unset, so a 0 start time cannot be told from a missing
                 * one; the time field below is a separate String.
                 */
                private long courseStartTime;
                private String courseVideoPreviewUrl;
                private int gradeId;
                private String homeworkContent;
                private String homeworkVideoPreviewUrl;
                private String homeworkVideoUrl;
                /**
                 * id is a String here and in HomeworksBean but an Object in ResourceListBean, so
                 * ids are not compared across those levels without conversion.
                 */
                private String id;
                private String studyContent;
                private String studyVideoPreviewUrl;
                private String studyVideoUrl;
                private String time;
                private String title;
                /**
                 * The three photo lists are stored by reference and may be null or empty
                 * regardless of whether the matching video URL is set.
                 */
                private List<String> coursePhotoUrl;
                private List<String> homeworkPhotoUrl;
                private List<String> studyPhotoUrl;

                public String getCourseContent() {
                    return courseContent;
                }

                public String getCourseVideoUrl() {
                    return courseVideoUrl;
                }

                public long getCourseStartTime() {
                    return courseStartTime;
                }

                public String getCourseVideoPreviewUrl() {
                    return courseVideoPreviewUrl;
                }

                public int getGradeId() {
                    return gradeId;
                }

                public String getHomeworkContent() {
                    return homeworkContent;
                }

                public String getHomeworkVideoPreviewUrl() {
                    return homeworkVideoPreviewUrl;
                }

                public String getHomeworkVideoUrl() {
                    return homeworkVideoUrl;
                }

                public String getId() {
                    return id;
                }

                public String getStudyContent() {
                    return studyContent;
                }

                public String getStudyVideoPreviewUrl() {
                    return studyVideoPreviewUrl;
                }

                public String getStudyVideoUrl() {
                    return studyVideoUrl;
                }

                public String getTime() {
                    return time;
                }

                public String getTitle() {
                    return title;
                }

                public List<String> getCoursePhotoUrl() {
                    return coursePhotoUrl;
                }

                public List<String> getHomeworkPhotoUrl() {
                    return homeworkPhotoUrl;
                }

                public List<String> getStudyPhotoUrl() {
                    return studyPhotoUrl;
                }

                public void setCourseContent(String courseContent) {
                    this.courseContent = courseContent;
                }

                public void setCourseVideoUrl(String courseVideoUrl) {
                    this.courseVideoUrl = courseVideoUrl;
                }

                public void setCourseStartTime(long courseStartTime) {
                    this.courseStartTime = courseStartTime;
                }

                public void setCourseVideoPreviewUrl(String courseVideoPreviewUrl) {
                    this.courseVideoPreviewUrl = courseVideoPreviewUrl;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public void setHomeworkContent(String homeworkContent) {
                    this.homeworkContent = homeworkContent;
                }

                public void setHomeworkVideoPreviewUrl(String homeworkVideoPreviewUrl) {
                    this.homeworkVideoPreviewUrl = homeworkVideoPreviewUrl;
                }

                public void setHomeworkVideoUrl(String homeworkVideoUrl) {
                    this.homeworkVideoUrl = homeworkVideoUrl;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setStudyContent(String studyContent) {
                    this.studyContent = studyContent;
                }

                public void setStudyVideoPreviewUrl(String studyVideoPreviewUrl) {
                    this.studyVideoPreviewUrl = studyVideoPreviewUrl;
                }

                public void setStudyVideoUrl(String studyVideoUrl) {
                    this.studyVideoUrl = studyVideoUrl;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setCoursePhotoUrl(List<String> coursePhotoUrl) {
                    this.coursePhotoUrl = coursePhotoUrl;
                }

                public void setHomeworkPhotoUrl(List<String> homeworkPhotoUrl) {
                    this.homeworkPhotoUrl = homeworkPhotoUrl;
                }

                public void setStudyPhotoUrl(List<String> studyPhotoUrl) {
                    this.studyPhotoUrl = studyPhotoUrl;
                }
            }

            /**
             * One student submission; gradeId and courseStartTime repeat fields of
             * CourseDetailBean, but nothing ties them to the enclosing group's course, so a caller
             * matching submissions to courses has to compare them itself.
             */
            public static class HomeworksBean {

                private String id;
                private int gradeId;
                private long courseStartTime;
                /**
                 * studentId is an int while id is a String; an unset studentId reads 0.
                 */
                private int studentId;
                private String studentAvatar;
                private String studentName;
                private String content;
                private String time;
                /**
                 * creationDate is a long here and in ResourceListBean, while time beside it holds
                 * a String; none is derived from another.
                 */
                private long creationDate;
                /**
                 * Attachments of this submission; null until set, and the reference is shared with
                 * whoever passed it in.
                 */
                private List<ResourceListBean> resourceList;

                public String getId() {
                    return id;
                }

                public int getGradeId() {
                    return gradeId;
                }

                public long getCourseStartTime() {
                    return courseStartTime;
                }

                public int getStudentId() {
                    return studentId;
                }

                public String getStudentAvatar() {
                    return studentAvatar;
                }

                public String getStudentName() {
                    return studentName;
                }

                public String getContent() {
                    return content;
                }

                public String getTime() {
                    return time;
                }

                public long getCreationDate() {
                    return creationDate;
                }

                public List<ResourceListBean> getResourceList() {
                    return resourceList;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setGradeId(int gradeId) {
                    this.gradeId = gradeId;
                }

                public void setCourseStartTime(long courseStartTime) {
                    this.courseStartTime = courseStartTime;
                }

                public void setStudentId(int studentId) {
                    this.studentId = studentId;
                }

                public void setStudentAvatar(String studentAvatar) {
                    this.studentAvatar = studentAvatar;
                }

                public void setStudentName(String studentName) {
                    this.studentName = studentName;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setCreationDate(long creationDate) {
                    this.creationDate = creationDate;
                }

                public void setResourceList(List<ResourceListBean> resourceList) {
                    this.resourceList = resourceList;
                }

                /**
                 * One attachment entry; its type string is stored as given, with no check against
                 * any fixed set of values.
                 */
                public static class ResourceListBean {

                    private String type;
                    /**
                     * id is an Object, so it holds whatever value was set, a number or a string
                     * alike; callers test its runtime type before use.
                     */
                    private Object id;
                    /**
                     * duration and size are ints that read 0 when unset, and no unit or range is
                     * enforced here.
                     */
                    private int duration;
                    private String url;
                    private String previewUrl;
                    private int size;
                    private boolean mark;
                    /**
                     * Unlike the Object-typed dates in the ResourcesBean of Dynamics, lastModified
                     * and creationDate are longs here, so an absent value reads 0 rather than
                     * null; code moving data between the two shapes must convert.
                     */
                    private long lastModified;
                    private long creationDate;

                    public String getType() {
                        return type;
                    }

                    /**
                     * Returns the stored Object unchanged; compare two ids with equals, since ==
                     * on boxed or string values compares references.
                     */
                    public Object getId() {
                        return id;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getPreviewUrl() {
                        return previewUrl;
                    }

                    public int getSize() {
                        return size;
                    }

                    public boolean isMark() {
                        return mark;
                    }

                    public long getLastModified() {
                        return lastModified;
                    }

                    public long getCreationDate() {
                        return creationDate;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setId(Object id) {
                        this.id = id;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public void setPreviewUrl(String previewUrl) {
                        this.previewUrl = previewUrl;
                    }

                    public void setSize(int size) {
                        this.size = size;
                    }

                    public void setMark(boolean mark) {
                        this.mark = mark;
                    }

                    public void setLastModified(long lastModified) {
                        this.lastModified = lastModified;
                    }

                    /**
                     * Like every setter in this tree it only stores the value, with no range
                     * check, so zero or negative timestamps are kept as given.
                     */
                    public void setCreationDate(long creationDate) {
                        this.creationDate = creationDate;
                    }
                }
            }
        }
    }
}
