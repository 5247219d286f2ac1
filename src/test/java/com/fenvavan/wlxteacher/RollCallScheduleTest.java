/*
 * Robolectric tests that drive the class-management screens against the local ApiServer and check
 * the outcome by calling the same ApiClient the app uses. setUp logs in directly through ApiClient
 * and stores the session the way the login screen does, so every screen starts authenticated. Each
 * test fills in a screen's form, checks the toast it shows for each missing field in order, then
 * submits. It reads the schedule back for the grade and dates involved and checks each lesson's
 * change code or opening time. Local helpers idle the main looper around taps and lay lists out at
 * a fixed size, so list rows exist before they are tapped.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.TestApp.pick;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.LoginSuccess;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher.model.TodayClassCoastBean;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.util.LessonPicker;
import com.fenvavan.wlxteacher.view.activity.ChooseStudentActivity;
import com.fenvavan.wlxteacher.view.activity.ClassArriveActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzAddActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzAdjustActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzLeaveActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzRoomDetailActivity;
import com.fenvavan.wlxteacher.view.activity.ClazzSuspendActivity;
import com.fenvavan.wlxteacher.view.activity.CourseContentActivity;
import com.fenvavan.wlxteacher.view.activity.MainActivity;
import com.fenvavan.wlxteacher.view.activity.PhotoSelectorActivity;
import com.fenvavan.wlxteacher.view.activity.StudentRollActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** Roll call, students' leave, suspend, add, adjust, teacher leave, course schedule and content. */
@RunWith(RobolectricTestRunner.class)
public class RollCallScheduleTest {
    /**
     * Date format used for the daily cost list request.
     */
    private static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /**
     * Date format used for schedule ranges and for parsing the date shown on the leave screen.
     */
    private static final DateTimeFormatter DASH = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // As LoginActivity stores the session after POST /login.
        LoginSuccess login = TestApp.await(s -> ApiClient.getInstance().login(TestApp.PHONE, TestApp.PASSWORD, "pwd", s));
        TeacherSession session = TeacherSession.getTeacherSession();
        session.loginToken = login.getData().getToken();
        session.teacherId = login.getData().getId();
        session.versionCode = "1.5.0";
        // Screens read the session from preferences, so the fields are saved after they are set.
        session.saveToPrefs();
    }

    @Test
    public void rollCallMarksALeaveAndConfirmsTheCounts() throws Exception {
        // Grade 12 (students 104, 105 and 107, 107 stopped).
        LocalDate day = lessonDayOf12(1);
        // The intent is built from the server's cost list for that day, as the lesson list screen
        // would build it.
        Intent intent = arriveIntent(day, 12);
        ClassArriveActivity arrive = Robolectric.buildActivity(ClassArriveActivity.class, intent).setup().get();
        TextView count = arrive.findViewById(R.id.class_arrive_count);
        // The count line starts at 3 students and 1 on leave, because student 107 is stopped.
        TestApp.waitFor(() -> "学员3名，请假1名".contentEquals(count.getText()));

        click(arrive.findViewById(R.id.student_leave));
        Intent rollIntent = shadowOf(arrive).getNextStartedActivityForResult().intent;
        assertEquals(StudentRollActivity.class.getName(), rollIntent.getComponent().getClassName());
        StudentRollActivity roll = Robolectric.buildActivity(StudentRollActivity.class, rollIntent).setup().get();
        // Tapping the first row marks that student on leave, so the count goes from 1 on leave to
        // 2.
        clickItem(roll.findViewById(R.id.roll_recycle), 0);
        click(roll.findViewById(R.id.right_text));
        TestApp.waitFor(roll::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(roll).getResultCode());

        // The roll screen's result carries no data; receiving it makes the arrival screen reload
        // its counts.
        shadowOf(arrive).receiveResult(rollIntent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "学员3名，请假2名".contentEquals(count.getText()));
        TextView rollButton = arrive.findViewById(R.id.class_roll);
        assertEquals(View.VISIBLE, rollButton.getVisibility());
        rollButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // With 3 students and 2 on leave, the confirmation reports 1 arrived (3 − 2).
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("已到课1名"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> "点名成功".equals(ShadowToast.getTextOfLatestToast()));

        // The next time the lesson opens, the server reports it rolled.
        ClassArriveActivity again = Robolectric.buildActivity(ClassArriveActivity.class, arriveIntent(day, 12)).setup().get();
        TextView againButton = again.findViewById(R.id.class_roll);
        TestApp.waitFor(() -> "已点名".contentEquals(againButton.getText()));
    }

    @Test
    public void rollCallRules() throws Exception {
        LocalDate day = lessonDayOf12(1);
        ClassArriveActivity arrive = Robolectric.buildActivity(ClassArriveActivity.class, arriveIntent(day, 12)).setup().get();
        TextView count = arrive.findViewById(R.id.class_arrive_count);
        // Any text on the count line shows the lesson has loaded.
        TestApp.waitFor(() -> count.getText().length() > 0);
        click(arrive.findViewById(R.id.student_leave));
        Intent rollIntent = shadowOf(arrive).getNextStartedActivityForResult().intent;
        StudentRollActivity roll = Robolectric.buildActivity(StudentRollActivity.class, rollIntent).setup().get();
        // Nothing changed: nothing is sent.
        click(roll.findViewById(R.id.right_text));
        // Saving with no row changed only shows a toast and sends nothing.
        assertEquals("未做任何操作", ShadowToast.getTextOfLatestToast());
        // The stopped student starts checked; unchecking him cancels his leave.
        clickItem(roll.findViewById(R.id.roll_recycle), 2);
        click(roll.findViewById(R.id.right_text));
        TestApp.waitFor(roll::isFinishing);
        shadowOf(arrive).receiveResult(rollIntent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "学员3名，请假0名".contentEquals(count.getText()));

        // A lesson of a past day: rolled already, and leave can no longer be given.
        LocalDate past = lessonDayOf12(-1);
        ClassArriveActivity rolled = Robolectric.buildActivity(ClassArriveActivity.class, arriveIntent(past, 12)).setup().get();
        TextView rolledButton = rolled.findViewById(R.id.class_roll);
        TestApp.waitFor(() -> "已点名".contentEquals(rolledButton.getText()));
        assertEquals(View.GONE, rolled.findViewById(R.id.student_leave).getVisibility());
    }

    @Test
    public void suspendStopsTheChosenStudentsLessons() throws Exception {
        ClazzSuspendActivity suspend = Robolectric.buildActivity(ClazzSuspendActivity.class,
                new Intent().putExtra("grade_id", 13)).setup().get();
        click(suspend.findViewById(R.id.tv_save));
        // The save button checks the fields in order: students, start time, end time and reason.
        // Each attempt below fills the field the previous toast asked for.
        assertEquals("请选择停课学员", ShadowToast.getTextOfLatestToast());

        click(suspend.findViewById(R.id.leave_view));
        chooseFirstStudent(suspend);
        click(suspend.findViewById(R.id.tv_save));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        click(suspend.findViewById(R.id.start_time_view));
        // TestApp.pick takes one position per picker column.
        pick(suspend, 0, 0, 0);
        click(suspend.findViewById(R.id.tv_save));
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        click(suspend.findViewById(R.id.end_time_view));
        pick(suspend, 7, 23, 0);
        click(suspend.findViewById(R.id.tv_save));
        assertEquals("请选择停课原因", ShadowToast.getTextOfLatestToast());
        RadioGroup reasons = suspend.findViewById(R.id.flowRadioGroup);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        click(suspend.findViewById(R.id.tv_save));
        TestApp.waitFor(suspend::isFinishing);

        // The timetable lists grade 13's lessons of the week as stopped (its one student is off).
        List<Schedules.Data.ScheduleList> lessons = schedules(LocalDate.now(), LocalDate.now().plusDays(7), 13);
        // The seven-day range holds at least two of grade 13's lessons, and each must carry the
        // STOP code.
        assertTrue(lessons.size() >= 2);
        for (Schedules.Data.ScheduleList lesson : lessons) {
            assertEquals("STOP", lesson.getSchedule_change().getCode());
        }
    }

    @Test
    public void addLessonsOnTheChosenWeekDay() throws Exception {
        ClazzAddActivity add = Robolectric.buildActivity(ClazzAddActivity.class,
                new Intent().putExtra("grade_id", 11).putExtra("grade_title", "钢琴启蒙班")).setup().get();
        click(add.findViewById(R.id.tv_save));
        // The start and end week pickers refuse to open until students are chosen and a start is
        // set, each with its own toast.
        assertEquals("请选择上课时间和日期", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.choose_adjust_lesson));
        assertEquals("请先添加上课学员", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.choose_adjust_lesson_to));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.rl_add_lesson_student));
        chooseFirstStudent(add);
        click(add.findViewById(R.id.choose_adjust_lesson));
        pick(add, 1);
        click(add.findViewById(R.id.choose_adjust_lesson_to));
        pick(add, 7);
        click(add.findViewById(R.id.rl_add_lesson_time));
        // The day column is located by the "星期二" label in LessonPicker's options; 20 in the next
        // column gives the 20:00 opening time checked below.
        pick(add, LessonPicker.optionLabels.indexOf("星期二"), 20, 0);
        click(add.findViewById(R.id.tv_save));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestApp.waitFor(add::isFinishing);

        // The added lesson stands on the Tuesday of the chosen week, at the chosen time.
        LocalDate tuesday = LocalDate.now().plusDays(1);
        while (tuesday.getDayOfWeek() != DayOfWeek.TUESDAY) {
            tuesday = tuesday.plusDays(1);
        }
        boolean found = false;
        for (Schedules.Data.ScheduleList lesson : schedules(tuesday, tuesday, 11)) {
            // Any one matching lesson on that day is enough; the OR keeps a match found earlier in
            // the loop.
            found |= "20:00".equals(lesson.getOpening_time()) && "ADDITION".equals(lesson.getSchedule_change().getCode());
        }
        assertTrue(found);
    }

    @Test
    public void adjustMovesALesson() throws Exception {
        ClazzAdjustActivity adjust = Robolectric.buildActivity(ClazzAdjustActivity.class,
                new Intent().putExtra("grade_id", 11).putExtra("grade_title", "钢琴启蒙班")).setup().get();
        click(adjust.findViewById(R.id.tv_save));
        // showedToast checks every toast since the last reset, not only the latest.
        assertTrue(ShadowToast.showedToast("请选择调课原因"));
        // The lesson picker opens only after the screen has loaded the grade's lessons, so the tap
        // is repeated until it shows.
        TestApp.waitFor(() -> {
            click(adjust.findViewById(R.id.choose_adjust_lesson));
            return LessonPicker.isShowing();
        });
        // Chooses the first lesson offered as the one to move.
        pick(adjust, 0);
        click(adjust.findViewById(R.id.choose_adjust_lesson_to));
        // Ten days from today, at 06:00 (the second slot).
        pick(adjust, 10, 1);
        ((RadioButton) ((RadioGroup) adjust.findViewById(R.id.flowRadioGroup)).getChildAt(1)).setChecked(true);
        click(adjust.findViewById(R.id.tv_save));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestApp.waitFor(adjust::isFinishing);

        LocalDate to = LocalDate.now().plusDays(10);
        boolean found = false;
        for (Schedules.Data.ScheduleList lesson : schedules(to, to, 11)) {
            found |= "06:00".equals(lesson.getOpening_time()) && "ADJUSTMENT".equals(lesson.getSchedule_change().getCode());
        }
        assertTrue(found);
    }

    @Test
    public void teacherLeaveTakesALessonOff() throws Exception {
        ClazzLeaveActivity leave = Robolectric.buildActivity(ClazzLeaveActivity.class,
                new Intent().putExtra("grade_id", 12).putExtra("grade_title", "素描基础班")).setup().get();
        click(leave.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择请假原因"));
        ((RadioButton) ((RadioGroup) leave.findViewById(R.id.rg_leave)).getChildAt(0)).setChecked(true);
        click(leave.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择请假时间"));
        TestApp.waitFor(() -> {
            click(leave.findViewById(R.id.rl_time_select));
            // The time picker is added to the content view, so a second child means it is showing;
            // until then the tap is repeated.
            return ((ViewGroup) leave.findViewById(android.R.id.content)).getChildCount() > 1;
        });
        pick(leave, 0);
        String chosen = ((TextView) leave.findViewById(R.id.tv_leave_date)).getText().toString();
        click(leave.findViewById(R.id.tv_save));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestApp.waitFor(leave::isFinishing);

        // Strips the label prefix and keeps the first ten characters, the yyyy-MM-dd date, to find
        // the lesson that was taken off.
        LocalDate day = LocalDate.parse(chosen.replace("请假时间 ", "").substring(0, 10), DASH);
        List<Schedules.Data.ScheduleList> lessons = schedules(day, day, 12);
        // Grade 12 has exactly one lesson on that day, and it must now carry the LEAVE code.
        assertEquals(1, lessons.size());
        assertEquals("LEAVE", lessons.get(0).getSchedule_change().getCode());
    }

    @Test
    public void courseContentIsSavedWithAnUploadedPhoto() throws Exception {
        // The OSS client is built from the stored server address when the process starts.
        ((WLXApplication) RuntimeEnvironment.getApplication()).onCreate();
        TestApp.grantPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("grade_id", 11).putExtra("grade_title", "钢琴启蒙班")).setup().get();
        RecyclerView courses = main.findViewById(R.id.lv_course_manage);
        // The course list is filled from the server, so the first row is tapped only once the
        // adapter holds data.
        TestApp.waitFor(() -> !((BaseQuickAdapter) courses.getAdapter()).getData().isEmpty());
        clickItem(courses, 0);
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ClazzRoomDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ClazzRoomDetailActivity detail = Robolectric.buildActivity(ClazzRoomDetailActivity.class, detailIntent).setup().get();
        // The content row starts the next screen only after the detail screen has loaded, so the
        // tap is repeated until an activity start is recorded.
        TestApp.waitFor(() -> {
            click(detail.findViewById(R.id.rl_course_content));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent contentIntent = shadowOf(detail).getNextStartedActivity();
        CourseContentActivity content = Robolectric.buildActivity(CourseContentActivity.class, contentIntent).setup().get();
        RecyclerView gallery = content.findViewById(R.id.teacher_detail_recyclerview);
        clickItem(gallery, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // From the gallery (the camera's file output needs the device's media store).
        clickItem(popup.getContentView().findViewById(R.id.recyclerView), 1);
        Intent pick = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = TestApp.png(new File(content.getCacheDir(), "lesson.png"));
        ArrayList<PhotoInfoVO> picked = new ArrayList<>();
        picked.add(new PhotoInfoVO(photo.getAbsolutePath()));
        // Delivering the selector's result starts the upload; the adapter's first item gets its
        // URL once the upload finishes.
        shadowOf(content).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("seleceted_photos", picked));
        List<UploadBean> beans = ((BaseQuickAdapter) gallery.getAdapter()).getData();
        TestApp.waitFor(() -> beans.get(0).getUrl() != null);
        String url = beans.get(0).getUrl();
        // The URL's last segment is the object key, which must exist on the server.
        assertNotNull(server.object(url.substring(url.lastIndexOf('/') + 1)));
        ((EditText) content.findViewById(R.id.et_content)).setText("本课学习了C大调音阶");
        click(content.findViewById(R.id.tv_send));
        TestApp.waitFor(content::isFinishing);

        // The classroom detail shows the recorded content the next time it loads.
        ClazzRoomDetailActivity reopened = Robolectric.buildActivity(ClazzRoomDetailActivity.class, detailIntent).setup().get();
        TextView prepared = reopened.findViewById(R.id.prepareContent);
        TestApp.waitFor(() -> "本课学习了C大调音阶".contentEquals(prepared.getText()));
    }

    // ---- helpers ----


    /** The nearest day after (step 1) or before (step -1) today with a lesson of grade 12: Tuesdays, Thursdays, Saturdays. */
    private static LocalDate lessonDayOf12(int step) {
        // Starts one day away from today, so today itself is never returned. For example, on a
        // Wednesday, step 1 gives Thursday and step -1 gives Tuesday.
        LocalDate day = LocalDate.now().plusDays(step);
        while (!Arrays.asList(DayOfWeek.TUESDAY, DayOfWeek.THURSDAY, DayOfWeek.SATURDAY).contains(day.getDayOfWeek())) {
            day = day.plusDays(step);
        }
        return day;
    }

    /** Intent as ClassCoastCommonActivity builds it, for grade's lesson on day from the day's cost list. */
    private Intent arriveIntent(LocalDate day, int gradeId) throws Exception {
        // The server's cost list for the day gives the lesson entry, which goes into the intent
        // whole under "params".
        TodayClassCoastBean bean = TestApp.await(s -> ApiClient.getInstance().getTodayClassCost(day.format(DOT), s));
        for (ClassDetailTeacherBean lesson : bean.getData().getGradeStatisticDays()) {
            if (lesson.getGradeId() == gradeId) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassArriveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", (Serializable) lesson);
                intent.putExtra("classType", lesson.getCourseTypeCode());
                intent.putExtras(bundle);
                return intent;
            }
        }
        // Thrown when the grade has no lesson on that day.
        throw new AssertionError("no lesson");
    }

    /** Opens the chooser the screen started, checks its first student and returns the choice. */
    private void chooseFirstStudent(Activity caller) throws Exception {
        Intent chooseIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(ChooseStudentActivity.class.getName(), chooseIntent.getComponent().getClassName());
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class, chooseIntent).setup().get();
        RecyclerView list = choose.findViewById(R.id.lv_students);
        // The chooser loads its students from the server before the list can be laid out.
        TestApp.waitFor(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
        // Laid out by hand so the first row has a view holder whose checkbox can be tapped.
        layout(list);
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_choose_student)).performClick();
        click(choose.findViewById(R.id.tv_ok));
        // The result is forwarded as RESULT_OK with the chooser's own result intent, whatever
        // result code the chooser set.
        shadowOf(caller).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** A tap as a user makes it: the tap before it has settled (the bindings drop a second tap until then). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View view) {
        // Measures and lays out the view at a fixed 1080×1920. Without a layout pass the
        // RecyclerView binds no rows, and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void clickItem(RecyclerView list, int position) {
        layout(list);
        // Unlike click, this does not idle the main looper, so work posted by the tap runs only at
        // the next idle.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private List<Schedules.Data.ScheduleList> schedules(LocalDate from, LocalDate to, int gradeId) throws Exception {
        // Fetches every schedule in the range for the whole teacher; the loop keeps only the
        // lessons of the given grade.
        Schedules all = TestApp.await(s -> ApiClient.getInstance().getSchedules(from.format(DASH), to.format(DASH), s));
        List<Schedules.Data.ScheduleList> list = new ArrayList<>();
        for (Schedules.Data.ScheduleList lesson : all.getData().getSchedule_list()) {
            if (lesson.getGrade_id() == gradeId) {
                list.add(lesson);
            }
        }
        return list;
    }
}
