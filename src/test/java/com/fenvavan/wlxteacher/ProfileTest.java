/*
 * Robolectric tests that walk a teacher through the profile, certification and personal homepage
 * screens against a local ApiServer, then read back what the server stored. Each test logs in, or
 * registers a new teacher and logs in, and builds each screen from the intent the previous screen
 * started, because Robolectric records started activities rather than launching them. Results
 * travel back by hand through receiveResult, followed by idling the main looper. The checks use
 * authenticated GET requests and the server's object count, read by reflection. The server field
 * and the screens list are shared across a test, and tearDown waits for network calls before
 * destroying the screens that open() collected.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.AddTeacherAuthenticationActivity;
import com.fenvavan.wlxteacher.view.activity.CityChangeActivity;
import com.fenvavan.wlxteacher.view.activity.EducationAuthenticationActivity;
import com.fenvavan.wlxteacher.view.activity.IdentityAuthenticationActivity;
import com.fenvavan.wlxteacher.view.activity.PersonalitySettingActivity;
import com.fenvavan.wlxteacher.view.activity.PhotoSelectorActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherAuthenticationActivity;
import com.fenvavan.wlxteacher.view.activity.DataAuthenticationActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherInfoActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherTypeActivity;
import com.fenvavan.wlxteacher.view.activity.TextEditAcitvity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Registered at the start of the first two tests, so they work on a newly created teacher
     * instead of the one TestApp.logIn() without arguments signs in.
     */
    private static final String NEW_PHONE = "13900139001";

    /**
     * Replaced in every setUp; objects(), register() and the server.object(...) lookups all read
     * this instance.
     */
    private ApiServer server;
    /**
     * Holds only the controllers created through open(); activities built directly with
     * Robolectric.buildActivity are not added here and are not destroyed in tearDown.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The server is started before onCreate runs again, so the application builds its
        // object-store client from this server's stored address.
        server = TestApp.startServer();
        // The OSS client is built from the stored address when the process starts.
        ((WLXApplication) RuntimeEnvironment.getApplication()).onCreate();
        TestApp.grantPermissions();
        // The device's media store (the screens register and remove their camera files there).
        TestApp.mediaStore();
    }

    @After
    public void tearDown() throws Exception {
        // Blocks until the shared HTTP client's dispatcher has no running calls, so no response
        // callback arrives after the screens below are destroyed.
        TestApp.waitFor(() -> TestApp.httpClient().dispatcher().runningCallsCount() == 0);
        // Screens end as the system ends them (the homepage screen leaves the event bus).
        for (ActivityController<?> screen : screens) {
            // Destroys the screens in the order they were opened.
            screen.destroy();
        }
    }

    @Test
    public void teacherProfileIsFilledFromTheIncompleteProfilePopupAndSaved() throws Exception {
        // register() and logIn() must use the same password, because register() always creates the
        // account with "abc123".
        register(NEW_PHONE);
        TestApp.logIn(NEW_PHONE, "abc123");
        // The homepage is built but not put in screens, so tearDown does not destroy it.
        final TeacherMainPageActivity main = Robolectric.buildActivity(TeacherMainPageActivity.class).setup().get();
        // The incomplete-profile popup appears only after the homepage has loaded the profile, so
        // the test polls until the latest popup window holds the tv_know button.
        TestApp.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.tv_know) != null);
        click(popup().getContentView().findViewById(R.id.tv_know));
        // Tapping the popup only records the start; the TeacherInfoActivity under test is built
        // from that recorded intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), started.getComponent().getClassName());
        final TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class, started).setup().get();
        // The phone row is filled from the server's profile, so a matching value shows the screen
        // has finished loading.
        TestApp.waitFor(() -> NEW_PHONE.equals(text(info, R.id.phone_name)));

        // Avatar from the gallery, cropped into the screen's file, uploaded to the server's OSS.
        choosePhoto(info, R.id.avatar_view);
        // The avatar counts as stored once the loading dialog is hidden; the object count of 1
        // confirms that exactly one upload reached the server.
        TestApp.waitFor(ProfileTest::loaded);
        assertEquals(1, objects());

        editText(info, R.id.rename_view, "周老师");
        click(info.findViewById(R.id.sex_view));
        // List position 0 is the choice the server later reports as "MALE", as the final
        // assertions check.
        pick(0);
        editText(info, R.id.personal_view, "330106199001010022");
        click(info.findViewById(R.id.education_view));
        // Position 2 of the education list becomes the "本科" value checked in the saved profile.
        pick(2);

        // Teaching types: 钢琴 and 书法.
        click(info.findViewById(R.id.teacher_type_view));
        final TeacherTypeActivity types = Robolectric.buildActivity(TeacherTypeActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        // The type chooser fills its list from the server, so the test waits until an entry is on
        // screen before tapping.
        TestApp.waitFor(() -> findText(types.getWindow().getDecorView(), "书法") != null);
        click(findText(types.getWindow().getDecorView(), "钢琴"));
        click(findText(types.getWindow().getDecorView(), "书法"));
        click(types.findViewById(R.id.submit_btn));
        // Submitting opens a confirmation dialog; the chooser finishes only after its yes button
        // is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        TestApp.waitFor(types::isFinishing);
        // Forwards the chooser's result code and intent to the info screen, which writes the
        // chosen names into the teacher_type row.
        returnResult(info, types);
        // The two names are joined with a comma, in the order they were tapped.
        assertEquals("钢琴,书法", text(info, R.id.teacher_type));

        // The city last: its result saves the profile.
        click(info.findViewById(R.id.address_view));
        CityChangeActivity city = Robolectric.buildActivity(CityChangeActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        click(city.findViewById(R.id.ll_city));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker dialog with the city already preselected in it.
        click(findText(picker.getWindow().getDecorView(), "确定"));
        ((EditText) city.findViewById(R.id.edit_view)).setText("文二路8号");
        click(city.findViewById(R.id.save_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // The city screen finishes on the same looper pass as the confirmation, so no wait is
        // needed here.
        assertTrue(city.isFinishing());
        // Delivering the city result is what makes the info screen save the whole profile.
        returnResult(info, city);

        // The save is an HTTP call, so the info screen finishes only once its response arrives.
        TestApp.waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(DataAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // After a successful save, the info screen opens the certification overview and passes the
        // same flag the second test uses to mark the registration flow.
        assertTrue(next.getBooleanExtra("is_from_info_improvement", false));

        // Each expected fragment is matched as raw JSON text, so key order and spacing in the
        // server's response must match exactly.
        String profile = get("/client/teacher/profile");
        for (String value : new String[]{"\"name\":\"周老师\"", "\"sex\":\"MALE\"", "\"idCardNumber\":\"330106199001010022\"",
                "\"education\":\"本科\"", "\"address\":\"文二路8号\"", "\"complete\":true", "\"childName\":\"钢琴\"", "\"childName\":\"书法\""}) {
            assertTrue(value + " in " + profile, profile.contains(value));
        }
        // Keeps only the avatarUrl value. If the key is absent, replaceAll returns the whole
        // profile and the startsWith check fails.
        String avatar = profile.replaceAll(".*\"avatarUrl\":\"([^\"]*)\".*", "$1");
        assertTrue(avatar, avatar.startsWith("http://media.example/"));
        // The last path segment of the URL is the key the server's object store uses for the
        // uploaded file.
        assertNotNull(server.object(avatar.substring(avatar.lastIndexOf('/') + 1)));
    }

    @Test
    public void profileChecksItsFieldsAndKeepsWhatTheServerHolds() throws Exception {
        register(NEW_PHONE);
        TestApp.logIn(NEW_PHONE, "abc123");
        // The flag marks the screen as part of the registration flow, which asks for the avatar
        // before anything else.
        final TeacherInfoActivity info = Robolectric.buildActivity(TeacherInfoActivity.class,
                new Intent().putExtra("is_from_info_improvement", true)).setup().get();
        TestApp.waitFor(() -> NEW_PHONE.equals(text(info, R.id.phone_name)));
        // The registration flow asks for the avatar first; an ID number must have 18 characters.
        click(info.findViewById(R.id.next_tv));
        assertEquals(info.getString(R.string.please_upload_avatar), ShadowToast.getTextOfLatestToast());
        // Keeps the displayed ID text so the test can show that a rejected value leaves it
        // unchanged.
        String shown = text(info, R.id.personal_id);
        // This value has 17 characters, one short of the 18 the rule requires, so it is refused
        // with a toast.
        editText(info, R.id.personal_view, "33010619900101002");
        assertEquals("不符合身份证号码规则", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, text(info, R.id.personal_id));
        // Teaching types: saving none is refused.
        click(info.findViewById(R.id.teacher_type_view));
        final TeacherTypeActivity types = Robolectric.buildActivity(TeacherTypeActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        TestApp.waitFor(() -> findText(types.getWindow().getDecorView(), "书法") != null);
        // Submitting with nothing selected still opens the confirmation dialog; the emptiness
        // check runs only after yes is tapped.
        click(types.findViewById(R.id.submit_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertEquals("选择不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(types.isFinishing());

        // A name, sex, ID number and education the server holds cannot be changed here.
        TestApp.logIn();
        final TeacherInfoActivity stored = Robolectric.buildActivity(TeacherInfoActivity.class).setup().get();
        TestApp.waitFor(() -> "林老师".equals(text(stored, R.id.tv_name)));
        // For each locked row, the test checks that a tap neither starts an editing screen nor
        // opens a new popup. A new popup would make the latest popup window a different object
        // from the one captured before the tap.
        for (int row : new int[]{R.id.rename_view, R.id.personal_view, R.id.sex_view, R.id.education_view}) {
            PopupWindow before = popup();
            click(stored.findViewById(row));
            assertNull(shadowOf(stored).getNextStartedActivity());
            assertTrue(popup() == before);
        }
        assertEquals("女", text(stored, R.id.sex_name));
        // The seeded types are shown separated by a space, while in the first test the chooser's
        // result writes them comma-joined.
        assertEquals("钢琴 素描", text(stored, R.id.teacher_type));
    }

    @Test
    public void certificationRefusesIncompleteSubmissions() throws Exception {
        TestApp.logIn();
        final IdentityAuthenticationActivity identity = Robolectric.buildActivity(IdentityAuthenticationActivity.class).setup().get();
        // loaded() looks at the most recent dialog, so it is called right after building each
        // screen, before any other dialog can appear.
        TestApp.waitFor(ProfileTest::loaded);
        click(identity.findViewById(R.id.submit_btn));
        // Submitting with no picture chosen gives the has_no_modify toast, and nothing is sent.
        assertEquals(identity.getString(R.string.has_no_modify), ShadowToast.getTextOfLatestToast());
        choosePhoto(identity, R.id.identity_front_add_pic);
        TestApp.waitFor(() -> identity.findViewById(R.id.identity_front_choose_pic).getVisibility() == View.VISIBLE);
        click(identity.findViewById(R.id.submit_btn));
        // With only the front side of the ID card uploaded, submission is refused and the screen
        // stays open.
        assertEquals("必须同时上传正反两面", ShadowToast.getTextOfLatestToast());
        assertFalse(identity.isFinishing());

        final EducationAuthenticationActivity education = Robolectric.buildActivity(EducationAuthenticationActivity.class).setup().get();
        TestApp.waitFor(ProfileTest::loaded);
        click(education.findViewById(R.id.submit_btn));
        assertEquals(education.getString(R.string.has_no_modify), ShadowToast.getTextOfLatestToast());

        // A certificate needs type, name, number, level and photo, asked in that order.
        AddTeacherAuthenticationActivity add = Robolectric.buildActivity(AddTeacherAuthenticationActivity.class).setup().get();
        // The toasts expected in order. Each loop pass submits, confirms, checks the toast for the
        // first missing field and then fills that field. For example, pass 0 gets the type toast
        // and picks a type, so pass 1 gets the name toast.
        String[] missing = {"请选择证书类型", "请输入证书名称", "请输入证书编号", "请选择证书等级", "请上传证书照片"};
        for (int i = 0; i < missing.length; i++) {
            click(add.findViewById(R.id.submit_btn));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            // Pass 4 fills nothing, so the photo stays missing and the certificate is never
            // created.
            if (i == 0) {
                click(add.findViewById(R.id.certificate_type_view));
                pick(0);
            } else if (i == 1) {
                editText(add, R.id.certificate_name_view, "钢琴教师资格证");
            } else if (i == 2) {
                editText(add, R.id.certificate_id_view, "JS-1");
            } else if (i == 3) {
                click(add.findViewById(R.id.certificate_level_view));
                pick(0);
            }
        }
        assertFalse(add.isFinishing());
        // Confirms that the server holds no certificate with the name typed in pass 1.
        assertFalse(get("/client/teacher/certificate/").contains("钢琴教师资格证"));
    }

    @Test
    public void certificationIdentityEducationAndCertificates() throws Exception {
        TestApp.logIn();
        final DataAuthenticationActivity data = Robolectric.buildActivity(DataAuthenticationActivity.class).setup().get();
        // The seeded certificate's row shows that the overview has loaded its data.
        TestApp.waitFor(() -> findText(data.getWindow().getDecorView(), "钢琴十级证书") != null);
        String done = data.getString(R.string.already_authentication);
        // Before the uploads, the identity row does not yet show the already-authenticated text.
        assertFalse(done.equals(text(data, R.id.identity_name)));

        // Identity: both sides of the ID card.
        click(data.findViewById(R.id.identity_view));
        final IdentityAuthenticationActivity identity = Robolectric.buildActivity(IdentityAuthenticationActivity.class,
                shadowOf(data).getNextStartedActivityForResult().intent).setup().get();
        TestApp.waitFor(ProfileTest::loaded);
        choosePhoto(identity, R.id.identity_front_add_pic);
        TestApp.waitFor(() -> identity.findViewById(R.id.identity_front_choose_pic).getVisibility() == View.VISIBLE);
        choosePhoto(identity, R.id.identity_back_add_pic);
        TestApp.waitFor(() -> identity.findViewById(R.id.identity_back_choose_pic).getVisibility() == View.VISIBLE);
        click(identity.findViewById(R.id.submit_btn));
        TestApp.waitFor(identity::isFinishing);
        // The result makes the overview refresh the identity row to the already-authenticated
        // text.
        returnResult(data, identity);
        assertEquals(done, text(data, R.id.identity_name));

        // Education: the education picture and the diploma.
        click(data.findViewById(R.id.education_view));
        final EducationAuthenticationActivity education = Robolectric.buildActivity(EducationAuthenticationActivity.class,
                shadowOf(data).getNextStartedActivityForResult().intent).setup().get();
        TestApp.waitFor(ProfileTest::loaded);
        choosePhoto(education, R.id.education_add_pic);
        TestApp.waitFor(() -> education.findViewById(R.id.education_choose_pic).getVisibility() == View.VISIBLE);
        choosePhoto(education, R.id.diploma_add_pic);
        TestApp.waitFor(() -> education.findViewById(R.id.diploma_choose_pic).getVisibility() == View.VISIBLE);
        click(education.findViewById(R.id.submit_btn));
        TestApp.waitFor(education::isFinishing);
        returnResult(data, education);
        assertEquals(done, text(data, R.id.education_name));
        // Four uploads in this test: the two ID card sides and the two education pictures.
        assertEquals(4, objects());
        String profile = get("/client/teacher/profile");
        // The ID card URLs are expected on one host and both education URLs on another; all three
        // patterns must match for the assertion to pass.
        assertTrue(profile, profile.matches(".*\"idCardFrontUrl\":\"http://media.example/[^\"]+\".*")
                && profile.matches(".*\"idCardBackUrl\":\"http://media.example/[^\"]+\".*")
                && profile.matches(".*\"educationUrls\":\\[\"http://media-bucket.storage.example/[^\"]+\",\"http://media-bucket.storage.example/[^\"]+\"].*"));

        // A new certificate: type, name, number, level and photo.
        click(data.findViewById(R.id.add_new_certificate));
        final AddTeacherAuthenticationActivity add = Robolectric.buildActivity(AddTeacherAuthenticationActivity.class,
                shadowOf(data).getNextStartedActivityForResult().intent).setup().get();
        click(add.findViewById(R.id.certificate_type_view));
        // Type position 1 and level position 3 are saved as "AWARD" and "CITY", as the certificate
        // JSON checked below shows.
        pick(1);
        editText(add, R.id.certificate_name_view, "市钢琴比赛一等奖");
        editText(add, R.id.certificate_id_view, "HZ2016-12");
        click(add.findViewById(R.id.certificate_level_view));
        pick(3);
        choosePhoto(add, R.id.certificate_pic_view);
        TestApp.waitFor(() -> add.findViewById(R.id.certificate_choose_pic).getVisibility() == View.VISIBLE);
        click(add.findViewById(R.id.submit_btn));
        // The add screen asks for confirmation before sending, as in the rules test.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        TestApp.waitFor(add::isFinishing);
        returnResult(data, add);
        TestApp.waitFor(() -> findText(data.getWindow().getDecorView(), "市钢琴比赛一等奖") != null);
        String certificates = get("/client/teacher/certificate/");
        // The expected fragment follows the server's field names and order exactly, including the
        // "cerificate" spelling of the type and level keys.
        assertTrue(certificates, certificates.contains("\"name\":\"市钢琴比赛一等奖\",\"cerificateType\":\"AWARD\",\"cerificateLevel\":\"CITY\",\"number\":\"HZ2016-12\",\"certificateUrl\":\"http://media.example/"));

        // The seeded certificate is shown and deleted.
        click(findItem(data.findViewById(R.id.recyler_view), "钢琴十级证书"));
        final TeacherAuthenticationActivity shown = Robolectric.buildActivity(TeacherAuthenticationActivity.class,
                shadowOf(data).getNextStartedActivityForResult().intent).setup().get();
        TestApp.waitFor(() -> "GQ2008-0001".equals(text(shown, R.id.certificate_id)));
        assertEquals("钢琴十级证书", text(shown, R.id.certificate_name));
        // On the certificate detail screen, the submit button opens a list popup, and position 0
        // starts the delete.
        click(shown.findViewById(R.id.submit_btn));
        pick(0);
        TestApp.waitFor(shown::isFinishing);
        returnResult(data, shown);
        // The overview drops the row after it receives the result, and the server list no longer
        // holds the certificate.
        TestApp.waitFor(() -> findText(data.getWindow().getDecorView(), "钢琴十级证书") == null);
        assertFalse(get("/client/teacher/certificate/").contains("钢琴十级证书"));
    }

    @Test
    public void personalHomepageBannerIntroductionDetailAndAlbumAreSaved() throws Exception {
        TestApp.logIn();
        // Built with open() so that tearDown destroys it; the homepage screen leaves the event bus
        // when it is destroyed.
        final PersonalitySettingActivity home = open(PersonalitySettingActivity.class);
        TestApp.waitFor(ProfileTest::loaded);

        // Banner from the camera.
        click(home.findViewById(R.id.add_new_banner));
        takePhoto(home);
        TestApp.waitFor(() -> home.findViewById(R.id.banner_change).getVisibility() == View.VISIBLE);
        // The banner upload is the first object stored in this test.
        assertEquals(1, objects());

        // Introduction: one picture from the photo picker.
        click(home.findViewById(R.id.add_new_introduction));
        click(popup().getContentView().findViewById(R.id.choose_photo_album));
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PhotoSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<PhotoInfoVO> photos = new ArrayList<>();
        photos.add(new PhotoInfoVO(TestApp.png(new File(home.getExternalCacheDir(), "intro.png")).getAbsolutePath()));
        // The picker's result extra key is spelled "seleceted_photos", which is how the screen
        // reads it.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("seleceted_photos", photos));
        TestApp.waitFor(() -> home.findViewById(R.id.introduction_change).getVisibility() == View.VISIBLE);
        assertEquals(2, objects());

        // A detail photo and an album photo from the camera.
        RecyclerView details = home.findViewById(R.id.teacher_detail_recyclerview);
        // The first item of each list is the one that starts adding a photo; each new picture adds
        // one stored object, bringing the count to 3 and then 4.
        click(item(details, 0));
        takePhoto(home);
        TestApp.waitFor(() -> objects() == 3);
        RecyclerView album = home.findViewById(R.id.teacher_ablum_recyclerview);
        click(item(album, 0));
        takePhoto(home);
        TestApp.waitFor(() -> objects() == 4);
        // Publishing is refused until the screen has every upload back.
        String wait = home.getString(R.string.wait_pic_upload);
        // Taps publish repeatedly, clearing toasts before each tap, until a tap no longer gets the
        // wait-for-upload toast. The first tap that gets through starts publishing, and the screen
        // then finishes.
        TestApp.waitFor(() -> {
            ShadowToast.reset();
            home.findViewById(R.id.publish_tv).performClick();
            return !wait.equals(ShadowToast.getTextOfLatestToast());
        });
        TestApp.waitFor(home::isFinishing);
        assertEquals(home.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        String setting = get("/client/teacher/setting/");
        String url = "\"http://media.example/[^\"]+\"";
        // All four URL patterns and the image introduction type must be present in the saved
        // setting.
        assertTrue(setting, setting.matches(".*\"bannerUrl\":" + url + ".*") && setting.matches(".*\"introductionUrl\":" + url + ".*")
                && setting.matches(".*\"detailUrls\":\\[" + url + "].*") && setting.matches(".*\"albumUrls\":\\[" + url + "].*")
                && setting.contains("\"introductionType\":\"IMAGE\""));

        // Opened again, the screen shows what was saved.
        final PersonalitySettingActivity again = open(PersonalitySettingActivity.class);
        TestApp.waitFor(() -> again.findViewById(R.id.banner_change).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.introduction_change).getVisibility());
        // Each list holds 2 items once one photo has been saved to it.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.teacher_detail_recyclerview)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.teacher_ablum_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void homepageIntroductionVideoIsSavedWithItsPreview() throws Exception {
        TestApp.logIn();
        final PersonalitySettingActivity home = open(PersonalitySettingActivity.class);
        TestApp.waitFor(ProfileTest::loaded);
        click(home.findViewById(R.id.add_new_introduction));
        // take_picture in this popup starts the video recorder rather than the camera.
        click(popup().getContentView().findViewById(R.id.take_picture));
        ShadowActivity.IntentForResult recorder = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RecordVideoActivity.class.getName(), recorder.intent.getComponent().getClassName());
        PhotoInfoVO video = new PhotoInfoVO();
        video.setPath(TestApp.png(new File(home.getExternalCacheDir(), "frame.png")).getAbsolutePath());
        File clip = new File(home.getExternalCacheDir(), "clip.mp4");
        // 2048 zero bytes stand in for the recorded clip, so the video upload has content to send.
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        video.setVideoPath(clip.getAbsolutePath());
        video.setType(2);
        ShadowToast.reset();
        // Toasts are cleared first so the count below covers only the two uploads this result
        // triggers.
        shadowOf(home).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().putExtra("media_result", video));
        // The screen reports the preview picture and the video uploaded.
        TestApp.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.teacher_info)));
        click(home.findViewById(R.id.publish_tv));
        // Exactly two objects are stored, the preview and the clip, and publishing adds none.
        assertEquals(2, objects());
        TestApp.waitFor(home::isFinishing);
        String setting = get("/client/teacher/setting/");
        assertTrue(setting, setting.matches(".*\"introductionType\":\"VIDEO\",\"introductionUrl\":\"http://media.example/[^\"]+\\.mp4\",\"previewUrl\":\"http://media.example/[^\"]+\\.png\".*"));

        // Opened again, the introduction plays the uploaded video.
        final PersonalitySettingActivity again = open(PersonalitySettingActivity.class);
        TestApp.waitFor(() -> again.findViewById(R.id.introduction_change).getVisibility() == View.VISIBLE);
        // Tapping the introduction of the reloaded screen starts the player with the saved .mp4
        // URL.
        click(again.findViewById(R.id.introduction_iv));
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_url").endsWith(".mp4"));
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, resume and the first layout; the controller is kept so
        // tearDown can destroy the screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Chooses the camera in the list popup shown and takes a picture into the file it asks for. */
    private static void takePhoto(Activity activity) throws Exception {
        // Position 0 of the source list is the camera, and position 1 is the gallery used by
        // choosePhoto.
        pick(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent's output URI is resolved through the test media store to a file path,
        // and a PNG is written there before the result arrives, as a real camera would.
        TestApp.png(new File(TestApp.MediaRows.path(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))));
        // The camera returns no data intent; the screen reads the picture from the output file it
        // supplied.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps the view, chooses the gallery, picks a picture and crops it into the screen's file. */
    private static void choosePhoto(Activity activity, int view) throws Exception {
        click(activity.findViewById(view));
        pick(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = TestApp.png(new File(activity.getCacheDir(), "picked.png"));
        // The gallery result carries the file URI of the picked picture, which the screen passes
        // on in a crop request.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // head.jpg in the external cache is the file the screen reads after a crop, so it is
        // written before the crop result is delivered.
        TestApp.png(new File(activity.getExternalCacheDir(), "head.jpg"));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** The loading dialog of the screen opened last is closed: its data is there. */
    private static boolean loaded() {
        // This relies on the latest dialog being the loading dialog of the screen just built.
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    /** The row of the list that shows the text. */
    private static View findItem(RecyclerView list, String text) {
        // Only the rows the RecyclerView currently holds as children are searched; a row scrolled
        // out of view would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The number of objects the server's OSS holds. */
    private int objects() throws Exception {
        // Reads the server's private store field and its objects map by reflection; the map's size
        // is the object count the tests assert.
        Field field = ApiServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        Field objects = store.getClass().getDeclaredField("objects");
        objects.setAccessible(true);
        synchronized (store) {
            return ((java.util.Map<?, ?>) objects.get(store)).size();
        }
    }


    private static PopupWindow popup() {
        // The latest popup window recorded by Robolectric for the whole application. It can be one
        // left over from an earlier screen, which the second test relies on when comparing before
        // and after a tap.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the item at the position in the list popup that is shown. */
    private static void pick(int position) {
        // Every list popup these screens show puts its options in a RecyclerView with the id
        // recyclerView.
        click(item(popup().getContentView().findViewById(R.id.recyclerView), position));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row, types the text into the TextEditAcitvity it opens, saves and returns the result. */
    private static void editText(Activity activity, int row, String value) {
        click(activity.findViewById(row));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Every text row these screens edit opens the same TextEditAcitvity, so the test fails
        // here if a row starts something else.
        assertEquals(TextEditAcitvity.class.getName(), started.intent.getComponent().getClassName());
        TextEditAcitvity edit = Robolectric.buildActivity(TextEditAcitvity.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.edit_view)).setText(value);
        click(edit.findViewById(R.id.save_btn));
        // Forwards the editor's own result code and intent. The main looper is then idled so the
        // caller's result handler runs before the next step.
        shadowOf(activity).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void returnResult(Activity caller, Activity finished) {
        // Robolectric matches this intent to the caller's started-for-result request by its
        // component, so the request code the caller used is recovered without keeping the original
        // intent.
        Intent intent = new Intent(caller, finished.getClass());
        shadowOf(caller).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void register(String phone) throws Exception {
        // The SMS request makes the server record a code for the phone, and the create call sends
        // that same code back.
        TestApp.request("POST", "/send_sms/?username=" + phone, null, null);
        TestApp.request("POST", "/teacher_create?username=" + phone + "&password=abc123&code=" + server.lastSmsCode(phone), null, null);
    }

    private String get(String path) throws Exception {
        // Uses the token of whoever is currently logged in, so a call after TestApp.logIn() reads
        // the seeded teacher's data.
        return TestApp.request("GET", path, TeacherSession.getTeacherSession().loginToken, null);
    }

}
