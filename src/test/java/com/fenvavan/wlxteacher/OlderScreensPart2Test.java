package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.OldApp.*;
import static com.fenvavan.wlxteacher.TestApp.click;
import static com.fenvavan.wlxteacher.TestApp.pick;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXAddLessonActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXChooseStudentActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzRoomDetailActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzSuspendActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCommentListActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseRollCallActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXParentRplyctivity;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The older screens, part 2 (issue 21): roll call, schedule changes, course content, the student
 * timeline with posting, and parent replies, against the older API's replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensPart2Test {
    private static final String GRADE = "701";

    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OldApp.start();
        OldApp.login(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String lessonId(String gradeId, int row) {
        return WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Grade_id.eq(gradeId))
                .orderAsc(wlx_scheduleDao.Properties.Opening_date).list().get(row).getSchedule_id();
    }

    /** Roll call: the class 703 has a lesson all day today (row 0) and one tomorrow (row 1). */
    @Test
    public void rollCall() throws Exception {
        WLXClazzRoomDetailActivity detail = openLesson("703", "书法体验班", 0);
        String scheduleId = lessonId("703", 0);
        // opening today's lesson sends its students to the server's roll call; the studies and the
        // orders' consumed lessons come back into wlx_student_study and wlx_student_order_detail
        waitFor(() -> WLXGreenDaoUtil.getStudentStudyDao().queryBuilder()
                .where(wlx_student_studyDao.Properties.Schedule_id.eq(scheduleId)).count() == 2);
        waitFor(() -> WLXGreenDaoUtil.getStudentOrderDetailDao().load("805").getConsume_number() == 1);
        detail.findViewById(R.id.rl_clazzroom_call_roll).performClick();
        WLXCourseRollCallActivity call = next(detail, WLXCourseRollCallActivity.class);
        RecyclerView grid = call.findViewById(R.id.recylerview);
        waitFor(() -> grid.getChildCount() >= 2);
        grid.getChildAt(0).findViewById(R.id.iv_test).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_test).performClick();
        assertEquals("2人", ((TextView) call.findViewById(R.id.tv_attendance)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.tv_confirm_callroll).getVisibility());
    }

    /** Roll call opens only from 30 minutes before a lesson until its end. */
    @Test
    public void rollCallOnlyDuringTheLesson() throws Exception {
        WLXClazzRoomDetailActivity tomorrow = openLesson("703", "书法体验班", 1);
        tomorrow.findViewById(R.id.rl_clazzroom_call_roll).performClick();
        assertEquals("不能点名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tomorrow).getNextStartedActivity());
        WLXClazzRoomDetailActivity past = openLesson(GRADE, "钢琴启蒙班", 1);
        past.findViewById(R.id.rl_clazzroom_call_roll).performClick();
        assertEquals("已点名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(past).getNextStartedActivity());
    }

    /** Stopping the class: a reason, a first and a last day from the pickers, then save. */
    @Test
    public void suspendClass() throws Exception {
        MainActivity hub = chooseClass("703", "书法体验班");
        WLXClazzSuspendActivity suspend = change(hub, R.id.tv_stop_pop, WLXClazzSuspendActivity.class);
        RadioGroup reasons = suspend.findViewById(R.id.flowRadioGroup);
        // the checks on missing choices
        click(suspend.findViewById(R.id.tv_save));
        assertEquals("请选择停课原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reasons.getChildAt(1)).performClick();
        click(suspend.findViewById(R.id.tv_save));
        assertEquals("请选择停课时间", ShadowToast.getTextOfLatestToast());
        click(suspend.findViewById(R.id.choose_date_left));
        pick(suspend, 0);
        click(suspend.findViewById(R.id.choose_date_right));
        pick(suspend, 1);
        assertEquals("停课1次", ((TextView) suspend.findViewById(R.id.tv_center_adjust_line)).getText().toString());
        click(suspend.findViewById(R.id.tv_save));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("停课成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the server keeps the stop: the same days again have no lesson left to stop
        ShadowAlertDialog.reset();
        click(suspend.findViewById(R.id.tv_save));
        waitFor(() -> "该段时间没有课,请重选!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Adding a lesson for the whole class: students, first and last day, weekday and hour, then save. */
    @Test
    public void addLesson() throws Exception {
        MainActivity hub = chooseClass("703", "书法体验班");
        WLXAddLessonActivity add = change(hub, R.id.tv_add_pop, WLXAddLessonActivity.class);
        // the checks on missing choices: the days before the students, the hour before the days
        click(add.findViewById(R.id.choose_adjust_lesson));
        assertEquals("请先选择加课人员", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.rl_add_lesson_time));
        assertEquals("请先选择开始和结束时间", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.rl_add_lesson_student));
        WLXChooseStudentActivity choose = next(add, WLXChooseStudentActivity.class);
        assertEquals(2, ((ListView) choose.findViewById(R.id.lv_students)).getAdapter().getCount());
        click(choose.findViewById(R.id.tv_choose_all));
        click(choose.findViewById(R.id.tv_ok));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        click(add.findViewById(R.id.choose_adjust_lesson));
        pick(add, 0);
        click(add.findViewById(R.id.choose_adjust_lesson_to));
        pick(add, 0);
        click(add.findViewById(R.id.rl_add_lesson_time));
        pick(add, 0);
        click(add.findViewById(R.id.tv_save));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("加课成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the added lesson comes today, after the class's all-day lesson, on the hub's first page
        openHub("703", "书法体验班");
        waitFor(() -> WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Grade_id.eq("703"),
                wlx_scheduleDao.Properties.Is_addition.eq(1)).count() == 1);
    }

    /** A parent's homework thread from the hub's homework tab; the teacher answers in text. */
    @Test
    public void replyToParent() throws Exception {
        MainActivity hub = chooseClass(GRADE, "钢琴启蒙班");
        // the commented homeworks are the footer's list, added with the first load
        commentedHomeworks(hub).performItemClick(null, 0, 0);
        WLXParentRplyctivity reply = next(hub, WLXParentRplyctivity.class);
        ListView thread = reply.findViewById(R.id.lv_speak_list);
        // the thread's comments have loaded: more rows than its two headers
        waitFor(() -> thread.getAdapter() != null && thread.getAdapter().getCount() > thread.getHeaderViewsCount());
        int before = thread.getAdapter().getCount();
        // an empty text is not sent
        click(reply.findViewById(R.id.send_msg));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.et_input)).setText("节奏稳多了");
        click(reply.findViewById(R.id.send_msg));
        waitFor(() -> thread.getAdapter().getCount() == before + 1);
        assertEquals("", ((EditText) reply.findViewById(R.id.et_input)).getText().toString());
    }

    /** The class's parent replies waiting for the teacher, from the homework tab's reply count. */
    @Test
    public void commentList() throws Exception {
        MainActivity hub = chooseClass(GRADE, "钢琴启蒙班");
        hub.findViewById(R.id.rb_job_comment).performClick();
        waitFor(() -> hub.findViewById(R.id.tv_comment_recall_num) != null
                && "1回复".equals(((TextView) hub.findViewById(R.id.tv_comment_recall_num)).getText().toString()));
        click(hub.findViewById(R.id.tv_comment_recall_num));
        WLXCommentListActivity list = next(hub, WLXCommentListActivity.class);
        ListView replies = list.findViewById(R.id.lv_comment_list);
        waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
    }
}
