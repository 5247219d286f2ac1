/*
 * Holds app-wide values in static fields. These include the server base and path constants that
 * callers join into request URLs, the API version and secret, and subject tags. They also include
 * mutable process-wide state: the cookie list, the schedule map, the current grade, user and
 * homework ids, and picked media paths. The mutable fields are plain statics without
 * synchronization, so every reader and writer shares one copy, and callers must handle any
 * ordering between threads.
 */
package com.fenvavan.wlxteacher.utils;

import com.fenvavan.wlxteacher.wlx_schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class WLXConstant {

    public static final int SPLASH_TIME = 1000;
    /**
     * The endpoint paths below begin with a slash and are appended to this base, which has no
     * trailing slash.
     */
    public static final String BASE_URL = "https://api.teacher-app.example";
    public static final int VERSION = 1;
    public static final String APISECRET = "YOUR_API_SECRET";
    /**
     * The shared cookie list is an unsynchronized ArrayList that lives as long as the process, so
     * cookies stay until they are cleared or the process ends.
     */
    public static List<Cookie> cookieStore = new ArrayList<Cookie>();
    public static int IS_ACTIVE = 0;
    public static final String KEY_IS_FIRST_LAUCH="key_is_first_lauch";
    public static final String music="music";
    public static final String kungfu="kungfu";
    public static final String art="art";
    public static final String dance="dance";
    /**
     * Schedules grouped under a Long key; like the other mutable statics, it starts empty each
     * time the process starts.
     */
    public static Map<Long, ArrayList<wlx_schedule>> mSchedulehashMap = new HashMap<Long, ArrayList<wlx_schedule>>();
    /**
     * Whole days since the Unix epoch, found by dividing milliseconds down through seconds,
     * minutes and hours with truncation; for example, 172,800,000 ms gives 2. The value is
     * computed once at class initialization, so it does not advance if the process keeps running
     * past midnight, and it counts UTC days whatever the device time zone.
     */
    public static long date= Calendar.getInstance().getTimeInMillis()/1000/60/60/24;
    /**
     * Captured at class initialization; final only fixes the reference, and Calendar is mutable,
     * so a caller that calls set or add on it changes it for everyone.
     */
    public static final Calendar TODAY_CALENDAR = Calendar.getInstance();
    public static final String  SCHEDULE_STUDENTGRADE_ALL= "/client/android/teacher/v1/schedule/all";
    /**
     * Paths ending in a slash are prefixes, so a segment appended to them needs no leading slash.
     */
    public static final String  CALL_ROLL= "/client/android/teacher/v1/study/";
    public static final String  SCHEDULE_SETCONTENT= "/client/android/teacher/v1/schedule/setcontent/";
    public static final String  SCHEDULE_CHANGE_STOP= "/client/android/teacher/v1/schedule/change/stop/";
    public static final String  SCHEDULE_CHANGE_addition= "/client/android/teacher/v1/schedule/change/addition/";
    public static final String  TEACHER_LEAVE= "/client/android/teacher/v1/schedule/change/leave/";
    public static final String  ADJUST_LESSON= "/client/android/teacher/v1/schedule/change/adjust/";
    public static final String  LESSON_STATISTICS= "/client/android/teacher/v1/statistics/schedule/teachermonth";
    /**
     * These are assigned at runtime and stay null until then, unlike the string fields further
     * down that start empty.
     */
    public static  String GRADE_ID;
    public static  String GRADE_TITLE;
    public static  String USER_ID;
    public static  String ExternalCacheDir;

    public static final String  STUDENT_LIST= "/client/android/teacher/v1/studentlist";
    public static final String  CHANGE_NICKNAME_AND_QQ= "/client/android/teacher/v1/user/updateuserfield";
    public static final String  UPDATE_TEACHER_AVATAR= "/client/android/teacher/v1/upload/avatar";
    public static final String  REPORT_CREATE= "/client/android/teacher/v1/report/create";
    public static final String  STUDENT_INFO= "/client/android/teacher/v1/student/";
    public static final String  LOGIN_URL= "/client/android/teacher/v1/passport/login";
    public static final String  LOG_OFF= "/client/android/teacher/v1/logoff";
    public static final String  CLAZZ_DYNAMIC= "/client/android/teacher/v1/gradenotice/list/";
    public static final String  CLASS_HOMEWORK= "/client/android/teacher/v1/homework/list/";
    public static final String  COMMENT_TEACHER_ADD= "/client/android/teacher/v1/homework/comment/add";
    public static final String  UPLOAD_VIDEO= "/client/android/teacher/v1/upload/video";
    public static final String  UPLOAD_IMAGE= "/client/android/teacher/v1/upload/image";
    public static final String  COMMENT_LIST= "/client/android/teacher/v1/homework/commentlist/";
    public static final String  HOMEWORK_COMMENT= "/client/android/teacher/v1/homework/comment/reply/";
    public static final String  COURSE_MANAGE= "/client/android/teacher/v1/schedule/grade/";
    public static final String  CLAZZ_LIST_URL= "/client/android/teacher/v1/grade/list";
    public static final String  CAPTCHA_URL= "/client/android/teacher/v1/passport/code";

    public static final String  ABOUT_FUTURESTAR_URL= "/client/android/teacher/v1/serve/about";
    public static final String  WLX_WEBSITE= "http://www.teacher-app.example";
    public static final String  TIMELINE_URL= "/client/android/teacher/v1/timeline/";
    public static  String HOMEWORK_ID;
    public static  String HOMEWORK_COMMENT_ID;
    public static final String  HOMEWORK_ADD= "/client/android/teacher/v1/homework/add ";
    public static final String  IMAGE_PATH= "image_path";
    /**
     * This field is not final, so code can replace the list itself as well as change its contents.
     */
    public static  ArrayList<String> IMAGES_PATH = new ArrayList<String>();
    public static  String VIDEO_PATH= "";
    public static  String VIDEO_DURATION= "";
    public static  String RESOURCE_ID= "";
    /**
     * These are non-final and preset to fixed id strings, so any read that comes before a
     * reassignment gets these preset values.
     */
    public static  String grade_id="22";
    public static  String  student_id="4";
}
