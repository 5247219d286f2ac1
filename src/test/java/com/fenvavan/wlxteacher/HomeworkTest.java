/*
 * Robolectric tests of the homework lists, the per-homework reply thread (ParentReplayActivity)
 * and the class homework list, run against the local test server. setUp grants permissions,
 * installs a media store, routes one media host to the server through a ProxySelector, and runs
 * the application's onCreate again so the upload client is built from the current address;
 * tearDown restores the selector and stops AudioPlayer. Tests work the UI by clicking views found
 * by id or shown text: collect walks the visible view tree, texts joins the visible texts, and
 * rowWithText climbs to the list row. Uploads are checked by fetching the stored object from the
 * server under the last path segment of the sent URL and comparing bytes.
 */
package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.adapter.ParentReplyAdapter;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.model.ClazzHomeworkBean;
import com.fenvavan.wlxteacher.model.ParentsReplyBean;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.CommentListActivity;
import com.fenvavan.wlxteacher.view.activity.HomeWorkActivity;
import com.fenvavan.wlxteacher.view.activity.MainActivity;
import com.fenvavan.wlxteacher.view.activity.ParentReplayActivity;
import com.fenvavan.wlxteacher.view.activity.TeacherMainPageActivity;
import com.fenvavan.wlxteacher.view.custom.record.AudioPlayer;
import com.fenvavan.wlxteacher.view.fragment.AlreadyCorrectedFragment;
import com.fenvavan.wlxteacher.view.fragment.NotReplyFragment;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Homework lists (job 24) and commenting on homework / answering parents (job 25), against the
 * replacement server. Uploads go to its OSS side; the public media host of the uploaded URLs is
 * routed to it as well, as the network would route it to the bucket.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    /**
     * Bytes written wherever the app expects a picture, then compared byte for byte with the
     * uploaded object.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};

    /**
     * Kept so tests can read uploaded objects back with server.object(key).
     */
    private ApiServer server;
    /**
     * The selector that was in place before setUp, restored in tearDown so later tests see it.
     */
    private ProxySelector proxySelector;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The server's port, which the proxy below sends the media host's requests to.
        final int port = URI.create(server.url()).getPort();
        TestApp.grantPermissions();
        // The media store of a device the app targets (SDK 28), which takes rows by file path.
        TestApp.mediaStore();
        // The public media host of the uploaded files' URLs is routed to the replacement.
        proxySelector = ProxySelector.getDefault();
        // select sends the media host's URIs through an HTTP proxy at the server's port and every
        // other URI directly. connectFailed does nothing.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "media.example".equals(uri.getHost())
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)))
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // The OSS client is built from the stored address when the process starts.
        WLXApplication.myApplication.onCreate();
    }

    @After
    public void tearDown() {
        // Restores the process-wide selector and stops the static AudioPlayer, so that neither
        // routing nor playback carries into the next test.
        ProxySelector.setDefault(proxySelector);
        AudioPlayer.stop();
    }

    // ---- jobs

    @Test
    public void homeworkListsShowTheClassHomeworkByStateAndLoadMorePages() throws Exception {
        // Logs in first so that the session token used by post() below is set.
        TeacherMainPageActivity main = login();
        // 21 more past lessons of the class, none answered yet: the "no reply" list then has 23
        // lessons, one page of 20 and a second one.
        for (int i = 0; i < 21; i++) {
            // Each posted lesson starts (10 + i) days ago, with 86,400,000 ms per day, so the 21
            // lessons span 10 to 30 days back. Their start times are all in the past, so they
            // count as lessons without replies.
            post("/client/teacher/grade/11/coursedetails", "{\"courseStartTime\":" + (System.currentTimeMillis() - (10 + i) * 86400000L)
                    + ",\"title\":\"练习" + i + "\",\"homeworkContent\":\"练习作业" + i + "\"}");
        }
        final HomeWorkActivity homework = openHomework(main);
        // The wait ends when the tab labels show their counts, which means every tab's count
        // request has answered.
        TestApp.waitFor(() -> texts(homework.findViewById(R.id.tab_layout)).contains("未回答(66)"));
        assertTrue(texts(homework.findViewById(R.id.tab_layout)).contains("待批改(2)"));
        // to correct: 李华's and 王小明's handed-in homework; the corrected one is not there
        String toCorrect = texts(fragment(homework, 0).getView());
        assertTrue(toCorrect, toCorrect.contains("完成了识谱作业"));
        assertFalse(toCorrect.contains("老师，这是今天的识谱练习"));
        // The to-correct tab's list holds exactly the two handed-in homeworks.
        assertEquals(2, lessons(homework, 0).getAdapter().getItemCount());
        // corrected: 王小明's commented homework
        final Fragment corrected = fragment(homework, 2);
        TestApp.waitFor(() -> texts(corrected.getView()).contains("老师，这是今天的识谱练习"));
        // no reply: pages of 20 lessons, the next one loaded at the end of the list (once its tab's
        // first page has come)
        TestApp.settle();
        // The no-reply tab's list, read once its first page has settled.
        final RecyclerView noReply = lessons(homework, 1);
        assertTrue(texts(noReply).contains("张伟"));
        // The first page holds 20 items. beginLoadingMore requests the second page, and the total
        // of 23 is 20 plus the 3 that remain.
        assertEquals(20, noReply.getAdapter().getItemCount());
        ((BGARefreshLayout) fragment(homework, 1).getView().findViewById(R.id.refresh)).beginLoadingMore();
        TestApp.waitFor(() -> noReply.getAdapter().getItemCount() == 23);
    }

    @Test
    public void aTextCommentShowsInTheThreadAndMovesTheHomeworkToCorrected() throws Exception {
        final HomeWorkActivity homework = openHomework(login());
        // Opens the thread of one student's handed-in homework by clicking the row that shows the
        // student's name.
        rowWithText(homework.getWindow().getDecorView(), "李华").performClick();
        final ParentReplayActivity reply = next(homework, ParentReplayActivity.class).get();
        TestApp.waitFor(() -> texts(reply.getWindow().getDecorView()).contains("完成了识谱作业"));
        ((EditText) reply.findViewById(R.id.et_input)).setText("节奏很稳");
        reply.findViewById(R.id.send_msg).performClick();
        TestApp.waitFor(() -> texts(reply.findViewById(R.id.replay_recycle)).contains("节奏很稳"));
        // A successful send clears the input field.
        assertEquals("", ((EditText) reply.findViewById(R.id.et_input)).getText().toString());

        // Going back sets RESULT_OK. Robolectric does not deliver results by itself, so the test
        // hands the result to the homework screen with receiveResult, together with the intent
        // that screen started for a result.
        reply.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        shadowOf(homework).receiveResult(shadowOf(homework).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // The to-correct count must drop from 2 to 1 once the result has been received.
        TestApp.waitFor(() -> texts(homework.findViewById(R.id.tab_layout)).contains("待批改(1)"));
        assertFalse(texts(fragment(homework, 0).getView()).contains("完成了识谱作业"));
        final Fragment corrected = fragment(homework, 2);
        ((BGARefreshLayout) corrected.getView().findViewById(R.id.refresh)).beginRefreshing();
        // After a manual refresh, the corrected tab must show the commented homework.
        TestApp.waitFor(() -> texts(corrected.getView()).contains("完成了识谱作业"));
    }

    @Test
    public void anEmojiIsSentAndKeptAmongTheRecentOnes() throws Exception {
        login();
        // The controller is kept so the first activity can be fully destroyed. The recent emoji
        // must then survive into a new instance.
        ActivityController<ParentReplayActivity> first = openThread("9002");
        final ParentReplayActivity reply = first.get();
        reply.findViewById(R.id.iv_emotion).performClick();
        // Cell 0 of the first emoji page puts its bracketed code into the input field.
        clickCell(emojiGrid(reply), 0);
        assertEquals("[大笑]", ((EditText) reply.findViewById(R.id.et_input)).getText().toString());
        reply.findViewById(R.id.send_msg).performClick();
        TestApp.waitFor(() -> texts(reply.findViewById(R.id.replay_recycle)).contains("[大笑]"));
        first.pause().stop().destroy();

        // A later visit finds it under "recent".
        ParentReplayActivity again = openThread("9002").get();
        again.findViewById(R.id.iv_emotion).performClick();
        // Switching to the recent tab puts the emoji sent above into cell 0.
        again.findViewById(R.id.face_recent).performClick();
        clickCell(emojiGrid(again), 0);
        assertEquals("[大笑]", ((EditText) again.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void aVoiceNoteIsUploadedSentAndPlaysBack() throws Exception {
        login();
        final ParentReplayActivity reply = openThread("9002").get();
        reply.findViewById(R.id.iv_voice_inport).performClick();
        View button = reply.findViewById(R.id.btnRecord);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The microphone: the recorder's file gets its bytes while the button is held.
        byte[] voice = "voice of the teacher".getBytes(StandardCharsets.UTF_8);
        // Holds the record button for 1,500 ms while the given bytes are written into the
        // recorder's file, and returns that file's path.
        String path = TestApp.hold(button, 1500, voice);
        assertNotNull(path);
        final ParentReplyAdapter adapter = (ParentReplyAdapter) ((RecyclerView) reply.findViewById(R.id.replay_recycle)).getAdapter();
        TestApp.waitFor(() -> !adapter.getData().isEmpty());
        // The first data item of the thread is the note just sent, with its type and upload URL.
        ParentsReplyBean.DataBean.HomeworkCommentsBean sent = adapter.getData().get(0);
        assertEquals("AUDIO", sent.getType());
        // The object stored on the server under the URL's last segment must hold exactly the
        // recorded bytes.
        assertTrue(Arrays.equals(voice, server.object(key(sent.getResource().getUrl()))));

        // Playing it fetches the file through the downloader, then the player starts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The media info provider gives every source a 2,000 ms duration, so the player can
        // prepare. The test waits for the audio view, taps it, and waits until AudioPlayer reports
        // that it is playing.
        TestApp.waitFor(() -> !views(reply.findViewById(R.id.replay_recycle), R.id.replay_audio).isEmpty());
        views(reply.findViewById(R.id.replay_recycle), R.id.replay_audio).get(0).performClick();
        TestApp.waitFor(AudioPlayer::isPlaying);
    }

    @Test
    public void photosFromCameraAndGalleryAndAVideoAreUploadedAndSent() throws Exception {
        login();
        final ParentReplayActivity reply = openThread("9003").get();
        // camera: the picture is written to the file the camera was given, then cropped in place
        reply.findViewById(R.id.take_picture_view).performClick();
        // Picks the camera entry of the popup that the picture button opens.
        choose("拍照");
        Intent camera = shadowOf(reply).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Acts as the camera app: the picture bytes go to the file behind the EXTRA_OUTPUT URI
        // before the result is returned.
        write(reply, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), PNG);
        shadowOf(reply).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(reply).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries no data, so the app uploads the file that was cropped in place.
        shadowOf(reply).receiveResult(crop, Activity.RESULT_OK, null);
        final ParentReplyAdapter adapter = (ParentReplyAdapter) ((RecyclerView) reply.findViewById(R.id.replay_recycle)).getAdapter();
        TestApp.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("IMAGE", adapter.getData().get(0).getType());
        assertTrue(Arrays.equals(PNG, server.object(key(adapter.getData().get(0).getResource().getUrl()))));

        // gallery: the picked picture is cropped into the same file
        reply.findViewById(R.id.choose_photo_view).performClick();
        Intent pick = shadowOf(reply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery returns a content URI, which must become the crop intent's data. Different
        // bytes are written to the crop output so this upload can be told apart from the first
        // one.
        shadowOf(reply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop = shadowOf(reply).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("content://media/external/images/media/7"), crop.getData());
        byte[] picked = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7, 7};
        write(reply, (Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picked);
        shadowOf(reply).receiveResult(crop, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> adapter.getData().size() == 2);
        assertTrue(Arrays.equals(picked, server.object(key(adapter.getData().get(1).getResource().getUrl()))));

        // video: the recorder screen gives the video and its first frame; both are uploaded
        reply.findViewById(R.id.take_picture_view).performClick();
        choose("摄像");
        Intent record = shadowOf(reply).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideoActivity.class.getName(), record.getComponent().getClassName());
        // The recorder's result names two files in the external cache: the video and its first
        // frame. Both must be uploaded, as the resource URL and the preview URL.
        File frame = new File(reply.getExternalCacheDir(), "frame.png");
        File video = new File(reply.getExternalCacheDir(), "video.mp4");
        byte[] movie = "moving pictures".getBytes(StandardCharsets.UTF_8);
        write(frame, PNG);
        write(video, movie);
        shadowOf(reply).receiveResult(record, Activity.RESULT_OK,
                new Intent().putExtra("videoPath", video.getAbsolutePath()).putExtra("framePicPath", frame.getAbsolutePath()));
        TestApp.waitFor(() -> adapter.getData().size() == 3);
        ParentsReplyBean.DataBean.HomeworkCommentsBean sent = adapter.getData().get(2);
        assertEquals("VIDEO", sent.getType());
        assertTrue(Arrays.equals(movie, server.object(key(sent.getResource().getUrl()))));
        assertTrue(Arrays.equals(PNG, server.object(key(sent.getResource().getPreviewUrl()))));
    }

    @Test
    public void theClassHomeworkListLeadsToTheParentsReplies() throws Exception {
        login();
        // view.MainActivity (nothing opens it) hosts the list on its third tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("grade_id", 11).putExtra("grade_title", "钢琴启蒙班").putExtra("main_type", 2);
        // The class homework list is opened directly with the extras shown above.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestApp.waitFor(() -> texts(main.getWindow().getDecorView()).contains("完成了识谱作业"));
        // two to comment on, then the commented one
        List<String> shown = new ArrayList<>();
        // Reads the adapter data and casts each item to CommentListBean. The expected order is the
        // two homeworks still to comment on, then the commented one.
        for (Object item : ((BaseQuickAdapter) ((RecyclerView) main.findViewById(R.id.job_comment_listview)).getAdapter()).getData()) {
            shown.add(((ClazzHomeworkBean.DataBean.CommentListBean) item).getContent());
        }
        assertEquals(Arrays.asList("完成了识谱作业", "手型练习", "老师，这是今天的识谱练习"), shown);
        assertTrue(texts(main.findViewById(R.id.job_comment_listview)).contains("2人未点评"));
        // the header counts 9001's parent reply; it opens the class's reply list
        main.findViewById(R.id.tv_reply_num).performClick();
        // The reply count in the header opens CommentListActivity, whose list must show the
        // parent's reply.
        final CommentListActivity replies = next(main, CommentListActivity.class).get();
        TestApp.waitFor(() -> texts(replies.findViewById(R.id.lv_comment_list)).contains("王小明"));
        assertTrue(texts(replies.findViewById(R.id.lv_comment_list)).contains("老师，这是今天的识谱练习"));
    }

    // ---- rules and error paths

    @Test
    public void anEmptyTextOrATooShortVoiceNoteSendsNothing() throws Exception {
        login();
        final ParentReplayActivity reply = openThread("9002").get();
        // An empty input must show a toast instead of sending.
        reply.findViewById(R.id.send_msg).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        reply.findViewById(R.id.iv_voice_inport).performClick();
        // A 200 ms hold is too short for a voice note, so nothing is sent.
        TestApp.hold(reply.findViewById(R.id.btnRecord), 200, new byte[]{1});
        // a cancelled camera sends nothing either
        reply.findViewById(R.id.take_picture_view).performClick();
        choose("拍照");
        // A cancelled camera must not lead to a crop intent, so the next started activity, if
        // there is one, is checked not to be CROP.
        shadowOf(reply).receiveResult(shadowOf(reply).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Intent after = shadowOf(reply).peekNextStartedActivity();
        assertFalse(after != null && "com.android.camera.action.CROP".equals(after.getAction()));
        // the thread, loaded again, is still empty
        ParentReplayActivity again = openThread("9002").get();
        // A fixed pause and an idle main looper let any late send arrive before counting. The
        // assertion expects the adapter to report exactly one item.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.replay_recycle)).getAdapter().getItemCount() - 1);
    }

    // ---- helpers

    /** Logs in on the login screen and opens the main page it starts. */
    private static TeacherMainPageActivity login() throws Exception {
        // TestApp.logIn returns the intent that the login screen starts, and the main page is
        // built and resumed with it.
        return Robolectric.buildActivity(TeacherMainPageActivity.class, TestApp.logIn()).setup().get();
    }

    /** The class tab's homework badge of the first class opens its homework. */
    private static HomeWorkActivity openHomework(final TeacherMainPageActivity main) throws Exception {
        // Waits until the homework badges of the class tab are shown, then taps the first one. The
        // homework screen counts as loaded once a handed-in student's name appears.
        TestApp.waitFor(() -> !views(main.getWindow().getDecorView(), R.id.home_work_comment_item).isEmpty());
        views(main.getWindow().getDecorView(), R.id.home_work_comment_item).get(0).performClick();
        final HomeWorkActivity homework = next(main, HomeWorkActivity.class).get();
        TestApp.waitFor(() -> texts(homework.getWindow().getDecorView()).contains("李华"));
        return homework;
    }

    /** The thread of one homework, opened with the extras the homework lists send. */
    private static ActivityController<ParentReplayActivity> openThread(String homeworkId) throws Exception {
        // type NOT_COMMENTED and has_comment false are the extras of a homework without a teacher
        // comment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentReplayActivity.class)
                .putExtra("homework_id", homeworkId).putExtra("type", "NOT_COMMENTED").putExtra("has_comment", false);
        ActivityController<ParentReplayActivity> controller = Robolectric.buildActivity(ParentReplayActivity.class, intent).setup();
        final ParentReplayActivity reply = controller.get();
        // Waits until the thread adapter reports at least one item. The controller is returned so
        // callers can pause, stop and destroy the activity.
        TestApp.waitFor(() -> ((RecyclerView) reply.findViewById(R.id.replay_recycle)).getAdapter().getItemCount() > 0);
        return controller;
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued, so callers can still use
        // peekNextStartedActivityForResult on the same start afterwards.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Fragment fragment(HomeWorkActivity homework, int tab) {
        // Finds a tab's fragment by its type among those attached: 0 is to-correct, 1 is no-reply,
        // and any other number is the corrected tab. If none matches, it throws.
        for (Fragment fragment : homework.getSupportFragmentManager().getFragments()) {
            if (tab == 0 ? fragment instanceof com.fenvavan.wlxteacher.view.fragment.WaitCorrectedFragment
                    : tab == 1 ? fragment instanceof NotReplyFragment : fragment instanceof AlreadyCorrectedFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static RecyclerView lessons(HomeWorkActivity homework, int tab) {
        return (RecyclerView) fragment(homework, tab).getView().findViewById(R.id.recyclerView);
    }

    /** Picks an entry of the popup list shown last. */
    private static void choose(String entry) {
        // Takes the most recent popup window and runs the main looper so the popup's rows are laid
        // out before they are searched.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        rowWithText(popup, entry).performClick();
    }

    private static GridView emojiGrid(ParentReplayActivity reply) {
        // Idles the looper so the emoji pages are inflated. The first visible GridView in layout
        // order is taken as the first page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (View view : all(reply.findViewById(R.id.face_viewPager))) {
            if (view instanceof GridView) {
                return (GridView) view;
            }
        }
        throw new AssertionError("no emoji page");
    }

    private static void clickCell(GridView grid, int position) {
        // Builds the cell with the adapter's getView and no convertView, so the cell need not be
        // laid out. The position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The OSS object key of an uploaded file's URL. */
    private static String key(String url) {
        // The key is the text after the last '/'; for example, ".../dir/abc.amr" gives "abc.amr".
        // A URL without '/' gives the whole string, since lastIndexOf returns -1 and the substring
        // starts at 0.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** Writes as another app does to a URI it was handed. */
    private static void write(Activity activity, Uri uri, byte[] bytes) throws IOException {
        // The URI is resolved through TestApp.MediaRows to the file path the media store row
        // points to.
        write(new File(TestApp.MediaRows.path(uri)), bytes);
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // Creates missing parent directories first. try-with-resources closes the stream even when
        // the write fails.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A request of the logged-in teacher straight to the server (test data only). */
    private void post(String path, String json) throws IOException {
        // Sent with the session's current token, so a logged-in teacher is needed.
        TestApp.request("POST", path, TeacherSession.getTeacherSession().loginToken, json);
    }

    /** The list row (a RecyclerView child) that holds a shown text. */
    private static View rowWithText(View root, String text) {
        // Matches the first visible TextView whose text equals the given text exactly, in layout
        // order. It then climbs parents until the view's parent is a RecyclerView, so the text
        // must sit inside a list row.
        for (View view : all(root)) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                View row = view;
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown views with this id (0: all), in layout order. */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static List<View> all(View root) {
        return views(root, 0);
    }

    private static void collect(View view, int id, List<View> found) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts and
        // views see only what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // id 0 matches every view; any other id matches only views with that id.
        if (id == 0 || view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The shown texts under a view, joined. */
    private static String texts(View root) {
        // Each text is followed by '|', which keeps neighbouring texts apart; for example, a tab
        // label shows up as "待批改(2)|".
        StringBuilder sb = new StringBuilder();
        for (View view : all(root)) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('|');
            }
        }
        return sb.toString();
    }

}
