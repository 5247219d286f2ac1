package com.fenvavan.wlxteacher.base;

import android.text.TextUtils;

import com.fenvavan.wlxteacher.util.PreferenceStore;

import java.io.Serializable;

/**
 * The logged-in teacher and the server address setting, kept in the preferences through
 * PreferenceStore. One instance serves the whole process; fields are written directly and made
 * lasting with saveToPrefs().
 */
public class TeacherSession implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String PREFS_KEY = "teacher_session";

    private static TeacherSession teacherSession;

    public String loginToken;
    public String teacherId;
    public String versionCode;
    /**
     * The server address the app uses in debug builds (see ApiClient.setBaseUrl).
     */
    public String requestUrl;

    private TeacherSession() {
    }

    /**
     * Loaded from the preferences on first use; a new empty session when nothing is stored.
     */
    public static synchronized TeacherSession getTeacherSession() {
        if (teacherSession == null) {
            Object stored = PreferenceStore.getObject(PREFS_KEY);
            teacherSession = stored instanceof TeacherSession ? (TeacherSession) stored : new TeacherSession();
        }
        return teacherSession;
    }

    public void saveToPrefs() {
        PreferenceStore.putObject(PREFS_KEY, this);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(loginToken);
    }

    /**
     * Forgets the teacher; the server address setting stays.
     */
    public void clearSession() {
        loginToken = null;
        teacherId = null;
        versionCode = null;
        saveToPrefs();
    }
}
