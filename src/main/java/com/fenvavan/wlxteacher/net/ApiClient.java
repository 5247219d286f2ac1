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

import rx.i;

/**
 * API请求
 */
public class ApiClient {
    /**
     * Fixed address used whenever the app is not a debug build.
     */
    private final String baseUrl = "https://mt1.teacher-api.example";

    private TeacherApi apiService;

    /**
     * The single OkHttpClient is final and kept across setBaseUrl calls, so its connection pool,
     * cache and interceptors survive a change of address.
     */
    private final OkHttpClient client;

    private Retrofit retrofit;

    private ApiClient() {
        WLXLoggingInterceptor interceptor = new WLXLoggingInterceptor(true);
        interceptor.setLevel(WLXLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added. Headers are attached first so
        // the logging interceptor sees them, and the session check comes last, so it inspects each
        // response before logging does.
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read on every request, so a login or logout takes effect on
                        // the next call without rebuilding the client. A missing token is sent as
                        // an empty header because OkHttp's addHeader rejects a null value.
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
                        Response response = chain.proceed(chain.request());
                        //拦截响应
                        ResponseBody responseBody = response.body();
                        BufferedSource source = responseBody.source();
                        // The whole body is pulled into memory before anything else reads it.
                        // Every response, cached or not, passes through this step at full size.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();

                        Charset charset = Charset.forName("UTF-8");
                        MediaType contentType = responseBody.contentType();
                        long contentLength = responseBody.contentLength();

                        if (contentType != null) {
                            try {
                                // The UTF-8 default applies when the content type names no
                                // charset.
                                charset = contentType.charset(Charset.forName("UTF-8"));
                            } catch (UnsupportedCharsetException e) {
                                // If the platform cannot load the charset, the session check is
                                // skipped and the response is handed on untouched.
                                return response;
                            }
                        }
                        String bodyString = "";
                        // A length of 0 skips the check. An unknown length is -1 in OkHttp, so
                        // chunked bodies are still read and parsed.
                        if (contentLength != 0) {
                            // Reading from a clone leaves the original buffer unread, so the
                            // converter further down still gets the whole body after this check.
                            bodyString = buffer.clone().readString(charset);

                            Gson gson = new Gson();
                            CodeMessage codeMessage = null;
                            try {
                                // Any body that is not a JSON object of CodeMessage's shape leaves
                                // codeMessage null, and the response then passes through without a
                                // session check.
                                codeMessage = gson.fromJson(bodyString, CodeMessage.class);
                            } catch (JsonParseException e) {
                                // not a JSON body of the expected shape; the response passes through unchanged
                            }
                            // A 401 or 403 code inside the JSON body ends the session, whatever
                            // the HTTP status was. All screens are closed, the stored token is
                            // cleared and persisted, and the login screen opens. The response is
                            // still returned, so the caller's subscriber receives it as well.
                            if (codeMessage != null && (codeMessage.getCode() == 403 || codeMessage.getCode() == 401)) {
                                CommonUtils.finishAllActivities();
                                // The token is cleared to an empty string, not null. The header
                                // interceptor sends both the same way.
                                TeacherSession.getTeacherSession().loginToken = "";
                                TeacherSession.getTeacherSession().saveToPrefs();

                                Intent intent = new Intent(WLXApplication.myApplication, LoginActivity.class);
                                // Starting an activity from the application context rather than
                                // from an activity requires FLAG_ACTIVITY_NEW_TASK, or Android
                                // throws.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The login screen receives the code, 401 or 403, that caused the
                                // logout.
                                intent.putExtra("code", codeMessage.getCode());

                                WLXApplication.myApplication.startActivity(intent);
                            }
                        }
                        return response;
                    }
                })
                .build();

        // This must stay after the client is built, since setBaseUrl hands client to Retrofit.
        // Debug builds reuse the stored requestUrl, which must then be non-null. Other builds use
        // baseUrl and overwrite the stored value.
        setBaseUrl(WLXApplication.isApkDebugModel() ? TeacherSession.getTeacherSession().requestUrl : baseUrl);
    }

    /**
     * All callers share one client, one cache and one apiService. Calling setBaseUrl on this
     * instance changes the address for everyone.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Every request wrapper below runs this same three-call chain on the TeacherApi observable
     * before handing it to subscriber. Keep them alike when changing one.
     */
    public void getClassDetail(int clazzId, int pageNumber, int pageSize, i<ClassDetailBean> subscriber) {
        apiService.getClassDetail(clazzId, pageNumber, pageSize)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * Each student id becomes an object {"id": n} in the "students" array. An empty list sends
     * "students": [], and a null list throws before any request is made. The LinkedHashMap keeps
     * the JSON keys in insertion order.
     */
    public void askLeaveForStudents(int lessonId, String startDate, String endDate, String reasonCode, List<Long> studentIds, i<ResponseBean> subscriber) {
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

        apiService.askLeaveForStudents(lessonId, body)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCourseManage(long teacherId, int pageNumber, int pageSize, i<CourseManageBean> subscriber) {
        apiService.getCourseManage(teacherId, pageNumber, pageSize)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * Same student list shape as askLeaveForStudents, but this body uses snake_case keys for the
     * dates.
     */
    public void adjustClassTime(long clazzId, Integer week, String startDate, String endDate, String time, List<Long> studentIds, i<CodeMessage> subscriber) {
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

        apiService.adjustClassTime(clazzId, body)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void adjustLessonDate(long lessonId, String reasonCode, String oldDate, String newDate, i<CodeMessage> subscriber) {
        Map body = new LinkedHashMap<>();
        body.put("reason_code", reasonCode);
        body.put("old_date", oldDate);
        body.put("new_date", newDate);

        apiService.adjustLessonDate(lessonId, body)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void replyOrgInvite(long orgId, String invite, i<CodeMessage> subscriber) {
        Map body = new LinkedHashMap<>();
        body.put("org_id", orgId);
        body.put("invite", invite);

        apiService.replyOrgInvite(body)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void updateClazz(long clazzId, Map<String, Object> params, i<CodeMessage> subscriber) {
        apiService.updateClazz(clazzId, params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCanAdjust(long lessonId, i<CanAdjustBean> subscriber) {
        apiService.getCanAdjust(lessonId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void addCertificate(CertificateBean.DataBean data, i<SingleCertificateBean> subscriber) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", data.getName());
        body.put("cerificateType", data.getCerificateType());
        body.put("cerificateLevel", data.getCerificateLevel());
        body.put("number", data.getNumber());
        body.put("certificateUrl", data.getCertificateUrl());

        apiService.addCertificate(body)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * With null data the body is an empty JSON object, and the request is still sent.
     */
    public void fetchClassArrive(ClassDetailTeacherBean data, i<ClassArriveBean> subscriber) {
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
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * Mirrors fetchClassArrive field for field. Null data still sends an empty object.
     */
    public void submitClassArrive(ClassArriveBean.DataBean data, i<ResponseBean> subscriber) {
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
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * The whole profile is sent, not just the changed fields. A null profile sends an empty
     * object.
     */
    public void updateTeacherProfile(TeacherBean.DataBean.ProfileBean
                                             profile, i<TeacherBean> subscriber) {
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
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getDynamics(Long organizationId, int pageNumber, int pageSize, i<Dynamics> subscriber) {
        apiService.getDynamics(organizationId + "", pageNumber, pageSize)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * Persists the URL in the session, then replaces retrofit and apiService. Only calls made
     * after this use the new address. Retrofit needs an absolute http or https URL, and one with a
     * path must end in '/'.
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

    public void getClassContent(String lessonId, String startDateStr, Map params, i<ClassContentBean> subscriber) {
        apiService.getClassContent(lessonId, startDateStr, params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void postClassContent(String contentId, Map params, i<ClassContentBean> subscriber) {
        apiService.postClassContent(contentId, params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * Page size comes before page number here, the reverse of getReplyList and getClassDetail.
     */
    public void getStudentTimeline(String studentId, int pageSize, int pageNumber, String category, i<StudentDetailTimelineBean> subscriber) {
        apiService.getStudentTimeline(studentId, pageSize, pageNumber, category)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getReplyList(String studentId, int pageNumber, int pageSize, i<ReplyListBean> subscriber) {
        apiService.getReplyList(studentId, pageNumber, pageSize)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getHomework(String weekInfoId, String type, int startNumber, int limitNumber, long homeworkItem, i<HomeWorkBean> subscriber) {
        apiService.getHomework(weekInfoId, type, startNumber, limitNumber, homeworkItem)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * The resource kind is chosen from content. Any value other than AUDIO, IMAGE or VIDEO leaves
     * "resource" null. Durations are rounded to whole units, so 12.5f becomes 13 and 12.4f becomes
     * 12. Images always send 0.
     */
    public void postContentResource(String contentId, String type, String content, float duration, String webUrl, String thumbnailUrl, i<CodeMessage> subscriber) {
        UploadResourceBean uploadResourceBean = null;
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

        apiService.postContentResource(contentId, params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void loginWithPhone(String username, String sms_code, String orgId, String
            tenant, String invitCode, i<LoginSuccess> subscriber) {
        apiService.loginWithPhone(username, sms_code, orgId, invitCode, tenant)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClazzHomework(String weekInfoId, String weekInfoContentId, String type, i<ClazzHomeworkBean> subscriber) {
        apiService.getClazzHomework(weekInfoId, weekInfoContentId, type)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getSchedules(String clazzId, String year, i<Schedules> subscriber) {
        apiService.getSchedules(clazzId, year)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getParentsReply(String parentId, i<ParentsReplyBean> subscriber) {
        apiService.getParentsReply(parentId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getTeachTypes(Map params, i<TeachTypeBean> subscriber) {
        apiService.getTeachTypes(params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getOrgInvite(i<OrgInviteBean> subscriber) {
        apiService.getOrgInvite()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getStudent(long orgId, String mobile, i<StudentBean> subscriber) {
        apiService.getStudent(orgId, mobile)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCanLeaveDate(long weekInfoId, i<CanLeaveDate> subscriber) {
        apiService.getCanLeaveDate(weekInfoId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassTemp(String classId, int numbersLimit, int current, i<ClassTempBean> subscriber) {
        apiService.getClassTemp(classId, numbersLimit, current)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void login(String mobile, String password, String universalLoginToken, i<LoginSuccess> subscriber) {
        LinkedHashMap<String, Object> body = new LinkedHashMap<>();
        body.put("username", mobile);
        body.put("password", password);
        body.put("loginType", universalLoginToken);

        apiService.login(body)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void addHomework(String organizationId, String lessonContentId, Map request, i<HomeworkAdd> subscriber) {
        apiService.addHomework(organizationId, lessonContentId, request)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassDetailContent(String weekInfoContentId, String type, i<ClassContentBean> subscriber) {
        apiService.getClassDetailContent(weekInfoContentId, type)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void removeItem(String weekInfoContentId, Map request, i<ClassContentBean> subscriber) {
        apiService.removeItem(weekInfoContentId, request)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassDetailRemoveItem(String itemId, i<CodeMessage> subscriber) {
        apiService.removeClassDetailItem(itemId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void updateTeacherSetting(Map<String, Object> params, i<TeacherSettingBean>
            subscriber) {
        apiService.updateTeacherSetting(params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getGradeList(i<GradeListBean> subscriber) {
        apiService.getGradeList()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCourseDetail(long teacherUserId, String universalLoginToken, i<CourseDetail> subscriber) {
        apiService.getCourseDetail(teacherUserId, universalLoginToken)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCertificate(long orgId, i<SingleCertificateBean> subscriber) {
        apiService.getCertificate(orgId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void resetPassword(String mobile, String sms_code, String password, i<CodeMessage> subscriber) {
        Map params = new LinkedHashMap();
        params.put("username", mobile);
        params.put("sms_code", sms_code);
        params.put("password", password);
        apiService.resetPassword(params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassContentList(String organizationId, String weekInfoContentId, i<ClassContentBean> subscriber) {
        apiService.getClassContentList(organizationId, weekInfoContentId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void cancelItem(String itemId, i<CodeMessage> subscriber) {
        apiService.cancelItem(itemId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void submitRecord(Map request, i<ResponseBean> subscriber) {
        apiService.submitRecord(request)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getTeachTypeList(i<TeachTypeBean> subscriber) {
        apiService.getTeachTypeList()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCertificateById(long id, i<SingleCertificateBean> subscriber) {
        apiService.getCertificateById(id)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void updateLeave(String weekInfoId, String leaveDate, String reasonLeave, i<CodeMessage> subscriber) {
        Map params = new LinkedHashMap();
        params.put("leave_date", leaveDate);
        params.put("reason_code", reasonLeave);
        apiService.updateLeave(weekInfoId, params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassContentByDate(String lessonId, String startDateStr, i<ClassContentBean> subscriber) {
        apiService.getClassContentByDate(lessonId, startDateStr)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void searchStudents(String studentName, i<SearchStudentBean> subscriber) {
        apiService.searchStudents(studentName)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void logout(i<CodeMessage> subscriber) {
        apiService.logout()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void sendMessage(String organizationId, String itemId, i<CodeMessage> subscriber) {
        Map params = new LinkedHashMap();
        params.put("message", organizationId);
        params.put("type", itemId);
        apiService.sendMessage(params)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getStudentDetail(String studentId, i<StudentDetailBean> subscriber) {
        apiService.getStudentDetail(studentId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClazzRate(i<ClazzRate> subscriber) {
        apiService.getClazzRate()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getStudentLessons(String userId, i<StudentLessonsBean> subscriber) {
        apiService.getStudentLessons(userId)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getFirstPageStatistic(i<FirstPageStatisticBean> subscriber) {
        apiService.getFirstPageStatistic()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassTime(String date, i<ClassTimeBean> subscriber) {
        apiService.getClassTime(date)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getStudentStatistic(i<StatisticStudentBean> subscriber) {
        apiService.getStudentStatistic()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getTodayClassCost(String date, i<TodayClassCoastBean> subscriber) {
        apiService.getTodayClassCost(date)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassStatistic(i<StatisticStudentBean> subscriber) {
        apiService.getClassStatistic()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getMonthClassCost(String date, i<MonthClassCoastBean> subscriber) {
        apiService.getMonthClassCost(date)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getAttendanceStatistic(i<StatisticStudentBean> subscriber) {
        apiService.getAttendanceStatistic()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getClassInfo(String id, i<ClassBean> subscriber) {
        apiService.getClassInfo(id)
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getSubjectStatistic(i<StatisticStudentBean> subscriber) {
        apiService.getSubjectStatistic()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getAllStatisticStudent(i<AllStatisticStudentBean> subscriber) {
        apiService.getAllStatisticStudent()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getMonthlyCost(i<MonthClassCoastBean> subscriber) {
        apiService.getMonthlyCost()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getTeacherInfo(i<TeacherBean> subscriber) {
        apiService.getTeacherInfo()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getCertificates(i<CertificateBean> subscriber) {
        apiService.getCertificates()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    public void getTeacherSetting(i<TeacherSettingBean> subscriber) {
        apiService.getTeacherSetting()
                .b(rx.e.a.a())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single ApiClient is built
     * lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }
}
