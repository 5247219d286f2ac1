package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.fenvavan.wlxteacher.OldApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.server.OldApiServer;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXParentRplyctivity;
import com.fenvavan.wlxteacher.widget.record.MediaManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The older screens' parent replies (issue 21, part "voice"): a voice comment from
 * WLXParentRplyctivity and the report of a commented homework from the hub's homework tab, against
 * the older API's replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderVoiceReplyTest {
    private static final String GRADE = "701";

    private OldApiServer server;
    private boolean stopped;

    @Before
    public void setUp() throws Exception {
        server = OldApp.start();
        OldApp.login(server);
    }

    @After
    public void tearDown() {
        MediaManager.release();
        if (!stopped) {
            server.stop();
        }
    }

    /** The thread of the first commented homework, as the footer list opens it. */
    private static WLXParentRplyctivity openThread() throws Exception {
        MainActivity hub = openHub(GRADE, "钢琴启蒙班");
        commentedHomeworks(hub).performItemClick(null, 0, 0);
        WLXParentRplyctivity reply = next(hub, WLXParentRplyctivity.class);
        ListView thread = reply.findViewById(R.id.lv_speak_list);
        // the thread's comments have loaded: more rows than its two headers
        waitFor(() -> thread.getAdapter() != null && thread.getAdapter().getCount() > thread.getHeaderViewsCount());
        reply.findViewById(R.id.iv_voice_inport).performClick();
        assertEquals(View.VISIBLE, reply.findViewById(R.id.btnRecord).getVisibility());
        return reply;
    }

    /** A voice comment: held, sent as a file with its length, shown in the thread, played back. */
    @Test
    public void voiceComment() throws Exception {
        WLXParentRplyctivity reply = openThread();
        ListView thread = reply.findViewById(R.id.lv_speak_list);
        int before = thread.getAdapter().getCount();
        byte[] voice = "voice of the teacher".getBytes(StandardCharsets.UTF_8);
        TestApp.hold(reply.findViewById(R.id.btnRecord), 1500, voice);
        waitFor(() -> thread.getAdapter().getCount() == before + 1);
        wlx_homework_comment sent = (wlx_homework_comment) thread.getAdapter().getItem(before);
        assertEquals("audio", sent.getComment_content_code());
        JsonObject extend = new Gson().fromJson(sent.getExtend_info(), JsonObject.class);
        String url = extend.getAsJsonArray("resource_url").get(0).getAsString();
        // held for 1.5 s: sent as one or two whole seconds
        assertTrue(Arrays.asList("1", "2").contains(extend.get("duration").getAsString()));
        assertTrue(Arrays.equals(voice, server.file(url)));
        // the row shows the length and plays the file from the server
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        View row = thread.getChildAt(before - thread.getFirstVisiblePosition());
        assertEquals(extend.get("duration").getAsString() + "“", ((TextView) row.findViewById(R.id.tv_right_voice)).getText().toString());
        row.findViewById(R.id.tv_right_voice).performClick();
        MediaPlayer player = player();
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
    }

    /** A voice note too short to keep is not sent; one the server cannot be reached for says so. */
    @Test
    public void aVoiceNoteTooShortOrWithoutTheServerIsNotSent() throws Exception {
        WLXParentRplyctivity reply = openThread();
        ListView thread = reply.findViewById(R.id.lv_speak_list);
        int before = thread.getAdapter().getCount();
        TestApp.hold(reply.findViewById(R.id.btnRecord), 200, new byte[]{1});
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        WLXParentRplyctivity again = openThread();
        assertEquals(before, ((ListView) again.findViewById(R.id.lv_speak_list)).getAdapter().getCount());
        server.stop();
        stopped = true;
        TestApp.hold(again.findViewById(R.id.btnRecord), 1500, new byte[]{1, 2, 3});
        waitFor(() -> "语音发送失败,请检查网络后重试!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Reporting a commented homework from the footer list; a second report is refused. */
    @Test
    public void reportACommentedHomework() throws Exception {
        MainActivity hub = openHub(GRADE, "钢琴启蒙班");
        ListView footer = commentedHomeworks(hub);
        // the user scrolls the homework tab down to the commented homeworks
        ListView outer = hub.findViewById(R.id.job_comment_listview);
        outer.setSelection(outer.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = footer.getChildAt(0);
        row.findViewById(R.id.report_photo).performClick();
        waitFor(() -> server.reports().size() == 1);
        assertEquals("902", server.reports().get(0).get("resource_id"));
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.report_photo).performClick();
        waitFor(() -> "重复举报".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.reports().size());
    }

    private static MediaPlayer player() throws Exception {
        Field field = MediaManager.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }
}
