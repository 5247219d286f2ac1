package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzRoomDetailActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseOrClazzActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXLoginActivity;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Joins a test of the older screens to the replacement of the older API (OldApiServer, https on
 * 443 where the hosts file points its name) as a fresh install, and walks the screens as the older
 * code opens them.
 */
public final class OldApp {
    public static final String TEACHER = "13800000001";

    private OldApp() {
    }

    /** A fresh OldApiServer (and ApiServer), with no stored rows and the older login state unset. */
    public static OldApiServer start() throws Exception {
        TestApp.startServer();
        OldApiServer server = listen();
        WLXConstant.IS_ACTIVE = 0;
        WLXConstant.cookieStore = new ArrayList<>();
        WLXApplication.mActiveUser = null;
        for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[]{WLXGreenDaoUtil.getAuthDao(), WLXGreenDaoUtil.getConfigDao(),
                WLXGreenDaoUtil.getFileDao(), WLXGreenDaoUtil.getGradeDao(), WLXGreenDaoUtil.getGradeNoticeDao(),
                WLXGreenDaoUtil.getGradeTimeLineDao(), WLXGreenDaoUtil.getHomeWorkDao(), WLXGreenDaoUtil.getHomeWorCommentkDao(),
                WLXGreenDaoUtil.getScheduleDao(), WLXGreenDaoUtil.getStatisticsStudentDao(), WLXGreenDaoUtil.getStudentDao(),
                WLXGreenDaoUtil.getStudentOrderDetailDao(), WLXGreenDaoUtil.getStudentStudyDao(), WLXGreenDaoUtil.getUserDao()}) {
            dao.deleteAll();
        }
        return server;
    }

    /** The OldApiServer on 443: one per address, so another test run on it is waited for. */
    public static OldApiServer listen() throws Exception {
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

    /** TestApp.waitFor with room for a loaded machine: the older API's TLS requests are slow there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        for (shadowOf(Looper.getMainLooper()).idle(); !condition.call(); shadowOf(Looper.getMainLooper()).idle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Logs in as WLXLoginActivity does: a code by SMS, then the login, then the student list. */
    public static WLXLoginActivity login(OldApiServer server) throws Exception {
        WLXLoginActivity login = Robolectric.buildActivity(WLXLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(TEACHER);
        login.findViewById(R.id.tv_login_getcode).performClick();
        waitFor(() -> server.lastSmsCode(TEACHER) != null);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.lastSmsCode(TEACHER));
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> login.isFinishing() && WLXGreenDaoUtil.getStudentDao().count() == 3);
        assertEquals(WLXCourseOrClazzActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return login;
    }

    /** The per-class hub as WLXClazzListFragment opens it for the class tapped (kept in WLXConstant too). */
    public static MainActivity openHub(String gradeId, String title) {
        WLXConstant.GRADE_TITLE = title;
        WLXConstant.GRADE_ID = gradeId;
        WLXSharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "grade_title", title);
        WLXSharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "grade_id", gradeId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("grade_title", title);
        bundle.putString("grade_id", gradeId);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The hub of the class once its course list shows the first page: the class's two earliest lessons. */
    public static MainActivity chooseClass(String gradeId, String title) throws Exception {
        MainActivity hub = openHub(gradeId, title);
        ListView lessons = hub.findViewById(R.id.lv_course_manage);
        waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() == 2);
        return hub;
    }

    /** Taps a lesson of the hub's course list (its first page: the grade's two earliest lessons). */
    public static WLXClazzRoomDetailActivity openLesson(String gradeId, String title, int row) throws Exception {
        MainActivity hub = chooseClass(gradeId, title);
        ((ListView) hub.findViewById(R.id.lv_course_manage)).performItemClick(null, row, row);
        return next(hub, WLXClazzRoomDetailActivity.class);
    }

    /** The hub's homework tab with its footer list of commented homeworks loaded. */
    public static ListView commentedHomeworks(MainActivity hub) throws Exception {
        hub.findViewById(R.id.rb_job_comment).performClick();
        waitFor(() -> hub.findViewById(R.id.foot_lv) != null && ((ListView) hub.findViewById(R.id.foot_lv)).getAdapter().getCount() > 0);
        return hub.findViewById(R.id.foot_lv);
    }

    /** The screen the given one started last, set up from the intent it used. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the hub's "more" menu and taps one of its schedule changes. */
    public static <T extends Activity> T change(MainActivity hub, int item, Class<T> type) {
        hub.findViewById(R.id.iv_more_main).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return next(hub, type);
    }

    /** The first shown view of the type in the tree, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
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
}
