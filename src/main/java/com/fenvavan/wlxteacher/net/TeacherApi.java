/*
 * Declares the Retrofit contract for the teacher client. Each abstract method maps to one HTTP
 * endpoint, and Retrofit builds the request from that method's annotations and arguments. Every
 * method returns an RxJava 1 Observable, so no request is sent until something subscribes, and the
 * response body is converted into the named model type. The methods share no state: ids taken from
 * earlier responses (grades, students, homework, templates, certificates) are passed back as path
 * segments in later calls. Paths that start with a slash resolve against the host root, and the
 * few without one resolve against the base URL's own path.
 */
package com.fenvavan.wlxteacher.net;

import com.fenvavan.wlxteacher.model.AllStatisticStudentBean;
import com.fenvavan.wlxteacher.model.CanAdjustBean;
import com.fenvavan.wlxteacher.model.CanLeaveDate;
import com.fenvavan.wlxteacher.model.CertificateBean;
import com.fenvavan.wlxteacher.model.ClassArriveBean;
import com.fenvavan.wlxteacher.model.ClassBean;
import com.fenvavan.wlxteacher.model.ClassContentBean;
import com.fenvavan.wlxteacher.model.ClassDetailBean;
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

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Map bodies are handed to the configured converter as they are, so their keys become the field
 * names the server receives. The interface fixes no key set for any of them.
 */
public interface TeacherApi {
    // 老师模块
    @POST("/login")
    @Headers(value = {"Content-Type: application/json"})
    Observable<LoginSuccess> login(@Body Map<String, Object> data);

    /**
     * This is the only call that takes the token as an argument. It is sent in a request header
     * named token, and Retrofit leaves the header out when the value is null.
     */
    @POST("/logout")
    Observable<CodeMessage> logout(@Header("token") String token);

    /**
     * Uses the same path as getTeacherSetting, trailing slash included. The two differ only by
     * verb and by the PUT carrying a body.
     */
    @PUT("/client/teacher/setting/")
    Observable<TeacherSettingBean> updateTeacherSetting(@Body Map<String, Object> data);

    @GET("/client/teacher/setting/")
    Observable<TeacherSettingBean> getTeacherSetting();

    /**
     * A POST with no declared body, so Retrofit sends an empty body. The username travels as a
     * query parameter and is omitted when null.
     */
    @POST("/send_sms/")
    Observable<CodeMessage> sendSms(@Query("username") String username);

    /**
     * Although the header declares JSON, no body is declared. All five values, password included,
     * are URL-encoded into the query string, and any null value is left out.
     */
    @POST("/teacher_create")
    @Headers(value = {"Content-Type: application/json"})
    Observable<LoginSuccess> registerTeacher(@Query("pictureUrl") String pictureUrl, @Query("name") String name,
                                      @Query("username") String username, @Query("password") String password,
                                      @Query("code") String code);

    /**
     * Uses a raw Map body, which the converter serializes exactly like the typed maps elsewhere.
     */
    @POST("/teacher_user/find_password/")
    @Headers(value = {"Content-Type: application/json"})
    Observable<CodeMessage> resetPassword(@Body Map data);

    @POST("/find_password/send_sms/")
    Observable<CodeMessage> sendResetSms(@Query("username") String username);

    @GET("/client/teacher/profile")
    Observable<TeacherBean> getTeacherProfile();

    @PUT("/client/teacher/profile")
    Observable<TeacherBean> updateTeacherProfile(@Body Map<String, Object> data);

    /**
     * A null gradeId or courseDetails makes Retrofit throw before any request is built.
     * addCourseDetail, getCourseContent and deleteCourseDetail address the same coursedetails
     * collection under a grade.
     */
    @PUT("/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}")
    Observable<ClassContentBean> updateCourseDetail(@Path("grade_id") String gradeId,
                                             @Path("coursedetails") String courseDetails,
                                             @Body Map<String, Object> data);

    @GET("/client/teacher/grade/list/{grade_name}")
    Observable<ClassBean> getGradeByName(@Path("grade_name") String name);

    /**
     * Has no leading slash, so it resolves under the base URL's path. For example, with a base
     * ending in /api/, the request goes to /api/client/teacher/grades/... instead of the host
     * root. Paging values are Strings here.
     */
    @GET("client/teacher/grades/{grade_id}/homeworks?")
    Observable<ClazzHomeworkBean> getGradeHomeworkPage(@Path("grade_id") String gradeId,
                                     @Query("pageStart") String pagestart,
                                     @Query("pageSize") String pagesize);

    @GET("/client/teacher/get_status")
    Observable<OrgInviteBean> getInviteStatus();

    @POST("/client/teacher/grade/{grade_id}/coursedetails")
    Observable<ClassContentBean> addCourseDetail(@Path("grade_id") String gradeId, @Body Map<String, Object> data);

    @DELETE("/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}")
    Observable<ClassContentBean> deleteCourseDetail(@Path("grade_id") String gradeId,
                                             @Path("coursedetails") String courseDetails);

    @GET("/client/teacher/grade/list")
    Observable<GradeListBean> getGradeList();

    /**
     * The id and the paging values are primitives, converted with toString. They can never be
     * null, and 0 is still sent as 0.
     */
    @GET("/client/teacher/grade/{grade_id}")
    Observable<ClassDetailBean> getGradeDetail(@Path("grade_id") int gradeId,
                                       @Query("pageStart") int pageStart,
                                       @Query("pageSize") int pageSize);

    @GET("/client/teacher/grade/{grade_id}/dynamics/list")
    Observable<Dynamics> getGradeDynamics(@Path("grade_id") String gradeId,
                                    @Query("pageStart") int pageStart,
                                    @Query("pageSize") int pageSize);

    @GET("/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}")
    Observable<ClassContentBean> getCourseContent(@Path("grade_id") String gradeId,
                                             @Path("coursedetails") String courses_id);

    /**
     * The trailing question mark sits in the template itself. The pageStart and pageSize query
     * values are added to the URL by Retrofit.
     */
    @GET("/client/teacher/{teacher_id}/templates?")
    Observable<ClassTempBean> getClassTemplates(@Path("teacher_id") String teacherId,
                                         @Query("pageStart") int pageStart,
                                         @Query("pageSize") int pageSize);

    /**
     * Posts a new template under the teacher id. deleteClassTemplate removes one by its templates
     * segment.
     */
    @POST("/client/teacher/{teacher_id}/templates")
    Observable<ClassContentBean> addClassTemplate(@Path("teacher_id") String teacherId,
                                             @Body Map<String, Object> data);

    @DELETE("/client/teacher/{teacher_id}/templates/{templates_id}")
    Observable<ClassContentBean> deleteClassTemplate(@Path("teacher_id") String teacherId,
                                             @Path("templates_id") String templateId);

    /**
     * The grade id is a long here but a String in other grade calls. A null sort leaves the query
     * parameter out.
     */
    @GET("/client/teacher/grade/{grade_id}/students")
    Observable<StudentBean> getGradeStudents(@Path("grade_id") long gradeId,
                                      @Query("sort") String sort);

    /**
     * Shares its path with getCourseTypes: this POST sends a body map, and the GET sends none.
     * Both yield TeachTypeBean.
     */
    @POST("/client/teacher/course/types")
    Observable<TeachTypeBean> queryCourseTypes(@Body Map<String, Object> data);

    @GET("/client/teacher/course/types")
    Observable<TeachTypeBean> getCourseTypes();

    @POST("/client/teacher/grade/{grade_id}/schedule/detail")
    Observable<CodeMessage> saveCourseDetail(@Path("grade_id") long gradeId,
                                      @Body Map<String, Object> data);

    /**
     * start_date is sent as the caller formats it, and the interface applies no format.
     * saveCourseDetail posts to the same path.
     */
    @GET("/client/teacher/grade/{grade_id}/schedule/detail")
    Observable<CourseDetail> getCourseDetail(@Path("grade_id") long gradeId,
                                      @Query("start_date") String time);

    /**
     * For the same leave path, gradeId is a String here but a long in getCanLeaveDates, so callers
     * convert the id differently for each.
     */
    @POST("/client/teacher/schedule/change/leave/{grade_id}")
    Observable<CodeMessage> submitLeave(@Path("grade_id") String gradeId,
                                 @Body Map data);

    @GET("/client/teacher/schedule/change/leave/{grade_id}")
    Observable<CanLeaveDate> getCanLeaveDates(@Path("grade_id") long gradeId);

    /**
     * Reads the before/ sub-path. adjustSchedule then posts to the sibling adjust path with the
     * same grade id.
     */
    @GET("/client/teacher/schedule/change/adjust/before/{grade_id}")
    Observable<CanAdjustBean> getAdjustableDates(@Path("grade_id") long gradeId);

    @POST("/client/teacher/schedule/change/adjust/{grade_id}")
    Observable<CodeMessage> adjustSchedule(@Path("grade_id") long gradeId,
                                    @Body Map data);

    /**
     * Unlike the neighbouring schedule change calls, this one takes an int grade id and answers
     * with ResponseBean instead of CodeMessage.
     */
    @POST("/client/teacher/schedule/change/stop/{grade_id}")
    Observable<ResponseBean> stopScheduleChange(@Path("grade_id") int gradeId,
                                         @Body Map<String, Object> params);


    @POST("/client/teacher/schedule/change/add/{grade_id}")
    Observable<CodeMessage> addScheduleChange(@Path("grade_id") long gradeId,
                                       @Body Map data);

    /**
     * Returns one page of the grade's schedule, with pageStart and pageSize passed as ints.
     */
    @GET("/client/teacher/grade/{grade_id}/schedule")
    Observable<CourseManageBean> getCourseSchedule(@Path("grade_id") long gradeId,
                                            @Query("pageStart") int pageStart,
                                            @Query("pageSize") int pageSize);

    @POST("/client/teacher/invite/")
    Observable<CodeMessage> inviteTeacher(@Body Map data);

    /**
     * A relative path, like getHomework and getGradeHomeworks, so it resolves under the base URL's
     * path.
     */
    @POST("client/teacher/homeworks/{homework_id}/comments")
    Observable<CodeMessage> addHomeworkComment(@Path("homework_id") String homeworkId,
                                 @Body Map data);

    @GET("client/teacher/homeworks/{homework_id}")
    Observable<ParentsReplyBean> getHomework(@Path("homework_id") String homeworkId);

    /**
     * Uses the same path as getGradeHomeworkPage but sends int paging and a primitive
     * courseStartTime, which is always sent, even as 0. A null status is omitted.
     */
    @GET("client/teacher/grades/{grade_id}/homeworks?")
    Observable<HomeWorkBean> getGradeHomeworks(@Path("grade_id") String gradeId,
                                     @Query("status") String status,
                                     @Query("pageStart") int pageStart,
                                     @Query("pageSize") int pageSize,
                                     @Query("courseStartTime") long courseStartTime);

    /**
     * This reply list is keyed by grade, not by homework id.
     */
    @GET("/client/teacher/homework/replylist/{grade_id}")
    Observable<ReplyListBean> getHomeworkReplyList(@Path("grade_id") String gradeId,
                                     @Query("pageStart") int pageStart,
                                     @Query("pageSize") int pageSize);

    /**
     * Paging here uses page and size instead of pageStart and pageSize, and the path segment is
     * teachers, plural.
     */
    @GET("/client/teachers/students/{student_id}/timelines")
    Observable<StudentDetailTimelineBean> getStudentTimelines(@Path("student_id") String studentId,
                                                       @Query("page") int page,
                                                       @Query("size") int size,
                                                       @Query("type") String type);

    @GET("/client/teacher/certificate/{id}")
    Observable<SingleCertificateBean> getCertificate(@Path("id") long certId);

    /**
     * The delete answers with the same SingleCertificateBean type as the single fetch.
     */
    @DELETE("/client/teacher/certificate/{id}")
    Observable<SingleCertificateBean> deleteCertificate(@Path("id") long certId);


    /**
     * Both dates are plain query strings, and either one is omitted if null.
     */
    @GET("/client/teacher/schedule/all")
    Observable<Schedules> getAllSchedules(@Query("start_date") String startDate,
                                   @Query("end_date") String endDate);

    @GET("/client/teacher/certificate/")
    Observable<CertificateBean> getCertificates();

    /**
     * The body map is serialized and posted to the certificate collection. The result comes back
     * as a single certificate.
     */
    @POST("/client/teacher/certificate/")
    Observable<SingleCertificateBean> addCertificate(@Body Map<String, Object> data);

    /**
     * A null keyword drops the parameter entirely rather than sending an empty search.
     */
    @GET("/client/teacher/students/search")
    Observable<SearchStudentBean> searchStudents(@Query("keyword") String query);

    /**
     * Both ids are required path segments, and params becomes the body. The result type is
     * HomeworkAdd.
     */
    @POST("/client/teacher/timeline/{grade_id}/{student_id}")
    Observable<HomeworkAdd> addStudentTimeline(@Path("grade_id") String gradeId,
                                          @Path("student_id") String studentId,
                                        @Body Map<String, Object> params);

    /**
     * Uses the teachers plural prefix, like getStudentTimelines and getStudentLessons.
     */
    @GET("/client/teachers/students/{student_id}/info")
    Observable<StudentDetailBean> getStudentDetail(@Path("student_id") String studentId);

    @GET("/client/teacher/grade/{grade_id}/prepare")
    Observable<ClassTimeBean> getClassPrepare(@Path("grade_id") String gradeId);

    @GET("/client/teachers/students/{student_id}/grades/details")
    Observable<StudentLessonsBean> getStudentLessons(@Path("student_id") String studentId);

    // 老师统计相关api
    @POST("/app/teacher/getTeacherClassRateInfo")
    Observable<ClazzRate> getClassRateInfo();

    /**
     * The statistics calls take no arguments and declare no body, so Retrofit posts an empty
     * request body.
     */
    @POST("/teacherStatistic/getTeacherStatisticInfo")
    Observable<FirstPageStatisticBean> getTeacherStatistics();

    @POST("/teacherStatistic/getStatisticStudents")
    Observable<AllStatisticStudentBean> getStatisticStudents();

    /**
     * getNewStudents, getExistStudents, getLossStudents and getStopStudents differ only in path
     * and share StatisticStudentBean.
     */
    @POST("/teacherStatistic/getNewStudent")
    Observable<StatisticStudentBean> getNewStudents();

    @POST("/teacherStatistic/getExistStudent")
    Observable<StatisticStudentBean> getExistStudents();

    @POST("/teacherStatistic/getLossStudent")
    Observable<StatisticStudentBean> getLossStudents();

    @POST("/teacherStatistic/getStopStudent")
    Observable<StatisticStudentBean> getStopStudents();

    /**
     * Posts the message map as the body and reports the outcome as CodeMessage.
     */
    @POST("/add/app/message/")
    Observable<CodeMessage> sendMessage(@Body Map<String, Object> data);

    @POST("/teacherStatistic/getTotalConsume")
    Observable<MonthClassCoastBean> getTotalConsume();

    @FormUrlEncoded
    @POST("/teacherStatistic/getMonthConsume")
    Observable<MonthClassCoastBean> getMonthConsume(@Field("date") String date);

    /**
     * Uses the same form-encoded pattern as getMonthConsume but returns TodayClassCoastBean.
     */
    @FormUrlEncoded
    @POST("/teacherStatistic/getDayConsume")
    Observable<TodayClassCoastBean> getDayConsume(@Field("date") String date);

    /**
     * Sends a converter-serialized map, not form fields, and answers with ResponseBean, as
     * reportStudentLeave does.
     */
    @POST("/teacherStatistic/confirmConsume")
    Observable<ResponseBean> confirmConsume(@Body Map<String, Object> params);

    @POST("/teacherStatistic/studentLeave")
    Observable<ResponseBean> reportStudentLeave(@Body Map<String, Object> params);

    /**
     * Even though it is a read, the request criteria travel in a POST body map, not in query
     * parameters.
     */
    @POST("/teacherStatistic/getGradeStatisticDetail")
    Observable<ClassArriveBean> getGradeArrivalStatistics(@Body Map<String, Object> params);
}
