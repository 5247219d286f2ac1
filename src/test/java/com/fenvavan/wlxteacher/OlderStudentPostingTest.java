package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.OldApp.*;
import static com.fenvavan.wlxteacher.TestApp.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXFilterActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXPlayVideoActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXRecordVideoPhotoActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXSendPictureActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXSendVideoActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXStudentDetailActivity;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The older student detail (issue 21): a student's timeline and the call to the parent, and a
 * photo or video taken on the record screen and posted to the student, against the older API's
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderStudentPostingTest {
    private OldApiServer server;
    /** The detail screen opened, closed after the test as the user leaves it. */
    private ActivityController<WLXStudentDetailActivity> detailScreen;

    @Before
    public void setUp() throws Exception {
        server = OldApp.start();
        OldApp.login(server);
    }

    @After
    public void tearDown() {
        if (detailScreen != null) {
            detailScreen.pause().stop().destroy();
            detailScreen = null;
        }
        server.stop();
    }

    /** The hub's student tab of the piano class; the first row is 张小明 (student 601). */
    private WLXStudentDetailActivity openStudent() {
        MainActivity hub = openHub("701", "钢琴启蒙班");
        click(hub.findViewById(R.id.rb_student_information));
        ListView students = hub.findViewById(R.id.lv_student_info);
        students.performItemClick(null, 0, 0);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(WLXStudentDetailActivity.class.getName(), intent.getComponent().getClassName());
        detailScreen = Robolectric.buildActivity(WLXStudentDetailActivity.class, intent).setup();
        return detailScreen.get();
    }

    private static ExpandableListAdapter timeline(Activity detail) {
        return ((ExpandableListView) detail.findViewById(R.id.el_timeLine)).getExpandableListAdapter();
    }

    private static int entries(Activity detail) {
        ExpandableListAdapter adapter = timeline(detail);
        int count = 0;
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            count += adapter.getChildrenCount(i);
        }
        return count;
    }

    /** The student's timeline (from wlx_grade_timeline) and the parent's number in the dialer. */
    @Test
    public void studentTimelineAndCallTheParent() throws Exception {
        WLXStudentDetailActivity detail = openStudent();
        assertEquals("张小明", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("6/24", ((TextView) detail.findViewById(R.id.tv_classNum)).getText().toString());
        waitFor(() -> entries(detail) == 2);
        assertEquals(2, WLXGreenDaoUtil.getGradeTimeLineDao().loadAll().size());
        // newest day first: the homework of four days ago, then the medal of a week ago
        View medal = timeline(detail).getChildView(1, 0, false, null, detail.findViewById(R.id.el_timeLine));
        assertEquals("课堂表现优秀", ((TextView) medal.findViewById(R.id.tv_main_timeline_item_medal_count)).getText().toString());
        detail.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /** Without the server the detail has no timeline and no number for the parent. */
    @Test
    public void offlineTheTimelineIsEmptyAndTheParentsNumberUnknown() throws Exception {
        server.stop();
        try {
            WLXStudentDetailActivity detail = openStudent();
            waitFor(() -> detail.findViewById(R.id.el_timeLine).getVisibility() == View.GONE);
            detail.findViewById(R.id.iv_call).performClick();
            assertEquals("未找到家长的联系方式", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            server = listen();
        }
    }

    // ---- the device: a camera that gives a picture, a media scanner that reports back, a recorder that writes ----

    /** The camera of the device: a picture comes as a JPEG. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /** The device's media scanner: it reports each file scanned. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    /** The device's recorder: a stopped clip is in its output file. */
    @Implements(MediaRecorder.class)
    public static class ClipRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[4096]);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The record screen from the detail's button, with its preview surface up. */
    private static WLXRecordVideoPhotoActivity openRecorder(Activity detail) {
        TestApp.addCameras();
        detail.findViewById(R.id.fab_handHomework).performClick();
        WLXRecordVideoPhotoActivity record = next(detail, WLXRecordVideoPhotoActivity.class);
        TestApp.previewUp(record.findViewById(R.id.surfaceView_preview));
        return record;
    }

    /** Holds the record button for the given time. */
    private static void hold(View button, long millis) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A photo taken on the record screen, passed through the filter and sent, shows in the timeline. */
    @Test
    @Config(shadows = {PictureCamera.class, Scanner.class})
    public void aPhotoIsTakenPostedAndShownInTheTimeline() throws Exception {
        WLXStudentDetailActivity detail = openStudent();
        waitFor(() -> entries(detail) == 2);
        WLXRecordVideoPhotoActivity record = openRecorder(detail);
        click(record.findViewById(R.id.tv_right));
        click(record.findViewById(R.id.tv_press));
        WLXFilterActivity filter = next(record, WLXFilterActivity.class);
        assertTrue(record.isFinishing());
        TestApp.findText(filter.findViewById(android.R.id.content), "确定").performClick();
        WLXSendPictureActivity send = next(filter, WLXSendPictureActivity.class);
        ((EditText) send.findViewById(R.id.et_content)).setText("今天的坐姿");
        click(send.findViewById(R.id.tv_send));
        waitFor(() -> send.isFinishing());
        // the upload through the bus ends with the new entry, newest first, in the timeline
        waitFor(() -> entries(detail) == 3 && "所有图片上传完成".equals(ShadowToast.getTextOfLatestToast()));
        View row = timeline(detail).getChildView(0, 0, false, null, detail.findViewById(R.id.el_timeLine));
        row.findViewById(R.id.iv_main_timeline_homework).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), view.getComponent().getClassName());
        ArrayList<String> urls = view.getStringArrayListExtra("picturesUrl");
        assertNotNull(server.file(urls.get(0)));
        // the homework added holds the one picture taken
        assertEquals(1, server.timelineResources(WLXConstant.RESOURCE_ID).size());
    }

    /** A video recorded on the record screen and sent shows in the timeline and plays. */
    @Test
    @Config(shadows = {ClipRecorder.class})
    public void aVideoIsRecordedPostedAndPlays() throws Exception {
        // a detail seen before and left takes no part in a later post
        openStudent().findViewById(R.id.iv_back).performClick();
        detailScreen.pause().stop().destroy();
        WLXStudentDetailActivity detail = openStudent();
        waitFor(() -> entries(detail) == 2);
        WLXRecordVideoPhotoActivity record = openRecorder(detail);
        hold(record.findViewById(R.id.tv_press), 3500);
        click(record.findViewById(R.id.iv_ok));
        waitFor(() -> record.isFinishing());
        WLXSendVideoActivity send = next(record, WLXSendVideoActivity.class);
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) send.findViewById(R.id.viedoView)).getCurrentVideoState());
        click(send.findViewById(R.id.tv_send));
        waitFor(() -> send.isFinishing());
        waitFor(() -> entries(detail) == 3 && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        View row = timeline(detail).getChildView(0, 0, false, null, detail.findViewById(R.id.el_timeLine));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_video).getVisibility());
        row.findViewById(R.id.iv_main_timeline_homework).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertNotNull(server.file(play.getStringExtra("video_url")));
        assertEquals(1, server.timelineResources(WLXConstant.RESOURCE_ID).size());
    }

    /** The record screen's checks: a clip under three seconds, and a post without a picture. */
    @Test
    @Config(shadows = {ClipRecorder.class})
    public void aShortClipIsRefusedAndAPostNeedsAPicture() throws Exception {
        WLXStudentDetailActivity detail = openStudent();
        WLXRecordVideoPhotoActivity record = openRecorder(detail);
        hold(record.findViewById(R.id.tv_press), 1000);
        click(record.findViewById(R.id.iv_ok));
        assertEquals("拍摄时间太短", ShadowToast.getTextOfLatestToast());
        // the photo mode's album button opens the post with no picture
        click(record.findViewById(R.id.tv_right));
        click(record.findViewById(R.id.ctv_delete));
        WLXSendPictureActivity send = next(record, WLXSendPictureActivity.class);
        click(send.findViewById(R.id.tv_send));
        assertEquals("至少上传一张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
    }

    /** A parent's video homework in the hub's homework tab plays in WLXPlayVideoActivity. */
    @Test
    public void aHomeworkVideoPlays() throws Exception {
        MainActivity hub = openHub("701", "钢琴启蒙班");
        click(hub.findViewById(R.id.rb_job_comment));
        ListView homeworks = hub.findViewById(R.id.job_comment_listview);
        waitFor(() -> homeworks.getAdapter() != null && homeworks.getAdapter().getCount() > 1);
        // row 1, under the header: the uncommented video homework 901
        homeworks.getAdapter().getView(1, null, homeworks).findViewById(R.id.rl_video).performClick();
        WLXPlayVideoActivity play = next(hub, WLXPlayVideoActivity.class);
        VideoView video = play.findViewById(R.id.playVideo);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/hw_901.mp4"));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
