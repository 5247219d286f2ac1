/*
 * Holds a paged list of feed entries as plain mutable beans. The outer object carries an int
 * status code, a message and one DataBean. That DataBean carries an isLast flag and a list of
 * ContentBean entries, and each entry has its own lists of UnReadStudentBean and ResourcesBean.
 * Nothing here computes or validates anything: every getter returns the field as last set, so
 * unset objects and lists are null and unset numbers are 0 or false. Callers walk the tree
 * top-down from getData, checking each level for null before reading the next.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

/**
 * Top-level holder; code and message are stored exactly as given, and no method here interprets a
 * code value or checks that data has been set.
 */
public class Dynamics {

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
         * Defaults to false until setIsLast is called; nothing in this class derives it from the
         * size of content.
         */
        private boolean isLast;
        /**
         * May be null or empty; the list reference is stored and returned as is, so changes a
         * caller makes through it show up in this bean too.
         */
        private List<ContentBean> content;

        public boolean isIsLast() {
            return isLast;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One entry in the list; its text, type string and timestamp sit beside two nested lists,
         * and none of them is checked against the others.
         */
        public static class ContentBean {

            private int id;
            /**
             * A long, unlike the Object-typed creationDate in ResourcesBean, so an unset value
             * reads as 0 rather than null.
             */
            private long creationDate;
            private String type;
            private String content;
            /**
             * Stored as a plain string; nothing here keeps it in step with the type values of the
             * entries in resources.
             */
            private String resource_list_first_type;
            /**
             * A stored count, not computed from unReadStudent: getUnReadCount returns whatever was
             * last set, so it need not match that list's size, e.g. a count of 3 alongside an
             * empty list.
             */
            private int unReadCount;
            private List<UnReadStudentBean> unReadStudent;
            private List<ResourcesBean> resources;

            public int getId() {
                return id;
            }

            public long getCreationDate() {
                return creationDate;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getResource_list_first_type() {
                return resource_list_first_type;
            }

            public int getUnReadCount() {
                return unReadCount;
            }

            public List<UnReadStudentBean> getUnReadStudent() {
                return unReadStudent;
            }

            public List<ResourcesBean> getResources() {
                return resources;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCreationDate(long creationDate) {
                this.creationDate = creationDate;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setResource_list_first_type(String resource_list_first_type) {
                this.resource_list_first_type = resource_list_first_type;
            }

            public void setUnReadCount(int unReadCount) {
                this.unReadCount = unReadCount;
            }

            public void setUnReadStudent(List<UnReadStudentBean> unReadStudent) {
                this.unReadStudent = unReadStudent;
            }

            public void setResources(List<ResourcesBean> resources) {
                this.resources = resources;
            }

            /**
             * Just two strings per student, both null until set.
             */
            public static class UnReadStudentBean {

                private String student_avatar;
                private String student_name;

                public String getStudent_avatar() {
                    return student_avatar;
                }

                public String getStudent_name() {
                    return student_name;
                }

                public void setStudent_avatar(String student_avatar) {
                    this.student_avatar = student_avatar;
                }

                public void setStudent_name(String student_name) {
                    this.student_name = student_name;
                }
            }

            /**
             * Each resource keeps its own type and id, separate from the enclosing entry's type
             * and id.
             */
            public static class ResourcesBean {

                private String type;
                private int id;
                /**
                 * duration and size are ints defaulting to 0, so a resource with neither set reads
                 * 0 for both, which cannot be told apart from a real zero.
                 */
                private int duration;
                private String url;
                private String previewUrl;
                private int size;
                private boolean mark;
                /**
                 * lastModified and creationDate are typed Object here, so callers must check the
                 * runtime type before using either as a number.
                 */
                private Object lastModified;
                private Object creationDate;

                public String getType() {
                    return type;
                }

                public int getId() {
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

                public Object getLastModified() {
                    return lastModified;
                }

                public Object getCreationDate() {
                    return creationDate;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setId(int id) {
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

                public void setLastModified(Object lastModified) {
                    this.lastModified = lastModified;
                }

                public void setCreationDate(Object creationDate) {
                    this.creationDate = creationDate;
                }
            }
        }
    }
}
