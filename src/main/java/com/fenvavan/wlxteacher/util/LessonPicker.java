package com.fenvavan.wlxteacher.util;

import android.app.Activity;

import com.fenvavan.wheelview.OptionsPickerView;
import com.fenvavan.wlxteacher.utils.WLXWheelViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Wheel pickers of the lesson screens, shown through WLXWheelViewUtils: a list of options, a day
 * with a time slot, and a weekday with hour and minute. One picker is shared, so dismiss() and
 * isShowing() act on the last shown.
 */
public class LessonPicker {
    /**
     * Time slots start every hour from 05:00 (WLXWheelViewUtils' slots); slot i starts at FIRST_HOUR + i.
     */
    private static final int FIRST_HOUR = 5;
    /**
     * In the order of Calendar.DAY_OF_WEEK, Sunday first.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Days of the time picker as "yyyy-MM-dd".
     */
    public static ArrayList<String> dateList = WLXWheelViewUtils.pres;
    /**
     * Weekdays of the lesson time picker.
     */
    public static ArrayList<String> optionLabels = WLXWheelViewUtils.weeks;

    private LessonPicker() {
    }

    public static void showOptionsPicker(Activity activity, ArrayList<String> options, String title, int selectPosition,
                                         OptionsPickerView.OnOptionsSelectListener listener) {
        WLXWheelViewUtils.showOneWheel(activity, options, title, selectPosition, listener);
    }

    /**
     * A day out of WLXWheelViewUtils.COUNT days from startTime (in seconds; today when null or not
     * positive), then a time slot. The listener gets the day's index into dateList and the slot for
     * getTimeRange.
     */
    public static void showTimePicker(Activity activity, Long startTime, String title, int selectPosition1,
                                      int selectPosition2, OptionsPickerView.OnOptionsSelectListener listener) {
        long start = startTime != null && startTime > 0 ? startTime : System.currentTimeMillis() / 1000;
        WLXWheelViewUtils.showTwoWheel(activity, start, title, selectPosition1, selectPosition2, listener);
    }

    /**
     * The day at position of the last time picker as shown, e.g. "03月05日".
     */
    public static String getDateText(int position) {
        return WLXWheelViewUtils.getShowTime(position);
    }

    /**
     * The time of a slot lasting duration minutes, e.g. slot 4 and 45 give "09:00-09:45".
     */
    public static String getTimeRange(int slot, int duration) {
        int start = (FIRST_HOUR + slot) * 60;
        int end = start + duration;
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", start / 60, start % 60, end / 60, end % 60);
    }

    /**
     * Weekday (from weeks, or all seven when null), hour and minute.
     */
    public static void showLessonTimePicker(Activity activity, ArrayList<String> weeks, String title, int selectPosition1,
                                            int selectPosition2, int selectPosition3,
                                            OptionsPickerView.OnOptionsSelectListener listener) {
        WLXWheelViewUtils.showThreeWheel(activity, weeks == null ? new ArrayList<>(Arrays.asList(WEEK_NAMES)) : weeks,
                title, selectPosition1, selectPosition2, selectPosition3, listener);
    }

    /**
     * The start time picked in the lesson time picker, e.g. "09:15:00".
     */
    public static String formatLessonTime(int weekPosition, int hourPosition, int minutePosition) {
        return WLXWheelViewUtils.getStartTime(weekPosition, hourPosition, minutePosition);
    }

    /**
     * The weekday at position of the lesson time picker as the server numbers the days of a
     * schedule rule (1 Monday to 7 Sunday, as ScheduleRuleAdapter reads them); 0 for a name that
     * is no weekday.
     */
    public static Integer getLessonTimeId(int position) {
        int day = Arrays.asList(WEEK_NAMES).indexOf(optionLabels.get(position));
        return day == 0 ? 7 : day < 0 ? 0 : day;
    }

    public static void dismiss() {
        WLXWheelViewUtils.dismiss();
    }

    public static boolean isShowing() {
        return WLXWheelViewUtils.isShowing();
    }
}
