/*
 * Wraps the teacher app's server calls behind one lazily created singleton. The constructor builds
 * a shared OkHttp client whose interceptors add session and device headers to each request, log
 * the traffic, cache responses on disk and scan each JSON reply for a 401 or 403 code. setBaseUrl
 * then builds Retrofit on that client and creates the TeacherApi proxy, saving the chosen URL in
 * TeacherSession. Each request method turns its arguments into call parameters or a LinkedHashMap
 * body and calls one TeacherApi method. The request runs on the RxJava io scheduler, and the
 * result reaches the caller's Subscriber on the Android main thread.
 */
package com.fenvavan.wlxteacher.net;

import android.content.Intent;

import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.model.AllStatisticStudentBean;
import com.fenvavan.wlxteacher.model.CanAdjustBean;
import com.fenvavan.wlxteacher.model.CanLeaveDate;
import com.fenvavan.wlxteacher.model.CertificateBean;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.model.ClassBean;
import com.fenvavan.wlxteacher.model.ClassContentBean;
import com.fenvavan.wlxteacher.model.ClassDetailBean;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.ClassTempBean;
import com.fenvavan.wlxteacher.model.ClassTimeBean;
import com.fenvavan.wlxteacher.model.ClazzHomeworkBean;
import com.fenvavan.wlxteacher.model.ClazzRate;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.model.CourseDetail;
import com.fenvavan.wlxteacher.model.CourseManageBean;
import com.fenvavan.wlxteacher.model.Dynamics;
import com.fenvavan.wlxteacher.model.FirstPageStatisticBean;
import com.fenvavan.wlxteacher.model.GradeListBean;
import com.fenvavan.wlxteacher.model.HomeWorkBean;
import com.fenvavan.wlxteacher.model.HomeworkAdd;
import com.fenvavan.wlxteacher.model.LoginSuccess;
import com.fenvavan.wlxteacher.model.MonthClassCoastBean;
import com.fenvavan.wlxteacher.model.OrgInviteBean;
import com.fenvavan.wlxteacher.model.ParentsReplyBean;
import com.fenvavan.wlxteacher.model.ReplyListBean;
import com.fenvavan.wlxteacher.model.ResponseBean;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher.model.SearchStudentBean;
import com.fenvavan.wlxteacher.model.SingleCertificateBean;
import com.fenvavan.wlxteacher.model.StatisticStudentBean;
import com.fenvavan.wlxteacher.model.StudentBean;
import com.fenvavan.wlxteacher.model.StudentDetailBean;
import com.fenvavan.wlxteacher.model.StudentDetailTimelineBean;
import com.fenvavan.wlxteacher.model.StudentLessonsBean;
import com.fenvavan.wlxteacher.model.TeachTypeBean;
import com.fenvavan.wlxteacher.model.TeacherBean;
import com.fenvavan.wlxteacher.model.TeacherSettingBean;
import com.fenvavan.wlxteacher.model.TodayClassCoastBean;
import com.fenvavan.wlxteacher.model.UploadResourceBean;
import com.fenvavan.wlxteacher.view.activity.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * API请求
 */
public class ApiClient {
    /**
     * Release server root. The constructor uses it unless WLXApplication.isApkDebugModel() is
     * true, in which case the URL last stored in TeacherSession is used.
     */
    private final String baseUrl = "https://mt1.teacher-api.example";

    /**
     * Retrofit proxy used by every request method. setBaseUrl replaces it, so calls made after a
     * switch go to the new host.
     */
    private TeacherApi apiService;

    /**
     * Built once in the constructor and handed to every Retrofit instance that setBaseUrl creates.
     * Headers, timeouts, cache and the auth check therefore stay the same when the base URL
     * changes.
     */
    private final OkHttpClient client;

    /**
     * Rebuilt on each setBaseUrl call, together with apiService.
     */
    private Retrofit retrofit;

    /**
     * Private, so only SingletonHolder creates the instance. The client must be assigned before
     * setBaseUrl runs, because setBaseUrl passes this.client to the Retrofit builder. Application
     * interceptors run in the order they are added. The header interceptor wraps the logger, and
     * the logger wraps the auth check. So the logger sees the request with the headers already
     * set, and the auth check sees the response first on its way back.
     */
    private ApiClient() {
        // This logger is added second, after the header interceptor, so the requests it logs
        // already carry the session and device headers.
        WLXLoggingInterceptor interceptor = new WLXLoggingInterceptor(true);
        interceptor.setLevel(WLXLoggingInterceptor.Level.BODY);
        // The disk cache lives in the Constants.cropFile directory with a limit of 10 * 1024 *
        // 1024 = 10,485,760 bytes. Connect, read and write timeouts are 20 seconds each.
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read from TeacherSession on every request rather than once,
                        // so a login or a cleared token applies from the next call on. A null
                        // token is sent as an empty string because OkHttp rejects null header
                        // values. interface_version and build_version are fixed strings. The other
                        // headers come from CommonUtils each time.
                        Response originalResponse = chain.proceed(chain.request().newBuilder().addHeader("token", TeacherSession.getTeacherSession().loginToken == null ? "" : TeacherSession.getTeacherSession().loginToken)
                                .addHeader("interface_version", "v3")
                                .addHeader("system", CommonUtils.getPlatformName())
                                .addHeader("version", CommonUtils.getAndroidVersion())
                                .addHeader("guid", CommonUtils.getDeviceSerial())
                                .addHeader("app_version", CommonUtils.getAppVersionName(WLXApplication.myApplication))
                                .addHeader("channel", CommonUtils.getSystemName())
                                .addHeader("build_version", "1")
                                .build());
                        return originalResponse;
                    }
                })
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(Constants.cropFile, 10 * 1024 * 1024))
                .addInterceptor(interceptor)
                //添加全局拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // This is the innermost application interceptor, so it gets the response
                        // from the network or cache before the logger and the header interceptor
                        // do.
                        Response response = chain.proceed(chain.request());
                        //拦截响应
                        ResponseBody responseBody = response.body();
                        BufferedSource source = responseBody.source();
                        // Loads the whole body into the source's buffer. The read below works on a
                        // clone, so the buffer stays unconsumed and the Gson converter downstream
                        // still receives the full body.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();

                        // UTF-8 is the fallback when the response has no Content-Type, or when its
                        // Content-Type names no charset.
                        Charset charset = Charset.forName("UTF-8");
                        MediaType contentType = responseBody.contentType();
                        long contentLength = responseBody.contentLength();

                        if (contentType != null) {
                            try {
                                // If Content-Type names a charset the JVM does not support, the
                                // response skips the auth check and is returned as is.
                                charset = contentType.charset(Charset.forName("UTF-8"));
                            } catch (UnsupportedCharsetException e) {
                                return response;
                            }
                        }
                        String bodyString = "";
                        // contentLength is -1 when the length is unknown, so chunked responses are
                        // still inspected. Only a declared length of zero skips parsing.
                        if (contentLength != 0) {
                            bodyString = buffer.clone().readString(charset);

                            Gson gson = new Gson();
                            CodeMessage codeMessage = null;
                            try {
                                // Only the code is needed here. Gson ignores fields CodeMessage
                                // lacks, so responses that also carry data parse fine. An empty
                                // body string makes fromJson return null. Malformed JSON throws
                                // JsonSyntaxException, a subclass of JsonParseException, and
                                // leaves codeMessage null.
                                codeMessage = gson.fromJson(bodyString, CodeMessage.class);
                            } catch (JsonParseException e) {
                                // not a JSON body of the expected shape; the response passes through unchanged
                            }
                            // A 401 or 403 in the JSON code field triggers a forced logout; the
                            // HTTP status is not checked. Every open activity is finished, and the
                            // token is blanked and saved, so later requests send an empty token
                            // header. Then the login screen starts. The response is still returned
                            // afterwards, so the caller's subscriber receives it as well. For
                            // example, a body of {"code":401} triggers this path, while
                            // {"code":200} passes straight through.
                            if (codeMessage != null && (codeMessage.getCode() == 403 || codeMessage.getCode() == 401)) {
                                CommonUtils.finishAllActivities();
                                TeacherSession.getTeacherSession().loginToken = "";
                                TeacherSession.getTeacherSession().saveToPrefs();

                                // The activity is started from the application context, and
                                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an
                                // activity from outside an activity context. The code extra passes
                                // the triggering 401 or 403 to LoginActivity.
                                Intent intent = new Intent(WLXApplication.myApplication, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("code", codeMessage.getCode());

                                WLXApplication.myApplication.startActivity(intent);
                            }
                        }
                        return response;
                    }
                })
                .build();

        // When the debug check is true, the URL last saved in TeacherSession is reused, so a host
        // chosen at runtime survives restarts. In either case, setBaseUrl writes the chosen URL
        // back to the session.
        setBaseUrl(WLXApplication.isApkDebugModel() ? TeacherSession.getTeacherSession().requestUrl : baseUrl);
    }

    /**
     * Returns the single instance. SingletonHolder creates it the first time this method is
     * called.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Every request method has this shape. subscribeOn(io) runs the HTTP call off the main thread.
     * observeOn(mainThread) delivers onNext, onError and onCompleted on the UI thread, so
     * subscribers can update views directly.
     */
    public void getClassDetail(int clazzId, int pageNumber, int pageSize, Subscriber<ClassDetailBean> subscriber) {
        apiService.getGradeDetail(clazzId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds the body with camelCase keys, kept in insertion order by LinkedHashMap. Each student
     * id becomes its own one-key map, so studentIds [7, 9] gives "students": [{"id":7},{"id":9}].
     * An empty list sends an empty array. A null list throws NullPointerException in the loop
     * before any request is made. Raw Map and List types let Long ids and nested maps share one
     * body.
     */
    public void suspendCourse(int lessonId, String startDate, String endDate, String reasonCode, List<Long> studentIds, Subscriber<ResponseBean> subscriber) {
        LinkedHashMap<String, Object> body = new LinkedHashMap<>();
        body.put("startDate", startDate);
        body.put("endDate", endDate);
        body.put("reasonCode", reasonCode);
        List students = new ArrayList<>();
        for (Long studentId : studentIds) {
            Map student = new LinkedHashMap<>();
            student.put("id", studentId);
            students.add(student);
        }
        body.put("students", students);

        apiService.stopScheduleChange(lessonId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * pageNumber and pageSize are forwarded unchanged, in that order, along with the teacher id.
     */
    public void getCourseManage(long teacherId, int pageNumber, int pageSize, Subscriber<CourseManageBean> subscriber) {
        apiService.getCourseSchedule(teacherId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Same student list shape as suspendCourse, but this body uses snake_case keys for the
     * dates.
     */
    public void saveClassSchedule(long clazzId, Integer week, String startDate, String endDate, String time, List<Long> studentIds, Subscriber<CodeMessage> subscriber) {
        // The week is boxed as an Integer, so callers can hand over a nullable value. time is
        // added before the dates, and the students list is built the same way as in suspendCourse.
        Map body = new LinkedHashMap<>();
        body.put("week", week);
        body.put("time", time);
        body.put("start_date", startDate);
        body.put("end_date", endDate);
        List students = new ArrayList<>();
        for (Long studentId : studentIds) {
            Map student = new LinkedHashMap<>();
            student.put("id", studentId);
            students.add(student);
        }
        body.put("students", students);

        apiService.addScheduleChange(clazzId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * lessonId is passed to TeacherApi separately from the body. The three strings go into the
     * body unchanged under snake_case keys.
     */
    public void changeLeaveDate(long lessonId, String reasonCode, String oldDate, String newDate, Subscriber<CodeMessage> subscriber) {
        Map body = new LinkedHashMap<>();
        body.put("reason_code", reasonCode);
        body.put("old_date", oldDate);
        body.put("new_date", newDate);

        apiService.adjustSchedule(lessonId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The body has two keys: the numeric organization id and the invite value as given.
     */
    public void sendOrgInvite(long orgId, String invite, Subscriber<CodeMessage> subscriber) {
        Map body = new LinkedHashMap<>();
        body.put("org_id", orgId);
        body.put("invite", invite);

        apiService.inviteTeacher(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * params goes to TeacherApi unchanged, so its keys must already match what the server expects.
     */
    public void updateRecord(long clazzId, Map<String, Object> params, Subscriber<CodeMessage> subscriber) {
        apiService.saveCourseDetail(clazzId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Only the lesson id is sent; the adjustable dates come back in CanAdjustBean.
     */
    public void getCanAdjust(long lessonId, Subscriber<CanAdjustBean> subscriber) {
        apiService.getAdjustableDates(lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Copies five fields of the certificate bean into the body. The key names match the getter
     * names exactly, including cerificateType and cerificateLevel, and the server receives those
     * spellings verbatim.
     */
    public void addCertificate(CertificateBean.DataBean data, Subscriber<SingleCertificateBean> subscriber) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", data.getName());
        body.put("cerificateType", data.getCerificateType());
        body.put("cerificateLevel", data.getCerificateLevel());
        body.put("number", data.getNumber());
        body.put("certificateUrl", data.getCertificateUrl());

        apiService.addCertificate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Flattens the class record into a 17-key body in a fixed order. A null data argument sends an
     * empty JSON object {} instead of throwing. The list value is the bean's own list object, so
     * Gson serializes each element using that element's field names.
     */
    public void fetchClassArrive(ClassDetailTeacherBean data, Subscriber<ClassArriveBean> subscriber) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (data != null) {
            body.put("id", data.getId());
            body.put("date", data.getDate());
            body.put("week", data.getWeek());
            body.put("dateDesc", data.getDateDesc());
            body.put("teacherId", data.getTeacherId());
            body.put("teacherUserName", data.getTeacherUserName());
            body.put("teacherName", data.getTeacherName());
            body.put("plan", data.getPlan());
            body.put("actual", data.getActual());
            body.put("rate", data.getRate());
            body.put("gradeId", data.getGradeId());
            body.put("gradeName", data.getGradeName());
            body.put("gradeImg", data.getGradeImg());
            body.put("classroomName", data.getClassroomName());
            body.put("schoolId", data.getSchoolId());
            body.put("orgId", data.getOrgId());
            body.put("list", data.getList());
        }

        apiService.getGradeArrivalStatistics(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Builds the same 17 keys in the same order as fetchClassArrive, this time from the arrival
     * bean. A null data argument again sends {}.
     */
    public void submitClassArrive(ClassArriveBean.DataBean data, Subscriber<ResponseBean> subscriber) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (data != null) {
            body.put("id", data.getId());
            body.put("date", data.getDate());
            body.put("week", data.getWeek());
            body.put("dateDesc", data.getDateDesc());
            body.put("teacherId", data.getTeacherId());
            body.put("teacherUserName", data.getTeacherUserName());
            body.put("teacherName", data.getTeacherName());
            body.put("plan", data.getPlan());
            body.put("actual", data.getActual());
            body.put("rate", data.getRate());
            body.put("gradeId", data.getGradeId());
            body.put("gradeName", data.getGradeName());
            body.put("gradeImg", data.getGradeImg());
            body.put("classroomName", data.getClassroomName());
            body.put("schoolId", data.getSchoolId());
            body.put("orgId", data.getOrgId());
            body.put("list", data.getList());
        }

        apiService.confirmConsume(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends every profile field, 24 keys in all, so fields the caller did not change go back with
     * their current values. mark and complete come from boolean is-getters. A null profile sends
     * an empty object {}.
     */
    public void updateTeacherProfile(TeacherBean.DataBean.ProfileBean
                                             profile, Subscriber<TeacherBean> subscriber) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (profile != null) {
            body.put("id", profile.getId());
            body.put("lastModified", profile.getLastModified());
            body.put("creationDate", profile.getCreationDate());
            body.put("mark", profile.isMark());
            body.put("teacherUserId", profile.getTeacherUserId());
            body.put("mobile", profile.getMobile());
            body.put("graduateSchool", profile.getGraduateSchool());
            body.put("professional", profile.getProfessional());
            body.put("avatarUrl", profile.getAvatarUrl());
            body.put("name", profile.getName());
            body.put("sex", profile.getSex());
            body.put("idCardNumber", profile.getIdCardNumber());
            body.put("idCardFrontUrl", profile.getIdCardFrontUrl());
            body.put("idCardBackUrl", profile.getIdCardBackUrl());
            body.put("startTeachTime", profile.getStartTeachTime());
            body.put("education", profile.getEducation());
            body.put("educationUrls", profile.getEducationUrls());
            body.put("province", profile.getProvince());
            body.put("city", profile.getCity());
            body.put("region", profile.getRegion());
            body.put("address", profile.getAddress());
            body.put("checkStatusCode", profile.getCheckStatusCode());
            body.put("complete", profile.isComplete());
            body.put("intro", profile.getIntro());
        }

        apiService.updateTeacherProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * organizationId + "" turns the Long into its decimal string, so 42L becomes "42". A null id
     * becomes the four-character string "null" rather than throwing.
     */
    public void getDynamics(Long organizationId, int pageNumber, int pageSize, Subscriber<Dynamics> subscriber) {
        apiService.getGradeDynamics(organizationId + "", pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Saves the URL to the session first. It then builds a new Retrofit on the shared client, with
     * Gson for bodies and the RxJava adapter that makes each call an Observable, and swaps in the
     * new proxy. Observables already created keep the old proxy; calls made afterwards use the new
     * host.
     */
    public void setBaseUrl(String newBaseUrl) {
        TeacherSession.getTeacherSession().requestUrl = newBaseUrl;
        TeacherSession.getTeacherSession().saveToPrefs();

        retrofit = new Retrofit.Builder()
                .baseUrl(newBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
        apiService = retrofit.create(TeacherApi.class);
    }

    public void getClassContent(String lessonId, String startDateStr, Map params, Subscriber<ClassContentBean> subscriber) {
        apiService.updateCourseDetail(lessonId, startDateStr, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * params goes to TeacherApi unchanged, next to contentId.
     */
    public void postClassContent(String contentId, Map params, Subscriber<ClassContentBean> subscriber) {
        apiService.addCourseDetail(contentId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * pageSize comes before pageNumber here, the reverse of getReplyList and the other paged calls
     * in this class. category is forwarded as given.
     */
    public void getStudentTimeline(String studentId, int pageSize, int pageNumber, String category, Subscriber<StudentDetailTimelineBean> subscriber) {
        apiService.getStudentTimelines(studentId, pageSize, pageNumber, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * pageNumber comes before pageSize, the same order as getClassDetail and getDynamics.
     */
    public void getReplyList(String studentId, int pageNumber, int pageSize, Subscriber<ReplyListBean> subscriber) {
        apiService.getHomeworkReplyList(studentId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * startNumber and limitNumber are forwarded unchanged, along with the long homeworkItem.
     */
    public void getHomework(String weekInfoId, String type, int startNumber, int limitNumber, long homeworkItem, Subscriber<HomeWorkBean> subscriber) {
        apiService.getGradeHomeworks(weekInfoId, type, startNumber, limitNumber, homeworkItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Wraps one uploaded media item in an UploadResourceBean and sends it in a map body for
     * contentId.
     */
    public void postContentResource(String contentId, String type, String content, float duration, String webUrl, String thumbnailUrl, Subscriber<CodeMessage> subscriber) {
        UploadResourceBean uploadResourceBean = null;
        // The content argument selects the resource shape. For AUDIO and VIDEO, duration is
        // rounded to an int with Math.round, so 12.5f gives 13 and 12.4f gives 12. IMAGE always
        // gets 0, and only VIDEO carries thumbnailUrl. The third constructor argument is 0 in
        // every branch. Calling equals on the literal means a null content does not throw. Any
        // other value leaves the resource null.
        if ("AUDIO".equals(content)) {
            uploadResourceBean = new UploadResourceBean("AUDIO", webUrl, 0, Math.round(duration));
        } else if ("IMAGE".equals(content)) {
            uploadResourceBean = new UploadResourceBean("IMAGE", webUrl, 0, 0);
        } else if ("VIDEO".equals(content)) {
            uploadResourceBean = new UploadResourceBean("VIDEO", webUrl, 0, Math.round(duration), thumbnailUrl);
        }

        Map params = new LinkedHashMap();
        params.put("content", type);
        params.put("type", content);
        params.put("resource", uploadResourceBean);

        apiService.addHomeworkComment(contentId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The three ids and the type are forwarded unchanged; nothing is built locally.
     */
    public void getClazzHomework(String weekInfoId, String weekInfoContentId, String type, Subscriber<ClazzHomeworkBean> subscriber) {
        apiService.getGradeHomeworkPage(weekInfoId, weekInfoContentId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The class id and year are both strings and are forwarded as given.
     */
    public void getSchedules(String clazzId, String year, Subscriber<Schedules> subscriber) {
        apiService.getAllSchedules(clazzId, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getParentsReply(String parentId, Subscriber<ParentsReplyBean> subscriber) {
        apiService.getHomework(parentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * params goes to TeacherApi unchanged.
     */
    public void getTeachTypes(Map params, Subscriber<TeachTypeBean> subscriber) {
        apiService.queryCourseTypes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no arguments. The teacher is identified only by the token header the interceptor adds.
     */
    public void getOrgInvite(Subscriber<OrgInviteBean> subscriber) {
        apiService.getInviteStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Organization id and mobile number are forwarded unchanged.
     */
    public void getStudent(long orgId, String mobile, Subscriber<StudentBean> subscriber) {
        apiService.getGradeStudents(orgId, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Only the id is sent; the available dates come back in CanLeaveDate.
     */
    public void getCanLeaveDate(long weekInfoId, Subscriber<CanLeaveDate> subscriber) {
        apiService.getCanLeaveDates(weekInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * numbersLimit comes before current in the forwarded call.
     */
    public void getClassTemp(String classId, int numbersLimit, int current, Subscriber<ClassTempBean> subscriber) {
        apiService.getClassTemplates(classId, numbersLimit, current)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * params goes to TeacherApi unchanged, next to the teacher id.
     */
    public void postClassDetail(String teacherId, Map<String, Object> params, Subscriber<ClassContentBean> subscriber) {
        apiService.addClassTemplate(teacherId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void deleteClassTemp(String teacherId, String templateId, Subscriber<ClassContentBean> subscriber) {
        apiService.deleteClassTemplate(teacherId, templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Credentials travel in the map body. The header interceptor still adds the session token,
     * which is an empty string before the first login or after a forced logout.
     */
    public void login(String mobile, String password, String universalLoginToken, Subscriber<LoginSuccess> subscriber) {
        LinkedHashMap<String, Object> body = new LinkedHashMap<>();
        body.put("username", mobile);
        body.put("password", password);
        body.put("loginType", universalLoginToken);

        apiService.login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * request goes to TeacherApi unchanged, after the two id strings.
     */
    public void addHomework(String organizationId, String lessonContentId, Map request, Subscriber<HomeworkAdd> subscriber) {
        apiService.addStudentTimeline(organizationId, lessonContentId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getClassDetailContent(String weekInfoContentId, String type, Subscriber<ClassContentBean> subscriber) {
        apiService.getCourseContent(weekInfoContentId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * params goes to TeacherApi unchanged. The subscriber receives the same TeacherSettingBean
     * type that getTeacherSetting returns.
     */
    public void updateTeacherSetting(Map<String, Object> params, Subscriber<TeacherSettingBean>
            subscriber) {
        apiService.updateTeacherSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no arguments; the list is scoped only by the token header.
     */
    public void getGradeList(Subscriber<GradeListBean> subscriber) {
        apiService.getGradeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Passes universalLoginToken as its own argument, in addition to the token header the
     * interceptor adds.
     */
    public void getCourseDetail(long teacherUserId, String universalLoginToken, Subscriber<CourseDetail> subscriber) {
        apiService.getCourseDetail(teacherUserId, universalLoginToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns a SingleCertificateBean, the same type that addCertificate's subscriber receives.
     */
    public void getCertificate(long orgId, Subscriber<SingleCertificateBean> subscriber) {
        apiService.getCertificate(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The body has three keys. username carries the mobile argument, and sms_code and password are
     * sent as given.
     */
    public void resetPassword(String mobile, String sms_code, String password, Subscriber<CodeMessage> subscriber) {
        Map params = new LinkedHashMap();
        params.put("username", mobile);
        params.put("sms_code", sms_code);
        params.put("password", password);
        apiService.resetPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Only the username is forwarded. sendResetSms below has the same shape but calls a separate
     * TeacherApi method.
     */
    public void sendSms(String username, Subscriber<CodeMessage> subscriber) {
        apiService.sendSms(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * All five values are separate TeacherApi arguments rather than a map body. The result is the
     * same LoginSuccess type that login returns.
     */
    public void registerTeacher(String pictureUrl, String name, String username, String password, String code, Subscriber<LoginSuccess> subscriber) {
        apiService.registerTeacher(pictureUrl, name, username, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void sendResetSms(String username, Subscriber<CodeMessage> subscriber) {
        apiService.sendResetSms(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getClassContentList(String organizationId, String weekInfoContentId, Subscriber<ClassContentBean> subscriber) {
        apiService.deleteCourseDetail(organizationId, weekInfoContentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void submitRecord(Map request, Subscriber<ResponseBean> subscriber) {
        apiService.reportStudentLeave(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no filter. getTeachTypes sends a params map but decodes into the same TeachTypeBean.
     */
    public void getTeachTypeList(Subscriber<TeachTypeBean> subscriber) {
        apiService.getCourseTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getCertificateById(long id, Subscriber<SingleCertificateBean> subscriber) {
        apiService.deleteCertificate(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * weekInfoId is passed separately from the two-key body. reasonLeave goes under reason_code,
     * the same key that changeLeaveDate uses.
     */
    public void updateLeave(String weekInfoId, String leaveDate, String reasonLeave, Subscriber<CodeMessage> subscriber) {
        Map params = new LinkedHashMap();
        params.put("leave_date", leaveDate);
        params.put("reason_code", reasonLeave);
        apiService.submitLeave(weekInfoId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getClassContentByDate(String lessonId, String startDateStr, Subscriber<ClassContentBean> subscriber) {
        apiService.deleteClassTemplate(lessonId, startDateStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The name string is forwarded as typed, with no trimming or empty check here.
     */
    public void searchStudents(String studentName, Subscriber<SearchStudentBean> subscriber) {
        apiService.searchStudents(studentName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void logout(Subscriber<CodeMessage> subscriber) {
        // The token goes with the call: the caller clears the session before the request runs.
        apiService.logout(TeacherSession.getTeacherSession().loginToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void sendMessage(String organizationId, String itemId, Subscriber<CodeMessage> subscriber) {
        Map params = new LinkedHashMap();
        params.put("message", organizationId);
        params.put("type", itemId);
        apiService.sendMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The student id is forwarded as a string, the same form getStudentTimeline and getReplyList
     * take.
     */
    public void getStudentDetail(String studentId, Subscriber<StudentDetailBean> subscriber) {
        apiService.getStudentDetail(studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getClazzRate(Subscriber<ClazzRate> subscriber) {
        apiService.getClassRateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getStudentLessons(String userId, Subscriber<StudentLessonsBean> subscriber) {
        apiService.getStudentLessons(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no arguments; the statistics are scoped only by the token header.
     */
    public void getFirstPageStatistic(Subscriber<FirstPageStatisticBean> subscriber) {
        apiService.getTeacherStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The date string is forwarded unchanged, with no format check here.
     */
    public void getClassTime(String date, Subscriber<ClassTimeBean> subscriber) {
        apiService.getClassPrepare(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * This method, getClassStatistic, getAttendanceStatistic and getSubjectStatistic all decode
     * into StatisticStudentBean, so one subscriber type can serve all four lists.
     */
    public void getStudentStatistic(Subscriber<StatisticStudentBean> subscriber) {
        apiService.getLossStudents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The date string is forwarded unchanged, like in getMonthClassCost.
     */
    public void getTodayClassCost(String date, Subscriber<TodayClassCoastBean> subscriber) {
        apiService.getDayConsume(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getClassStatistic(Subscriber<StatisticStudentBean> subscriber) {
        apiService.getStopStudents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getMonthClassCost(String date, Subscriber<MonthClassCoastBean> subscriber) {
        apiService.getMonthConsume(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getAttendanceStatistic(Subscriber<StatisticStudentBean> subscriber) {
        apiService.getExistStudents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The id string is forwarded unchanged.
     */
    public void getClassInfo(String id, Subscriber<ClassBean> subscriber) {
        apiService.getGradeByName(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getSubjectStatistic(Subscriber<StatisticStudentBean> subscriber) {
        apiService.getNewStudents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Takes no arguments and decodes into AllStatisticStudentBean, a different type from the four
     * single-list statistics calls.
     */
    public void getAllStatisticStudent(Subscriber<AllStatisticStudentBean> subscriber) {
        apiService.getStatisticStudents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Decodes into the same MonthClassCoastBean as getMonthClassCost, but sends no date.
     */
    public void getMonthlyCost(Subscriber<MonthClassCoastBean> subscriber) {
        apiService.getTotalConsume()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns a TeacherBean whose nested profile bean is the type that updateTeacherProfile
     * accepts.
     */
    public void getTeacherInfo(Subscriber<TeacherBean> subscriber) {
        apiService.getTeacherProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns a CertificateBean whose DataBean is the type that addCertificate takes.
     */
    public void getCertificates(Subscriber<CertificateBean> subscriber) {
        apiService.getCertificates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Decodes into TeacherSettingBean, the same type that updateTeacherSetting returns.
     */
    public void getTeacherSetting(Subscriber<TeacherSettingBean> subscriber) {
        apiService.getTeacherSetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Holder idiom. The JVM initializes this class, and so runs the private constructor, only when
     * getInstance first reads instance. Class initialization happens only once.
     */
    private static class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }
}
