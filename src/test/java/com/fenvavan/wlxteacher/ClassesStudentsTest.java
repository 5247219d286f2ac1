/*
 * Robolectric tests of the class and student screens: the old and current class lists, class
 * search, a class's detail with its lessons, the students of a class and a student's detail,
 * student search and the per-class hub. setUp starts the local test server and logs in; tests that
 * need extra lessons, attendance or timeline entries post them straight to the server first, then
 * build activities and wait for their lists to fill. Rows are checked by laying a RecyclerView out
 * at a fixed phone size and collecting the texts of its shown TextViews. Navigation is checked
 * with the intent TestApp.next returns for the expected activity class, which is often used to
 * build that activity next.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.TestApp.next;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.model.StudentBean;
import com.fenvavan.wlxteacher.view.activity.ClassSearchActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzAddActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzSuspendActivity;
import com.fenvavan.wlxteacher.view.activity.MainActivity;
import com.fenvavan.wlxteacher.view.activity.SearchActivity;
import com.fenvavan.wlxteacher.view.activity.StudentAndStatusActivity;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;
import com.fenvavan.wlxteacher.view.fragment.ClazzDynamicsFragment;
import com.fenvavan.wlxteacher.view.fragment.CourseManageFragment;
import com.fenvavan.wlxteacher.view.fragment.HomeworkCommentFragment;
import com.fenvavan.wlxteacher.view.fragment.StudentDetailTimelineFragment;
import com.fenvavan.wlxteacher.view.fragment.StudentInfoFragment;
import com.fenvavan.wlxteacher.view.fragment.StudentLessonsDetailFragment;

import com.fenvavan.wlxteacher.view.activity.ClassDetailActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;
import com.fenvavan.wlxteacher.view.fragment.ClazzListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassesStudentsTest {

    @Before
    public void setUp() throws Exception {
        // A new server for each test, since several tests post lessons, attendance or timeline
        // entries that would change the counts other tests expect.
        TestApp.startServer();
        // Every screen tested here loads data for a logged-in teacher.
        TestApp.logIn();
    }

    /** The texts of the shown views under a view, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // One list is shared through the recursion, so texts come out in depth-first order.
        collect(view, out);
        return out;
    }

    /**
     * Visits children by index, depth first; a view that is not shown cuts off its whole subtree,
     * so hidden tabs and rows add no text.
     */
    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Both checks run, so a view could add its own text and still be walked as a group.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lays a list out at phone size so its rows exist as views. */
    private static void layout(View root) {
        // 1080 by 4000 pixels, both EXACTLY: RecyclerView creates row views only inside its
        // bounds, and this height is enough for the short lists tested here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /**
     * Searching inside one fragment's view tells apart fragments whose lists share an id, such as
     * the two class lists.
     */
    private static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }

    /** Rows of a list laid out at phone size: the texts shown in each row. */
    private static List<String> rows(RecyclerView list) {
        // Layout comes first, as an unlaid RecyclerView has no row views for texts to find.
        layout(list);
        return texts(list);
    }

    /**
     * The first fragment of that type, or null, which lets callers wait for a fragment that is not
     * yet added.
     */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        List<T> found = fragmentsOf(activity, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores state the way the app's other screens post it, straight to the server. */
    private static void post(String path, String json) throws Exception {
        // Checking the reply for code 0 makes a refused post fail here rather than in a later,
        // harder to read assertion.
        assertTrue(TestApp.request("POST", path, TeacherSession.getTeacherSession().loginToken, json).contains("\"code\":0"));
    }

    private static View popupItem(int id) {
        // The latest popup of the application is the menu just opened; isShowing guards against
        // taking a closed one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /**
     * Opens the main page on the class tab and clicks the first current class, returning the
     * intent for ClassDetailActivity; the callers expect that row to be class 11.
     */
    private static Intent classListToDetail() throws Exception {
        TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        // Clears what the main page started while it was set up, so only the row click below has
        // started anything.
        shadowOf(main).clearNextStartedActivities();
        ((ViewPager) main.findViewById(R.id.teacher_main_page)).setCurrentItem(2);
        // Two ClazzListFragments, old and current, exist; the second is the current list, whose
        // reply holds 3 classes.
        TestApp.waitFor(() -> lists(main).size() == 2 && lists(main).get(1).getView() != null
                && list(lists(main).get(1), R.id.lv_clazz_list).getAdapter().getItemCount() == 3);
        RecyclerView current = list(lists(main).get(1), R.id.lv_clazz_list);
        // Laying the list out creates the view holder at position 0 that is clicked next.
        rows(current);
        current.findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(main, ClassDetailActivity.class);
    }

    /**
     * Keeps the fragment manager's order, which the tests index into: 0 for the old list, 1 for
     * the current one.
     */
    private static List<ClazzListFragment> lists(TeacherMainPageActivity main) {
        List<ClazzListFragment> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClazzListFragment) {
                out.add((ClazzListFragment) f);
            }
        }
        return out;
    }

    @Test
    public void classListAndSearch() throws Exception {
        TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        ((ViewPager) main.findViewById(R.id.teacher_main_page)).setCurrentItem(2);
        // Both lists must have their views and their replies: 1 old class, 3 current ones.
        TestApp.waitFor(() -> lists(main).size() == 2 && lists(main).get(0).getView() != null && lists(main).get(1).getView() != null
                && list(lists(main).get(0), R.id.lv_clazz_list).getAdapter().getItemCount() == 1
                && list(lists(main).get(1), R.id.lv_clazz_list).getAdapter().getItemCount() == 3);
        // the old list was added first, the current one last
        RecyclerView old = list(lists(main).get(0), R.id.lv_clazz_list);
        RecyclerView current = list(lists(main).get(1), R.id.lv_clazz_list);
        List<String> shown = rows(current);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("钢琴启蒙班", "素描基础班", "钢琴一对一")));
        // right_tv switches to the old tab, hiding the current list's fragment.
        main.findViewById(R.id.right_tv).performClick();
        // an empty view also counts as one item: wait for the old class itself
        TestApp.waitFor(() -> lists(main).get(1).isHidden() && rows(old).contains("钢琴提高班(已结课)"));
        // Asserted again so that a failure prints the row texts.
        assertTrue(rows(old).toString(), rows(old).contains("钢琴提高班(已结课)"));

        // the search opened from the current tab finds current classes by name
        main.findViewById(R.id.left_tv).performClick();
        TestApp.waitFor(() -> true);
        main.findViewById(R.id.class_search).performClick();
        // The search activity is built from that intent, keeping whatever extras the main page
        // set.
        Intent intent = next(main, ClassSearchActivity.class);
        ClassSearchActivity search = Robolectric.buildActivity(ClassSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_student_search)).setText("钢琴");
        RecyclerView found = (RecyclerView) search.findViewById(R.id.class_search);
        // Two of the three current classes match the keyword.
        TestApp.waitFor(() -> found.getAdapter().getItemCount() == 2);
        assertTrue(rows(found).containsAll(Arrays.asList("钢琴启蒙班", "钢琴一对一")));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = next(search, ClassDetailActivity.class);
        // The first found row is class 11, passed as a serialized CurrentGradesBean under data.
        assertEquals(11, ((CurrentGradesBean) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void classSearchFromTheOldTabFindsOldClassesAndANameThatMatchesNothingEmptiesTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassSearchActivity.class);
        // false selects the old classes, as a search started from the old tab would.
        intent.putExtra("isOnlineTab", false);
        ClassSearchActivity search = Robolectric.buildActivity(ClassSearchActivity.class, intent).setup().get();
        EditText box = (EditText) search.findViewById(R.id.et_student_search);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.class_search);
        BaseQuickAdapter adapter = (BaseQuickAdapter) found.getAdapter();
        box.setText("钢琴");
        // The adapter's data is watched rather than its item count, which would also count a shown
        // empty view.
        TestApp.waitFor(() -> adapter.getData().size() == 1);
        assertTrue(rows(found).contains("钢琴提高班(已结课)"));
        box.setText("舞蹈");
        TestApp.waitFor(() -> adapter.getData().isEmpty());
        // With no match the data is empty and the adapter's empty view is the one shown.
        assertTrue(adapter.getEmptyView().isShown());
    }

    @Test
    public void classDetail() throws Exception {
        // five finished lessons with content, so the detail pages through them three at a time
        long day = 24L * 3600 * 1000;
        for (int i = 1; i <= 3; i++) {
            // i from 1 to 3 places the added lessons 11, 12 and 13 days back, all in the past.
            post("/client/teacher/grade/11/coursedetails", "{\"courseStartTime\":" + (System.currentTimeMillis() - (10 + i) * day)
                    + ",\"title\":\"复习" + i + "\",\"time\":\"t\",\"courseContent\":\"c\"}");
        }
        Intent intent = classListToDetail();
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        RecyclerView lessons = (RecyclerView) detail.findViewById(R.id.detail_recycle);
        BaseQuickAdapter adapter = (BaseQuickAdapter) lessons.getAdapter();
        // header row, prepare title, one prepared lesson, finish title, three finished lessons
        TestApp.waitFor(() -> adapter.getData().size() == 6);
        // the first page is asked for on start and again on resume: both answers come before a page more
        TestApp.settle();
        List<String> shown = rows(lessons);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("星光艺术学校", "201琴房", "C大调音阶", "准备上课", "已上课程")));
        assertTrue(shown.toString(), shown.contains("复习1"));
        RecyclerView rules = (RecyclerView) detail.findViewById(R.id.time_recycle);
        // The detail's time list shows 3 entries for class 11.
        assertEquals(3, rules.getAdapter().getItemCount());

        ((BGARefreshLayout) detail.findViewById(R.id.refresh)).beginLoadingMore();
        TestApp.waitFor(() -> adapter.getData().size() == 8);
        assertTrue(rows(lessons).contains("正确的坐姿与手型"));

        // the menu opens suspend and add lessons for this class
        TextView more = (TextView) detail.findViewById(R.id.right_text);
        assertTrue(more.isShown());
        more.performClick();
        popupItem(R.id.tv_leave_pop).performClick();
        // The default of -1 makes a missing extra fail the equality.
        assertEquals(11, next(detail, ClazzSuspendActivity.class).getIntExtra("grade_id", -1));
        more.performClick();
        popupItem(R.id.tv_add_pop).performClick();
        Intent add = next(detail, ClazzAddActivity.class);
        assertEquals(11, add.getIntExtra("grade_id", -1));
        assertEquals("钢琴启蒙班", add.getStringExtra("grade_title"));
    }

    @Test
    public void studentsOfAClassAndAStudentsDetail() throws Exception {
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, classListToDetail()).setup().get();
        // Waits for the detail's own data before opening its students.
        TestApp.waitFor(() -> ((BaseQuickAdapter) ((RecyclerView) detail.findViewById(R.id.detail_recycle)).getAdapter()).getData().size() > 0);
        detail.findViewById(R.id.student).performClick();
        StudentAndStatusActivity students = Robolectric.buildActivity(StudentAndStatusActivity.class,
                next(detail, StudentAndStatusActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) students.findViewById(R.id.lv_student_info);
        // Class 11 has three students, and the count label agrees.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("共3人", ((TextView) students.findViewById(R.id.tv_sum)).getText().toString());
        assertTrue(rows(list).containsAll(Arrays.asList("王小明", "李华", "张伟")));

        // 张伟 comes to one more lesson than the others: sorted by lessons attended he comes first
        LocalDate day = LocalDate.now().plusDays(1);
        while (!Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY).contains(day.getDayOfWeek())) {
            day = day.plusDays(1);
        }
        String lesson = "\"gradeId\":11,\"date\":\"" + day + "\",\"courseTime\":\"09:00\"";
        // Students 101 and 102 take leave for that lesson, so only the third student has it
        // counted when it is consumed.
        post("/teacherStatistic/studentLeave", "{" + lesson + ",\"leave\":\"101,102\",\"cancel\":\"\"}");
        post("/teacherStatistic/confirmConsume", "{" + lesson + "}");
        // Posting alone does not reorder the open list: student 101's name stays first until the
        // lesson sort is picked.
        assertEquals("王小明", ((StudentBean.DataBean) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getStudent_name());
        ((RadioButton) students.findViewById(R.id.rb_lesson)).setChecked(true);
        // Checking rb_lesson re-sorts by lessons attended, and the list can change only after a
        // new reply, hence the wait.
        TestApp.waitFor(() -> "张伟".equals(((StudentBean.DataBean) ((BaseQuickAdapter) list.getAdapter()).getItem(0)).getStudent_name()));

        // a student opens the detail: info, lessons and the timelines, which load more pages
        for (int i = 0; i < 21; i++) {
            post("/client/teacher/timeline/11/101", "{\"content\":\"成果" + i + "\",\"resources\":[]}");
        }
        int row = -1;
        // Sorting moved the rows, so the row of student 101 is searched for; if none matched, row
        // stays -1 and the click below fails.
        for (int i = 0; i < 3; i++) {
            if (((StudentBean.DataBean) ((BaseQuickAdapter) list.getAdapter()).getItem(i)).getId() == 101) {
                row = i;
            }
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = next(students, StudentDetailActivity1.class);
        // The student id is passed as a string extra.
        assertEquals("101", intent.getStringExtra("student_id"));
        StudentDetailActivity1 student = Robolectric.buildActivity(StudentDetailActivity1.class, intent).setup().get();
        TestApp.waitFor(() -> "王小明".equals(((TextView) student.findViewById(R.id.student_name)).getText().toString()));
        assertEquals("学号：S1701", ((TextView) student.findViewById(R.id.student_id)).getText().toString());
        // Once loaded, the tab strip shows the achievement count 21.
        TestApp.waitFor(() -> texts(student.findViewById(R.id.magic_indicator)).contains("21"));

        StudentLessonsDetailFragment lessons = fragment(student, StudentLessonsDetailFragment.class);
        TestApp.waitFor(() -> list(lessons, R.id.recyler_view).getAdapter().getItemCount() > 1);
        assertTrue(rows(list(lessons, R.id.recyler_view)).containsAll(Arrays.asList("钢琴启蒙班", "已上课")));

        ((ViewPager) student.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestApp.waitFor(() -> fragmentsOf(student, StudentDetailTimelineFragment.class).size() == 2);
        StudentDetailTimelineFragment homework = fragmentsOf(student, StudentDetailTimelineFragment.class).get(0);
        StudentDetailTimelineFragment achievements = fragmentsOf(student, StudentDetailTimelineFragment.class).get(1);
        BaseQuickAdapter homeworkAdapter = (BaseQuickAdapter) list(homework, R.id.recyler_view).getAdapter();
        TestApp.waitFor(() -> homeworkAdapter.getData().size() == 2);
        assertTrue(rows(list(homework, R.id.recyler_view)).contains("手型练习"));
        BaseQuickAdapter achievementAdapter = (BaseQuickAdapter) list(achievements, R.id.recyler_view).getAdapter();
        // The first page holds 20 entries; binding the rows through layout makes the adapter fetch
        // the page with the 21st.
        TestApp.waitFor(() -> achievementAdapter.getData().size() == 20);
        rows(list(achievements, R.id.recyler_view));
        TestApp.waitFor(() -> achievementAdapter.getData().size() == 21);
    }

    @Test
    public void aClassOrStudentTheServerDoesNotKnowShowsItsMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAndStatusActivity.class);
        intent.putExtra("isStudent", true);
        // Class 99 is unknown to the server; its error message reaches a toast.
        intent.putExtra("grade_id", 99);
        Robolectric.buildActivity(StudentAndStatusActivity.class, intent).setup();
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("班级不存在", ShadowToast.getTextOfLatestToast());

        intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity1.class);
        // Here the class id is a string extra, while StudentAndStatusActivity above takes an int.
        intent.putExtra("grade_id", "11");
        intent.putExtra("student_id", "999");
        Robolectric.buildActivity(StudentDetailActivity1.class, intent).setup();
        // Waiting for this exact text, since the previous toast may still be the latest.
        TestApp.waitFor(() -> "学员不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Fragment> List<T> fragmentsOf(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // isInstance also accepts subclasses; the fragment manager's order is kept, as callers
            // index into the result.
            if (type.isInstance(f)) {
                out.add(type.cast(f));
            }
        }
        return out;
    }

    @Test
    public void searchStudents() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.lv_student_search);
        BaseQuickAdapter adapter = (BaseQuickAdapter) found.getAdapter();
        // no keyword: every student of the teacher's classes, once for each class
        TestApp.waitFor(() -> adapter.getData().size() == 8);
        EditText box = (EditText) search.findViewById(R.id.et_student_search);
        // Only one of the listed students matches the keyword.
        box.setText("王");
        TestApp.waitFor(() -> adapter.getData().size() == 1);
        // The row also shows the class the student came from.
        assertTrue(rows(found).containsAll(Arrays.asList("王小明", "来自班级:钢琴启蒙班")));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = next(search, StudentDetailActivity1.class);
        assertEquals("101", intent.getStringExtra("student_id"));
        // Both ids travel as strings: student 101 of class 11.
        assertEquals("11", intent.getStringExtra("grade_id"));
        // an emptied box asks for all students again
        box.setText("");
        TestApp.waitFor(() -> adapter.getData().size() == 8);
    }

    @Test
    public void perClassHub() throws Exception {
        // The hub reads class id, title and type from its intent; 11 is a class the server knows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("grade_id", 11);
        intent.putExtra("grade_title", "钢琴启蒙班");
        intent.putExtra("class_type", "PIANO");
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("钢琴启蒙班", ((TextView) hub.findViewById(R.id.tv_title_main)).getText().toString());
        CourseManageFragment courses = fragment(hub, CourseManageFragment.class);
        // More than one item is required, since the adapter may count a single header or empty
        // view.
        TestApp.waitFor(() -> list(courses, R.id.lv_course_manage).getAdapter().getItemCount() > 1);

        ((RadioButton) hub.findViewById(R.id.rb_class_dynamics)).setChecked(true);
        TestApp.waitFor(() -> fragment(hub, ClazzDynamicsFragment.class) != null && fragment(hub, ClazzDynamicsFragment.class).getView() != null);
        RecyclerView dynamics = list(fragment(hub, ClazzDynamicsFragment.class), R.id.recy_clazz_dynamic);
        TestApp.waitFor(() -> ((BaseQuickAdapter) dynamics.getAdapter()).getData().size() > 0);
        assertTrue(rows(dynamics).toString(), rows(dynamics).contains("欢迎加入钢琴启蒙班"));

        ((RadioButton) hub.findViewById(R.id.rb_job_comment)).setChecked(true);
        TestApp.waitFor(() -> fragment(hub, HomeworkCommentFragment.class) != null && fragment(hub, HomeworkCommentFragment.class).getView() != null);
        RecyclerView homework = list(fragment(hub, HomeworkCommentFragment.class), R.id.job_comment_listview);
        // Class 11 has three homework entries.
        TestApp.waitFor(() -> ((BaseQuickAdapter) homework.getAdapter()).getData().size() == 3);
        assertTrue(rows(homework).toString(), rows(homework).contains("手型练习"));

        ((RadioButton) hub.findViewById(R.id.rb_student_information)).setChecked(true);
        TestApp.waitFor(() -> fragment(hub, StudentInfoFragment.class) != null && fragment(hub, StudentInfoFragment.class).getView() != null);
        RecyclerView students = list(fragment(hub, StudentInfoFragment.class), R.id.lv_student_info);
        // The student tab lists the three students of class 11.
        TestApp.waitFor(() -> students.getAdapter().getItemCount() == 3);

        // the more menu opens suspend and add lessons for this class
        assertTrue(hub.findViewById(R.id.iv_more_main).isShown());
        hub.findViewById(R.id.iv_more_main).performClick();
        popupItem(R.id.tv_leave_pop).performClick();
        // The default of -1 makes a missing grade_id fail the check.
        assertEquals(11, next(hub, ClazzSuspendActivity.class).getIntExtra("grade_id", -1));
        hub.findViewById(R.id.iv_more_main).performClick();
        popupItem(R.id.tv_add_pop).performClick();
        assertEquals("钢琴启蒙班", next(hub, ClazzAddActivity.class).getStringExtra("grade_title"));
    }
}
