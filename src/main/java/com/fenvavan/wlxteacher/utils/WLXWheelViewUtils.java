/*
 * Builds and shows option pickers for choosing times, and turns the picked wheel positions back
 * into date and time strings. The picker and the option lists are static, so each lookup reads
 * whatever the last show call filled. getOpenTimeString, getCloseTimeString and getShowTime need
 * setTimes, which showTwoWheel runs, to have been called first; getStartTime and getEndTime need
 * showThreeWheel first. showTwoWheel pairs 30 consecutive days with 17 one-hour slots from 05:00
 * to 22:00, while showThreeWheel pairs weekdays with 24 hours and 12 five-minute steps.
 */
package com.fenvavan.wlxteacher.utils;

import android.app.Activity;

import com.fenvavan.wheelview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 选择时间滚轮控件 工具类
 */

public class WLXWheelViewUtils {
    /**
     * Number of consecutive days setTimes generates, and also the number of slot lists
     * showTwoWheel builds, so that each day gets one.
     */
    public static final int COUNT = 30;
    /**
     * Holds only the most recently created picker; each show call replaces it, and dismiss and
     * isShowing act on that one.
     */
    private static OptionsPickerView pvOptions;

    private WLXWheelViewUtils() {
    }

    /**
     * Shared lists indexed by wheel position; shows and pres stay aligned by index, and hours and
     * mins are nested per week entry.
     */
    public static ArrayList<String> shows = new ArrayList<>(); // 显示的日期
    public static ArrayList<String> pres = new ArrayList<>(); // 要显示提交的值
    public static ArrayList<String> weeks = new ArrayList<>();//周数
    public static ArrayList<ArrayList<String>> hours = new ArrayList<>();//小时
    public static ArrayList<ArrayList<ArrayList<String>>> mins = new ArrayList<>();//分钟

    /**
     * lowTime is in seconds, hence the multiplication by 1000. Both lists are cleared first, so
     * they always hold exactly COUNT index-aligned days starting at that day.
     */
    public static void setTimes(Long lowTime) {
        pres.clear();
        shows.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lowTime * 1000);
        for (int i = 0; i < COUNT; i++) {
            // Calendar.MONTH is zero-based, hence the +1; values under 10 get a leading zero, so
            // month index 2 becomes "03".
            int monthtemp = calendar.get(Calendar.MONTH) + 1;
            int daytemp = calendar.get(Calendar.DAY_OF_MONTH);
            String month = monthtemp + "";
            String day = daytemp + "";
            if (monthtemp < 10) {
                month = "0" + monthtemp;
            }
            if (daytemp < 10) {
                day = "0" + daytemp;
            }
            String pre = calendar.get(Calendar.YEAR) + "-" + month + "-" + day;
            pres.add(pre);

            String show = month + "月" + day + "日";
            shows.add(show);
            // Adding by DAY_OF_MONTH rolls over month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1); // 每次变化一天
        }
    }

    /**
     * 功能：显示一级滚轮
     */
    public static void showOneWheel(Activity activity, ArrayList<String> options1Items, String title, int selectPosition, OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        pvOptions = new OptionsPickerView(activity);
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(selectPosition);
        pvOptions.setOnoptionsSelectListener(onOptionsSelectListener);
        pvOptions.show();
    }

    /**
     * 功能：显示二级滚轮
     */
    public static void showTwoWheel(Activity activity, long lowTime, String title, int selectPosition1, int selectPosition2, OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        // Runs first so that shows supplies the day column and pres holds the matching yyyy-MM-dd
        // strings for getOpenTimeString and getCloseTimeString.
        setTimes(lowTime);
        pvOptions = new OptionsPickerView(activity);
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        // One identical list of 17 slots per day; a slot index here is the second argument
        // getOpenTimeString and getCloseTimeString expect.
        for (int i = 0; i < COUNT; i++) {
            ArrayList<String> options = new ArrayList<String>();
            options.add("05:00-06:00");
            options.add("06:00-07:00");
            options.add("07:00-08:00");
            options.add("08:00-09:00");
            options.add("09:00-10:00");
            options.add("10:00-11:00");
            options.add("11:00-12:00");
            options.add("12:00-13:00");
            options.add("13:00-14:00");
            options.add("14:00-15:00");
            options.add("15:00-16:00");
            options.add("16:00-17:00");
            options.add("17:00-18:00");
            options.add("18:00-19:00");
            options.add("19:00-20:00");
            options.add("20:00-21:00");
            options.add("21:00-22:00");
            options2Items.add(options);
        }
        pvOptions.setPicker(shows, options2Items, true);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(selectPosition1, selectPosition2);
        pvOptions.setOnoptionsSelectListener(onOptionsSelectListener);
        pvOptions.show();
    }

    /**
     * 功能：显示三级滚轮
     */
    public static void showThreeWheel(Activity activity, ArrayList<String> showWeeks, String title, int selectPosition1, int selectPosition2, int selectPosition3,
                                      OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener) {
        // Clearing first keeps repeated calls from appending a second copy of the data.
        weeks.clear();
        hours.clear();
        mins.clear();
        // A null argument gives seven weekday names starting with Sunday; otherwise the caller's
        // labels are used. Hours and minutes are then built once per week entry, so the nested
        // sizes match.
        if (showWeeks == null) {
            initWeeksData();
        } else {
            weeks.addAll(showWeeks);
        }
        initHoursData();
        initMinsData();
        pvOptions = new OptionsPickerView(activity);
        pvOptions.setPicker(weeks, hours, mins, false);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(selectPosition1, selectPosition2, selectPosition3);
        pvOptions.setOnoptionsSelectListener(onOptionsSelectListener);
        pvOptions.show();

    }

    /**
     * 周数的数据
     */
    private static void initWeeksData() {
        weeks.add("星期天");
        weeks.add("星期一");
        weeks.add("星期二");
        weeks.add("星期三");
        weeks.add("星期四");
        weeks.add("星期五");
        weeks.add("星期六");
    }

    /**
     * 小时数据
     */
    private static void initHoursData() {
        // One 24-entry hour list per week entry, "00" to "23", all two digits.
        for (int i = 0; i < weeks.size(); i++) {
            ArrayList<String> hour = new ArrayList<>();//当前天24小时
            hour.add("00");
            hour.add("01");
            hour.add("02");
            hour.add("03");
            hour.add("04");
            hour.add("05");
            hour.add("06");
            hour.add("07");
            hour.add("08");
            hour.add("09");
            for (int j = 10; j < 24; j++) {
                hour.add(j + "");
            }
            hours.add(hour);
        }
    }

    /**
     * 分数据
     */
    private static void initMinsData() {
        // For each week entry there are 24 minute lists, one per hour, each holding 12 values:
        // "00", "05", then 10 to 55.
        for (int i = 0; i < weeks.size(); i++) {
            ArrayList<ArrayList<String>> min2 = new ArrayList<>();
            for (int j = 0; j < 24; j++) {
                ArrayList<String> min1 = new ArrayList<>();
                min1.add("00");
                min1.add("05");
                for (int k = 10; k < 60; k += 5) {
                    min1.add(k + "");
                }
                min2.add(min1);
            }
            mins.add(min2);
        }
    }

    /**
     * 得到开始时间的字符串
     */
    public static String getStartTime(int weekPosition, int hoursPosition, int minsPosition) {
        String hour = hours.get(weekPosition).get(hoursPosition);
        String min = mins.get(weekPosition).get(hoursPosition).get(minsPosition);
        return hour + ":" + min + ":00";
    }

    /**
     * 得到结束时间的字符串
     */
    public static String getEndTime(int weekPosition, int hoursPosition, int minsPosition) {
        // The end is one hour after the start and wraps 23 to 00, so hoursPosition 23 with
        // minsPosition 6 gives "00:30:00".
        if (hoursPosition + 1 >= 24) {
            hoursPosition = 0;
        } else {
            hoursPosition++;
        }
        // Minute lists hold indices 0 to 11, so an index of 12 or more falls back to 0.
        minsPosition = minsPosition >= 12 ? 0 : minsPosition;
        String hour = hours.get(weekPosition).get(hoursPosition);
        String min = mins.get(weekPosition).get(hoursPosition).get(minsPosition);
        return hour + ":" + min + ":00";
    }


    /**
     * Only closes the picker if it exists and is still showing, so calling it twice or before any
     * show is harmless.
     */
    public static void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    public static boolean isShowing() {
        if (pvOptions == null) {
            return false;
        }
        return pvOptions.isShowing();
    }

    /**
     * 获得开始时间的字符串
     */
    public static String getOpenTimeString(int first, int sencond) {
        // Slot start times, in the same order as showTwoWheel's ranges: first=0 with sencond=3
        // gives pres[0] + " 08:00:00".
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("05:00:00");
        strings.add("06:00:00");
        strings.add("07:00:00");
        strings.add("08:00:00");
        strings.add("09:00:00");
        strings.add("10:00:00");
        strings.add("11:00:00");
        strings.add("12:00:00");
        strings.add("13:00:00");
        strings.add("14:00:00");
        strings.add("15:00:00");
        strings.add("16:00:00");
        strings.add("17:00:00");
        strings.add("18:00:00");
        strings.add("19:00:00");
        strings.add("20:00:00");
        strings.add("21:00:00");

        String time = pres.get(first) + " " + strings.get(sencond);
        return time;
    }

    /**
     * 获得结束时间的字符串
     */
    public static String getCloseTimeString(int first, int sencond) {
        // Slot end times, shifted one hour from the start table, so the same sencond=3 gives
        // pres[first] + " 09:00:00".
        ArrayList<String> strings = new ArrayList<String>();
        strings.add("06:00:00");
        strings.add("07:00:00");
        strings.add("08:00:00");
        strings.add("09:00:00");
        strings.add("10:00:00");
        strings.add("11:00:00");
        strings.add("12:00:00");
        strings.add("13:00:00");
        strings.add("14:00:00");
        strings.add("15:00:00");
        strings.add("16:00:00");
        strings.add("17:00:00");
        strings.add("18:00:00");
        strings.add("19:00:00");
        strings.add("20:00:00");
        strings.add("21:00:00");
        strings.add("22:00:00");

        String time = pres.get(first) + " " + strings.get(sencond);
        return time;
    }

    public static String getTimeString(int position) {
        ArrayList<String> cls_time = new ArrayList<String>();
        cls_time.add("05:00-06:00");
        cls_time.add("06:00-07:00");
        cls_time.add("07:00-08:00");
        cls_time.add("08:00-09:00");
        cls_time.add("09:00-10:00");
        cls_time.add("10:00-11:00");
        cls_time.add("11:00-12:00");
        cls_time.add("12:00-13:00");
        cls_time.add("13:00-14:00");
        cls_time.add("14:00-15:00");
        cls_time.add("15:00-16:00");
        cls_time.add("16:00-17:00");
        cls_time.add("17:00-18:00");
        cls_time.add("18:00-19:00");
        cls_time.add("19:00-20:00");
        cls_time.add("20:00-21:00");
        cls_time.add("21:00-22:00");
        // Positions at or past the 17 slots return an empty string instead of throwing.
        if (cls_time.size() <= position) {
            return "";
        }
        return cls_time.get(position);
    }

    /**
     * Returns the display label built by the last setTimes call.
     */
    public static String getShowTime(int pos) {
        return shows.get(pos);
    }
}
