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
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.c_2;

/**
 * Retrofit implements this interface at runtime. Each return type must be one that a call adapter
 * on the Retrofit instance can produce, and each response bean needs a converter that can read it.
 */
public interface TeacherApi {
    // 老师模块
    @POST("/login")
    @Headers(value = {"Content-Type: application/json"})
    c_2<LoginSuccess> login(@Body Map<String, Object> data);

    @POST("/logout")
    c_2<CodeMessage> logout();

    /**
     * Paths go out exactly as written. Keep trailing slashes such as this one in step with the
     * server's routes.
     */
    @PUT("/client/teacher/setting/")
    c_2<TeacherSettingBean> updateTeacherSetting(@Body Map<String, Object> data);

    @GET("/client/teacher/setting/")
    c_2<TeacherSettingBean> getTeacherSetting();

    @POST("/send_sms/")
    c_2<CodeMessage> sendSms(@Query("username") String username);

    @POST("/teacher_create")
    @Headers(value = {"Content-Type: application/json"})
    c_2<LoginSuccess> registerTeacher(@Query("pictureUrl") String pictureUrl, @Query("name") String name,
                                      @Query("username") String username, @Query("password") String password,
                                      @Query("code") String code);

    @POST("/teacher_user/find_password/")
    @Headers(value = {"Content-Type: application/json"})
    c_2<CodeMessage> resetPassword(@Body Map data);

    @POST("/find_password/send_sms/")
    c_2<CodeMessage> sendResetSms(@Query("username") String username);

    @GET("/client/teacher/profile")
    c_2<TeacherBean> getTeacherProfile();

    @PUT("/client/teacher/profile")
    c_2<TeacherBean> updateTeacherProfile(@Body Map<String, Object> data);

    @PUT("/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}")
    c_2<ClassContentBean> updateCourseDetail(@Path("grade_id") String gradeId,
                                             @Path("coursedetails") String courseDetails,
                                             @Body Map<String, Object> data);

    @GET("/client/teacher/grade/list/{grade_name}")
    c_2<ClassBean> getGradeByName(@Path("grade_name") String name);

    /**
     * A path without a leading slash resolves against the base URL's own path. Paths starting with
     * "/" resolve from the host root and drop that base path. getGradeHomeworks uses the same path
     * with a different bean and other parameters.
     */
    @GET("client/teacher/grades/{grade_id}/homeworks?")
    c_2<ClazzHomeworkBean> getGradeHomeworkPage(@Path("grade_id") String gradeId,
                                     @Query("pageStart") String pagestart,
                                     @Query("pageSize") String pagesize);

    @GET("/client/teacher/get_status")
    c_2<OrgInviteBean> getInviteStatus();

    @POST("/client/teacher/grade/{grade_id}/coursedetails")
    c_2<ClassContentBean> addCourseDetail(@Path("grade_id") String gradeId, @Body Map<String, Object> data);

    @DELETE("/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}")
    c_2<ClassContentBean> deleteCourseDetail(@Path("grade_id") String gradeId,
                                             @Path("coursedetails") String courseDetails);

    @GET("/client/teacher/grade/list")
    c_2<GradeListBean> getGradeList();

    /**
     * Path values are formatted with String.valueOf. The int here, the long ids elsewhere and the
     * String ids all give the same segment; gradeId 42 yields "/client/teacher/grade/42".
     */
    @GET("/client/teacher/grade/{grade_id}")
    c_2<ClassDetailBean> getGradeDetail(@Path("grade_id") int gradeId,
                                       @Query("pageStart") int pageStart,
                                       @Query("pageSize") int pageSize);

    @GET("/client/teacher/grade/{grade_id}/dynamics/list")
    c_2<Dynamics> getGradeDynamics(@Path("grade_id") String gradeId,
                                    @Query("pageStart") int pageStart,
                                    @Query("pageSize") int pageSize);

    @GET("/client/teacher/grade/{grade_id}/coursedetails/{coursedetails}")
    c_2<ClassContentBean> getCourseContent(@Path("grade_id") String gradeId,
                                             @Path("coursedetails") String courses_id);

    @GET("/client/teacher/{teacher_id}/templates?")
    c_2<ClassTempBean> getClassTemplates(@Path("teacher_id") String teacherId,
                                         @Query("pageStart") int pageStart,
                                         @Query("pageSize") int pageSize);

    @POST("/client/teacher/{teacher_id}/templates")
    c_2<ClassContentBean> addClassTemplate(@Path("teacher_id") String teacherId,
                                             @Body Map<String, Object> data);

    @DELETE("/client/teacher/{teacher_id}/templates/{templates_id}")
    c_2<ClassContentBean> deleteClassTemplate(@Path("teacher_id") String teacherId,
                                             @Path("templates_id") String templateId);

    @GET("/client/teacher/grade/{grade_id}/students")
    c_2<StudentBean> getGradeStudents(@Path("grade_id") long gradeId,
                                      @Query("sort") String sort);

    /**
     * This shares its path with getCourseTypes and differs only in the HTTP method, so changing
     * either verb changes which endpoint is hit.
     */
    @POST("/client/teacher/course/types")
    c_2<TeachTypeBean> queryCourseTypes(@Body Map<String, Object> data);

    @GET("/client/teacher/course/types")
    c_2<TeachTypeBean> getCourseTypes();

    @POST("/client/teacher/grade/{grade_id}/schedule/detail")
    c_2<CodeMessage> saveCourseDetail(@Path("grade_id") long gradeId,
                                      @Body Map<String, Object> data);

    @GET("/client/teacher/grade/{grade_id}/schedule/detail")
    c_2<CourseDetail> getCourseDetail(@Path("grade_id") long gradeId,
                                      @Query("start_date") String time);

    @POST("/client/teacher/schedule/change/leave/{grade_id}")
    c_2<CodeMessage> submitLeave(@Path("grade_id") String gradeId,
                                 @Body Map data);

    @GET("/client/teacher/schedule/change/leave/{grade_id}")
    c_2<CanLeaveDate> getCanLeaveDates(@Path("grade_id") long gradeId);

    @GET("/client/teacher/schedule/change/adjust/before/{grade_id}")
    c_2<CanAdjustBean> getAdjustableDates(@Path("grade_id") long gradeId);

    @POST("/client/teacher/schedule/change/adjust/{grade_id}")
    c_2<CodeMessage> adjustSchedule(@Path("grade_id") long gradeId,
                                    @Body Map data);

    @POST("/client/teacher/schedule/change/stop/{grade_id}")
    c_2<ResponseBean> stopScheduleChange(@Path("grade_id") int gradeId,
                                         @Body Map<String, Object> params);


    @POST("/client/teacher/schedule/change/add/{grade_id}")
    c_2<CodeMessage> addScheduleChange(@Path("grade_id") long gradeId,
                                       @Body Map data);

    @GET("/client/teacher/grade/{grade_id}/schedule")
    c_2<CourseManageBean> getCourseSchedule(@Path("grade_id") long gradeId,
                                            @Query("pageStart") int pageStart,
                                            @Query("pageSize") int pageSize);

    @POST("/client/teacher/invite/")
    c_2<CodeMessage> inviteTeacher(@Body Map data);

    /**
     * This is relative to the base URL path, like getHomework and getGradeHomeworks, unlike the
     * "/client/..." routes.
     */
    @POST("client/teacher/homeworks/{homework_id}/comments")
    c_2<CodeMessage> addHomeworkComment(@Path("homework_id") String homeworkId,
                                 @Body Map data);

    @GET("client/teacher/homeworks/{homework_id}")
    c_2<ParentsReplyBean> getHomework(@Path("homework_id") String homeworkId);

    /**
     * courseStartTime goes out as a decimal number. Together with status and the paging values, it
     * is sent only because the caller supplies it; primitives cannot be null, so they are never
     * omitted.
     */
    @GET("client/teacher/grades/{grade_id}/homeworks?")
    c_2<HomeWorkBean> getGradeHomeworks(@Path("grade_id") String gradeId,
                                     @Query("status") String status,
                                     @Query("pageStart") int pageStart,
                                     @Query("pageSize") int pageSize,
                                     @Query("courseStartTime") long courseStartTime);

    @GET("/client/teacher/homework/replylist/{grade_id}")
    c_2<ReplyListBean> getHomeworkReplyList(@Path("grade_id") String gradeId,
                                     @Query("pageStart") int pageStart,
                                     @Query("pageSize") int pageSize);

    /**
     * This endpoint pages with "page" and "size" and sits under "teachers" (plural), unlike the
     * pageStart and pageSize routes under "teacher". The names must match this route exactly.
     */
    @GET("/client/teachers/students/{student_id}/timelines")
    c_2<StudentDetailTimelineBean> getStudentTimelines(@Path("student_id") String studentId,
                                                       @Query("page") int page,
                                                       @Query("size") int size,
                                                       @Query("type") String type);

    @GET("/client/teacher/certificate/{id}")
    c_2<SingleCertificateBean> getCertificate(@Path("id") long certId);

    /**
     * DELETE carries no body here. The id in the path alone picks the certificate.
     */
    @DELETE("/client/teacher/certificate/{id}")
    c_2<SingleCertificateBean> deleteCertificate(@Path("id") long certId);


    @GET("/client/teacher/schedule/all")
    c_2<Schedules> getAllSchedules(@Query("start_date") String startDate,
                                   @Query("end_date") String endDate);

    @GET("/client/teacher/certificate/")
    c_2<CertificateBean> getCertificates();

    @POST("/client/teacher/certificate/")
    c_2<SingleCertificateBean> addCertificate(@Body Map<String, Object> data);

    @GET("/client/teacher/students/search")
    c_2<SearchStudentBean> searchStudents(@Query("keyword") String query);

    @POST("/client/teacher/timeline/{grade_id}/{student_id}")
    c_2<HomeworkAdd> addStudentTimeline(@Path("grade_id") String gradeId,
                                          @Path("student_id") String studentId,
                                        @Body Map<String, Object> params);

    /**
     * Student detail, timelines and lessons all use the plural "teachers" prefix.
     */
    @GET("/client/teachers/students/{student_id}/info")
    c_2<StudentDetailBean> getStudentDetail(@Path("student_id") String studentId);

    @GET("/client/teacher/grade/{grade_id}/prepare")
    c_2<ClassTimeBean> getClassPrepare(@Path("grade_id") String gradeId);

    @GET("/client/teachers/students/{student_id}/grades/details")
    c_2<StudentLessonsBean> getStudentLessons(@Path("student_id") String studentId);

    // 老师统计相关api
    @POST("/app/teacher/getTeacherClassRateInfo")
    c_2<ClazzRate> getClassRateInfo();

    @POST("/teacherStatistic/getTeacherStatisticInfo")
    c_2<FirstPageStatisticBean> getTeacherStatistics();

    @POST("/teacherStatistic/getStatisticStudents")
    c_2<AllStatisticStudentBean> getStatisticStudents();

    @POST("/teacherStatistic/getNewStudent")
    c_2<StatisticStudentBean> getNewStudents();

    @POST("/teacherStatistic/getExistStudent")
    c_2<StatisticStudentBean> getExistStudents();

    @POST("/teacherStatistic/getLossStudent")
    c_2<StatisticStudentBean> getLossStudents();

    @POST("/teacherStatistic/getStopStudent")
    c_2<StatisticStudentBean> getStopStudents();

    @POST("/add/app/message/")
    c_2<CodeMessage> sendMessage(@Body Map<String, Object> data);

    @POST("/teacherStatistic/getTotalConsume")
    c_2<MonthClassCoastBean> getTotalConsume();

    @FormUrlEncoded
    @POST("/teacherStatistic/getMonthConsume")
    c_2<MonthClassCoastBean> getMonthConsume(@Field("date") String date);

    /**
     * Like getMonthConsume, this sends the date as a form field. A null date is left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("/teacherStatistic/getDayConsume")
    c_2<TodayClassCoastBean> getDayConsume(@Field("date") String date);

    /**
     * The statistic routes below take JSON maps, while the two consume-by-date routes above take
     * form fields. Keep each one in the encoding its route expects.
     */
    @POST("/teacherStatistic/confirmConsume")
    c_2<ResponseBean> confirmConsume(@Body Map<String, Object> params);

    @POST("/teacherStatistic/studentLeave")
    c_2<ResponseBean> reportStudentLeave(@Body Map<String, Object> params);

    @POST("/teacherStatistic/getGradeStatisticDetail")
    c_2<ClassArriveBean> getGradeArrivalStatistics(@Body Map<String, Object> params);
}
