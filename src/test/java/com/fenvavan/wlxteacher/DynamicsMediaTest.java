/*
 * Robolectric tests that drive the teacher app's class dynamics, monthly-results publishing, photo
 * picker, camera, video recorder and video player against the server that TestApp starts. Before
 * each test, setUp starts the server, grants permissions and logs in. Publish tests reach the
 * publish screen through openPublish, which reruns the application's onCreate and follows the
 * student screen's add button. Intents that a screen starts are not run by Robolectric, so each
 * test builds the next activity from that intent and hands results back with receiveResult. The
 * layout helper gives decor views a fixed 1080x1920 size so list and grid children exist, and
 * TestApp.waitFor holds a test until asynchronous loading or uploading reaches the checked state.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.PhotoSelectorActivity;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.activity.PublishMonthResultsActivity;
import com.fenvavan.wlxteacher.view.activity.StudentAndStatusActivity;
import com.fenvavan.wlxteacher.view.activity.StudentDetailActivity1;
import com.fenvavan.wlxteacher.view.activity.UnReadNumberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Each test runs inside Robolectric's simulated Android, so activities are built, clicked and laid
 * out on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsMediaTest {

    /**
     * Kept so tests can read back what a save stored, through timelines() for posts and
     * object(key) for uploaded files.
     */
    private ApiServer server;

    /**
     * Runs before every test: the server comes first, then permissions, then the login, in that
     * order.
     */
    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        TestApp.grantPermissions();
        TestApp.logIn();
    }

    /** ButterKnife's click debounce is static; its reset runs on this test's main looper. */
    @After
    public void tearDown() {
        // idle() runs every task already queued on the main looper, so the posted debounce reset
        // runs before the next test clicks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void classDynamicsShowTheirPicturesAndWhoHasNotReadThem() throws Exception {
        // As ClassDetailActivity opens the class's dynamics (the "status" entry).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentAndStatusActivity.class);
        intent.putExtra("isStudent", false);
        intent.putExtra("grade_id", 11);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // loading has begun.
        final Activity feed = Robolectric.buildActivity(StudentAndStatusActivity.class, intent).setup().get();
        final RecyclerView list = feed.findViewById(R.id.recy_clazz_dynamic);
        // The adapter fills asynchronously from the server; at least two items are needed because
        // two posts are looked up below.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // Without a measured and laid-out window, the RecyclerView has no child views and
        // rowWithText would return null.
        layout(feed);
        View row = rowWithText(list, "汇报演出的照片");
        assertNotNull(row);
        assertNotNull(rowWithText(list, "欢迎加入钢琴启蒙班"));

        ViewGroup grid = row.findViewById(R.id.layout_nine_grid);
        // The nine-grid fills after the row binds; child 1 is the second of the two pictures, so
        // the pager should open at "2/2".
        TestApp.waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        // getNextStartedActivity removes the intent from the queue, and Robolectric does not start
        // it, so the test builds PhotoViewActivity from it.
        Intent pager = shadowOf(feed).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), pager.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(PhotoViewActivity.class, pager).setup().get();
        assertEquals("2/2", ((TextView) photos.findViewById(R.id.tv_show_position)).getText().toString());

        TextView unread = row.findViewById(R.id.tv_read_clazz_dynamic);
        // The row's label counts the students who have not read the post; the reader screen must
        // list exactly as many, here 3.
        assertEquals("3人未阅", unread.getText().toString());
        unread.performClick();
        Intent readers = shadowOf(feed).getNextStartedActivity();
        Activity unreadScreen = Robolectric.buildActivity(UnReadNumberActivity.class, readers).setup().get();
        RecyclerView students = unreadScreen.findViewById(R.id.recylerview);
        assertEquals(3, students.getAdapter().getItemCount());
    }

    @Test
    public void picturesPostedToAStudentShowInTheTimeline() throws Exception {
        // Reruns the application's onCreate after the login from setUp, the same step that
        // openPublish takes.
        restartApp();
        // As StudentInfoFragment opens a student of class 11.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity1.class);
        // Here grade_id goes in as a String, while the class feed above receives it as an int.
        intent.putExtra("grade_id", "11");
        intent.putExtra("student_id", "101");
        intent.putExtra("teacher_id", "1");
        StudentDetailActivity1 detail = Robolectric.buildActivity(StudentDetailActivity1.class, intent).setup().get();
        detail.findViewById(R.id.fab_add_comment).performClick();
        // The add button starts the publish screen for a result; publishIntent is kept so the
        // result can be sent back to the student screen later.
        Intent publishIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        final PublishMonthResultsActivity publish = Robolectric.buildActivity(PublishMonthResultsActivity.class, publishIntent).setup().get();
        assertEquals("发布月度成果", ((TextView) publish.findViewById(R.id.tv_tittle)).getText().toString());

        // The "+" tile offers video, photo and album; the album opens the picker for 9 pictures.
        RecyclerView grid = publish.findViewById(R.id.detailRecyclerView);
        ShadowActivity.IntentForResult pick = add(publish, 2);
        assertEquals(PhotoSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("selected_maxcount", 0));
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("pictures");
        ArrayList<PhotoInfoVO> picked = new ArrayList<>();
        picked.add(new PhotoInfoVO(png(dir, "a.png").getAbsolutePath()));
        picked.add(new PhotoInfoVO(png(dir, "b.png").getAbsolutePath()));
        // receiveResult calls the publish screen's onActivityResult with the picked list under the
        // key the picker uses.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("seleceted_photos", picked));
        // Two pictures plus the "+" tile give 3 grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Both pictures upload at once; the grid hides each one's progress when it is stored.
        TestApp.waitFor(() -> uploaded(publish, grid, 2));

        ((EditText) publish.findViewById(R.id.et_content)).setText("这个月进步很大");
        publish.findViewById(R.id.tv_save).performClick();
        // Saving posts to the server asynchronously; the screen finishes only after the server
        // accepts the post.
        TestApp.waitFor(() -> publish.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());

        // Back on the student, the achievement page lists the post with its two pictures.
        shadowOf(detail).receiveResult(publishIntent, Activity.RESULT_OK, null);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestApp.waitFor(() -> {
            layout(detail);
            return hasText(detail.getWindow().getDecorView(), "这个月进步很大");
        });
        // The newest post is last, so the last entry is the one just saved.
        List<Map<String, Object>> posts = server.timelines();
        Map<String, Object> post = posts.get(posts.size() - 1);
        assertEquals(101L, ((Number) post.get("studentId")).longValue());
        List<Map<String, Object>> resources = (List<Map<String, Object>>) post.get("resources");
        assertEquals(2, resources.size());
        String url = (String) resources.get(0).get("url");
        // The object key is the last path segment of the resource url; a non-null object proves
        // the picture reached storage.
        assertNotNull(server.object(url.substring(url.lastIndexOf('/') + 1)));
    }

    @Test
    public void aPostNeedsTextAndAPictureOrVideo() throws Exception {
        final PublishMonthResultsActivity publish = openPublish();
        // With nothing entered, the text check fails first, before the picture check is reached.
        publish.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("只有文字");
        // Lets the queued debounce reset run, or the second click on save would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.tv_save).performClick();
        assertEquals("请至少上传一张图片或视频", ShadowToast.getTextOfLatestToast());
        // Both rejections leave the screen open.
        assertTrue(!publish.isFinishing());
    }

    @Test
    public void theCameraReturnsAPhotoThatUploads() throws Exception {
        TestApp.mediaStore();
        final PublishMonthResultsActivity publish = openPublish();
        RecyclerView grid = publish.findViewById(R.id.detailRecyclerView);
        ShadowActivity.IntentForResult camera = add(publish, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The camera writes its picture into the file the screen made for it.
        File shot = null;
        // Picks the newest "photo" file in the external cache, with >= keeping a later-listed file
        // on ties; if there is none, shot stays null and the write below fails.
        for (File f : publish.getExternalCacheDir().listFiles()) {
            if (f.getName().startsWith("photo") && (shot == null || f.lastModified() >= shot.lastModified())) {
                shot = f;
            }
        }
        // Stands in for the camera app by writing an 800x600 JPEG into that file before the OK
        // result arrives.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        shadowOf(publish).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // One photo plus the "+" tile make 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());
        TestApp.waitFor(() -> uploaded(publish, grid, 1));
        ((EditText) publish.findViewById(R.id.et_content)).setText("课堂照片");
        publish.findViewById(R.id.tv_save).performClick();
        TestApp.waitFor(() -> publish.isFinishing());
        List<Map<String, Object>> posts = server.timelines();
        assertEquals(1, ((List<?>) posts.get(posts.size() - 1).get("resources")).size());
    }

    @Test
    public void thePickerShowsTheDevicesImagesByFolderAndReturnsThePicked() throws Exception {
        TestApp.mediaStore();
        File trip = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Trip");
        File school = new File(android.os.Environment.getExternalStorageDirectory(), "Pictures/School");
        // Five images go in Trip and one in School, so the album list should read "Trip(5)" and
        // "School(1)".
        for (int i = 0; i < 5; i++) {
            addImage(png(trip, "trip" + i + ".png"));
        }
        addImage(png(school, "school.png"));
        final PublishMonthResultsActivity publish = openPublish();
        RecyclerView grid = publish.findViewById(R.id.detailRecyclerView);
        ShadowActivity.IntentForResult pick = add(publish, 2);
        final PhotoSelectorActivity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, pick.intent).setup().get();
        TextView count = picker.findViewById(R.id.add_photo_count);
        // The counter shows picked over maximum, starting at (0/9).
        assertEquals("(0/9)", count.getText().toString());
        final ListView rows = picker.findViewById(R.id.photo_listview);
        // The first grid (the camera folder: two blank rows here) ends before an album is chosen,
        // or its fallback to the other camera folder would replace the album's grid.
        TestApp.waitFor(() -> rows.getAdapter().getCount() == 2);

        // The album list groups the images by folder.
        picker.findViewById(R.id.album).performClick();
        final ListView albums = picker.findViewById(R.id.gallery_select_list);
        TestApp.waitFor(() -> albums.getAdapter().getCount() == 2);
        layout(picker);
        assertTrue(hasText(albums, "Trip(5)"));
        assertTrue(hasText(albums, "School(1)"));
        // The test does not fix the album order, so the Trip row index is found from its visible
        // text.
        int tripRow = hasText(albums.getChildAt(0), "Trip(5)") ? 0 : 1;
        // Clicks the Trip row with its view, its position and an id of 0.
        albums.performItemClick(albums.getChildAt(tripRow), tripRow, 0);
        assertEquals("Trip", ((TextView) picker.findViewById(R.id.title)).getText().toString());
        // two rows of pictures, not the blank rows of the first grid
        TestApp.waitFor(() -> {
            layout(picker);
            // Five pictures at four per row make 2 rows; a visible first cell tells them apart
            // from the two blank rows that came before.
            return rows.getAdapter().getCount() == 2 && rows.getChildAt(0).findViewById(R.id.body_item1).getVisibility() == View.VISIBLE;
        });
        rows.getChildAt(0).findViewById(R.id.body_item1).findViewById(R.id.select_mark).performClick();
        rows.getChildAt(1).findViewById(R.id.body_item1).findViewById(R.id.select_mark).performClick();
        // Two selection marks clicked turn the counter to (2/9).
        assertEquals("(2/9)", count.getText().toString());
        picker.findViewById(R.id.complet_btn).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // Hands the picker's own result code and intent back to the publish screen, as the
        // framework would.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), result);
        assertEquals(3, grid.getAdapter().getItemCount());
        TestApp.waitFor(() -> uploaded(publish, grid, 2));

        // A picture of the grid opens the pager at it; paging moves the label.
        grid.getChildAt(1).performClick();
        Intent pager = shadowOf(publish).getNextStartedActivity();
        Activity photos = Robolectric.buildActivity(PhotoViewActivity.class, pager).setup().get();
        TextView position = photos.findViewById(R.id.tv_show_position);
        assertEquals("2/2", position.getText().toString());
        ((ViewPager) photos.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Moving the pager to item 0 updates the label to "1/2".
        assertEquals("1/2", position.getText().toString());
    }

    @Test
    public void thePickerStopsAtTheMaximumAndTheGridAtNinePictures() throws Exception {
        TestApp.mediaStore();
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Many");
        // Ten images in one folder give a single album and, at four per row, 3 rows.
        for (int i = 0; i < 10; i++) {
            addImage(png(dir, "p" + i + ".png"));
        }
        final PublishMonthResultsActivity publish = openPublish();
        RecyclerView grid = publish.findViewById(R.id.detailRecyclerView);
        ShadowActivity.IntentForResult pick = add(publish, 2);
        final PhotoSelectorActivity picker = Robolectric.buildActivity(PhotoSelectorActivity.class, pick.intent).setup().get();
        final ListView rows = picker.findViewById(R.id.photo_listview);
        // the first grid (two blank rows) ends before an album is chosen
        TestApp.waitFor(() -> rows.getAdapter().getCount() == 2);
        picker.findViewById(R.id.album).performClick();
        final ListView albums = picker.findViewById(R.id.gallery_select_list);
        // A single album because all ten images share one folder.
        TestApp.waitFor(() -> albums.getAdapter().getCount() == 1);
        layout(picker);
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        TestApp.waitFor(() -> rows.getAdapter().getCount() == 3);
        layout(picker);
        int[] cells = {R.id.body_item1, R.id.body_item2, R.id.body_item3, R.id.body_item4};
        // Cell i sits in row i / 4 at cells[i % 4]; for example, i = 9 gives row 2, body_item2.
        // The tenth click goes over the maximum and raises the toast.
        for (int i = 0; i < 10; i++) {
            rows.getChildAt(i / 4).findViewById(cells[i % 4]).findViewById(R.id.select_mark).performClick();
        }
        assertEquals("最多只能选择9张", ShadowToast.getTextOfLatestToast());
        // The counter stops at (9/9), so the tenth picture is not added.
        assertEquals("(9/9)", ((TextView) picker.findViewById(R.id.add_photo_count)).getText().toString());
        picker.findViewById(R.id.complet_btn).performClick();
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Nine pictures plus the "+" tile make 10 items.
        assertEquals(10, grid.getAdapter().getItemCount());
        TestApp.waitFor(() -> uploaded(publish, grid, 9));
        // Child 9 is the "+" tile; with nine pictures it shows the limit toast.
        grid.getChildAt(9).performClick();
        assertEquals("最多9张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoUrlPlaysAndAMissingOneClosesThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("video_url", "http://media.example/clip.mp4");
        // A given video_url is set on the VideoView and playback is started.
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.playVideo);
        assertEquals("http://media.example/clip.mp4", shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // With no video_url extra, the player finishes at once with RESULT_CANCELED.
        Activity empty = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }

    @Test
    public void aRecordedVideoReturnsToThePostAndUploads() throws Exception {
        // The device has its media store, its storage mounted and a back and a front camera.
        TestApp.mediaStore();
        // External storage must read as mounted for the recorder to set up.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        TestApp.addCameras();
        final PublishMonthResultsActivity publish = openPublish();
        ShadowActivity.IntentForResult record = add(publish, 0);
        assertEquals(RecordVideoActivity.class.getName(), record.intent.getComponent().getClassName());
        final RecordVideoActivity recorder = Robolectric.buildActivity(RecordVideoActivity.class, record.intent).setup().get();
        assertTrue(!recorder.isFinishing());
        layout(recorder);
        // TestApp.previewUp is called on the laid-out surface view before the button is held.
        TestApp.previewUp(recorder.findViewById(R.id.surface_view));
        // Holding the button records a clip; the device's recorder gives it a video track.
        View button = recorder.findViewById(R.id.iv_oval_bg);
        // Press at (10,10) with down time 0; the button records while it is held.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holds for 5.5 seconds, moving the looper clock in 25 ms steps and sleeping as long, so
        // posted tasks and wall-clock time both advance.
        long end = System.currentTimeMillis() + 5500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        // The release's event time of 5500 matches the hold above.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 5500, MotionEvent.ACTION_UP, 10, 10, 0));
        // The path must match the file the recorder writes in its cache, so extraction there finds
        // a 640x480 AVC track with 4096 bytes of sample data.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new File(recorder.getCacheDir(), "taorecorder/temp_0.mp4").getAbsolutePath()),
                MediaFormat.createVideoFormat("video/avc", 640, 480), new byte[4096]);
        recorder.findViewById(R.id.cb_confirm).performClick();
        TestApp.waitFor(() -> recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        Intent video = shadowOf(recorder).getResultIntent();
        // The result carries non-empty files for the clip and for its frame picture.
        assertTrue(new File(video.getStringExtra("videoPath")).length() > 0);
        assertTrue(new File(video.getStringExtra("framePicPath")).length() > 0);

        // The post shows the video, uploads it with its cover and sends it.
        shadowOf(publish).receiveResult(record.intent, Activity.RESULT_OK, video);
        // The video tile appears as soon as the result arrives.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_viedo).getVisibility());
        // Once uploaded, the video tile plays it.
        final Intent[] started = new Intent[1];
        // The tile is tapped until it starts PlayVideoActivity, which it does once the upload is
        // done; each tap's started intent is taken off the queue, and the one-slot array lets the
        // lambda hand it out.
        TestApp.waitFor(() -> {
            publish.findViewById(R.id.rl_viedo).performClick();
            started[0] = shadowOf(publish).getNextStartedActivity();
            return started[0] != null && PlayVideoActivity.class.getName().equals(started[0].getComponent().getClassName());
        });
        Intent play = started[0];
        ((EditText) publish.findViewById(R.id.et_content)).setText("弹奏视频");
        // Runs the debounce reset so the save click that follows is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.tv_save).performClick();
        TestApp.waitFor(() -> publish.isFinishing());
        List<Map<String, Object>> posts = server.timelines();
        Map<String, Object> resource = ((List<Map<String, Object>>) posts.get(posts.size() - 1).get("resources")).get(0);
        assertEquals("VIDEO", resource.get("type"));
        // The posted resource url must be the same url the tile gave the player.
        assertEquals(play.getStringExtra("video_url"), resource.get("url"));
    }

    // ---- helpers ----

    /** After a restart of the app, the publish screen as StudentDetailActivity1 opens it for student 101 of class 11. */
    private static PublishMonthResultsActivity openPublish() {
        // Rebuilds the application state before the publish screen opens, as in
        // picturesPostedToAStudentShowInTheTimeline.
        restartApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity1.class);
        intent.putExtra("grade_id", "11");
        intent.putExtra("student_id", "101");
        intent.putExtra("teacher_id", "1");
        StudentDetailActivity1 detail = Robolectric.buildActivity(StudentDetailActivity1.class, intent).setup().get();
        detail.findViewById(R.id.fab_add_comment).performClick();
        // The publish screen is built from the intent the add button started for a result.
        Intent publishIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PublishMonthResultsActivity.class, publishIntent).setup().get();
    }

    /**
     * Registers a file in the media store so the picker's image query finds it.
     */
    private static void addImage(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.SIZE, file.length());
        // The file time is in milliseconds and the column takes seconds, so 12345 ms is stored as
        // 12.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        // Inserts into the external images table, the table that TestApp.mediaStore sets up first.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The Application's onCreate again, as a restart of the process builds the OSS client. */
    private static void restartApp() {
        ((WLXApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    /**
     * Taps the "+" tile of the publish grid and the line of the list popup it shows (0 video,
     * 1 camera, 2 album); the screen that starts.
     */
    private static ShadowActivity.IntentForResult add(Activity publish, int line) {
        // Lays out the screen so the grid has child 0, which is the "+" tile while no pictures are
        // added.
        layout(publish);
        ((RecyclerView) publish.findViewById(R.id.detailRecyclerView)).getChildAt(0).performClick();
        // The "+" tile shows its choices in a PopupWindow, which is read from the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerView);
        View root = popup.getContentView();
        // Popup content has no window to lay it out, so it is measured at 1080 wide and at most
        // 1920 tall; without this the list has no children for getChildAt(line).
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        rows.getChildAt(line).performClick();
        // Returns null when the chosen line started no activity for a result.
        return shadowOf(publish).getNextStartedActivityForResult();
    }

    /** True when the first count tiles of the publish grid show no progress (upload done). */
    private static boolean uploaded(Activity activity, RecyclerView grid, int count) {
        // Relayout first so the grid's children match the adapter's current state.
        layout(activity);
        for (int i = 0; i < count; i++) {
            // A tile counts only when its progress view is GONE and its failure mark is not
            // VISIBLE, so a failed upload keeps waitFor waiting.
            if (grid.getChildAt(i).findViewById(R.id.upload_view).getVisibility() != View.GONE
                    || grid.getChildAt(i).findViewById(R.id.upload_failed).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * RecyclerView and ListView create only the children that fit, so every caller lays out again
     * after data changes.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Width and height are both EXACTLY, which gives a fixed 1080x1920 window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Scans only attached children, so a row outside the laid-out area is not found and null is
     * returned.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * A depth-first search for a TextView whose whole text equals the given text; a match that is
     * not shown returns false, and the search goes on with its siblings.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static File png(File dir, String name) throws Exception {
        // mkdirs creates any missing folders and does nothing if they exist.
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes a 4x4 RGB PNG, replacing any file of that name, so each image has real content
        // for media store sizes and uploads.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

}
