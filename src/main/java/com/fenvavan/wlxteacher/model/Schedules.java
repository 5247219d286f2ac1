/*
 * Read-only tree for a schedule reply: a code and message, a Data wrapper, and under it a list of
 * ScheduleList entries. Each entry is one session with grade, student, date and time fields, plus
 * a ClassType and a ScheduleChange. Callers reach entries through getData() and then
 * getSchedule_list(), and each step can return null when the reply lacks that part, since nothing
 * here supplies defaults. No type has a setter, so values arrive only through reflective field
 * filling.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class Schedules {

    private int code;
    private String message;
    /**
     * Null when the reply carries no data object; check it before calling getSchedule_list.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null rather than empty when absent, so a loop over it must guard first.
         */
        private List<ScheduleList> schedule_list;

        public List<ScheduleList> getSchedule_list() {
            return schedule_list;
        }

        public static class ScheduleList {

            private int grade_id;
            private String grade_title;
            private String grade_type_code;
            private int user_id;
            private String studentName;
            private String date;
            /**
             * Numeric form beside the string date; nothing here checks that the two agree.
             */
            private long opening_date;
            /**
             * Both times stay raw strings; any parsing or comparing is left to the caller.
             */
            private String opening_time;
            private String closing_time;
            /**
             * Either nested object stays null when the entry lacks it.
             */
            private ClassType class_type;
            private ScheduleChange schedule_change;

            public int getGrade_id() {
                return grade_id;
            }

            public String getGrade_title() {
                return grade_title;
            }

            public String getGrade_type_code() {
                return grade_type_code;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getDate() {
                return date;
            }

            public long getOpening_date() {
                return opening_date;
            }

            public String getOpening_time() {
                return opening_time;
            }

            public String getClosing_time() {
                return closing_time;
            }

            public ClassType getClass_type() {
                return class_type;
            }

            public ScheduleChange getSchedule_change() {
                return schedule_change;
            }

            /**
             * Code and name pair; either may be null.
             */
            public static class ClassType {

                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * Only a code is kept, so a null ScheduleChange and a null code inside one are two
             * cases a caller must tell apart.
             */
            public static class ScheduleChange {

                private String code;

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
