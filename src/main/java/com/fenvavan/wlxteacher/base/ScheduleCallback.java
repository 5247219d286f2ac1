package com.fenvavan.wlxteacher.base;

import com.fenvavan.wlxteacher.model.Schedules;

import java.util.ArrayList;

/**
 * Told the schedules of the day picked in a calendar; schedules is null when the day has none.
 */
public interface ScheduleCallback {

    void onSchedulesLoaded(String date, ArrayList<Schedules.Data.ScheduleList> schedules);
}
