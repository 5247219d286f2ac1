/*
 * Robolectric tests of the account screens, run against a local test server: splash, login,
 * registration, password reset, logout, the expired-session redirect, the server-address dialog
 * and the organisation invite. Most tests build an activity, fill its EditTexts, click through the
 * shared TestApp.click, then wait for the asynchronous reply before checking toasts, the next
 * started activity, the TeacherSession singleton and the bound push account. TeacherSession,
 * ApiClient and the HTTP dispatcher are shared by every test, so tearDown waits for all calls to
 * end and points ApiClient back at the server. Private fields of ApiClient and the push service
 * are read by reflection.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.TestApp.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.ForgetPwdActivity;
import com.fenvavan.wlxteacher.view.activity.LoginActivity;
import com.fenvavan.wlxteacher.view.activity.RegistActivity;
import com.fenvavan.wlxteacher.view.activity.SettingActivity;
import com.fenvavan.wlxteacher.view.activity.SplashActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Server of the current test, replaced in setUp and once more inside
     * theOrgInvitationIsAnsweredAndRecorded; tearDown takes its URL to reset ApiClient.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps data changes apart:
        // resetPasswordMakesTheNewOneWorkAndTheOldOneFail changes the password, and the other
        // tests still log in with TestApp.PASSWORD.
        server = TestApp.startServer();
    }

    /**
     * Both steps reset state held by objects that outlive a single test: the OkHttp dispatcher and
     * the ApiClient singleton.
     */
    @After
    public void tearDown() throws Exception {
        // No reply of this test may reach the next one (an expired session closes every screen).
        TestApp.waitFor(() -> TestApp.httpClient().dispatcher().runningCallsCount() == 0);
        // Back to the test server, in case a test chose one of the fixed addresses.
        ApiClient.getInstance().setBaseUrl(server.url());
    }

    @Test
    public void splashWithThePermissionsOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permissions granted up front, the splash moves on after its delay instead of
        // asking for them, as the next test does.
        TestApp.grantPermissions();
        // An account is bound first, so the null check below shows that the splash, with no stored
        // session, unbinds it.
        PushServiceFactory.getCloudPushService().bindAccount("teacher_1", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling the main looper for one second runs the splash's delayed navigation; without it
        // no activity would have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(pushAccount());

        // A stored session of version 1.5.0 goes straight to the main page.
        TeacherSession.getTeacherSession().loginToken = "stored";
        TeacherSession.getTeacherSession().versionCode = "1.5.0";
        // The second splash reads the same session singleton, so the token and version just set
        // decide where it goes.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TeacherMainPageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashWithoutThePermissionsOffersTheSettingsAndClosesOnCancel() {
        // No TestApp.grantPermissions here, so the splash requests permissions as it starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Three permissions are asked for in one request, so the result array passed below needs
        // three entries.
        assertEquals(3, request.requestedPermissions.length);
        // Drains anything started so far, so the final null check only sees what follows the
        // dialog.
        shadowOf(splash).getNextStartedActivity();
        // Passing a denial for each permission back through the callback, as the system would,
        // makes the splash show its dialog instead of moving on.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        // The negative button finishes the splash and starts nothing else, neither the settings
        // nor the login.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginOpensTheMainPage() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestApp.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestApp.PASSWORD);
        // The login request is asynchronous; the login screen finishing is the sign that the reply
        // was handled.
        click(login.findViewById(R.id.btn_login_login));
        TestApp.waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TeacherMainPageActivity.class.getName(), next.getComponent().getClassName());
        // Id, version code and push account all come from the server's login reply; the push
        // account is teacher_ followed by the id, so id 1 gives teacher_1.
        assertEquals("1", TeacherSession.getTeacherSession().teacherId);
        assertEquals("1.5.0", TeacherSession.getTeacherSession().versionCode);
        assertEquals("teacher_1", pushAccount());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginWithTheServersMessage() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestApp.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        click(login.findViewById(R.id.btn_login_login));
        // Any toast will do as the signal, since a refused login changes nothing else on the
        // screen.
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void loginChecksThePhoneNumberAndEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cases: empty phone, empty password, and a phone of 10 digits, one short of the 11 in
        // numbers such as 13900139000; all are refused on the client with the same toast.
        String[][] cases = {{"", TestApp.PASSWORD}, {TestApp.PHONE, ""}, {"1380013800", TestApp.PASSWORD}};
        for (String[] fields : cases) {
            // Reset so that each case has to produce its own toast rather than leave the previous,
            // identical one in place.
            ShadowToast.reset();
            ((EditText) login.findViewById(R.id.et_username)).setText(fields[0]);
            ((EditText) login.findViewById(R.id.et_password)).setText(fields[1]);
            click(login.findViewById(R.id.btn_login_login));
            // No wait is needed: the check happens on the click itself, before any request.
            assertEquals("请检查您输入的手机号或密码是否正确", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.isFinishing());
        // A null token shows that none of the three cases reached a successful login.
        assertNull(TeacherSession.getTeacherSession().loginToken);
    }

    @Test
    public void registerSendsACodeAndLogsTheNewTeacherIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link starts RegistActivity; Robolectric does not launch started activities,
        // so the test builds it from that intent.
        click(login.findViewById(R.id.tv_regist));
        final RegistActivity regist = Robolectric.buildActivity(RegistActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        String phone = "13900139000";
        ((EditText) regist.findViewById(R.id.et_username)).setText(phone);
        TextView getCode = regist.findViewById(R.id.tv_get_code);
        // The code request is asynchronous; the success toast marks its reply.
        click(getCode);
        TestApp.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown starts at 60 with the button disabled; idling the looper 10 seconds moves
        // it to 50, one step per second.
        assertEquals("重新发送(60)", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("重新发送(50)", getCode.getText().toString());

        ((EditText) regist.findViewById(R.id.et_name)).setText("王老师");
        ((EditText) regist.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone));
        ((EditText) regist.findViewById(R.id.et_password)).setText("abc123");
        click(regist.findViewById(R.id.btn_regist));
        TestApp.waitFor(() -> regist.isFinishing());
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(TeacherMainPageActivity.class.getName(), next.getComponent().getClassName());
        String id = TeacherSession.getTeacherSession().teacherId;
        // A newly registered teacher gets an id other than the seeded teacher's 1, and the push
        // account follows that id.
        assertNotEquals("1", id);
        assertEquals("teacher_" + id, pushAccount());
        // Fetching the profile with the new token shows that the entered name was stored on the
        // server.
        assertTrue(TestApp.request("GET", "/client/teacher/profile", TeacherSession.getTeacherSession().loginToken, null).contains("王老师"));
    }

    @Test
    public void registerChecksItsFieldsAndTheServersRefusal() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // With the phone still empty the code request is refused before anything is sent.
        click(regist.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Each case has exactly one bad field (empty name, a 10-digit phone, empty code, empty
        // password) and expects that field's toast.
        String[][] cases = {{"", "13900139000", "1", "p", "请输入姓名"}, {"王", "1390013900", "1", "p", "请输入正确的手机号"},
                {"王", "13900139000", "", "p", "请输入验证码"}, {"王", "13900139000", "1", "", "请输入密码"}};
        for (String[] fields : cases) {
            ((EditText) regist.findViewById(R.id.et_name)).setText(fields[0]);
            ((EditText) regist.findViewById(R.id.et_username)).setText(fields[1]);
            ((EditText) regist.findViewById(R.id.et_code)).setText(fields[2]);
            ((EditText) regist.findViewById(R.id.et_password)).setText(fields[3]);
            click(regist.findViewById(R.id.btn_regist));
            assertEquals(fields[4], ShadowToast.getTextOfLatestToast());
        }
        // A phone already registered: the server refuses the code and the button is free again.
        ((EditText) regist.findViewById(R.id.et_username)).setText(TestApp.PHONE);
        TextView getCode = regist.findViewById(R.id.tv_get_code);
        // TestApp.PHONE belongs to the seeded account, so the server refuses to send a code.
        click(getCode);
        TestApp.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The label returns to its first text and the button is clickable again, so a refused
        // request does not leave the 60-second countdown running.
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
        assertNull(TeacherSession.getTeacherSession().loginToken);
    }

    @Test
    public void resetPasswordMakesTheNewOneWorkAndTheOldOneFail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forgetpwd));
        final ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) forget.findViewById(R.id.et_username)).setText(TestApp.PHONE);
        // The same code flow as registration, now for the seeded phone.
        click(forget.findViewById(R.id.tv_get_code));
        TestApp.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) forget.findViewById(R.id.et_code)).setText(server.lastSmsCode(TestApp.PHONE));
        ((EditText) forget.findViewById(R.id.et_password)).setText("654321");
        click(forget.findViewById(R.id.btn_submit));
        // The reset screen finishing marks a successful reset.
        TestApp.waitFor(() -> forget.isFinishing());
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());

        // Reset so the next wait sees the login reply's toast, not the one left by the reset.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_username)).setText(TestApp.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(TestApp.PASSWORD);
        // The old TestApp.PASSWORD must now be refused by the server.
        click(login.findViewById(R.id.btn_login_login));
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        // The login screen built at the start is reused; the new password opens the main page.
        click(login.findViewById(R.id.btn_login_login));
        TestApp.waitFor(() -> login.isFinishing());
        assertEquals(TeacherMainPageActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetPasswordChecksItsFieldsAndAWrongCode() throws Exception {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        click(forget.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The same scheme as the register checks: one bad field in each case, each with its own
        // toast.
        String[][] cases = {{"1380013800", "1", "p", "请输入正确的手机号"}, {TestApp.PHONE, "", "p", "请输入验证码"},
                {TestApp.PHONE, "1", "", "请输入新密码"}};
        for (String[] fields : cases) {
            ((EditText) forget.findViewById(R.id.et_username)).setText(fields[0]);
            ((EditText) forget.findViewById(R.id.et_code)).setText(fields[1]);
            ((EditText) forget.findViewById(R.id.et_password)).setText(fields[2]);
            click(forget.findViewById(R.id.btn_submit));
            assertEquals(fields[3], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) forget.findViewById(R.id.et_password)).setText("654321");
        ShadowToast.reset();
        // Only the server can tell that the code is wrong, so this click waits for a reply.
        click(forget.findViewById(R.id.btn_submit));
        TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void logoutFromTheSettingsClearsTheSessionAndShowsLogin() throws Exception {
        TestApp.logIn();
        String token = TeacherSession.getTeacherSession().loginToken;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout asks for confirmation in a PopupWindow, which is found through the application's
        // shadow and not the activity's.
        click(setting.findViewById(R.id.btn_logout_setting));
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.logout_exit));
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TeacherSession.getTeacherSession().isLoggedIn());
        // The push account is unbound asynchronously, so the test waits for it rather than
        // asserting at once.
        TestApp.waitFor(() -> pushAccount() == null);
        // The reply was no expired-session reply (no second login screen); the server forgot the token.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertTrue(TestApp.request("GET", "/client/teacher/profile", token, null).contains("\"code\":401"));
    }

    @Test
    public void aReplyWithCode401ClosesTheScreensAndOpensLogin() throws Exception {
        TestApp.logIn();
        // The server forgets the token (another device logged it out).
        TestApp.request("POST", "/logout", TeacherSession.getTeacherSession().loginToken, null);
        // Building the main page makes it request data with the dropped token; the 401 reply
        // finishes it.
        final TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        TestApp.waitFor(() -> main.isFinishing());
        // The next activity is taken from the application's shadow because the redirect to login
        // is started there, not from the main page.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The redirect carries code 401 as an extra; building LoginActivity from this intent below
        // shows the expired-session toast.
        assertEquals(401, next.getIntExtra("code", 0));
        assertFalse(TeacherSession.getTeacherSession().isLoggedIn());

        ShadowToast.reset();
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertEquals(app.getString(R.string.login_be_overdue), ShadowToast.getTextOfLatestToast());
        assertNull(pushAccount());
    }

    @Test
    public void changeServerAddressFromLoginAndFromTheMeTab() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_change_ip);
        assertEquals(View.VISIBLE, button.getVisibility());
        click(button);
        // The address dialog is a DialogFragment tagged changeip; as the assertChosen calls show,
        // tv_test picks one fixed address and tv_outside another.
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("changeip");
        click(dialog.getDialog().findViewById(R.id.tv_test));
        assertChosen("http://192.168.10.4:8100");
        // Opened again, the dialog marks the stored choice.
        click(button);
        dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("changeip");
        // Index 2 of getCompoundDrawables is the right-hand drawable, the mark of the chosen
        // entry; the other entry has none.
        assertNotNull(((TextView) dialog.getDialog().findViewById(R.id.tv_test)).getCompoundDrawables()[2]);
        assertNull(((TextView) dialog.getDialog().findViewById(R.id.tv_zg)).getCompoundDrawables()[2]);
        click(dialog.getDialog().findViewById(R.id.iv_cha));

        // The Me tab shows the address in use and offers the same dialog.
        ApiClient.getInstance().setBaseUrl(server.url());
        TestApp.logIn();
        TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        // Waiting for the main page's start-up calls and its invite dialog keeps their replies
        // from arriving after the address changes below.
        TestApp.waitFor(() -> TestApp.httpClient().dispatcher().runningCallsCount() == 0
                && main.getSupportFragmentManager().findFragmentByTag("org_invite") != null);
        TextView ip = main.findViewById(R.id.current_ip);
        // The label shows the base URL set just before the login.
        assertEquals("当前IP ： " + server.url(), ip.getText().toString());
        click(ip);
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("changeip");
        click(dialog.getDialog().findViewById(R.id.tv_outside));
        assertChosen("http://203.0.113.22:28100");
    }

    @Test
    public void theOrgInvitationIsAnsweredAndRecorded() throws Exception {
        assertEquals("PROSPERITY", answerInvite(R.id.tv_ok, "已接受邀请"));
        // A new server for the second answer, so invites().get(0) in answerInvite reads that
        // answer and not the first one.
        server = TestApp.startServer();
        assertEquals("REFUSE", answerInvite(R.id.tv_cancel, "已拒绝邀请"));
    }

    /** Opens the main page as a logged-in teacher, answers the invite it shows; the recorded answer. */
    private String answerInvite(int button, String message) throws Exception {
        TestApp.logIn();
        final TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        // The invite dialog is added only after the main page's reply, so its fragment is waited
        // for.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("org_invite") != null);
        final DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("org_invite");
        // Idling lets the dialog's content be set before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("晨曦音乐培训中心,欢迎您的加入!",
                ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // Reset so the toast checked below comes from this click.
        ShadowToast.reset();
        click(dialog.getDialog().findViewById(button));
        // The dialog's fragment goes away once the answer's reply is handled.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("org_invite") == null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The first recorded invite answer must carry org id 7 with the answer string that the
        // caller checks.
        Map<String, Object> invite = server.invites().get(0);
        assertEquals(7, ((Number) invite.get("org_id")).intValue());
        return (String) invite.get("answer");
    }

    /** The address is stored (in memory and in the preferences) and ApiClient's base URL; nothing is sent to it. */
    private void assertChosen(String url) throws Exception {
        assertEquals("已选择" + url + "作为网络环境", ShadowToast.getTextOfLatestToast());
        assertEquals(url, TeacherSession.getTeacherSession().requestUrl);
        // The stored copy under the key teacher_session is checked too, not only the singleton in
        // memory.
        assertEquals(url, ((TeacherSession) com.fenvavan.wlxteacher.util.PreferenceStore.getObject("teacher_session")).requestUrl);
        // ApiClient's Retrofit is held in a private field, read here by reflection; Retrofit
        // reports its base URL with a trailing slash, hence the added /.
        Field field = ApiClient.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        assertEquals(url + "/", ((Retrofit) field.get(ApiClient.getInstance())).baseUrl().toString());
        assertEquals(0, TestApp.httpClient().dispatcher().runningCallsCount() + TestApp.httpClient().dispatcher().queuedCallsCount());
    }


    /** The account the push stand-in has bound, or null. */
    private static String pushAccount() throws Exception {
        CloudPushService service = PushServiceFactory.getCloudPushService();
        // getDeclaredField looks only at the runtime class of the push service, so the account
        // field must be declared on that exact class.
        Field field = service.getClass().getDeclaredField("account");
        field.setAccessible(true);
        return (String) field.get(service);
    }
}
