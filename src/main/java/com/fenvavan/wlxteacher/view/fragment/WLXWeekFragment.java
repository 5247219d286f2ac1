/*
 * Shows one week of a month calendar as seven day cells, each with a zero-padded date and a badge
 * giving the number of schedule entries stored for that date in the application-wide schedule map.
 * initView must run first: it reads year, month and week number from the arguments, pins calendar
 * to the 1st of the month and records that day's weekday, and buildDayLabel and getDayOfMonth both
 * offset from that anchor. refreshWeek later updates only labels and counts. onClick moves the
 * highlight between cells through the static todayView and selectedView, then passes the chosen
 * date and its schedule list to the registered ScheduleCallback.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.base.ScheduleCallback;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.model.Schedules;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 日历周页面
 */
public class WLXWeekFragment extends BaseFragment {
    @BindView(R.id.tv_yearMonthWeek)
    TextView mTvYearMonthWeek;
    @BindView(R.id.tv_sunday)
    TextView mTvSunday;
    @BindView(R.id.tv_classCountSunday)
    TextView mTvClassCountSunday;
    @BindView(R.id.tv_monday)
    TextView mTvMonday;
    @BindView(R.id.tv_classCountMonday)
    TextView mTvClassCountMonday;
    @BindView(R.id.tv_Tuesday)
    TextView mTvTuesday;
    @BindView(R.id.tv_classCountTuesday)
    TextView mTvClassCountTuesday;
    @BindView(R.id.tv_Wednesday)
    TextView mTvWednesday;
    @BindView(R.id.tv_classCountWednesday)
    TextView mTvClassCountWednesday;
    @BindView(R.id.tv_Thursday)
    TextView mTvThursday;
    @BindView(R.id.tv_classCountThursday)
    TextView mTvClassCountThursday;
    @BindView(R.id.tv_Friday)
    TextView mTvFriday;
    @BindView(R.id.tv_classCountFriday)
    TextView mTvClassCountFriday;
    @BindView(R.id.tv_Saturday)
    TextView mTvSaturday;
    @BindView(R.id.tv_classCountSaturday)
    TextView mTvClassCountSaturday;

    /**
     * Calendar year as passed in the arguments.
     */
    private int year;
    /**
     * Month is 1-based here, so every Calendar call uses month - 1.
     */
    private int month;
    // 第几周
    private int numOfWeek;
    // 本月1号是星期几，1 2 3 4 5 6 7 分别代表 星期日 星期一 到 星期六
    private int firstWeekday;
    /**
     * Stays on the 1st of the month between calls; each day offset is added and then subtracted
     * again, so the next cell starts from the same anchor.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Rebuilt from year, month and the day number on each click, then formatted as the
     * schedule-map key.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Static, so it is shared by every week page; onClick compares against it to pick the yellow
     * styles instead of blue.
     */
    public static View todayView;
    public static View selectedView;
    private ScheduleCallback dateSelectedListener;
    /**
     * Set only while refreshWeek runs, so buildDayLabel leaves colours, clickability and the today
     * marker as they are.
     */
    private boolean refreshing = false;

    /**
     * @param year       ：第几年
     * @param month      ：第几月
     * @param numOfWeek  ：第几周
     */
    public static WLXWeekFragment newInstance(int year, int month, int numOfWeek) {
        // numOfWeek is 1-based: week 1 is the row that contains the 1st of the month, as the
        // offset formula in buildDayLabel assumes.
        WLXWeekFragment fragment = new WLXWeekFragment();
        Bundle args = new Bundle();
        args.putInt("year", year); // 第几年
        args.putInt("month", month);  // 第几月
        args.putInt("numOfWeek", numOfWeek); // 第几周
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示日期，并更新当天的课程个数
     */
    private String buildDayLabel(int dayOfCurrentWeek, TextView dayView,TextView textCountView) {
        // This is an offset in days from the 1st, not a day of month. Example: for a month whose
        // 1st is a Wednesday (firstWeekday 4), week 1 gives Sunday 7-4+0-6 = -3, three days before
        // the 1st, and Saturday 7-4+6-6 = 3, the 4th. Negative or large offsets roll into the
        // neighbouring month.
        int dayOfMonth = numOfWeek * 7 - firstWeekday + dayOfCurrentWeek - 6;
        calendar.add(Calendar.DATE, dayOfMonth);
        int day = calendar.get(Calendar.DATE);
        // 刷新时跳过；非本月的日期置灰且不可点击，今天标记为选中
        if (!refreshing) {
            // Calendar months are 0-based, so a cell that falls in the previous or next month
            // fails this test and is greyed and made non-clickable.
            if (calendar.get(Calendar.MONTH) != month - 1) {
                dayView.setTextColor(getResources().getColor(R.color.gray_item));
                dayView.setClickable(false);
            } else {
                dayView.setClickable(true);
                dayView.setTextColor(getResources().getColor(R.color.login_text_black));
                // Today's cell starts out as both today and selected, so it gets the filled yellow
                // circle.
                if (CommonUtils.isSameDay(calendar, Constants.calendar)) {
                    dayView.setBackgroundResource(R.drawable.shape_yellow_circle);
                    todayView = dayView;
                    selectedView = dayView;
                }
            }
        }
        // 显示课程个数的textview
        String formatCalendarDate = CommonUtils.formatCalendarDate(calendar);
        // The key is the formatted date; a missing key hides the badge rather than showing 0.
        if (WLXApplication.getInstance().getmSchedulehashMap().containsKey(formatCalendarDate)) {
            ArrayList<Schedules.Data.ScheduleList> scheduleLists = WLXApplication.getInstance().getmSchedulehashMap().get(formatCalendarDate);
            textCountView.setText(scheduleLists.size() + "");
            textCountView.setVisibility(View.VISIBLE);
        } else {
            textCountView.setVisibility(View.GONE);
        }

        // Undo the offset so calendar is back on the 1st for the next cell.
        calendar.add(Calendar.DATE, -dayOfMonth);
        // Two-digit label: for example, day 5 becomes "05" and day 12 stays "12".
        return day < 10 ? "0" + day : (day + "");
    }

    /**
     * Uses the same offset as buildDayLabel but returns only the day number of the resulting date
     * and changes no views; calendar is restored before returning.
     */
    private int getDayOfMonth(int dayOfCurrentWeek){
        int dayOfMonth = numOfWeek * 7 - firstWeekday + dayOfCurrentWeek - 6;
        calendar.add(Calendar.DATE, dayOfMonth);
        int day = calendar.get(Calendar.DATE);
        calendar.add(Calendar.DATE, -dayOfMonth);
        return day;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_calendar_week;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            year = arguments.getInt("year");
            month = arguments.getInt("month");
            numOfWeek = arguments.getInt("numOfWeek");
        }
        // The header is built from the raw argument values; with no arguments all three stay 0.
        mTvYearMonthWeek.setText(year + "年" + month + "月" + " " + "第" + numOfWeek + "周");
        // Anchor calendar on the 1st; every cell offset below is measured from here.
        calendar.set(year, month - 1, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK); // 获取1号为周几（1：星期天，2：星期一……6：星期五，7：星期六）
        // Cells are filled Sunday first, index 0 to 6, matching the Sunday-start numbering of
        // firstWeekday.
        mTvSunday.setText(buildDayLabel(0, mTvSunday, mTvClassCountSunday));
        mTvMonday.setText(buildDayLabel(1,mTvMonday, mTvClassCountMonday));
        mTvTuesday.setText(buildDayLabel(2, mTvTuesday,mTvClassCountTuesday));
        mTvWednesday.setText(buildDayLabel(3, mTvWednesday,mTvClassCountWednesday));
        mTvThursday.setText(buildDayLabel(4,mTvThursday, mTvClassCountThursday));
        mTvFriday.setText(buildDayLabel(5,mTvFriday, mTvClassCountFriday));
        mTvSaturday.setText(buildDayLabel(6,mTvSaturday, mTvClassCountSaturday));

    }

    public void setDateSelectedListener(ScheduleCallback dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    /**
     * Re-runs the seven labels with refreshing set, so only dates and schedule counts change, for
     * example after the schedule map is updated. It relies on calendar and firstWeekday set in
     * initView.
     */
    public void refreshWeek() {
        refreshing = true;
        mTvSunday.setText(buildDayLabel(0, mTvSunday, mTvClassCountSunday));
        mTvMonday.setText(buildDayLabel(1,mTvMonday, mTvClassCountMonday));
        mTvTuesday.setText(buildDayLabel(2, mTvTuesday,mTvClassCountTuesday));
        mTvWednesday.setText(buildDayLabel(3, mTvWednesday,mTvClassCountWednesday));
        mTvThursday.setText(buildDayLabel(4,mTvThursday, mTvClassCountThursday));
        mTvFriday.setText(buildDayLabel(5,mTvFriday, mTvClassCountFriday));
        mTvSaturday.setText(buildDayLabel(6,mTvSaturday, mTvClassCountSaturday));
        refreshing = false;
    }

    /**
     * 每一周的点击选择时间
     */
    @OnClick({R.id.tv_sunday, R.id.tv_monday, R.id.tv_Tuesday, R.id.tv_Wednesday, R.id.tv_Thursday, R.id.tv_Friday, R.id.tv_Saturday})
    public void onClick(View view) {
        // Un-highlight the previous choice: today's cell falls back to a yellow ring so it stays
        // marked, and any other cell loses its background.
        if (selectedView != null) {
            if (todayView != null && selectedView == todayView) {
                selectedView.setBackgroundResource(R.drawable.shape_yellow_ring);
            } else {
                selectedView.setBackgroundDrawable(null);
            }
        }
        // getDayOfMonth gives only a day number, so the date is rebuilt inside this page's year
        // and month; out-of-month cells are made non-clickable in buildDayLabel.
        switch (view.getId()) {
            case R.id.tv_sunday:
                selectedView = mTvSunday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(0));
                break;
            case R.id.tv_monday:
                selectedView = mTvMonday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(1));
                break;
            case R.id.tv_Tuesday:
                selectedView = mTvTuesday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(2));
                break;
            case R.id.tv_Wednesday:
                selectedView = mTvWednesday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(3));
                break;
            case R.id.tv_Thursday:
                selectedView = mTvThursday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(4));
                break;
            case R.id.tv_Friday:
                selectedView = mTvFriday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(5));
                break;
            case R.id.tv_Saturday:
                selectedView = mTvSaturday;
                selectedCalendar.set(year, month - 1, getDayOfMonth(6));
                break;
        }

        // The callback receives the date key and the stored list, which is null when that date has
        // no entry in the map.
        if (dateSelectedListener != null) {
            Map<String, ArrayList<Schedules.Data.ScheduleList>> scheduleHashMap = WLXApplication.getInstance()
                    .getmSchedulehashMap();
            String formatCalendarDate = CommonUtils.formatCalendarDate(selectedCalendar);
            if (scheduleHashMap != null) {
                dateSelectedListener.onSchedulesLoaded(formatCalendarDate,scheduleHashMap.get(formatCalendarDate));
            }
        }
        // Highlight the new choice: filled yellow for today, blue for any other day.
        if (todayView != null && selectedView == todayView) {
            selectedView.setBackgroundResource(R.drawable.shape_yellow_circle);
        } else {
            selectedView.setBackgroundResource(R.drawable.shape_blue_circle);
        }
    }
}
