/*
 * Covers the settings screen (cache size and clearing, the app-market link, the about screen),
 * feedback sent from it, deep links and screens that nothing in the app opens, all under
 * Robolectric. Each test starts the replacement server in setUp. Screens are built from the
 * intents their predecessors start, read through shadowOf instead of being launched. The link
 * helper runs a view intent through the manifest to IntentActivity and returns the intent it
 * forwards. tearDown waits until the shared HTTP client has no running or queued call.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.TestApp.findText;
import static com.fenvavan.wlxteacher.TestApp.click;
import static com.fenvavan.wlxteacher.TestApp.item;
import static com.fenvavan.wlxteacher.TestApp.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvavan.wlxteacher.router.IntentActivity;
import com.fenvavan.wlxteacher.router.Router;
import com.fenvavan.wlxteacher.router.UrlUtil;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.AboutFutrueStarActivity;
import com.fenvavan.wlxteacher.view.activity.LoginActivity;
import com.fenvavan.wlxteacher.view.activity.OpinionActivity;
import com.fenvavan.wlxteacher.view.activity.ParentReplayActivity;
import com.fenvavan.wlxteacher.view.activity.SettingActivity;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;
import com.fenvavan.wlxteacher.view.activity.TeachIdeaActivity;
import com.fenvavan.wlxteacher.view.activity.UserAgreementActivity;
import com.fenvavan.wlxteacher.view.fragment.WLXHintFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;

@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {
    /**
     * Read by the feedback tests through server.feedback(), and by the agreement test for the
     * server's base URL.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // No reply of this test may reach the next one (an expired session closes every screen).
        final Dispatcher calls = TestApp.httpClient().dispatcher();
        // Both counts are summed, so a request still waiting in the dispatcher's queue also holds
        // the test open.
        TestApp.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    @Test
    public void settingsClearTheCacheAndOpenTheMarketAndAbout() throws Exception {
        TestApp.logIn();
        Application app = RuntimeEnvironment.getApplication();
        // A 2048-byte file of zeros in the cache directory; 2048 / 1024 gives the 2.00KB the
        // screen must show.
        File cached = new File(app.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = setting.findViewById(R.id.tv_cache_setting);
        assertEquals("2.00KB", size.getText().toString());
        // Opens a confirmation popup, which the shadow application records, so it is fetched
        // without a reference from the screen.
        click(setting.findViewById(R.id.rl_setting_clear));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertEquals(app.getString(R.string.clear_cache),
                ((TextView) popup.getContentView().findViewById(R.id.popup_title)).getText().toString());
        // The first row of the popup's list confirms; afterwards the popup is closed, the file is
        // gone and the size reads 0B.
        click(item(popup.getContentView().findViewById(R.id.recyclerView), 0));
        assertFalse(popup.isShowing());
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());

        click(setting.findViewById(R.id.version_view));
        // Robolectric records the started intent instead of launching it, so the market link can
        // be read directly.
        Intent market = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.fenvavan.wlxteacher", market.getDataString());

        click(setting.findViewById(R.id.about_wlx_view));
        // The about screen is built from the intent settings started, so its version text comes
        // from a real setup.
        AboutFutrueStarActivity about = Robolectric.buildActivity(AboutFutrueStarActivity.class,
                next(setting, AboutFutrueStarActivity.class)).setup().get();
        assertEquals("1.5.0(1707110938)", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        // Opening the market and the about screen leaves settings open.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void noAppMarketGivesAToast() throws Exception {
        TestApp.logIn();
        // With activity checks on, Robolectric refuses to start an intent no installed component
        // resolves, so the market intent fails and the screen answers with a toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.version_view));
        assertEquals("无法打开应用市场", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
    }

    @Test
    public void feedbackFromTheSettingsIsSentAndConfirmed() throws Exception {
        TestApp.logIn();
        final OpinionActivity opinion = openFeedback();
        // The chip is found by its label; the server records this choice as type "slow".
        click(findText(opinion.findViewById(R.id.flowRadioGroup), "反应迟钝"));
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("课表页打开很慢");
        click(opinion.findViewById(R.id.btn_submit));
        // The submit is asynchronous, and the screen closes itself once the server accepts.
        TestApp.waitFor(() -> opinion.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> feedback = server.feedback();
        assertEquals(1, feedback.size());
        assertEquals("课表页打开很慢", feedback.get(0).get("message"));
        assertEquals("slow", feedback.get(0).get("type"));
        // Cast through Number because the parsed map may hold the id as any numeric type.
        assertEquals(1, ((Number) feedback.get(0).get("teacherId")).intValue());
    }

    @Test
    public void feedbackMustHaveTextAndARefusalKeepsIt() throws Exception {
        TestApp.logIn();
        final OpinionActivity opinion = openFeedback();
        // Empty: a hint dialog, nothing sent.
        click(opinion.findViewById(R.id.btn_submit));
        // After the empty submit the hint dialog is the only fragment, so index 0 is taken.
        Fragment hint = opinion.getSupportFragmentManager().getFragments().get(0);
        assertTrue(hint instanceof WLXHintFragment);
        View dialog = ((DialogFragment) hint).getDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "操作失败,反馈信息为必填内容哦!"));
        click(findText(dialog, "我知道了"));
        // Dismissing the dialog removes its fragment again.
        assertTrue(opinion.getSupportFragmentManager().getFragments().isEmpty());

        // Blank text passes the screen's check; the server refuses it and the screen keeps it.
        ((EditText) opinion.findViewById(R.id.et_opinion)).setText("   ");
        // Cleared so the wait below sees only a toast raised by this submit.
        ShadowToast.reset();
        click(opinion.findViewById(R.id.btn_submit));
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        assertEquals("   ", ((EditText) opinion.findViewById(R.id.et_opinion)).getText().toString());
        assertFalse(opinion.isFinishing());
        // Neither attempt reached the server's feedback list.
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void aDeepLinkOpensTheScreenItNamesWithItsParameters() throws Exception {
        TestApp.logIn();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeworkId", "9001");
        final ParentReplayActivity reply = Robolectric.buildActivity(ParentReplayActivity.class,
                link(UrlUtil.buildUrlWithParams("treply", params), ParentReplayActivity.class)).setup().get();
        // The reply list is filled from the server for homework 9001, so this waits for one of its
        // texts.
        TestApp.waitFor(() -> findText(reply.findViewById(R.id.replay_recycle), "识谱很准确，继续保持") != null);

        params = new HashMap<>();
        // Numbers rather than strings here, so buildUrlWithParams is exercised with both kinds of
        // value.
        params.put("gradeId", 11);
        params.put("studentId", 101);
        params.put("teacherId", 1);
        final StudentDetailActivity1 student = Robolectric.buildActivity(StudentDetailActivity1.class,
                link(UrlUtil.buildUrlWithParams("tstudentInfo", params), StudentDetailActivity1.class)).setup().get();
        TestApp.waitFor(() -> "王小明".equals(((TextView) student.findViewById(R.id.student_name)).getText().toString()));

        // link() already asserts the target class, so this only requires that the login link
        // resolves and forwards.
        assertNotNull(link(UrlUtil.buildUrl("login"), LoginActivity.class));
    }

    @Test
    public void anUnknownLinkShowsThatThePageDoesNotExist() {
        Activity intent = Robolectric.buildActivity(IntentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("wlxteacher://nowhere"))).setup().get();
        assertEquals("页面不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(intent.isFinishing());
        // An unknown route starts nothing and closes the trampoline.
        assertNull(shadowOf(intent).getNextStartedActivity());
        // The login link needs no login; the two others do.
        Router router = Router.getInstance();
        // Routes are looked up by URI alone; getNeedLogin reports whether the route demands a
        // logged-in user.
        assertFalse(router.getActivityRoute(Uri.parse("wlxteacher://login")).getNeedLogin());
        assertTrue(router.getActivityRoute(Uri.parse("wlxteacher://treply")).getNeedLogin());
        assertTrue(router.getActivityRoute(Uri.parse("wlxteacher://tstudentInfo")).getNeedLogin());
    }

    @Test
    public void theScreensNothingOpensStartFromTheHost() {
        // Built with no extras at all; the test only needs its list view to exist after setup.
        TeachIdeaActivity idea = Robolectric.buildActivity(TeachIdeaActivity.class).setup().get();
        assertNotNull(idea.findViewById(R.id.recylerview));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class)
                .putExtra("url", server.url() + "/agreement");
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        WebView web = agreement.findViewById(R.id.wv_help);
        // The "url" extra is exactly what the web view loads.
        assertEquals(server.url() + "/agreement", shadowOf(web).getLastLoadedUrl());
        click(agreement.findViewById(R.id.iv_back));
        assertTrue(agreement.isFinishing());
    }

    /**
     * The link as the system delivers it: resolved through the manifest to IntentActivity, which
     * starts the screen with the link as its data and closes; that intent.
     */
    private static Intent link(String url, Class<? extends Activity> screen) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Application app = RuntimeEnvironment.getApplication();
        // Flags 0 resolve against the manifest's intent filters for the link's scheme and host.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(IntentActivity.class.getName(), target.activityInfo.name);
        // Makes the intent explicit so Robolectric builds IntentActivity with the same data the
        // system would deliver.
        view.setClassName(app, target.activityInfo.name);
        IntentActivity trampoline = Robolectric.buildActivity(IntentActivity.class, view).setup().get();
        assertTrue(trampoline.isFinishing());
        Intent started = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The link passes through the trampoline unchanged as the started screen's data.
        assertEquals(url, started.getDataString());
        return started;
    }

    /**
     * Opens settings and taps its suggestion row, then builds the feedback screen from the intent
     * that row started.
     */
    private static OpinionActivity openFeedback() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.suggest_view));
        return Robolectric.buildActivity(OpinionActivity.class, next(setting, OpinionActivity.class)).setup().get();
    }

}
