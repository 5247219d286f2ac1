/*
 * Robolectric tests that drive the lesson-content screens end to end against an ApiServer started
 * fresh for each test, then check both the UI (toasts, result codes, views) and what the server
 * recorded in its courseDetails and templates lists. Each test builds the first activity with the
 * extras the app itself passes, and the helpers play the system's part: open builds the child from
 * the intent its parent started, returnTo hands the child's result back, and click idles the main
 * looper after each tap. Calls must pair up, because open only peeks at the parent's queued start
 * while returnTo consumes it.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvavan.wlxteacher.depend.photopicker.PhotoPicker;
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.ClassContentActivity;
import com.fenvavan.wlxteacher.view.activity.ClassContentTemplateActivity;
import com.fenvavan.wlxteacher.view.activity.ClassDetailActivity;
import com.fenvavan.wlxteacher.view.activity.EditCalssContentTemplateActivity;
import com.fenvavan.wlxteacher.view.activity.EditClassContentActivity;
import com.fenvavan.wlxteacher.view.activity.EditContentActivity;
import com.fenvavan.wlxteacher.view.activity.PhotoSelectorActivity;
import com.fenvavan.wlxteacher.view.activity.TextEditAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LessonContentTest {

    /**
     * A new server comes from setUp for each test, so the exact template counts asserted below
     * assume it starts with none.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the application's onCreate is run again, so the rebuilt application comes
        // up after the server is in place.
        server = TestApp.startServer();
        // The OSS client is built from the stored address when the process starts.
        RuntimeEnvironment.getApplication().onCreate();
        TestApp.grantPermissions();
        // The device's media store as a targetSdk 28 app sees it: it takes a file path (_data).
        TestApp.mediaStore();
        TestApp.logIn();
    }

    @Test
    public void publishLessonContentWithTextPhotosAndVideo() throws Exception {
        // As ClassDetailActivity and ClassChooseActivity open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditClassContentActivity.class);
        // Grade 11 is a class with coming lessons; the last test uses grade 14, which has none.
        intent.putExtra("grade_id", "11");
        intent.putExtra("type", "create");
        EditClassContentActivity edit = Robolectric.buildActivity(EditClassContentActivity.class, intent).setup().get();
        TextView time = edit.findViewById(R.id.tv_class_time);
        // The time view holds the please_choose text until the first offered lesson time loads;
        // that first value is kept so the pick below can be shown to change it.
        TestApp.waitFor(() -> !time.getText().toString().equals(edit.getString(R.string.please_choose)));
        String first = time.getText().toString();

        // The lesson time: the second offered lesson.
        click(edit.findViewById(R.id.class_time));
        TestApp.pick(edit, 1);
        String chosen = time.getText().toString();
        // Only holds if at least two lesson times are offered and the pick replaced the one loaded
        // first.
        assertTrue(!chosen.equals(first));

        // The title, through the text editor.
        click(edit.findViewById(R.id.class_tittle));
        // open also asserts that the edit screen started the text editor and not some other
        // screen.
        TextEditAcitvity text = open(edit, TextEditAcitvity.class);
        ((EditText) text.findViewById(R.id.edit_view)).setText("认识八分音符");
        click(text.findViewById(R.id.save_btn));
        returnTo(edit, text);

        // Teaching content with a photo from the camera.
        click(edit.findViewById(R.id.class_content));
        EditContentActivity section = open(edit, EditContentActivity.class);
        ((EditText) section.findViewById(R.id.et_content)).setText("八分音符的时值");
        chooseMedia(section, 1);
        ShadowActivity.IntentForResult camera = shadowOf(section).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // newest picks the file with the greatest name starting with photo in the section's cache
        // directory; the PNG written there is what the section reads back as the captured image.
        TestApp.png(newest(section.getExternalCacheDir(), "photo"));
        // The camera result carries no data, so the section has to find the image at the file path
        // it chose itself.
        shadowOf(section).receiveResult(camera.intent, Activity.RESULT_OK, null);
        save(section);
        returnTo(edit, section);

        // Study focus with a recorded video.
        click(edit.findViewById(R.id.learning_focus));
        section = open(edit, EditContentActivity.class);
        ((EditText) section.findViewById(R.id.et_content)).setText("拍手数节奏");
        chooseMedia(section, 0);
        ShadowActivity.IntentForResult record = shadowOf(section).getNextStartedActivityForResult();
        assertEquals(RecordVideoActivity.class.getName(), record.intent.getComponent().getClassName());
        File video = new File(section.getExternalCacheDir(), "lesson.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Only eight bytes are written; the file's length feeds videoSize below.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        File frame = new File(section.getExternalCacheDir(), "lesson.png");
        TestApp.png(frame);
        Intent recorded = new Intent();
        recorded.putExtra("videoPath", video.getAbsolutePath());
        recorded.putExtra("framePicPath", frame.getAbsolutePath());
        // video.length() is 8 here, so the extra is the int 8.
        recorded.putExtra("videoSize", (int) video.length());
        // The duration goes in as a String, not a number.
        recorded.putExtra("videoDuration", "3");
        shadowOf(section).receiveResult(record.intent, Activity.RESULT_OK, recorded);
        save(section);
        returnTo(edit, section);

        // Homework with a photo from the picker.
        click(edit.findViewById(R.id.homework));
        section = open(edit, EditContentActivity.class);
        ((EditText) section.findViewById(R.id.et_content)).setText("每天拍十分钟");
        chooseMedia(section, 2);
        ShadowActivity.IntentForResult pick = shadowOf(section).getNextStartedActivityForResult();
        assertEquals(PhotoSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The request code must equal PhotoPicker.REQUEST_CODE, since receiveResult replays it to
        // the section.
        assertEquals(PhotoPicker.REQUEST_CODE, pick.requestCode);
        File picked = new File(section.getExternalCacheDir(), "picked.png");
        TestApp.png(picked);
        ArrayList<PhotoInfoVO> photos = new ArrayList<>();
        photos.add(new PhotoInfoVO(picked.getAbsolutePath()));
        Intent pickedData = new Intent();
        pickedData.putExtra("seleceted_photos", photos);
        shadowOf(section).receiveResult(pick.intent, Activity.RESULT_OK, pickedData);
        save(section);
        returnTo(edit, section);

        // Counted first so the assert below proves exactly one new entry.
        int before = server.courseDetails().size();
        click(edit.findViewById(R.id.tv_right));
        // Publishing waits on the server, so the toast and result code are only checked once the
        // screen is finishing.
        TestApp.waitFor(() -> edit.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        List<Map<String, Object>> details = server.courseDetails();
        assertEquals(before + 1, details.size());
        // The newest entry is taken as the last one in the server's list.
        Map<String, Object> detail = details.get(details.size() - 1);
        assertEquals("认识八分音符", detail.get("title"));
        assertEquals(chosen, detail.get("time"));
        assertEquals("八分音符的时值", detail.get("courseContent"));
        assertEquals("拍手数节奏", detail.get("studyContent"));
        assertEquals("每天拍十分钟", detail.get("homeworkContent"));
        // The photo fields are lists; only their first URL is checked.
        assertUploaded(((List<?>) detail.get("coursePhotoUrl")).get(0));
        assertUploaded(detail.get("studyVideoUrl"));
        assertUploaded(detail.get("studyVideoPreviewUrl"));
        assertUploaded(((List<?>) detail.get("homeworkPhotoUrl")).get(0));
    }

    @Test
    public void viewEditFavouriteAndDeleteLessonContent() throws Exception {
        // As ClassDetailActivity opens a lesson's content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassContentActivity.class);
        intent.putExtra("grade_id", "11");
        intent.putExtra("coursedetail_id", "501");
        ClassContentActivity content = Robolectric.buildActivity(ClassContentActivity.class, intent).setup().get();
        // The star is used as the sign that loading is done, here and after each toggle.
        TestApp.waitFor(() -> content.findViewById(R.id.iv_star).isEnabled());
        // Without a measure and layout pass the RecyclerView binds no children, and find would see
        // no text.
        layout(content);
        assertNotNull(find(content.findViewById(R.id.recyclerView), TextView.class, "五线谱与高音谱号"));

        // Keep it as a template, then drop that.
        click(content.findViewById(R.id.iv_star));
        TestApp.waitFor(() -> content.findViewById(R.id.iv_star).isEnabled());
        assertEquals("添加模版成功", ShadowToast.getTextOfLatestToast());
        // Exactly one template, tied to this content's id 501.
        assertEquals(1, server.templates().size());
        assertEquals("501", server.templates().get(0).get("courseDetailId"));
        click(content.findViewById(R.id.iv_star));
        TestApp.waitFor(() -> content.findViewById(R.id.iv_star).isEnabled());
        assertEquals("删除模版成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.templates().size());

        // Edit the teaching content's text; the screen reloads it.
        click(content.findViewById(R.id.iv_right));
        // In the popup menu, tv_one opens the editor and tv_two starts the delete.
        click(popupView(R.id.tv_one));
        EditClassContentActivity edit = open(content, EditClassContentActivity.class);
        click(edit.findViewById(R.id.class_content));
        EditContentActivity section = open(edit, EditContentActivity.class);
        assertEquals("五线谱与高音谱号", ((EditText) section.findViewById(R.id.et_content)).getText().toString());
        ((EditText) section.findViewById(R.id.et_content)).setText("五线谱、高音谱号与低音谱号");
        save(section);
        returnTo(edit, section);
        click(edit.findViewById(R.id.tv_right));
        TestApp.waitFor(() -> edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Read back from the server's copy by id, not from the screen.
        assertEquals("五线谱、高音谱号与低音谱号", detail("501").get("courseContent"));
        returnTo(content, edit);
        // The screen reloads on its own; each poll lays it out again so newly bound rows become
        // visible to find.
        TestApp.waitFor(() -> {
            layout(content);
            return find(content.findViewById(R.id.recyclerView), TextView.class, "五线谱、高音谱号与低音谱号") != null;
        });

        // Delete it after confirming.
        click(content.findViewById(R.id.iv_right));
        click(popupView(R.id.tv_two));
        // The delete only goes through once the dialog's yes button is pressed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        TestApp.waitFor(() -> content.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(content).getResultCode());
        // detail returns null once no entry has id 501.
        assertEquals(null, detail("501"));
    }

    @Test
    public void createATemplateFillANewLessonContentWithItAndDeleteIt() throws Exception {
        // Nothing opens the template editor without a template: the host starts it.
        EditCalssContentTemplateActivity template = Robolectric.buildActivity(EditCalssContentTemplateActivity.class).setup().get();
        click(template.findViewById(R.id.class_tittle));
        TextEditAcitvity text = open(template, TextEditAcitvity.class);
        ((EditText) text.findViewById(R.id.edit_view)).setText("节奏练习模版");
        click(text.findViewById(R.id.save_btn));
        returnTo(template, text);
        // Parallel arrays: section i gets texts[i].
        int[] sections = {R.id.class_content, R.id.learning_focus, R.id.homework};
        String[] texts = {"四分音符", "稳定拍子", "跟节拍器练习"};
        for (int i = 0; i < sections.length; i++) {
            click(template.findViewById(sections[i]));
            EditContentActivity section = open(template, EditContentActivity.class);
            ((EditText) section.findViewById(R.id.et_content)).setText(texts[i]);
            save(section);
            returnTo(template, section);
        }
        click(template.findViewById(R.id.tv_right));
        TestApp.waitFor(() -> template.isFinishing());
        assertEquals("编辑模版成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.templates().size());
        assertEquals("节奏练习模版", server.templates().get(0).get("title"));

        // A new lesson content chooses it from the template list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditClassContentActivity.class);
        intent.putExtra("grade_id", "11");
        intent.putExtra("type", "create");
        EditClassContentActivity edit = Robolectric.buildActivity(EditClassContentActivity.class, intent).setup().get();
        click(edit.findViewById(R.id.tv_choose));
        // The template list is started from the new content's choose button.
        ClassContentTemplateActivity list = open(edit, ClassContentTemplateActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Polled with a layout each time until the list shows exactly the one saved template.
        TestApp.waitFor(() -> {
            layout(list);
            return rows.getChildCount() == 1;
        });
        assertNotNull(find(rows, TextView.class, "节奏练习模版"));
        click(rows.getChildAt(0).findViewById(R.id.relativeLayout));
        // The list, not the first editor, starts the filled editor; no returnTo follows for it.
        EditClassContentActivity filled = open(list, EditClassContentActivity.class);
        // The title and study focus come from the template, not from typing.
        assertEquals("节奏练习模版", ((TextView) filled.findViewById(R.id.tv_class_tittle)).getText().toString());
        assertEquals("稳定拍子", ((TextView) filled.findViewById(R.id.tv_learning_focus)).getText().toString());
        TextView time = filled.findViewById(R.id.tv_class_time);
        TestApp.waitFor(() -> !time.getText().toString().equals(filled.getString(R.string.please_choose)));
        int before = server.courseDetails().size();
        click(filled.findViewById(R.id.tv_right));
        TestApp.waitFor(() -> filled.isFinishing());
        assertEquals(before + 1, server.courseDetails().size());
        // before is also the index of the one entry just appended.
        Map<String, Object> detail = server.courseDetails().get(before);
        assertEquals("节奏练习模版", detail.get("title"));
        assertEquals("跟节拍器练习", detail.get("homeworkContent"));
        // Back to the class's own detail screen, whose instance is kept (it has no class without it).
        Intent back = shadowOf(filled).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), back.getComponent().getClassName());
        // The launch mode is read from the manifest through the package manager.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, filled.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);

        // Its swipe menu deletes it.
        click(find(rows.getChildAt(0), TextView.class, "删除"));
        // The list shows its empty view once the delete has gone through.
        TestApp.waitFor(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, server.templates().size());
    }

    @Test
    public void publishNeedsATimeATitleAndTextInEachSection() throws Exception {
        // A class with no coming lesson offers no time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditClassContentActivity.class);
        intent.putExtra("grade_id", "14");
        intent.putExtra("type", "create");
        EditClassContentActivity none = Robolectric.buildActivity(EditClassContentActivity.class, intent).setup().get();
        click(none.findViewById(R.id.class_time));
        // Grade 14 offers no lesson time, so the time row shows this toast instead of a picker.
        assertEquals("获取上课时间失败", ShadowToast.getTextOfLatestToast());
        click(none.findViewById(R.id.tv_right));
        // With no time chosen, publishing stops at the first check.
        assertEquals("请选择上课时间", ShadowToast.getTextOfLatestToast());

        // putExtra replaces the grade on the same intent, which still says create.
        intent.putExtra("grade_id", "11");
        EditClassContentActivity edit = Robolectric.buildActivity(EditClassContentActivity.class, intent).setup().get();
        TextView time = edit.findViewById(R.id.tv_class_time);
        TestApp.waitFor(() -> !time.getText().toString().equals(edit.getString(R.string.please_choose)));
        click(edit.findViewById(R.id.tv_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.tv_class_tittle)).setText("标题");
        click(edit.findViewById(R.id.tv_right));
        assertEquals("请输入课堂内容", ShadowToast.getTextOfLatestToast());

        // A section is not saved without text.
        click(edit.findViewById(R.id.class_content));
        EditContentActivity section = open(edit, EditContentActivity.class);
        // Saving with empty text gives a toast and leaves the section open.
        click(section.findViewById(R.id.tv_save));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(!section.isFinishing());
        // Nothing titled with this test's title reached the server.
        assertEquals(0, server.courseDetails().stream().filter(d -> "标题".equals(d.get("title"))).count());
    }

    @Test
    public void theLessonTimeOfPublishedContentCannotChange() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassContentActivity.class);
        intent.putExtra("grade_id", "11");
        intent.putExtra("coursedetail_id", "502");
        ClassContentActivity content = Robolectric.buildActivity(ClassContentActivity.class, intent).setup().get();
        // iv_right being enabled is taken as the sign that content 502 has loaded.
        TestApp.waitFor(() -> content.findViewById(R.id.iv_right).isEnabled());
        click(content.findViewById(R.id.iv_right));
        click(popupView(R.id.tv_one));
        EditClassContentActivity edit = open(content, EditClassContentActivity.class);
        click(edit.findViewById(R.id.class_time));
        // For content 502 the time row refuses, even though a new content's time row opens.
        assertEquals("上课时间不可修改", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private Map<String, Object> detail(String id) {
        // A linear scan returning the first entry whose id equals the given string, or null when
        // none does.
        for (Map<String, Object> detail : server.courseDetails()) {
            if (id.equals(detail.get("id"))) {
                return detail;
            }
        }
        return null;
    }

    private static View popupView(int id) {
        // Reads the most recent popup window of the application, so it must follow the click that
        // showed the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private void assertUploaded(Object url) {
        // String.valueOf turns null into the text null, which then fails the prefix check with the
        // value as the message.
        String text = String.valueOf(url);
        assertTrue(text, text.startsWith("http://media.example/"));
        // The rest of the URL after the media prefix is the key under which the server must hold
        // the uploaded object; for example, prefix plus a/b.png gives key a/b.png.
        assertNotNull(text, server.object(text.substring("http://media.example/".length())));
    }

    /** Starts the activity the given one started, with the intent it used. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Peeking leaves the start queued, so the matching returnTo can consume it later.
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the finished child's result to the activity that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must have finished before its result is forwarded.
        assertTrue(child.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        // Replays the parent's queued start intent with the child's result code and data, so the
        // parent sees the request it made.
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the "+" item and then the given line of the media menu. */
    private static void chooseMedia(Activity section, int line) {
        // Laid out first so the picture list has bound children; the last child is the add item.
        layout(section);
        RecyclerView pictures = section.findViewById(R.id.teacher_detail_recyclerview);
        click(pictures.getChildAt(pictures.getChildCount() - 1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is not in the activity window, so it is measured and laid out by
        // hand (480 wide exactly, at most 800 high) before its list can have children.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        RecyclerView list = content.findViewById(R.id.recyclerView);
        click(list.getChildAt(line));
    }

    /** A tap, then the main looper runs (ButterKnife's listeners take one tap per loop). */
    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the section once its uploads are done. */
    private static void save(final Activity section) throws Exception {
        // The tap is repeated on every poll; taps made while uploads are still running leave the
        // section open.
        TestApp.waitFor(() -> {
            click(section.findViewById(R.id.tv_save));
            return section.isFinishing();
        });
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A fixed 480 by 800 screen, exact in both directions.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File newest(File dir, String prefix) {
        File best = null;
        // Names are compared as strings, so photo_2 beats photo_1 and photo_10 sorts before
        // photo_2; null if nothing matches.
        for (File file : dir.listFiles()) {
            if (file.getName().startsWith(prefix) && (best == null || file.getName().compareTo(best.getName()) > 0)) {
                best = file;
            }
        }
        return best;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // A depth-first, pre-order search that returns the first match; with text set, the view is
        // cast to TextView, so type must be a TextView subtype, and a null text matches any
        // visible view of the type.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE
                && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (T) root;
        }
        // Children of an invisible group are still searched, since only the match itself checks
        // visibility.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
