package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.ClazzLeaveActivity;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXAdjustLessonActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzRoomDetailActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseContentActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseOrClazzActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXLoginActivity;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;
import com.fenvavan.wlxteacher.utils.WLXWheelViewUtils;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The older screens' schedule changes from the per-class hub's "more" menu (adjust a lesson, the
 * teacher's leave) and a lesson's content with its pictures, against the older API's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScheduleChangesTest {
    private static final String TEACHER = "13800000001";
    /** The class with a lesson all day today and one all day tomorrow. */
    private static final String GRADE = "703";
    private static final String TITLE = "书法体验班";

    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        server = startOldServer();
        // a fresh install: no stored rows, and the older code's process-wide login state unset
        WLXConstant.IS_ACTIVE = 0;
        WLXConstant.cookieStore = new ArrayList<>();
        WLXApplication.mActiveUser = null;
        for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[]{WLXGreenDaoUtil.getAuthDao(), WLXGreenDaoUtil.getFileDao(),
                WLXGreenDaoUtil.getGradeTimeLineDao(), WLXGreenDaoUtil.getHomeWorkDao(), WLXGreenDaoUtil.getScheduleDao(),
                WLXGreenDaoUtil.getStudentDao(), WLXGreenDaoUtil.getStudentOrderDetailDao(), WLXGreenDaoUtil.getStudentStudyDao(),
                WLXGreenDaoUtil.getUserDao()}) {
            dao.deleteAll();
        }
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** TestApp.waitFor with room for a loaded machine: the older API's TLS requests are slow there. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Port 443 is one per machine: another test run on it is waited for. */
    private static OldApiServer startOldServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return OldApiServer.start(443);
            } catch (java.net.BindException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Logs in as WLXLoginActivity does: a code by SMS, then the login, then the student list. */
    private void login() throws Exception {
        WLXLoginActivity login = Robolectric.buildActivity(WLXLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(TEACHER);
        login.findViewById(R.id.tv_login_getcode).performClick();
        waitFor(() -> server.lastSmsCode(TEACHER) != null);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.lastSmsCode(TEACHER));
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals(WLXCourseOrClazzActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> !WLXGreenDaoUtil.getStudentDao().loadAll().isEmpty());
    }

    /**
     * The per-class hub as WLXClazzListFragment opens it for the class tapped (which it also keeps
     * in WLXConstant), once its course list shows the class's first two lessons.
     */
    private static MainActivity openHub() throws Exception {
        WLXConstant.GRADE_TITLE = TITLE;
        WLXConstant.GRADE_ID = GRADE;
        WLXSharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "grade_title", TITLE);
        WLXSharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "grade_id", GRADE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("grade_title", TITLE);
        bundle.putString("grade_id", GRADE);
        intent.putExtras(bundle);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView lessons = hub.findViewById(R.id.lv_course_manage);
        waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2);
        return hub;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then the main looper runs: ButterKnife's click guard opens again only on a later post. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the hub's "more" menu and taps one of its schedule changes. */
    private static <T extends Activity> T change(MainActivity hub, int item, Class<T> type) {
        hub.findViewById(R.id.iv_more_main).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return next(hub, type);
    }

    /** Picks the row of the wheel picker shown over the activity and confirms it. */
    private static void pick(Activity activity, int row) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        NumberPicker wheel = first(picker, NumberPicker.class);
        wheel.setValue(row);
        find(picker, "确定").performClick();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        MainActivity hub = openHub();
        String lesson = lessonOn(tomorrow, 0).getSchedule_id();
        WLXAdjustLessonActivity adjust = change(hub, R.id.tv_adjust_pop, WLXAdjustLessonActivity.class);
        tap(adjust.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择调课原因"));
        ((RadioButton) ((RadioGroup) adjust.findViewById(R.id.flowRadioGroup)).getChildAt(1)).performClick();
        tap(adjust.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择调课时间"));
        // the only upcoming lesson, then the first day from it at the preset hour, 08:00-09:00
        tap(adjust.findViewById(R.id.choose_adjust_lesson));
        pick(adjust, 0);
        tap(adjust.findViewById(R.id.choose_adjust_lesson_to));
        pick(adjust, 1);
        // a second choice offers the same 30 days from the lesson on
        tap(adjust.findViewById(R.id.choose_adjust_lesson_to));
        ViewGroup content = adjust.findViewById(android.R.id.content);
        assertEquals(WLXWheelViewUtils.COUNT - 1, first(content.getChildAt(content.getChildCount() - 1), NumberPicker.class).getMaxValue());
        pick(adjust, 0);
        View to = adjust.findViewById(R.id.choose_adjust_lesson_to);
        assertEquals(String.format("%02d月%02d日", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
                ((TextView) to.findViewById(R.id.top)).getText().toString());
        assertEquals("08:00-09:00", ((TextView) to.findViewById(R.id.bottom)).getText().toString());
        tap(adjust.findViewById(R.id.tv_save));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("调课成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // the course list shows the lesson at its new hour
        openHub();
        waitFor(() -> lessonOn(tomorrow, 8) != null);
        assertEquals(lesson, lessonOn(tomorrow, 8).getSchedule_id());
        // a lesson changed once is not changed again: the server's message
        ShadowAlertDialog.reset();
        tap(adjust.findViewById(R.id.tv_save));
        waitFor(() -> "该课程已调整".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The teacher's leave for tomorrow's lesson: the missing choices first, then the picker. */
    @Test
    public void teacherLeave() throws Exception {
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        ClazzLeaveActivity leave = change(openHub(), R.id.tv_leave_pop, ClazzLeaveActivity.class);
        assertEquals(TITLE, ((TextView) leave.findViewById(R.id.tv_clazz)).getText().toString());
        tap(leave.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择请假原因"));
        ((RadioButton) ((RadioGroup) leave.findViewById(R.id.rg_leave)).getChildAt(2)).performClick();
        tap(leave.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请选择请假时间"));
        tap(leave.findViewById(R.id.rl_time_select));
        pick(leave, 0);
        assertEquals(String.format("请假时间 %02d月%02d日 00:00-23:59", tomorrow.getMonthValue(), tomorrow.getDayOfMonth()),
                ((TextView) leave.findViewById(R.id.tv_leave_date)).getText().toString());
        tap(leave.findViewById(R.id.tv_save));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请假成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        tap(find(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "确定"));
        assertTrue(leave.isFinishing());
        // the server keeps the leave: the same lesson again gets its message
        ClazzLeaveActivity again = change(openHub(), R.id.tv_leave_pop, ClazzLeaveActivity.class);
        ((RadioButton) ((RadioGroup) again.findViewById(R.id.rg_leave)).getChildAt(0)).performClick();
        tap(again.findViewById(R.id.rl_time_select));
        pick(again, 0);
        tap(again.findViewById(R.id.tv_save));
        waitFor(() -> "该课程已调整".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a lesson of the hub's course list (0 today's, 1 tomorrow's). */
    private static WLXClazzRoomDetailActivity openLesson(int row) throws Exception {
        MainActivity hub = openHub();
        ((ListView) hub.findViewById(R.id.lv_course_manage)).performItemClick(null, row, row);
        return next(hub, WLXClazzRoomDetailActivity.class);
    }

    /** Tomorrow's lesson gets its content and a picture from the gallery, from the classroom detail. */
    @Test
    public void courseContent() throws Exception {
        WLXClazzRoomDetailActivity detail = openLesson(1);
        assertEquals("请添加学习内容", ((TextView) detail.findViewById(R.id.prepareContent)).getText().toString());
        tap(detail.findViewById(R.id.rl_course_content));
        WLXCourseContentActivity content = next(detail, WLXCourseContentActivity.class);
        ((EditText) content.findViewById(R.id.et_content_course_content)).setText("中锋运笔，写横画");
        assertEquals("8/150", ((TextView) content.findViewById(R.id.tv_num_course_content)).getText().toString());
        // the add tile opens the gallery; its picture joins the grid
        RecyclerView grid = (RecyclerView) ((ViewGroup) content.findViewById(R.id.multiPickResultView)).getChildAt(0);
        waitFor(() -> grid.getChildCount() == 1);
        tap(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        Intent gallery = shadowOf(content).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = new File(content.getCacheDir(), "brush.jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        shadowOf(content).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        tap(content.findViewById(R.id.tv_send_course_content));
        waitFor(() -> content.isFinishing() && ShadowToast.showedToast("所有图片上传完成"));
        assertTrue(ShadowToast.showedToast("文本发送成功"));
        // the lesson now comes with its content and the uploaded picture, and takes no other
        WLXClazzRoomDetailActivity again = openLesson(1);
        waitFor(() -> ((TextView) again.findViewById(R.id.prepareContent)).getText().toString().equals("中锋运笔，写横画"));
        String extend = lessonOn(LocalDate.now().plusDays(1), 0).getExtend_info();
        String url = extend.substring(extend.indexOf("/files/"), extend.indexOf('"', extend.indexOf("/files/")));
        assertArrayEquals(bytes, server.file(url));
        tap(again.findViewById(R.id.rl_course_content));
        assertEquals("已经添加过内容", ShadowToast.getTextOfLatestToast());
    }
}
