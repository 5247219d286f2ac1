/*
 * Holds the parsed reply of one student's timeline call: Code and Msg report the outcome, and Data
 * carries the family user beside a list of timeline entries. Profile nests its own small objects
 * for real name, avatar, level, sex and user type, so reading a name or score walks several
 * getters that can each return null. Each timeline entry carries a KeyValueBean type and an Extend
 * object with resource details. Fields have no setters and keep Java defaults until a reflective
 * mapper fills them by field name.
 */
package com.fenvavan.wlxteacher.network.bean;

import java.util.List;

/**
 * Reply of timeline/{student_id}/{grade_id}: a student's timeline and the family user. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXTimeLineBean {

    /**
     * A missing Code stays 0, which the class comment reads as success; Data may still be null.
     */
    private int Code;
    private String Msg;
    /**
     * Field and nested type share the name Data: where a type is expected the name means the
     * nested class, and where a value is expected it means this field.
     */
    private Data Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public Data getData() {
        return Data;
    }

    /**
     * A {key, value} pair, e.g. {"key": "male", "value": "男"}.
     */
    public static class KeyValueBean {

        /**
         * Same shape as WLXStudentBean.KeyValueBean but a separate type, so values from the two
         * beans are not interchangeable.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A separate copy of the avatar wrapper from the one in WLXStudentBean, with the same single
     * url field.
     */
    public static class AvatarBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class Data {

        /**
         * Null when the reply carries no family_user; otherwise its profile holds the names,
         * avatar and level.
         */
        private FamilyUser family_user;
        /**
         * Null if the key is missing; entries keep the server's order because nothing here sorts
         * them.
         */
        private List<TimelineList> timeline_list;

        public FamilyUser getFamily_user() {
            return family_user;
        }

        public List<TimelineList> getTimeline_list() {
            return timeline_list;
        }

        public static class FamilyUser {

            private String mobile;
            private Profile profile;

            public String getMobile() {
                return mobile;
            }

            public Profile getProfile() {
                return profile;
            }

            public static class Profile {

                private int user_id;
                private String nickname;
                /**
                 * realname is an object with a name field, unlike WLXStudentBean where it is a
                 * plain string, so the text is read through getRealname().getName().
                 */
                private RealnameBean realname;
                private String birthday;
                private AvatarBean avatar;
                private String qq;
                /**
                 * LevelBean is null if absent; when present, its level and score default to 0.
                 */
                private LevelBean level;
                private KeyValueBean sex;
                private KeyValueBean user_type;
                /**
                 * A boolean defaults to false, so a missing is_actived reads as not active. The
                 * getter is named isIs_actived.
                 */
                private boolean is_actived;
                private String last_modified_date;

                public int getUser_id() {
                    return user_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public RealnameBean getRealname() {
                    return realname;
                }

                public String getBirthday() {
                    return birthday;
                }

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public String getQq() {
                    return qq;
                }

                public LevelBean getLevel() {
                    return level;
                }

                public KeyValueBean getSex() {
                    return sex;
                }

                public KeyValueBean getUser_type() {
                    return user_type;
                }

                public boolean isIs_actived() {
                    return is_actived;
                }

                public String getLast_modified_date() {
                    return last_modified_date;
                }

                public static class RealnameBean {

                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                public static class LevelBean {

                    private int level;
                    private int score;

                    public int getLevel() {
                        return level;
                    }

                    public int getScore() {
                        return score;
                    }
                }
            }
        }

        public static class TimelineList {

            private int id;
            private int student_id;
            private int teacher_user_id;
            private int grade_id;
            /**
             * resource_id is 0 when absent; the resource list itself sits in extend.
             */
            private int resource_id;
            private String content;
            /**
             * Which type keys occur is decided by the reply; nothing here restricts them.
             */
            private KeyValueBean type;
            private Extend extend;
            /**
             * Both dates stay raw strings with no parsing here.
             */
            private String last_modified_date;
            private String creation_date;

            public int getId() {
                return id;
            }

            public int getStudent_id() {
                return student_id;
            }

            public int getTeacher_user_id() {
                return teacher_user_id;
            }

            public int getGrade_id() {
                return grade_id;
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

            public Extend getExtend() {
                return extend;
            }

            public String getLast_modified_date() {
                return last_modified_date;
            }

            public String getCreation_date() {
                return creation_date;
            }

            /**
             * Kept whole in wlx_grade_timeline.extend_info; the timeline list reads resources ([{url, previewUrl}]) and resource_list_first_type (e.g. "VIDEO") from there.
             */
            public static class Extend {

                private String resource_list_first_type;
                /**
                 * Typed List<Object>, so its elements carry no declared type and any reader must
                 * inspect or cast each one.
                 */
                private List<Object> resources;
                /**
                 * A string whose allowed values are not defined in this class.
                 */
                private String resource_status_code;

                public String getResource_status_code() {
                    return resource_status_code;
                }
            }
        }
    }
}
