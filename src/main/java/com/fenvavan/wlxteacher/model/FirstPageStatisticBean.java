/*
 * Carries a summary block as a Serializable tree. The outer bean holds a status code, a message
 * and one DataBean. DataBean holds four int counters, four string figures and three lists of
 * ClassDetailTeacherBean entries. All members are plain get/set pairs with no checks, so unset
 * lists are null and unset counters are 0.
 */
package com.fenvavan.wlxteacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * Neither class declares a serialVersionUID, so Java serialization derives one from the class
 * shape; adding or renaming a field makes older serialized copies fail to load.
 */
public class FirstPageStatisticBean implements Serializable {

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

    /**
     * Being Serializable does not make the whole tree serializable: the three lists are written
     * element by element, which works only if the list implementations and their elements are
     * serializable too.
     */
    public static class DataBean implements Serializable {

        private int exist;
        private int newS;
        private int loss;
        private int stop;
        /**
         * rate, month, yesterday and total are strings while exist, newS, loss and stop are ints;
         * nothing here converts between them, so any arithmetic on the string figures needs
         * parsing first.
         */
        private String rate;
        private String month;
        private String yesterday;
        private String total;
        /**
         * The three lists share one element type but are independent; if the same list is passed
         * to more than one setter, those fields share that one list.
         */
        private List<ClassDetailTeacherBean> todayList;
        private List<ClassDetailTeacherBean> tomorrow;
        private List<ClassDetailTeacherBean> yesterdayList;

        public int getExist() {
            return exist;
        }

        public int getNewS() {
            return newS;
        }

        public int getLoss() {
            return loss;
        }

        public int getStop() {
            return stop;
        }

        public String getRate() {
            return rate;
        }

        public String getMonth() {
            return month;
        }

        public String getYesterday() {
            return yesterday;
        }

        public String getTotal() {
            return total;
        }

        public List<ClassDetailTeacherBean> getTodayList() {
            return todayList;
        }

        public List<ClassDetailTeacherBean> getTomorrow() {
            return tomorrow;
        }

        public List<ClassDetailTeacherBean> getYesterdayList() {
            return yesterdayList;
        }

        public void setExist(int exist) {
            this.exist = exist;
        }

        public void setNewS(int newS) {
            this.newS = newS;
        }

        public void setLoss(int loss) {
            this.loss = loss;
        }

        public void setStop(int stop) {
            this.stop = stop;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTodayList(List<ClassDetailTeacherBean> todayList) {
            this.todayList = todayList;
        }

        public void setTomorrow(List<ClassDetailTeacherBean> tomorrow) {
            this.tomorrow = tomorrow;
        }

        public void setYesterdayList(List<ClassDetailTeacherBean> yesterdayList) {
            this.yesterdayList = yesterdayList;
        }
    }
}
