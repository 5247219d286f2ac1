/*
 * Checks the student-statistics, class-cost and attendance screens against the replacement server,
 * logged in before every test. Screens are reached the way a user reaches them. A home card starts
 * the statistics screen, a pager tab shows a fragment's list, and a tapped row starts the next
 * screen, whose intent is built into a real activity. rows, clickRow and fragment find lists by id
 * or type and wait on adapter data. count and texts read figures off the visible TextViews. One
 * test sends a roll call straight through ApiClient. It then expects the month and attendance
 * figures to grow by that roll call's present and planned counts.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.model.AllStatisticStudentBean;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.MonthClassCoastBean;
import com.fenvavan.wlxteacher.model.ResponseBean;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;
import com.fenvavan.wlxteacher.model.TodayClassCoastBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.ArriveClassStatusActivity;
import com.fenvavan.wlxteacher.view.activity.ClassArriveActivity;
import com.fenvavan.wlxteacher.view.activity.ClassCoastCommonActivity;
import com.fenvavan.wlxteacher.view.activity.LessonStatisticsActivity;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;
import com.fenvavan.wlxteacher.view.activity.StudentStatisticalActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;
import com.fenvavan.wlxteacher.view.fragment.AllClassCoastFragment;
import com.fenvavan.wlxteacher.view.fragment.AllStatisticFragment;
import com.fenvavan.wlxteacher.view.fragment.DropSchoolFragment;
import com.fenvavan.wlxteacher.view.fragment.MonthClassCoastFragment;
import com.fenvavan.wlxteacher.view.fragment.NewStudentFragment;
import com.fenvavan.wlxteacher.view.fragment.OnlineStudentFragment;
import com.fenvavan.wlxteacher.view.fragment.StopClassFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Student statistics, class cost and attendance, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; each test's figures and roll calls start from what it serves.
        TestApp.startServer();
        // the main page the login starts is dropped, so each test reads the screens it opens itself
        TestApp.logIn();
    }

    @Test
    public void studentCardListsTheStudentsByGroupAndOpensOne() throws Exception {
        // card1 starts the student statistics; the same screen class serves the cost card with
        // another title and tabs.
        StudentStatisticalActivity stats = openCard(R.id.card1);
        assertEquals("学员统计", ((TextView) stats.findViewById(R.id.top_text)).getText().toString());
        // The search icon is visible for student statistics and INVISIBLE for class cost.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.right_search).getVisibility());
        ViewPager pager = stats.findViewById(R.id.statistical_viewpager);
        List<String> all = new ArrayList<>();
        // Tab 0 (all students) holds a different bean type from the other tabs, so its names are
        // read in its own loop.
        for (Object student : rows(stats, pager, 0, AllStatisticFragment.class, 7)) {
            all.add(((AllStatisticStudentBean.DataBean.StudentBean) student).getStudentName());
        }
        assertEquals(Arrays.asList("王小明", "李华", "张伟", "刘洋", "陈静", "孙悦", "赵磊"), all);
        // Tabs 1 to 4 each show a subset of the seven, e.g. tab 3 only 孙悦 and tab 4 only 赵磊.
        assertEquals(Arrays.asList("王小明", "李华", "张伟", "刘洋", "陈静"), names(rows(stats, pager, 1, OnlineStudentFragment.class, 5)));
        assertEquals(Arrays.asList("张伟", "陈静"), names(rows(stats, pager, 2, NewStudentFragment.class, 2)));
        assertEquals(Arrays.asList("孙悦"), names(rows(stats, pager, 3, StopClassFragment.class, 1)));
        assertEquals(Arrays.asList("赵磊"), names(rows(stats, pager, 4, DropSchoolFragment.class, 1)));

        // The first row of the drop-school tab belongs to student 106, whose id travels as a
        // String extra.
        Intent detail = clickRow(stats, fragment(stats, DropSchoolFragment.class).getView(), R.id.common_recycleview, 0);
        assertEquals(StudentDetailActivity1.class.getName(), detail.getComponent().getClassName());
        assertEquals("106", detail.getStringExtra("student_id"));
    }

    @Test
    public void costCardDrillsDownToALessonAndFollowsTheRollCall() throws Exception {
        StudentStatisticalActivity stats = openCard(R.id.card2);
        assertEquals("课消", ((TextView) stats.findViewById(R.id.top_text)).getText().toString());
        assertEquals(View.INVISIBLE, stats.findViewById(R.id.right_search).getVisibility());
        ViewPager pager = stats.findViewById(R.id.statistical_viewpager);
        // all cost -> a month -> a day -> the lesson's arrival
        rows(stats, pager, 2, AllClassCoastFragment.class, 1);
        Intent months = clickRow(stats, fragment(stats, AllClassCoastFragment.class).getView(), R.id.all_recycle, 0);
        // mFrom 3 marks the month level, as 4 marks a day in the empty-period test.
        assertEquals(3, months.getIntExtra("mFrom", 0));
        ClassCoastCommonActivity month = Robolectric.buildActivity(ClassCoastCommonActivity.class, months).setup().get();
        Intent days = clickRow(month, month.getWindow().getDecorView(), R.id.common_recycle, 0);
        ClassCoastCommonActivity day = Robolectric.buildActivity(ClassCoastCommonActivity.class, days).setup().get();
        Intent lesson = clickRow(day, day.getWindow().getDecorView(), R.id.common_recycle, 0);
        // The lesson travels as the Serializable "params" extra, read here to know its planned
        // count and date.
        ClassDetailTeacherBean shown = (ClassDetailTeacherBean) lesson.getSerializableExtra("params");
        final ClassArriveActivity arrive = Robolectric.buildActivity(ClassArriveActivity.class, lesson).setup().get();
        final RecyclerView students = arrive.findViewById(R.id.first_page_list);
        // The arrival list holds one row per planned student of that lesson.
        TestApp.waitFor(() -> ((BaseQuickAdapter) students.getAdapter()).getData().size() == shown.getPlan());
        // The date line joins the day's request time and the lesson's date description with one
        // space.
        assertEquals(days.getStringExtra("mRequestTime") + " " + shown.getDateDesc(),
                ((TextView) arrive.findViewById(R.id.tv_class_date)).getText().toString());

        // the month's count, then a roll call of today's first lesson, then a pull on the month tab
        rows(stats, pager, 1, MonthClassCoastFragment.class, 0);
        final View monthView = fragment(stats, MonthClassCoastFragment.class).getView();
        // count is null until an "actual/plan" text is shown.
        TestApp.waitFor(() -> count(monthView) != null);
        int[] before = count(monthView);
        int[] roll = confirmTodaysFirstLesson();
        final BGARefreshLayout refresh = monthView.findViewById(R.id.refresh);
        refresh.beginRefreshing();
        // a pull that met a load still under way is pulled again
        TestApp.waitFor(() -> {
            // The pull is done once the planned figure has grown by the roll call's size, e.g.
            // before 12/20 and roll {3, 4} give 15/24.
            if (count(monthView)[1] == before[1] + roll[1]) {
                return true;
            }
            // A new pull is started only when the layout is idle, so a refresh still under way is
            // not interrupted.
            if (refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE) {
                refresh.beginRefreshing();
            }
            return false;
        });
        // The present figure is checked only after the planned one has caught up.
        assertEquals(before[0] + roll[0], count(monthView)[0]);

        // the attendance screen (started by the host): this year, then this month with the roll call in it
        LessonStatisticsActivity rates = Robolectric.buildActivity(LessonStatisticsActivity.class).setup().get();
        final RecyclerView rateList = rates.findViewById(R.id.rv_list);
        // More than one child means both the year row and the month row are bound.
        TestApp.waitFor(() -> rateList.getChildCount() > 1);
        Date now = new Date();
        // Row 0 is the year total and row 1 the current month; format "M" gives a month with no
        // leading zero, e.g. 3月.
        assertEquals(new SimpleDateFormat("yyyy").format(now) + "年累计", texts(rateList.getChildAt(0)).get(0));
        assertEquals(Integer.parseInt(new SimpleDateFormat("M").format(now)) + "月", texts(rateList.getChildAt(1)).get(0));
        // Arrays are compared as strings so a null from count fails with a readable message; the
        // month row must match the cost tab's figure.
        assertEquals(Arrays.toString(count(monthView)), Arrays.toString(count(rateList.getChildAt(1))));
    }

    @Test
    public void emptyDaysAndMonthsAndTheArrivalStatesStartedByTheHost() throws Exception {
        // Two periods with no lessons: a month at level 3 and a day at level 4.
        for (Object[] from : new Object[][]{{3, "2020.01"}, {4, "2020.01.01"}}) {
            Intent intent = new Intent().putExtra("mFrom", (int) from[0]).putExtra("mRequestTime", (String) from[1]);
            ClassCoastCommonActivity empty = Robolectric.buildActivity(ClassCoastCommonActivity.class,
                    intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), ClassCoastCommonActivity.class)).setup().get();
            final RecyclerView list = empty.findViewById(R.id.common_recycle);
            // one request more: when it has answered, the screen's own one has too
            TestApp.<MonthClassCoastBean>await(s -> ApiClient.getInstance().getMonthClassCost("2020.01", s));
            assertEquals(0, ((BaseQuickAdapter) list.getAdapter()).getData().size());
            // The adapter shows its empty view when no rows arrived.
            assertEquals(View.VISIBLE, ((BaseQuickAdapter) list.getAdapter()).getEmptyView().getVisibility());
        }

        // ArriveClassStatusActivity: nothing opens it; the host hands it yesterday's lessons
        TodayClassCoastBean day = TestApp.await(s -> ApiClient.getInstance().getTodayClassCost(
                new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis() - 86400000L)), s));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ArriveClassStatusActivity.class)
                .putExtra("list", new ArrayList<>(day.getData().getGradeStatisticDays()));
        ArriveClassStatusActivity status = Robolectric.buildActivity(ArriveClassStatusActivity.class, intent).setup().get();
        RecyclerView arrive = status.findViewById(R.id.arrive_recycle);
        TestApp.waitFor(() -> arrive.getChildCount() > 0);
        ClassDetailTeacherBean first = day.getData().getGradeStatisticDays().get(0);
        // The texts are the failure message, so a miss shows what the first row held.
        assertTrue(texts(arrive.getChildAt(0)).toString(), texts(arrive.getChildAt(0)).contains(first.getGradeName()));
    }

    // ---- helpers ----

    /** Opens a home card as the user taps it and returns the statistics screen it starts. */
    private static StudentStatisticalActivity openCard(int cardId) throws Exception {
        // Each call builds a new main page, so cards are tapped on a freshly loaded screen.
        TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        // The cards appear only once the page has loaded, so the test waits before tapping.
        TestApp.waitFor(() -> main.findViewById(cardId) != null);
        main.findViewById(cardId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(StudentStatisticalActivity.class, intent).setup().get();
    }

    /** Turns the pager to a tab and waits for its list to hold the rows the server sends. */
    private static List<?> rows(StudentStatisticalActivity stats, ViewPager pager, int tab, Class<? extends Fragment> type, int size)
            throws Exception {
        pager.setCurrentItem(tab);
        TestApp.waitFor(() -> true);
        View root = fragment(stats, type).getView();
        // The list id is chosen by which list the fragment has: common_recycleview, else
        // all_recycle, else today_coast_recycle.
        RecyclerView list = root.findViewById(root.findViewById(R.id.common_recycleview) != null ? R.id.common_recycleview
                : root.findViewById(R.id.all_recycle) != null ? R.id.all_recycle : R.id.today_coast_recycle);
        // At least size rows, so a longer list also passes; the adapter's own data list is
        // returned.
        TestApp.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() >= size);
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /**
     * Casts each row to StatisticStudentBean.DataBean, the bean of tabs 1 to 4.
     */
    private static List<String> names(List<?> rows) {
        List<String> list = new ArrayList<>();
        for (Object row : rows) {
            list.add(((StatisticStudentBean.DataBean) row).getStudentName());
        }
        return list;
    }

    /**
     * The first fragment of the type is returned; if there is none, the test fails with the type's
     * simple name.
     */
    private static <T> T fragment(StudentStatisticalActivity stats, Class<T> type) {
        for (Fragment f : stats.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps a loaded row of a list and returns the screen that starts. */
    private static Intent clickRow(Activity activity, View root, int listId, int position) throws Exception {
        RecyclerView list = root.findViewById(listId);
        // Both conditions are needed, as a click goes to the row's laid-out itemView, not to the
        // data.
        TestApp.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The "actual/plan" figure under a view, or null before it is loaded. */
    private static int[] count(View view) {
        for (String text : texts(view)) {
            // The first text of digits, a slash and digits wins, e.g. "15/24" gives {15, 24}; "15
            // / 24" does not match.
            if (text.matches("\\d+/\\d+")) {
                String[] parts = text.split("/");
                return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
            }
        }
        return null;
    }

    /** Confirms the roll call of today's first lesson the way ClassArriveActivity sends it; {present, planned}. */
    private static int[] confirmTodaysFirstLesson() throws Exception {
        // Today's lessons, dated yyyy.MM.dd; get(0) below fails if there are none.
        TodayClassCoastBean today = TestApp.await(s -> ApiClient.getInstance().getTodayClassCost(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), s));
        ClassArriveBean arrive = TestApp.await(s -> ApiClient.getInstance().fetchClassArrive(today.getData().getGradeStatisticDays().get(0), s));
        ResponseBean done = TestApp.await(s -> ApiClient.getInstance().submitClassArrive(arrive.getData(), s));
        // A code of 0 is taken as acceptance of the roll call.
        assertEquals(0, done.getCode());
        int present = 0;
        for (ClassArriveBean.DataBean.ListBean student : arrive.getData().getList()) {
            // LEAVE, STUDENT_LEAVE and STOP count as absent; every other status, null included,
            // counts as present.
            present += Arrays.asList("LEAVE", "STUDENT_LEAVE", "STOP").contains(student.getCourseStatus()) ? 0 : 1;
        }
        // E.g. four students with one LEAVE give {3, 4}.
        return new int[]{present, arrive.getData().getList().size()};
    }

    /** The texts of the visible TextViews under a view, in order. */
    private static List<String> texts(View view) {
        List<String> list = new ArrayList<>();
        // A view that is GONE or INVISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return list;
        }
        if (view instanceof TextView) {
            // Subclasses such as Button and EditText count too; empty texts are kept, so positions
            // in the list stay stable.
            list.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return list;
    }
}
