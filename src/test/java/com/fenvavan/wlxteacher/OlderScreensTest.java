package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseOrClazzActivity;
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

import java.time.Duration;

/** The older screens (ui/*) against the replacement of the older API (OldApiServer). */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private static final String MOBILE = "13800000001";

    private OldApiServer server;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        server = OldApiServer.start(443);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent the activity started last, or fails. */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Asks for a code and logs in with it on the login screen; returns the screen. */
    private WLXLoginActivity login() throws Exception {
        WLXLoginActivity login = Robolectric.buildActivity(WLXLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(MOBILE);
        login.findViewById(R.id.tv_login_getcode).performClick();
        TestApp.waitFor(() -> server.lastSmsCode(MOBILE) != null);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.lastSmsCode(MOBILE));
        login.findViewById(R.id.btn_login_login).performClick();
        TestApp.waitFor(() -> login.isFinishing() && WLXGreenDaoUtil.getStudentDao().count() == 3);
        return login;
    }

    @Test
    public void splashGuideAndSmsLogin() throws Exception {
        // First launch: splash -> guide; leaving the guide opens login, later launches skip the guide.
        WLXSplashActivity splash = Robolectric.buildActivity(WLXSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WLXGuideActivity.class.getName(), next(splash).getComponent().getClassName());
        WLXGuideActivity guide = Robolectric.buildActivity(WLXGuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_guide_start).performClick();
        assertEquals(WLXLoginActivity.class.getName(), next(guide).getComponent().getClassName());
        splash = Robolectric.buildActivity(WLXSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(WLXLoginActivity.class.getName(), next(splash).getComponent().getClassName());

        WLXLoginActivity login = login();
        assertEquals(WLXCourseOrClazzActivity.class.getName(), next(login).getComponent().getClassName());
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
        TestApp.waitFor(() -> server.lastSmsCode(MOBILE) != null);
        // The countdown holds the button until it ends.
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isClickable());
        // A wrong code is refused with the server's message and stays on login.
        ((EditText) login.findViewById(R.id.et_login_code)).setText("000000");
        login.findViewById(R.id.btn_login_login).performClick();
        TestApp.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertFalse(login.isFinishing());
    }
}
