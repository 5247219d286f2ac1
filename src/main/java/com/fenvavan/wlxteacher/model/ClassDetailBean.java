/*
 * Models a class-detail response: a code plus a data block with two LessonDetailBean lists, weekly
 * schedule rules and the room. No setters exist, so every value comes from outside the class
 * writing the fields. Unfilled fields stay 0, false or null, so the lists and room may be null.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class ClassDetailBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean isLast;
        /**
         * These are the same element type that ClassDetailAdapter shows as prepared and finished
         * lessons.
         */
        private List<LessonDetailBean> prepareCourses;
        private List<LessonDetailBean> finishCourses;
        private List<ScheduleRulesBean> scheduleRules;
        private RoomBean room;

        public boolean isIsLast() {
            return isLast;
        }

        public List<LessonDetailBean> getPrepareCourses() {
            return prepareCourses;
        }

        public List<LessonDetailBean> getFinishCourses() {
            return finishCourses;
        }

        public List<ScheduleRulesBean> getScheduleRules() {
            return scheduleRules;
        }

        public RoomBean getRoom() {
            return room;
        }

        public static class RoomBean {

            private String schoolName;
            private String roomNae;

            public String getSchoolName() {
                return schoolName;
            }

            public String getRoomNae() {
                return roomNae;
            }
        }

        /**
         * week runs from 1 (Monday) to 7.
         */
        public static class ScheduleRulesBean {

            private int week;
            /**
             * Start and end times are kept as strings; nothing here parses or checks their format.
             */
            private String startTime;
            private String endTime;

            public int getWeek() {
                return week;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
