package com.fenvavan.wlxteacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.server.ApiServer;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Joins a test to the replacement server the way a user of a debug build does: the server address
 * goes into the app's own setting (TeacherSession.requestUrl) and ApiClient.setBaseUrl.
 */
public final class TestApp {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    private static ApiServer server;

    private TestApp() {
    }

    /** A fresh server with the seed data; the stored session is cleared. */
    public static ApiServer startServer() throws Exception {
        // ButterKnife's tap guard is static; a test that ended inside the guard's window left it
        // shut, and the post that opens it again went with that test's looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Nothing destroys the screens of the tests before: forget them (CommonUtils finishes the
        // first screen of a class it finds there) and drop their EventBus registrations, or a post
        // reaches them too (an old publish screen's "more" restarts OssUploader's shared queue).
        WLXApplication.mActivitys.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        if (server != null) {
            // the last test's requests end and are handled before its server goes
            settle();
            server.stop();
        }
        server = ApiServer.start();
        TeacherSession session = TeacherSession.getTeacherSession();
        session.clearSession();
        session.requestUrl = server.url();
        session.saveToPrefs();
        ApiClient.getInstance().setBaseUrl(server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on Rx's io threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Runs the main looper until no request of ApiClient is under way and its answer has been
     * handled, e.g. a screen that loads its first page twice (on start and on resume).
     */
    public static void settle() throws Exception {
        Field field = ApiClient.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(ApiClient.getInstance());
        boolean[] quiet = {false};
        waitFor(() -> {
            boolean was = quiet[0];
            quiet[0] = client.dispatcher().runningCallsCount() == 0;
            return was && quiet[0];
        });
    }
}
