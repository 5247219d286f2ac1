package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.OldApp.*;
import static com.fenvavan.wlxteacher.TestApp.click;
import static com.fenvavan.wlxteacher.TestApp.pick;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.ClazzLeaveActivity;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXAdjustLessonActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzRoomDetailActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseContentActivity;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.utils.WLXWheelViewUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The older screens' schedule changes from the per-class hub's "more" menu (adjust a lesson, the
 * teacher's leave) and a lesson's content with its pictures, against the older API's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScheduleChangesTest {
    /** The class with a lesson all day today and one all day tomorrow. */
    private static final String GRADE = "703";
    private static final String TITLE = "书法体验班";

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

    /** The stored lesson of the class opening on the given day, or null. */
    private static wlx_schedule lessonOn(LocalDate day, int hour) {
        long opening = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        return WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Grade_id.eq(GRADE),
                wlx_scheduleDao.Properties.Opening_date.eq(opening)).unique();
    }

    /** Moving tomorrow's lesson to 08:00 of the same day: the missing choices first, then the pickers. */
    @Test
    public void adjustLesson() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        MainActivity hub = chooseClass(GRADE, TITLE);
        String lesson = lessonOn(tomorrow, 0).getSchedule_id();
        WLXAdjustLessonActivity adjust = change(hub, R.id.tv_adjust_pop, WLXAdjustLessonActivity.class);
        click(adjust.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择调课原因"));
        ((RadioButton) ((RadioGroup) adjust.findViewById(R.id.flowRadioGroup)).getChildAt(1)).performClick();
        click(adjust.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择调课时间"));
        // the only upcoming lesson, then the first day from it at the preset hour, 08:00-09:00
        click(adjust.findViewById(R.id.choose_adjust_lesson));
        pick(adjust, 0);
        click(adjust.findViewById(R.id.choose_adjust_lesson_to));
        pick(adjust, 1);
        // a second choice offers the same 30 days from the lesson on
        click(adjust.findViewById(R.id.choose_adjust_lesson_to));
        ViewGroup content = adjust.findViewById(android.R.id.content);
        assertEquals(WLXWheelViewUtils.COUNT - 1, first(content.getChildAt(content.getChildCount() - 1), NumberPicker.class).getMaxValue());
        pick(adjust, 0);
        View to = adjust.findViewById(R.id.choose_adjust_lesson_to);
        assertEquals(String.format("%02d月%02d日", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
                ((TextView) to.findViewById(R.id.top)).getText().toString());
        assertEquals("08:00-09:00", ((TextView) to.findViewById(R.id.bottom)).getText().toString());
        click(adjust.findViewById(R.id.tv_save));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("调课成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the course list shows the lesson at its new hour
        chooseClass(GRADE, TITLE);
        waitFor(() -> lessonOn(tomorrow, 8) != null);
        assertEquals(lesson, lessonOn(tomorrow, 8).getSchedule_id());
        // a lesson changed once is not changed again: the server's message
        ShadowAlertDialog.reset();
        click(adjust.findViewById(R.id.tv_save));
        waitFor(() -> "该课程已调整".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The teacher's leave for tomorrow's lesson: the missing choices first, then the picker. */
    @Test
    public void teacherLeave() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ClazzLeaveActivity leave = change(chooseClass(GRADE, TITLE), R.id.tv_leave_pop, ClazzLeaveActivity.class);
        assertEquals(TITLE, ((TextView) leave.findViewById(R.id.tv_clazz)).getText().toString());
        click(leave.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择请假原因"));
        ((RadioButton) ((RadioGroup) leave.findViewById(R.id.rg_leave)).getChildAt(2)).performClick();
        click(leave.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择请假时间"));
        click(leave.findViewById(R.id.rl_time_select));
        pick(leave, 0);
        assertEquals(String.format("请假时间 %02d月%02d日 00:00-23:59", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
                ((TextView) leave.findViewById(R.id.tv_leave_date)).getText().toString());
        click(leave.findViewById(R.id.tv_save));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请假成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(TestApp.findText(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "确定"));
        assertTrue(leave.isFinishing());
        // the server keeps the leave: the same lesson again gets its message
        ClazzLeaveActivity again = change(chooseClass(GRADE, TITLE), R.id.tv_leave_pop, ClazzLeaveActivity.class);
        ((RadioButton) ((RadioGroup) again.findViewById(R.id.rg_leave)).getChildAt(0)).performClick();
        click(again.findViewById(R.id.rl_time_select));
        pick(again, 0);
        click(again.findViewById(R.id.tv_save));
        waitFor(() -> "该课程已调整".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Tomorrow's lesson (row 1 of the course list) gets its content and a picture from the gallery, from the classroom detail. */
    @Test
    public void courseContent() throws Exception {
        WLXClazzRoomDetailActivity detail = openLesson(GRADE, TITLE, 1);
        assertEquals("请添加学习内容", ((TextView) detail.findViewById(R.id.prepareContent)).getText().toString());
        click(detail.findViewById(R.id.rl_course_content));
        WLXCourseContentActivity content = next(detail, WLXCourseContentActivity.class);
        ((EditText) content.findViewById(R.id.et_content_course_content)).setText("中锋运笔，写横画");
        assertEquals("8/150", ((TextView) content.findViewById(R.id.tv_num_course_content)).getText().toString());
        // the add tile opens the gallery; its picture joins the grid
        RecyclerView grid = (RecyclerView) ((ViewGroup) content.findViewById(R.id.multiPickResultView)).getChildAt(0);
        waitFor(() -> grid.getChildCount() == 1);
        click(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        Intent gallery = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(content.getCacheDir(), "brush.jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        shadowOf(content).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(content.findViewById(R.id.tv_send_course_content));
        waitFor(() -> content.isFinishing() && ShadowToast.showedToast("所有图片上传完成"));
        assertTrue(ShadowToast.showedToast("文本发送成功"));
        // the lesson now comes with its content and the uploaded picture, and takes no other
        WLXClazzRoomDetailActivity again = openLesson(GRADE, TITLE, 1);
        waitFor(() -> ((TextView) again.findViewById(R.id.prepareContent)).getText().toString().equals("中锋运笔，写横画"));
        String extend = lessonOn(LocalDate.now().plusDays(1), 0).getExtend_info();
        String url = extend.substring(extend.indexOf("/files/"), extend.indexOf('"', extend.indexOf("/files/")));
        assertArrayEquals(bytes, server.file(url));
        click(again.findViewById(R.id.rl_course_content));
        assertEquals("已经添加过内容", ShadowToast.getTextOfLatestToast());
    }
}
