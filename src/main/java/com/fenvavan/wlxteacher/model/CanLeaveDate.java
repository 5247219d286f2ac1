/*
 * Read-only holder of a code and a data block whose schedule_date list holds one String date per
 * entry; it has the shape of CanAdjustBean without the duration, but with its own nested classes.
 */
package com.fenvavan.wlxteacher.model;

import java.util.List;

public class CanLeaveDate {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ScheduleDateBean> schedule_date;

        public List<ScheduleDateBean> getSchedule_date() {
            return schedule_date;
        }

        public static class ScheduleDateBean {

            private String date;

            public String getDate() {
                return date;
            }
        }
    }
}
