/*
 * Drives the older login, main-screen, class-hub, profile, settings, search and feedback screens
 * under Robolectric against an OldApiServer started fresh for each test. setUp calls OldApp.start,
 * which clears the stored rows and the older login state, and most tests then log in through
 * OldApp.login before building the screen under test with Robolectric.buildActivity. Navigation is
 * mostly checked by reading the intent a screen started last, through next and opens, and network
 * results are awaited with TestApp.waitFor on stored rows, adapters or toasts. tearDown undoes any
 * RxJava scheduler hook a test set and stops the server before the next test starts another.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.TestApp.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.ClazzLeaveActivity;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXAddLessonActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXAboutFutrueStarActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXAdjustLessonActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzSuspendActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseOrClazzActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXOpinionActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXPersonInfoActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXSearchActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXSettingActivity;
import com.fenvavan.wlxteacher.view.activity.LessonStatisticsActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXGuideActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXLoginActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXSplashActivity;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The older screens (ui/*) against the replacement of the older API (OldApiServer). */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * The same number OldApp.login types, so server.lastSmsCode is read under the key the login
     * screen sends.
     */
    private static final String MOBILE = OldApp.TEACHER;

    /**
     * Replaced in every setUp; its SMS codes, reports and stored files are what the assertions
     * read back.
     */
    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        server = OldApp.start();
    }

    @After
    public void tearDown() {
        // personInfoEditsNicknameAndQq swaps the IO scheduler for an immediate one; without this
        // reset, later tests in the same run would send their requests on the tapping thread.
        RxJavaHooks.reset();
        server.stop();
    }

    /** The intent the activity started last, or fails. */
    private static Intent next(Activity activity) {
        // Robolectric hands out started intents in order and removes each one it returns, so
        // successive calls see successive screens, and null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void splashGuideAndSmsLogin() throws Exception {
        // First launch: splash -> guide; leaving the guide opens login, later launches skip the guide.
        WLXSplashActivity splash = Robolectric.buildActivity(WLXSplashActivity.class).setup().get();
        // The splash starts its next screen only after main-looper time passes; advancing one
        // simulated second lets that step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WLXGuideActivity.class.getName(), next(splash).getComponent().getClassName());
        WLXGuideActivity guide = Robolectric.buildActivity(WLXGuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(WLXLoginActivity.class.getName(), next(guide).getComponent().getClassName());
        // A second launch, after the guide was left once, must skip the guide and go straight to
        // login.
        splash = Robolectric.buildActivity(WLXSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WLXLoginActivity.class.getName(), next(splash).getComponent().getClassName());

        OldApp.login(server);
        // The session cookie from the server's login response is kept in the auth row.
        assertTrue(WLXGreenDaoUtil.getAuthDao().loadAll().get(0).getCookie().contains("WLXSESSION"));
        assertEquals("王老师", WLXGreenDaoUtil.getUserDao().loadAll().get(0).getNickname());
        assertEquals("王老师", WLXApplication.mActiveUser.getNickname());
    }

    @Test
    public void smsCodeRules() throws Exception {
        WLXLoginActivity login = Robolectric.buildActivity(WLXLoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.tv_login_getcode);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("1380000000");
        assertFalse(getCode.isClickable());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(MOBILE);
        assertTrue(getCode.isClickable());
        getCode.performClick();
        // Waits until the server has issued a code for MOBILE, which shows the request went out.
        TestApp.waitFor(() -> server.lastSmsCode(MOBILE) != null);
        // The countdown holds the button until it ends.
        assertFalse(getCode.isClickable());
        // Advancing 31 simulated seconds of main-looper time runs the countdown out; only then is
        // the button clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isClickable());
        // A wrong code is refused with the server's message and stays on login.
        ((EditText) login.findViewById(R.id.et_login_code)).setText("000000");
        login.findViewById(R.id.btn_login_login).performClick();
        // Any toast shows the failed response has come back; the screen must then still be open.
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
    }

    /** Clicks a view and asserts the screen it opens. */
    private static Intent opens(Activity activity, int id, Class<?> screen) {
        // Drains pending main-looper work, such as earlier loads, before the tap, so the click
        // lands on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mainScreenAndDrawer() throws Exception {
        OldApp.login(server);
        // Built directly rather than from the intent login started, since only the screen's own
        // loads are checked here.
        WLXCourseOrClazzActivity main = Robolectric.buildActivity(WLXCourseOrClazzActivity.class).setup().get();
        // The timetable keeps the server's lessons; the class list keeps the grades and lists them.
        TestApp.waitFor(() -> WLXGreenDaoUtil.getScheduleDao().count() > 0);
        click(main.findViewById(R.id.rb_clazz));
        // Three grades are expected, the same three rows the class list must show.
        TestApp.waitFor(() -> WLXGreenDaoUtil.getGradeDao().count() == 3);
        ListView classes = main.findViewById(R.id.lv_clazz_list);
        TestApp.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 3);
        opens(main, R.id.iv_icon_draglayout, WLXPersonInfoActivity.class);
        opens(main, R.id.ll_lesson_statistics_draglayout, LessonStatisticsActivity.class);
        opens(main, R.id.ll_opinion_draglayout, WLXOpinionActivity.class);
        opens(main, R.id.ll_setting_draglayout, WLXSettingActivity.class);
        opens(main, R.id.iv_search_enter, WLXSearchActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is class 701, which the hub's grade_id extra must carry.
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        Intent hub = next(main);
        assertEquals(MainActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("701", hub.getStringExtra("grade_id"));
    }

    @Test
    public void classHub() throws Exception {
        OldApp.login(server);
        WLXCourseOrClazzActivity main = Robolectric.buildActivity(WLXCourseOrClazzActivity.class).setup().get();
        click(main.findViewById(R.id.rb_clazz));
        ListView classes = main.findViewById(R.id.lv_clazz_list);
        TestApp.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 3);
        classes.performItemClick(classes.getChildAt(0), 0, 0);
        Intent intent = next(main);
        // Built from the started intent so the grade extras reach MainActivity as the class list
        // set them.
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ListView lessons = hub.findViewById(R.id.lv_course_manage);
        TestApp.waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() > 0);
        hub.findViewById(R.id.rb_class_dynamics).performClick();
        click(hub.findViewById(R.id.rb_job_comment));
        ListView homeworks = hub.findViewById(R.id.job_comment_listview);
        // More than one row, because row 0 is a header and the homeworks follow it.
        TestApp.waitFor(() -> homeworks.getAdapter() != null && homeworks.getAdapter().getCount() > 1);
        // Reporting the uncommented video homework (row 1, under the header) reaches the server.
        homeworks.getAdapter().getView(1, null, homeworks).findViewById(R.id.report_video).performClick();
        // The server records each report it receives; exactly one, for resource 901, must arrive.
        TestApp.waitFor(() -> server.reports().size() == 1);
        assertEquals("901", server.reports().get(0).get("resource_id"));
        click(hub.findViewById(R.id.rb_student_information));
        ListView students = hub.findViewById(R.id.lv_student_info);
        TestApp.waitFor(() -> students.getAdapter() != null && students.getAdapter().getCount() == 2);
        Class<?>[] screens = {ClazzLeaveActivity.class, WLXClazzSuspendActivity.class, WLXAdjustLessonActivity.class, WLXAddLessonActivity.class};
        int[] items = {R.id.tv_leave_pop, R.id.tv_stop_pop, R.id.tv_adjust_pop, R.id.tv_add_pop};
        // Each pass opens the "more" menu anew and takes the newest popup, so item i is always
        // tapped in a menu that is showing.
        for (int i = 0; i < items.length; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            hub.findViewById(R.id.iv_more_main).performClick();
            PopupWindow more = shadowOf(hub.getApplication()).getLatestPopupWindow();
            more.getContentView().findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), next(hub).getComponent().getClassName());
        }
    }

    @Test
    public void personInfoEditsNicknameAndQq() throws Exception {
        OldApp.login(server);
        WLXPersonInfoActivity info = Robolectric.buildActivity(WLXPersonInfoActivity.class).setup().get();
        TextView nickname = info.findViewById(R.id.tv_nickname_person_info);
        assertEquals("王老师", nickname.getText().toString());
        EditText edit = info.findViewById(R.id.et_nickname_person_info);
        // The edits' requests run on the tapping thread, so each has reached the server when its tap returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        click(nickname);
        // A whitespace-only nickname must be refused with a toast, before any request.
        edit.setText("  ");
        info.findViewById(R.id.btn_confirm).performClick();
        assertEquals("修改内容不能为空", ShadowToast.getTextOfLatestToast());
        // Lets the refusal settle on the main looper before the next edit.
        shadowOf(Looper.getMainLooper()).idle();
        edit.setText("王琴老师");
        click(info.findViewById(R.id.btn_confirm));
        click(info.findViewById(R.id.tv_qq_person_info));
        edit.setText("123456");
        info.findViewById(R.id.btn_confirm).performClick();
        // The QQ edit must leave the nickname label as the first edit set it.
        assertEquals("王琴老师", nickname.getText().toString());
        // The server keeps both; the next login brings them into wlx_user.
        OldApp.login(server);
        assertEquals("王琴老师", WLXGreenDaoUtil.getUserDao().loadAll().get(0).getNickname());
        assertEquals("123456", WLXGreenDaoUtil.getUserDao().loadAll().get(0).getQq());
    }

    @Test
    public void settingsAboutAndLogOff() throws Exception {
        OldApp.login(server);
        WLXSettingActivity settings = Robolectric.buildActivity(WLXSettingActivity.class).setup().get();
        // opens only checks the intent; the about screen is then built on its own to see its title
        // load.
        opens(settings, R.id.rl_about_setting, WLXAboutFutrueStarActivity.class);
        WLXAboutFutrueStarActivity about = Robolectric.buildActivity(WLXAboutFutrueStarActivity.class).setup().get();
        TextView title = about.findViewById(R.id.tv_about_title);
        // The title comes from a load, so it is awaited rather than read at once.
        TestApp.waitFor(() -> "关于我们".equals(title.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.btn_logout_setting).performClick();
        TestApp.waitFor(() -> settings.isFinishing());
        assertEquals(WLXLoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // Logging off keeps the auth row but marks it inactive.
        assertEquals(0, WLXGreenDaoUtil.getAuthDao().loadAll().get(0).getIs_active());
    }

    @Test
    public void searchFindsStudentsByNameOrPinyin() throws Exception {
        OldApp.login(server);
        WLXSearchActivity search = Robolectric.buildActivity(WLXSearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.lv_student_search);
        // All three students that OldApp.login waited for are listed before any filter.
        assertEquals(3, list.getAdapter().getCount());
        EditText field = search.findViewById(R.id.et_student_search);
        // Filtering happens as the text changes: each count is asserted right after setText, with
        // no waiting.
        field.setText("小红");
        assertEquals(1, list.getAdapter().getCount());
        field.setText("zhao");
        // A pinyin spelling must match just as the Chinese name does.
        assertEquals(1, list.getAdapter().getCount());
        // An empty filter brings back the full list of three.
        field.setText("");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void opinionNeedsText() throws Exception {
        // No login here: the check on empty feedback comes before any request.
        WLXOpinionActivity opinion = Robolectric.buildActivity(WLXOpinionActivity.class).setup().get();
        opinion.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写反馈信息", ShadowToast.getTextOfLatestToast());
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("希望增加夜间模式");
        opinion.findViewById(R.id.btn_submit).performClick();
        // Asserted right after the tap, so the success toast must show without waiting for the
        // looper.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personInfoUploadsAvatarFromCamera() throws Exception {
        OldApp.login(server);
        WLXPersonInfoActivity info = Robolectric.buildActivity(WLXPersonInfoActivity.class).setup().get();
        click(info.findViewById(R.id.iv_icon_person_info));
        // performClick returns true only when the option had a click listener, so this also checks
        // the dialog offers the camera.
        assertTrue(TestApp.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick());
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // The screen names the output file in EXTRA_OUTPUT; with no camera, the test writes an 8
        // by 8 PNG there itself.
        java.io.File photo = new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        // The folder of that path may not exist yet, and ImageIO cannot create it.
        photo.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        // RESULT_OK with no data intent: the photo exists only as the file the screen named.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = WLXGreenDaoUtil.getUserDao().loadAll().get(0).getAvatar_url();
        // The stored avatar URL must point to a file the server now holds.
        assertNotNull(server.file(url));
        // Removed so a later run starts with no leftover photo at that path.
        photo.delete();
    }
}
