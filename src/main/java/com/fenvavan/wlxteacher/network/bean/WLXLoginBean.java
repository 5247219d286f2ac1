/*
 * Unpacks the login reply through a chain from Data to user to profile, where UserBean holds the
 * id and mobile and ProfileBean the display details: nickname, real name, birthday, avatar, level,
 * and labelled sex and user type. Reaching the name or avatar URL takes several hops, and any of
 * them may be null when the reply omits it. Every class has getters only, so unfilled fields keep
 * 0, false or null.
 */
package com.fenvavan.wlxteacher.network.bean;

/**
 * Reply of passport/login: the teacher who logged in. Code 0 means success; Msg tells the error otherwise.
 */
public class WLXLoginBean {

    /**
     * A reply without Code leaves 0 here, the success value, so Data still needs checking for
     * null.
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

    public static class AvatarBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class DataBean {

        /**
         * user is the only path to the logged-in account, so a null here leaves no id or profile
         * to read.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            /**
             * A reply without id leaves 0 here, indistinguishable from a real id of 0.
             */
            private int id;
            private String mobile;
            private ProfileBean profile;

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public ProfileBean getProfile() {
                return profile;
            }

            public static class ProfileBean {

                /**
                 * user_id in the profile is a separate field from UserBean.id; nothing here checks
                 * that they match.
                 */
                private int user_id;
                private String nickname;
                /**
                 * The real name is wrapped in its own object, so getRealname().getName() needs
                 * realname to be non-null first.
                 */
                private RealnameBean realname;
                private String birthday;
                private AvatarBean avatar;
                private String qq;
                /**
                 * level and score are separate ints inside LevelBean; nothing here derives one
                 * from the other.
                 */
                private LevelBean level;
                private KeyValueBean sex;
                private KeyValueBean user_type;
                /**
                 * is_actived reads false when the key is missing, the same as an explicit false.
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
    }
}
