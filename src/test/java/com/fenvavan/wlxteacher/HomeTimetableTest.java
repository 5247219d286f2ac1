/*
 * Robolectric tests that log the seeded teacher in against the local test server, open
 * TeacherMainPageActivity, and check the home dashboard, the quick-action buttons and the week and
 * month timetables against the lessons that lessonsOn expects for each weekday. setUp starts the
 * server before each test, so every login and data request in that test goes to it. openMainPage
 * and openTimetable build the activities, and TestApp.waitFor holds each step until the awaited
 * data has arrived. titles reads a list's adapter data, page reaches a fragment view inside a
 * ViewPager, dayOf rebuilds a cell's date from the week title, and background reads which drawable
 * resource a view shows. Assertions compare these values with dates computed from LocalDate.now().
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.base.TeacherSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.adapter.CalendarClassAdapter;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher.view.activity.ClassArriveActivity;
import com.fenvavan.wlxteacher.view.activity.ClassChooseActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzAddActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzSuspendActivity;
import com.fenvavan.wlxteacher.view.activity.EditClassContentActivity;
import com.fenvavan.wlxteacher.view.activity.HomeWorkActivity;
import com.fenvavan.wlxteacher.view.activity.LoginActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;
import com.fenvavan.wlxteacher.view.fragment.WLXMonthFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Home dashboard and the month/week timetable (issue 11), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimetableTest {
    /** The seeded teacher's classes by weekday, in time order (seed.json rules). */
    private static List<String> lessonsOn(LocalDate day) {
        // Maps a weekday to the class titles expected for it, in list order, because tests compare
        // whole lists with assertEquals. The default branch covers Tuesday, Thursday and Saturday.
        // Every branch returns at least one title, so openTimetable's wait for a non-empty list
        // ends on any day.
        switch (day.getDayOfWeek()) {
            case MONDAY:
            case FRIDAY:
                return Arrays.asList("钢琴启蒙班");
            case WEDNESDAY:
                return Arrays.asList("钢琴启蒙班", "钢琴一对一");
            case SUNDAY:
                return Arrays.asList("钢琴一对一");
            default:
                return Arrays.asList("素描基础班");
        }
    }

    /**
     * Sunday-first order: index 0 is Sunday. A day's index is therefore getDayOfWeek().getValue()
     * % 7, so Sunday (7) maps to 0 and Monday (1) maps to 1.
     */
    private static final int[] WEEK_DAYS = {R.id.tv_sunday, R.id.tv_monday, R.id.tv_Tuesday, R.id.tv_Wednesday,
            R.id.tv_Thursday, R.id.tv_Friday, R.id.tv_Saturday};
    /**
     * Runs parallel to WEEK_DAYS: entry i is the lesson-count label under the day cell
     * WEEK_DAYS[i]. Both arrays must keep the same seven entries in the same order.
     */
    private static final int[] WEEK_COUNTS = {R.id.tv_classCountSunday, R.id.tv_classCountMonday, R.id.tv_classCountTuesday,
            R.id.tv_classCountWednesday, R.id.tv_classCountThursday, R.id.tv_classCountFriday, R.id.tv_classCountSaturday};

    @Before
    public void setUp() throws Exception {
        // The server has to run before any activity is built, because the login in each test sends
        // its requests to it.
        TestApp.startServer();
    }

    /** Logs in through LoginActivity and opens the main page with the intent it starts. */
    private static TeacherMainPageActivity openMainPage() throws Exception {
        // TestApp.logIn returns the intent that the login screen starts. setup() then takes the
        // main page through create, start and resume, which starts its data loads.
        return Robolectric.buildActivity(TeacherMainPageActivity.class, TestApp.logIn()).setup().get();
    }

    private static TeacherMainPageActivity openTimetable() throws Exception {
        final TeacherMainPageActivity main = openMainPage();
        ((TabLayout) main.findViewById(R.id.teacher_main_tab)).getTabAt(1).select();
        TestApp.waitFor(() -> !titles(main.findViewById(R.id.rv_classList)).isEmpty());
        return main;
    }

    /** The class names a list shows, in order. */
    private static List<String> titles(View list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the laid-out rows, so rows that are off screen
        // still count. Items are either ClassDetailTeacherBean (home day pages) or ScheduleList
        // (timetable). Any other item type throws ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData()) {
            names.add(item instanceof ClassDetailTeacherBean ? ((ClassDetailTeacherBean) item).getGradeName()
                    : ((Schedules.Data.ScheduleList) item).getGrade_title());
        }
        return names;
    }

    private static int background(View view) {
        // Returns 0 when a view has no background. Otherwise it returns the resource id the
        // drawable was created from, which tests compare with R.drawable ids.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static View page(ViewPager pager, int position) {
        // Returns the view of the fragment that the adapter's getItem gives for this position. The
        // result is null if that fragment has no view.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The date of a day cell on a week page: the page title names its year and month. */
    private static LocalDate dayOf(View weekPage, int index) {
        // The page title must contain digits followed by 年 and then digits followed by 月. Group 1
        // is the year and group 2 the month. The cell's day number is combined with them, so
        // callers use it only on cells that belong to the title's month.
        Matcher m = Pattern.compile("(\\d+)年(\\d+)月").matcher(((TextView) weekPage.findViewById(R.id.tv_yearMonthWeek)).getText());
        assertTrue(m.find());
        int day = Integer.parseInt(((TextView) weekPage.findViewById(WEEK_DAYS[index])).getText().toString());
        return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), day);
    }

    private static ClassArriveActivity openRollCall(Intent intent) throws Exception {
        // Checks that the intent targets the roll-call screen before building it. The wait for a
        // non-empty date shows that the lesson details have loaded.
        assertEquals(ClassArriveActivity.class.getName(), intent.getComponent().getClassName());
        final ClassArriveActivity arrive = Robolectric.buildActivity(ClassArriveActivity.class, intent).setup().get();
        TestApp.waitFor(() -> ((TextView) arrive.findViewById(R.id.tv_class_date)).getText().length() > 0);
        return arrive;
    }

    @Test
    public void homeDashboardShowsTheCountsAndTheLessonsOfThreeDaysAndATappedLessonOpensIt() throws Exception {
        final TeacherMainPageActivity main = openMainPage();
        // The online-student count is used as the sign that the dashboard's statistics request has
        // answered.
        TestApp.waitFor(() -> ((TextView) main.findViewById(R.id.number_online_student)).getText().length() > 0);
        // seed: 5 students in lessons, 2 enrolled lately, 1 stopped, 1 left
        assertEquals("5", ((TextView) main.findViewById(R.id.number_online_student)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.number_new_student)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.number_stop_class)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.numumber_dropSchool)).getText().toString());

        ViewPager days = main.findViewById(R.id.viewPager);
        // The home pager opens on page 1, today. Page 0 is yesterday and page 2 is tomorrow, which
        // the three assertions below rely on.
        assertEquals(1, days.getCurrentItem());
        LocalDate today = LocalDate.now();
        assertEquals(lessonsOn(today.minusDays(1)), titles(page(days, 0).findViewById(R.id.recycle)));
        assertEquals(lessonsOn(today), titles(page(days, 1).findViewById(R.id.recycle)));
        assertEquals(lessonsOn(today.plusDays(1)), titles(page(days, 2).findViewById(R.id.recycle)));
        // yesterday's lessons were rolled: arrived / planned; their arrivals are yesterday's consumption
        RecyclerView yesterday = page(days, 0).findViewById(R.id.recycle);
        // Each row's number label reads "arrived/planned". Only the part before the slash is
        // summed; for example, "3/4" and "2/5" give 5. Only laid-out children are counted, so
        // every one of yesterday's rows must be on screen.
        int arrived = 0;
        for (int i = 0; i < yesterday.getChildCount(); i++) {
            arrived += Integer.parseInt(((TextView) yesterday.getChildAt(i).findViewById(R.id.number)).getText().toString().split("/")[0]);
        }
        assertEquals(String.valueOf(arrived), ((TextView) main.findViewById(R.id.number_yestoday_coast)).getText().toString());
        // The monthly rate depends on the day the test runs, so only its percent suffix is
        // checked.
        assertTrue(((TextView) main.findViewById(R.id.number_month_class_rate)).getText().toString().endsWith("%"));

        RecyclerView todays = page(days, 1).findViewById(R.id.recycle);
        // Tapping today's first lesson must start an activity whose intent carries the school
        // name. That same intent then opens the roll call, whose title and date must match the
        // tapped lesson.
        todays.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("星光艺术学校", intent.getStringExtra("schoolName"));
        ClassArriveActivity arrive = openRollCall(intent);
        assertEquals(lessonsOn(today).get(0), ((TextView) arrive.findViewById(R.id.top_text)).getText().toString());
        assertTrue(((TextView) arrive.findViewById(R.id.tv_class_date)).getText().toString()
                .startsWith(today.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))));
    }

    @Test
    public void quickButtonsOpenTheScreenOfTheirActionForTheChosenClass() throws Exception {
        TeacherMainPageActivity main = openMainPage();
        // buttons and screens are parallel arrays: button i must lead, through
        // ClassChooseActivity, to screen i.
        int[] buttons = {R.id.homework, R.id.lesson, R.id.leave_class, R.id.add_class};
        Class<?>[] screens = {HomeWorkActivity.class, EditClassContentActivity.class, ClazzSuspendActivity.class, ClazzAddActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent choose = shadowOf(main).getNextStartedActivity();
            assertEquals(ClassChooseActivity.class.getName(), choose.getComponent().getClassName());
            final ClassChooseActivity chooser = Robolectric.buildActivity(ClassChooseActivity.class, choose).setup().get();
            final RecyclerView list = chooser.findViewById(R.id.choose);
            // Waits until the adapter reports the teacher's three classes and all three rows are
            // laid out, because getChildAt(0) needs a real child view to click.
            TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
            list.getChildAt(0).performClick();
            Intent next = shadowOf(chooser).getNextStartedActivity();
            assertNotNull("action " + i, next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The extra is read with get() and String.valueOf, so the check passes whether
            // grade_id was stored as a number or as a string.
            assertEquals("11", String.valueOf(next.getExtras().get("grade_id")));
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            // Building the target screen with the chooser's intent and finding it not finishing
            // shows that it accepted the extras.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void weekTimetableMarksTodayMovesBetweenWeeksAndATappedLessonOpensIt() throws Exception {
        final TeacherMainPageActivity main = openTimetable();
        LocalDate today = LocalDate.now();
        View list = main.findViewById(R.id.rv_classList);
        assertEquals(lessonsOn(today), titles(list));

        ViewPager weeks = main.findViewById(R.id.viewPager_calendarWeek);
        // Gives the Sunday-first cell index; for example, a Wednesday (getValue 3) maps to index
        // 3.
        int todayIndex = today.getDayOfWeek().getValue() % 7;
        View thisWeek = page(weeks, weeks.getCurrentItem());
        assertEquals(today, dayOf(thisWeek, todayIndex));
        View todayView = thisWeek.findViewById(WEEK_DAYS[todayIndex]);
        assertEquals(R.drawable.shape_yellow_circle, background(todayView));
        assertEquals(String.valueOf(lessonsOn(today).size()), ((TextView) thisWeek.findViewById(WEEK_COUNTS[todayIndex])).getText().toString());

        weeks.setCurrentItem(weeks.getCurrentItem() + 1);
        View nextWeek = page(weeks, weeks.getCurrentItem());
        // Scans back from Saturday to the last clickable cell, which is the last day of that week
        // belonging to the page's month. For example, if Friday and Saturday fall in the next
        // month, the index stops at Thursday.
        int index = 6;
        while (!nextWeek.findViewById(WEEK_DAYS[index]).isClickable()) {
            index--;
        }
        LocalDate day = dayOf(nextWeek, index);
        assertTrue(day.isAfter(today));
        nextWeek.findViewById(WEEK_DAYS[index]).performClick();
        TestApp.waitFor(() -> true);
        assertEquals(lessonsOn(day), titles(list));
        assertEquals(R.drawable.shape_blue_circle, background(nextWeek.findViewById(WEEK_DAYS[index])));
        assertEquals(R.drawable.shape_yellow_ring, background(todayView));

        ((RecyclerView) list).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The intent carries the tapped lesson as the serializable "params" extra. Its date,
        // formatted yyyy.MM.dd, must equal the chosen day.
        ClassDetailTeacherBean lesson = (ClassDetailTeacherBean) intent.getSerializableExtra("params");
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), lesson.getDate());
        ClassArriveActivity arrive = openRollCall(intent);
        assertEquals(lessonsOn(day).get(0), ((TextView) arrive.findViewById(R.id.top_text)).getText().toString());
    }

    @Test
    public void monthTimetableMovesBetweenMonthsMarksTheChosenDayAndTodayGoesBack() throws Exception {
        final TeacherMainPageActivity main = openTimetable();
        LocalDate today = LocalDate.now();
        View list = main.findViewById(R.id.rv_classList);
        // tv_month switches the timetable to the month pager. That pager opens on page 1, the
        // current month, and page 2 is the next month.
        main.findViewById(R.id.tv_month).performClick();
        TestApp.waitFor(() -> true);
        ViewPager months = main.findViewById(R.id.viewPager_calendarMonth);
        assertEquals(View.VISIBLE, months.getVisibility());
        assertEquals(1, months.getCurrentItem());
        View thisMonth = page(months, 1);
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", ((TextView) thisMonth.findViewById(R.id.tv_yearMonth)).getText().toString());
        // WLXMonthFragment keeps today's cell in the static field todayDayView, so the test reads
        // its background directly.
        assertEquals(R.drawable.shape_yellow_circle, background(WLXMonthFragment.todayDayView));
        assertEquals(lessonsOn(today), titles(list));

        months.setCurrentItem(2);
        TestApp.waitFor(() -> true);
        LocalDate first = today.plusMonths(1).withDayOfMonth(1);
        GridView grid = page(months, 2).findViewById(R.id.grid_calendar);
        // Assumes the grid starts on a Sunday with one cell for each earlier day. The first of the
        // month's position is then its weekday % 7; for example, a Wednesday first sits at
        // position 3, after three cells from the previous month.
        int position = first.getDayOfWeek().getValue() % 7;
        // Passes the cell, its position and the position again as the item id, as the grid's click
        // listener expects.
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(lessonsOn(first), titles(list));
        View chosen = grid.getChildAt(position).findViewById(R.id.tv_day);
        // Day labels are zero-padded, so the first of the month reads "01".
        assertEquals("01", ((TextView) chosen).getText().toString());
        assertEquals(R.drawable.shape_blue_circle, background(chosen));

        main.findViewById(R.id.tv_today).performClick();
        TestApp.waitFor(() -> true);
        // The today button must bring the month pager back to page 1 and reload today's lessons.
        assertEquals(1, months.getCurrentItem());
        assertEquals(lessonsOn(today), titles(list));
    }

    @Test
    public void timetableRulesEmptyDaysOtherMonthsDaysAndTheStartingSoonBar() throws Exception {
        final TeacherMainPageActivity main = openTimetable();
        final RecyclerView list = main.findViewById(R.id.rv_classList);
        // only a lesson that opens within the next 30 minutes shows the yellow bar
        TestApp.waitFor(() -> list.getChildCount() > 0);
        List<Schedules.Data.ScheduleList> shown = ((CalendarClassAdapter) list.getAdapter()).getData();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The yellow bar must be visible exactly when now lies in [opening − 30 min, opening],
            // where 30 minutes is 1,800,000 ms. The clock is read again for each row.
            long opening = shown.get(i).getOpening_date();
            long now = System.currentTimeMillis();
            assertEquals(now >= opening - 30 * 60 * 1000L && now <= opening,
                    list.getChildAt(i).findViewById(R.id.yellow_bar).getVisibility() == View.VISIBLE);
        }

        // days of the neighbouring months on a week page cannot be chosen
        ViewPager weeks = main.findViewById(R.id.viewPager_calendarWeek);
        View emptyDay = null;
        // Checks every week page the adapter offers, not only the ones shown.
        for (int p = 0; p < weeks.getAdapter().getCount(); p++) {
            View week = page(weeks, p);
            Matcher m = Pattern.compile("第(\\d+)周").matcher(((TextView) week.findViewById(R.id.tv_yearMonthWeek)).getText());
            assertTrue(m.find());
            // n is the week number taken from the page title.
            int n = Integer.parseInt(m.group(1));
            for (int d = 0; d < 7; d++) {
                View day = week.findViewById(WEEK_DAYS[d]);
                int number = Integer.parseInt(((TextView) day).getText().toString());
                // On week 1, a number above 7 can only come from the previous month; on week 5 or
                // later, a number below 15 can only come from the next month. For example, a
                // week-1 row of 29, 30, 31, 1, 2, 3, 4 marks 29 to 31 as other-month days, which
                // must not be clickable.
                boolean otherMonth = (n == 1 && number > 7) || (n >= 5 && number < 15);
                assertEquals(!otherMonth, day.isClickable());
                // A day of the page's own month with a hidden count label has no lessons. The last
                // such day found is the one that gets tapped.
                if (!otherMonth && week.findViewById(WEEK_COUNTS[d]).getVisibility() != View.VISIBLE) {
                    emptyDay = day;
                }
            }
        }
        // a day without lessons (the server keeps six weeks either side of today) shows the empty view
        assertNotNull(emptyDay);
        emptyDay.performClick();
        TestApp.waitFor(() -> true);
        assertTrue(titles(list).isEmpty());
        // The adapter's empty view must be visible and carry the no-lessons message.
        View empty = ((CalendarClassAdapter) list.getAdapter()).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("今日无课程", ((TextView) empty.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsItsMessageAndTheChooserAnError() throws Exception {
        // The token is replaced and saved to preferences, so the activity built without an intent
        // picks it up, and its requests get the server's expired-login answer.
        TeacherSession.getTeacherSession().loginToken = "expired";
        TeacherSession.getTeacherSession().saveToPrefs();
        final TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        TestApp.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) main.findViewById(R.id.number_online_student)).getText().toString());
        // After the rejected request, the day list may hold at most one item.
        assertTrue(((RecyclerView) main.findViewById(R.id.viewPager).findViewById(R.id.recycle)).getAdapter().getItemCount() <= 1);

        // The token is set again before the chooser is built, so its class request also goes out
        // with the token the server does not know.
        TeacherSession.getTeacherSession().loginToken = "expired";
        Intent choose = new Intent(main, ClassChooseActivity.class);
        choose.putExtra("action", 3);
        Robolectric.buildActivity(ClassChooseActivity.class, choose).setup();
        TestApp.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
