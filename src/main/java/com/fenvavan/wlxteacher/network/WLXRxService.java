/*
 * Declares the Retrofit endpoints of the teacher client, and a Retrofit instance turns each
 * abstract method into an HTTP request to its path. Form-encoded methods send their String or int
 * arguments as form fields. Multipart methods send RequestBody parts and, where present, a
 * MultipartBody.Part file. @Path arguments such as grade_id, schedule_id or student_id are put
 * into the matching braces of the path. Most methods return an rx.Observable of a response bean,
 * which needs an RxJava 1 call adapter on the Retrofit builder; a few return a raw ResponseBody,
 * and the audio download returns a plain Call.
 */
package com.fenvavan.wlxteacher.network;

import com.fenvavan.wlxteacher.network.bean.WLXAboutFutrueStarBean;
import com.fenvavan.wlxteacher.network.bean.WLXCalendarBean;
import com.fenvavan.wlxteacher.network.bean.WLXClazzDynamicBean;
import com.fenvavan.wlxteacher.network.bean.WLXClazzHomeWorkBean;
import com.fenvavan.wlxteacher.network.bean.WLXClazzListBean;
import com.fenvavan.wlxteacher.network.bean.WLXCommentListBean;
import com.fenvavan.wlxteacher.network.bean.WLXCourseManageBean;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.network.bean.WLXHomeWorkCommentBean;
import com.fenvavan.wlxteacher.network.bean.WLXHomeworkAddBean;
import com.fenvavan.wlxteacher.network.bean.WLXLogOffBean;
import com.fenvavan.wlxteacher.network.bean.WLXLoginBean;
import com.fenvavan.wlxteacher.network.bean.WLXRollCallBean;
import com.fenvavan.wlxteacher.network.bean.WLXStudentBean;
import com.fenvavan.wlxteacher.network.bean.WLXTimeLineBean;
import com.fenvavan.wlxteacher.network.bean.WLXUploadImagesBean;
import com.fenvavan.wlxteacher.network.bean.WLXUploadVideoBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * RxJava请求接口类
 */
public interface WLXRxService {

    /**
     * 登录验证码
     *
     * @param mobile    手机号
     * @param type_code 发送验证码类型
     * @param stamp     时间戳
     * @param sign      签名
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/passport/code")
    Observable<WLXGetCodeBean> getCode(@Field("mobile") String mobile,
                                       @Field("type_code") String type_code,
                                       @Field("timestamp") String stamp,
                                       @Field("sign") String sign);

    /**
     * 登录
     *
     * @param mobile    手机号
     * @param code      验证码
     * @param timestamp 时间戳
     * @param sign      签名
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/passport/login")
    Observable<WLXLoginBean> login(@Field("mobile") String mobile,
                                   @Field("code") String code,
                                   @Field("timestamp") String timestamp,
                                   @Field("sign") String sign);

    /**
     * 获取课程管理数据
     * @param grade_id
     * @param paging_index
     * @param paging_size
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/grade/{grade_id}")
    Observable<WLXCourseManageBean>getCourseManage(@Path("grade_id") String grade_id,
                                                   @Field("paging_index") String paging_index,
                                                   @Field("paging_size") String paging_size);

    /**
     * 点评
     * @param homework_id
     * @param content
     * @param content_code
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/homework/comment/add")
    Observable<WLXGetCodeBean> teacherCommentAddText(@Field("homework_id")String homework_id,
                                                     @Field("content")String content,
                                                     @Field("content_code")String content_code);
    /**
     * 点评（音频）
     * @param homework_id
     * @param content
     * @param content_code
     * @param duration
     * @param file
     * @return
     */
    @Multipart
    @POST("/client/android/teacher/v1/homework/comment/add")
    Observable<WLXGetCodeBean> teacherCommentAdd(@Part("homework_id")RequestBody homework_id,
                                                 @Part("content")RequestBody content,
                                                 @Part("content_code")RequestBody content_code,
                                                 @Part("duration")RequestBody duration,
                                                 @Part MultipartBody.Part file);


    /**
     * 获取日历列表
     * @param min_date
     * @param max_date
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/all")
    Observable<WLXCalendarBean> schedule(@Field("min_date") String min_date,
                                         @Field("max_date") String max_date);

    @POST("/client/android/teacher/v1/studentlist")
    Observable<WLXStudentBean> getStudentList();


    /**
     * 作业列表
     * @param grade_id
     * @param paging_index
     * @param paging_size
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/homework/list/{grade_id}")
    Observable<WLXClazzHomeWorkBean> getClassHomeWork(@Path("grade_id")String grade_id,
                                                      @Field("paging_index")String paging_index,
                                                      @Field("paging_size")String paging_size);

    /**
     * 作业评论列表
     * @param grade_id
     * @return
     */
    @POST("/client/android/teacher/v1/homework/commentlist/{grade_id}")
    Observable<WLXCommentListBean>getCommentList(@Path("grade_id")String grade_id);

    /**
     * 作业详情
     * @param homework_id
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/homework/comment/reply/{homework_id}")
    Observable<WLXHomeWorkCommentBean>getHomeWorkComment(@Path("homework_id")String homework_id,
                                                         @Field("")String file);

    /**
     * 班级动态列表
     * @param grade_id
     * @param paging_index
     * @param paging_size
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/gradenotice/list/{grade_id}")
    Observable<WLXClazzDynamicBean>getClazzDynamic(@Path("grade_id")String grade_id,
                                                   @Field("paging_index")String paging_index,
                                                   @Field("paging_size")String paging_size);

    /**
     * 统计
     * @return
     */
    @POST("/client/android/teacher/v1/statistics/schedule/teachermonth")
    Observable<ResponseBody>getLessonStatistics();


    /**
     * 语音对应作业图片文件上传
     * @param file
     * @return
     */
    @Multipart
    @POST("/client/android/teacher/v1/upload/image")
    Observable<WLXUploadImagesBean> uploadImages(@PartMap Map<String, RequestBody> file);

    /**
     * 作业上传（图片）
     * @param student_id
     * @param grade_id
     * @param content
     * @param content_code
     * @param image_count
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/homework/add ")
    Observable<WLXHomeworkAddBean> homeworkAddForImage(@Field("student_id") String student_id,
                                                       @Field("grade_id") String grade_id,
                                                       @Field("content") String content,
                                                       @Field("content_code") String content_code,
                                                       @Field("image_count") String image_count);
    /**
     * 作业上传(视频)
     * @param student_id
     * @param grade_id
     * @param content
     * @param content_code
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/homework/add ")
    Observable<WLXHomeworkAddBean> homeworkAddForVideo(@Field("student_id") String student_id,
                                                       @Field("grade_id") String grade_id,
                                                       @Field("content") String content,
                                                       @Field("content_code") String content_code);

    /**
     * 视频文件上传
     * @param resource_id
     * @param resource_code
     * @param duration
     * @param file
     * @return
     */
    @Multipart
    @POST("/client/android/teacher/v1/upload/video")
    Observable<WLXUploadVideoBean> uploadVideo(@Part("resource_id")RequestBody resource_id,
                                               @Part("resource_code")RequestBody resource_code,
                                               @Part("duration")RequestBody duration,
                                               @Part MultipartBody.Part file);
    @Multipart
    @POST("/client/android/teacher/v1/upload/avatar")
    Observable<WLXGetCodeBean> uploadTeacherAvatar(@Part MultipartBody.Part file);

    /**
     * 设置课程内容
     * @param schedule_id
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/setcontent/{schedule_id}")
    Observable<WLXGetCodeBean>scheduleSetcontent(@Path("schedule_id")String schedule_id,
                                                 @Field("content")String content);

    /**
     * 老师请假
     * @param grade_id
     * @param schedule_id
     * @param reason_code
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/change/leave/{grade_id}")
    Observable<WLXGetCodeBean> teacherLeave(@Path("grade_id")String grade_id,
                                            @Field("schedule_id")String schedule_id,
                                            @Field("reason_code")String reason_code);

    /**
     * 老师调课
     * @param grade_id
     * @param schedule_id
     * @param reason_code
     * @param new_start_date
     * @param new_end_date
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/change/adjust/{grade_id}")
    Observable<WLXGetCodeBean> adjustLesson(@Path("grade_id")String grade_id,
                                            @Field("schedule_id")String schedule_id,
                                            @Field("reason_code")String reason_code,
                                            @Field("new_start_date")String new_start_date,
                                            @Field("new_end_date")String new_end_date);

    /**
     * 老师加课
     * @param grade_id
     * @param week
     * @param start_time
     * @param end_time
     * @param start_date
     * @param end_date
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/change/addition/{grade_id}")
    Observable<WLXGetCodeBean> scheduleChangeAddGrade(@Path("grade_id")String grade_id,
                                                      @Field("week")String week,
                                                      @Field("start_time")String start_time,
                                                      @Field("end_time")String end_time,
                                                      @Field("start_date")String start_date,
                                                      @Field("end_date")String end_date);

    /**
     * 老师为学生加课
     * @param grade_id
     * @param student_id
     * @param week
     * @param start_time
     * @param end_time
     * @param start_date
     * @param end_date
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/change/addition/{grade_id}/{student_id}")
    Observable<WLXGetCodeBean> scheduleChangeAddStudent(@Path("grade_id")String grade_id,
                                                        @Path("student_id")String student_id,
                                                        @Field("week")String week,
                                                        @Field("start_time")String start_time,
                                                        @Field("end_time")String end_time,
                                                        @Field("start_date")String start_date,
                                                        @Field("end_date")String end_date);

    /**
     * 老师为班级停课
     * @param grade_id
     * @param reason_code
     * @param start_date
     * @param end_date
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/change/stop/{grade_id}")
    Observable<WLXGetCodeBean> scheduleStopGrade(@Path("grade_id")String grade_id,
                                                        @Field("reason_code")String reason_code,
                                                        @Field("start_date")String start_date,
                                                        @Field("end_date")String end_date);
    /**
     * 老师为学生停课
     * @param grade_id
     * @param student_id
     * @param reason_code
     * @param start_date
     * @param end_date
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/schedule/change/stop/{grade_id}/{student_id}")
    Observable<WLXGetCodeBean> scheduleStopStudent(@Path("grade_id")String grade_id,
                                                 @Path("student_id")String student_id,
                                                 @Field("reason_code")String reason_code,
                                                 @Field("start_date")String start_date,
                                                 @Field("end_date")String end_date);

    /**
     * 举报信息提交
     * @param resource_id
     * @param resource_code
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/report/create")
    Observable<WLXGetCodeBean> reportCreate(@Field("resource_id") String resource_id,
                                            @Field("resource_code") String resource_code,
                                            @Field("content") String content);

    /**
     * 注销
     * @return
     */
    @POST("/client/android/teacher/v1/logoff")
    Observable<WLXLogOffBean> logoff();

    /**
     * 关于星云
     * @return
     */
    @POST("/client/android/teacher/v1/serve/about")
    Observable<WLXAboutFutrueStarBean> aboutFutureStar();

    /**
     * 更新呢称或者QQ号
     * @param field_name
     * @param field_value
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/user/updateuserfield")
    Observable<ResponseBody> changeNickNameAndQQ(@Field("field_name") String field_name,
                                                   @Field("field_value") String field_value);

    /**
     * 班级列表
     * @param grade_id
     * @param paging_index
     * @param paging_size
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/grade/list")
    Observable<WLXClazzListBean>getClazzList(@Field("grade_id") String grade_id,
                                             @Field("paging_index") String paging_index,
                                             @Field("paging_size") String paging_size);

    /**
     * 日历 > 课程上课
     * @param grade_id
     * @param schedule_id
     * @param student_ids
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/study/{grade_id}/{schedule_id}")
    Observable<WLXRollCallBean>callRollIdsNull(@Path("grade_id")String grade_id,
                                               @Path("schedule_id")String schedule_id,
                                               @Field("student_ids")String student_ids);

    /**
     * 日历 > 课程上课
     * @param grade_id
     * @param schedule_id
     * @param student_ids
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/study/{grade_id}/{schedule_id}/rollcall")
    Observable<WLXRollCallBean>callRollIdsNotNull(@Path("grade_id")String grade_id,
                                                  @Path("schedule_id")String schedule_id,
                                                  @Field("student_ids")String student_ids);
    /**
     * 学生时间线
     * @param student_id
     * @param grade_id
     * @param paging_index
     * @param paging_size
     * @return
     */
    @FormUrlEncoded
    @POST("/client/android/teacher/v1/timeline/{student_id}/{grade_id}")
    Observable<WLXTimeLineBean>timeLine(@Path("student_id")String student_id,
                                        @Path("grade_id")String grade_id,
                                        @Field("paging_index")int paging_index,
                                        @Field("paging_size")int paging_size);

    @Streaming
    @GET
    Call<ResponseBody> downLoadAudioFile(@Url String fileUrl);

}
