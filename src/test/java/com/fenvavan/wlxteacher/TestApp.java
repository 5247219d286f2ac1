package com.fenvavan.wlxteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.server.ApiServer;
import com.fenvavan.wlxteacher.view.activity.LoginActivity;
import com.fenvavan.wlxteacher.view.custom.record.AudioRecorder;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.OkHttpClient;
import rx.Subscriber;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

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

    /** Runs one ApiClient call and waits for its answer. */
    public static <T> T await(Consumer<Subscriber<T>> call) throws Exception {
        List<T> result = new ArrayList<>();
        call.accept(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(T t) {
                result.add(t);
            }
        });
        waitFor(() -> !result.isEmpty());
        return result.get(0);
    }

    /**
     * Runs the main looper until no request of ApiClient is under way and its answer has been
     * handled, e.g. a screen that loads its first page twice (on start and on resume).
     */
    public static void settle() throws Exception {
        OkHttpClient client = httpClient();
        boolean[] quiet = {false};
        waitFor(() -> {
            boolean was = quiet[0];
            quiet[0] = client.dispatcher().runningCallsCount() == 0;
            return was && quiet[0];
        });
    }

    /** ApiClient's HTTP client, whose dispatcher counts the requests under way. */
    public static OkHttpClient httpClient() throws Exception {
        Field field = ApiClient.class.getDeclaredField("client");
        field.setAccessible(true);
        return (OkHttpClient) field.get(ApiClient.getInstance());
    }

    /** A request straight to the server (test data and checks), with the token and JSON body if given; the reply's body. */
    public static String request(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (json != null) {
            connection.setRequestProperty("Content-Type", "application/json");
        }
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                if (json != null) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    /** The camera, microphone and storage permissions, granted as a user grants them. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The device's back and front cameras. */
    public static void addCameras() {
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The preview surface of a camera screen comes up. */
    public static void previewUp(SurfaceView preview) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * Logs in on LoginActivity as the user does; returns the intent of the main page it starts,
     * which is left to the caller (no started screen stays behind).
     */
    public static Intent logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        assertTrue(login.findViewById(R.id.btn_login_login).performClick());
        waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        while (shadowOf(login).getNextStartedActivity() != null) {
            // only the screen the login started last is kept
        }
        return main;
    }

    /** The seeded teacher's login. */
    public static Intent logIn() throws Exception {
        return logIn(PHONE, PASSWORD);
    }

    /** A tap, then the main looper runs: ButterKnife's click guard opens again only on a later post. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses, long-presses and holds the record button, then lets it go: the microphone's
     * recording (AudioRecorder's output file) gets its bytes while it is held. The file's path.
     */
    public static String hold(View button, long millis, byte[] sound) throws Exception {
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        String path = AudioRecorder.getInstance(null).getOutputPath();
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(sound);
        }
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        return path;
    }

    /** A small picture written as PNG to the file (its folder made). */
    public static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The list laid out whole, its item at the position. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The intent of the screen the given one started last, which must be of the type. */
    public static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Turns the wheels of the picker shown last over the activity to the given rows and confirms it. */
    public static void pick(Activity activity, int... rows) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<View> views = new ArrayList<>();
        collect(picker, views);
        int wheel = 0;
        for (View view : views) {
            if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE && wheel < rows.length) {
                ((NumberPicker) view).setValue(rows[wheel++]);
            }
        }
        for (View view : views) {
            if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The text view with the text in the tree, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gives the device its media store (MediaRows), empty. */
    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media store: a row per inserted or scanned file (_data), queried and deleted
     * with the caller's selection.
     */
    public static class MediaRows extends ContentProvider {
        private static SQLiteDatabase db;

        /** The file a row's content URI (or a file URI) stands for. */
        public static String path(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            try (Cursor row = db.query("images", new String[]{MediaStore.MediaColumns.DATA}, "_id=?",
                    new String[]{String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
                return row.moveToFirst() ? row.getString(0) : null;
            }
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        /** The scan a camera intent with a file output asks for: the file's row. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, extras == null ? arg : ((Uri) extras.getParcelable(Intent.EXTRA_STREAM)).getPath());
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }
    }
}
