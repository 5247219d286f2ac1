/*
 * Teacher reply: a code and message, then a DataBean holding a ProfileBean and a list of
 * SkillsBean entries. The profile is the one part that can be edited in memory. Thirteen of its
 * fields have setters, covering contact, identity card, education and address, while eleven, among
 * them the ids, dates, check status and completeness flag, are read-only. A public hasModify flag
 * sits beside them with no accessor. Setters only replace values in this object; sending changes
 * anywhere is left to other code.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class TeacherBean {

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
         * Null when the reply has no profile object.
         */
        private ProfileBean profile;
        /**
         * Null, not empty, when the reply has no skills.
         */
        private List<SkillsBean> skills;

        public ProfileBean getProfile() {
            return profile;
        }

        public List<SkillsBean> getSkills() {
            return skills;
        }

        public static class ProfileBean {

            /**
             * id and teacherUserId are separate longs with no enforced relation.
             */
            private long id;
            /**
             * Both dates are longs with no setter, so edits made through the setters leave
             * lastModified unchanged.
             */
            private long lastModified;
            private long creationDate;
            /**
             * mark and complete read false when absent and cannot be set here.
             */
            private boolean mark;
            private long teacherUserId;
            private String mobile;
            private String name;
            /**
             * Holds a SEX name; SEX.valueOf throws on null or other text, so setSex needs a SEX
             * name for the value to stay convertible.
             */
            private String sex;
            private String avatarUrl;
            /**
             * The three identity-card fields each have a setter and can be replaced one at a time;
             * nothing keeps number and pictures consistent.
             */
            private String idCardNumber;
            private String idCardFrontUrl;
            private String idCardBackUrl;
            private String graduateSchool;
            private String professional;
            /**
             * A string that has no setter here.
             */
            private String startTeachTime;
            private String education;
            /**
             * Null when absent; kept apart from the single education string.
             */
            private List<String> educationUrls;
            private String province;
            private String city;
            private String region;
            private String address;
            /**
             * Read-only; no setter changes checkStatusCode or complete.
             */
            private String checkStatusCode;
            private boolean complete;
            private String intro;
            /**
             * Public with no accessor and false by default; any code may read or write it
             * directly, and no setter below touches it.
             */
            public boolean hasModify;

            public long getId() {
                return id;
            }

            public long getLastModified() {
                return lastModified;
            }

            public long getCreationDate() {
                return creationDate;
            }

            public boolean isMark() {
                return mark;
            }

            public long getTeacherUserId() {
                return teacherUserId;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getIdCardNumber() {
                return idCardNumber;
            }

            public String getIdCardFrontUrl() {
                return idCardFrontUrl;
            }

            public String getIdCardBackUrl() {
                return idCardBackUrl;
            }

            public String getGraduateSchool() {
                return graduateSchool;
            }

            public String getProfessional() {
                return professional;
            }

            public String getStartTeachTime() {
                return startTeachTime;
            }

            public String getEducation() {
                return education;
            }

            public List<String> getEducationUrls() {
                return educationUrls;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getRegion() {
                return region;
            }

            public String getAddress() {
                return address;
            }

            public String getCheckStatusCode() {
                return checkStatusCode;
            }

            public boolean isComplete() {
                return complete;
            }

            public String getIntro() {
                return intro;
            }

            /**
             * Each setter replaces its field only; none updates hasModify or lastModified.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setIdCardNumber(String idCardNumber) {
                this.idCardNumber = idCardNumber;
            }

            public void setIdCardFrontUrl(String idCardFrontUrl) {
                this.idCardFrontUrl = idCardFrontUrl;
            }

            public void setIdCardBackUrl(String idCardBackUrl) {
                this.idCardBackUrl = idCardBackUrl;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            /**
             * Stores the given list itself, not a copy, so later changes to the caller's list show
             * here too.
             */
            public void setEducationUrls(List<String> educationUrls) {
                this.educationUrls = educationUrls;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Only childName is kept for each skill.
         */
        public static class SkillsBean {

            private String childName;

            public String getChildName() {
                return childName;
            }
        }
    }
}
