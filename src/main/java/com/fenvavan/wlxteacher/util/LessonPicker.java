package com.fenvavan.wlxteacher.util;

import android.app.Activity;

import com.fenvavan.wheelview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Wheel pickers of the lesson screens: a list of options, a day with a time slot, and a weekday
 * with hour and minute. One picker is shared, so dismiss() and isShowing() act on the last shown.
 */
public class LessonPicker {
    /**
     * Days offered by the time picker.
     */
    private static final int DAY_COUNT = 30;
    /**
     * Time slots start every hour from 05:00 to 21:00; slot i starts at FIRST_HOUR + i.
     */
    private static final int FIRST_HOUR = 5;
    private static final int SLOT_COUNT = 17;
    /**
     * In the order of Calendar.DAY_OF_WEEK, Sunday first.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static OptionsPickerView pvOptions;

    /**
     * Days of the time picker as "yyyy-MM-dd", and as shown ("MM月dd日").
     */
    public static ArrayList<String> dateList = new ArrayList<>();
    private static ArrayList<String> dateTexts = new ArrayList<>();
    /**
     * Weekdays of the lesson time picker, with hours 00-23 and minutes in steps of 5 for each.
     */
    public static ArrayList<String> optionLabels = new ArrayList<>();
    private static ArrayList<ArrayList<String>> hourLabels = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> minuteLabels = new ArrayList<>();

    private LessonPicker() {
    }

    public static void showOptionsPicker(Activity activity, ArrayList<String> options, String title, int selectPosition,
                                         OptionsPickerView.OnOptionsSelectListener listener) {
        pvOptions = new OptionsPickerView(activity);
        pvOptions.setPicker(options);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(selectPosition);
        pvOptions.setOnoptionsSelectListener(listener);
        pvOptions.show();
    }

    /**
     * A day out of DAY_COUNT days from startTime (in seconds; today when null or not positive),
     * then a time slot. The listener gets the day's index into dateList and the slot for
     * getTimeRange.
     */
    public static void showTimePicker(Activity activity, Long startTime, String title, int selectPosition1,
                                      int selectPosition2, OptionsPickerView.OnOptionsSelectListener listener) {
        dateList.clear();
        dateTexts.clear();
        Calendar calendar = Calendar.getInstance();
        if (startTime != null && startTime > 0) {
            calendar.setTimeInMillis(startTime * 1000);
        }
        ArrayList<ArrayList<String>> slots = new ArrayList<>();
        for (int i = 0; i < DAY_COUNT; i++) {
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            dateList.add(String.format(Locale.US, "%d-%02d-%02d", calendar.get(Calendar.YEAR), month, day));
            dateTexts.add(String.format(Locale.US, "%02d月%02d日", month, day));
            ArrayList<String> daySlots = new ArrayList<>();
            for (int j = 0; j < SLOT_COUNT; j++) {
                daySlots.add(String.format(Locale.US, "%02d:00", FIRST_HOUR + j));
            }
            slots.add(daySlots);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        pvOptions = new OptionsPickerView(activity);
        pvOptions.setPicker(dateTexts, slots, true);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(selectPosition1, selectPosition2);
        pvOptions.setOnoptionsSelectListener(listener);
        pvOptions.show();
    }

    /**
     * The day at position of the last time picker as shown, e.g. "03月05日".
     */
    public static String getDateText(int position) {
        return dateTexts.get(position);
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
        optionLabels.clear();
        hourLabels.clear();
        minuteLabels.clear();
        optionLabels.addAll(weeks == null ? Arrays.asList(WEEK_NAMES) : weeks);
        for (int i = 0; i < optionLabels.size(); i++) {
            ArrayList<String> hours = new ArrayList<>();
            ArrayList<ArrayList<String>> minutes = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                hours.add(String.format(Locale.US, "%02d", hour));
                ArrayList<String> hourMinutes = new ArrayList<>();
                for (int minute = 0; minute < 60; minute += 5) {
                    hourMinutes.add(String.format(Locale.US, "%02d", minute));
                }
                minutes.add(hourMinutes);
            }
            hourLabels.add(hours);
            minuteLabels.add(minutes);
        }
        pvOptions = new OptionsPickerView(activity);
        pvOptions.setPicker(optionLabels, hourLabels, minuteLabels, false);
        pvOptions.setTitle(title);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(selectPosition1, selectPosition2, selectPosition3);
        pvOptions.setOnoptionsSelectListener(listener);
        pvOptions.show();
    }

    /**
     * The start time picked in the lesson time picker, e.g. "09:15:00".
     */
    public static String formatLessonTime(int weekPosition, int hourPosition, int minutePosition) {
        return hourLabels.get(weekPosition).get(hourPosition) + ":"
                + minuteLabels.get(weekPosition).get(hourPosition).get(minutePosition) + ":00";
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
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    public static boolean isShowing() {
        return pvOptions != null && pvOptions.isShowing();
    }
}
