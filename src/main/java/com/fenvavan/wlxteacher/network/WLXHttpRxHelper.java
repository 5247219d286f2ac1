/*
 * Builds one shared Retrofit client for the app's HTTP API and exposes one wrapper method per
 * endpoint. The constructor runs once through the lazy holder. It creates an OkHttp client that
 * checks server certificates against a key store holding one certificate read from a raw resource,
 * logs request lines, and keeps cookies in the static WLXConstant.cookieStore. Retrofit then
 * generates the WLXRxService proxy that all wrappers use. Each wrapper calls the matching service
 * method, runs the request on the io scheduler and subscribes the caller's Subscriber on the
 * Android main thread, so results arrive asynchronously rather than as return values. Upload
 * wrappers first turn strings and files into multipart RequestBody parts.
 */
package com.fenvavan.wlxteacher.network;

import android.util.Log;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.WLXApplication;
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
import com.fenvavan.wlxteacher.utils.WLXConstant;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WLXHttpRxHelper {
    /**
     * Held only so the service proxy below can be created from it.
     */
    private Retrofit mRetrofit;
    /**
     * Generated implementation of WLXRxService; every wrapper method issues its request through
     * this proxy.
     */
    private WLXRxService mMyService;

    /**
     * Produces a socket factory whose trust managers validate server chains against the one X.509
     * certificate in the raw resource instead of the platform's default set. Any exception, such
     * as a missing resource, an unparsable certificate or an unknown algorithm, is printed and the
     * method returns null.
     */
    public SSLSocketFactory getCertificates() {
        SSLSocketFactory ssfFactory = null;
        InputStream inputStream = null;
        try {
            inputStream = WLXApplication.myApplication.getResources().openRawResource(R.raw.https);//这里也可以用assets
            // CertificateFactory 用于生成公开键证书和证书撤消列表（CRL）
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty store; setCertificateEntry throws
            // KeyStoreException on a store that was never loaded.
            keyStore.load(null);
            int index = 0;
            // The single certificate entry gets alias "0"; generateCertificate reads exactly one
            // certificate from the stream.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(inputStream));
            try {
                // The stream is closed as soon as the certificate is parsed; a failing close is
                // ignored because the data has already been read.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }

            //创建一个默认类型的SSLContext,用它来创建一个SSL Socket Factory
            SSLContext sslContext = SSLContext.getInstance("TLS");//TLS,SSL
            // Uses the platform's default trust algorithm (PKIX, per the inline note).
            // Initializing it with keyStore makes its trust managers consult only that store.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());//PKIX

            trustManagerFactory.init(keyStore);
            // Null key managers mean no client certificate is presented; the SecureRandom seeds
            // the TLS handshake.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            ssfFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Private so that the only instance comes from SingletonHolder, which means the network stack
     * is built once per process.
     */
    private WLXHttpRxHelper() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(getCertificates())
                .addInterceptor(logging)
                .cookieJar(new CookieJar() {
                    // Each response's cookie list replaces the whole shared store, but only while
                    // WLXConstant.IS_ACTIVE is 0; at any other value responses leave the stored
                    // cookies untouched. Because the list is replaced rather than merged, a later
                    // response carrying fewer cookies drops the earlier ones.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        if (WLXConstant.IS_ACTIVE == 0) {
                            WLXConstant.cookieStore = cookies;
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        // Every request, whatever its host or path, sends the same stored list
                        // unfiltered.
                        return WLXConstant.cookieStore;
                    }
                }).build();

        // Gson maps response bodies onto the bean classes, and the RxJava adapter lets service
        // methods return Observables that the wrappers subscribe to.
        mRetrofit = new Retrofit.Builder().baseUrl("https://api.tutorapp.example").addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        mMyService = mRetrofit.create(WLXRxService.class);
    }

    /**
     * 内部类单例 堕加载
     */
    private static class SingletonHolder {
        /**
         * The JVM runs this initializer once, on the first getInstance call; class initialization
         * also covers concurrent first callers without explicit locking.
         */
        private final static WLXHttpRxHelper instance = new WLXHttpRxHelper();
    }

    public static WLXHttpRxHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Shared pattern for every wrapper: subscribeOn(io) performs the HTTP call on an io thread,
     * and observeOn(mainThread) runs the Subscriber's onNext and onError on the UI thread, where
     * views may be touched. The Subscription returned by subscribe is not kept, so a caller
     * cancels through its own Subscriber.
     */
    public void getCode(String mobile, String type_code, String timestamp, String sign, Subscriber<WLXGetCodeBean> bs) {
        mMyService.getCode(mobile, type_code, timestamp, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * The service receives mobile before code, which is the reverse of this method's parameter
     * order.
     */
    public void login(String code, String mobile, String timestamp, String sign, Subscriber<WLXLoginBean> bs) {
        mMyService.login(mobile, code, timestamp, sign).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Paging values are forwarded as strings without parsing or range checks.
     */
    public void getClazzList(String grade_id, String paging_index, String paging_size, Subscriber<WLXClazzListBean> bs) {
        mMyService.getClazzList(grade_id, paging_index, paging_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void getCourseManage(String grade_id, String paging_index, String paging_size, Subscriber<WLXCourseManageBean> bs) {
        mMyService.getCourseManage(grade_id, paging_index, paging_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void getCommentList(String grade_id, Subscriber<WLXCommentListBean> bs) {
        mMyService.getCommentList(grade_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void getClassHomeWork(String grade_id, String paging_index, String paging_size, Subscriber<WLXClazzHomeWorkBean> bs) {
        mMyService.getClassHomeWork(grade_id, paging_index, paging_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void getHomeWorkComment(String homework_id, String type, Subscriber<WLXHomeWorkCommentBean> bs) {
        mMyService.getHomeWorkComment(homework_id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void getStudentList(Subscriber<WLXStudentBean> bs) {
        mMyService.getStudentList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void getClazzDynamic(String grade_id, String paging_index, String paging_size, Subscriber<WLXClazzDynamicBean> bs) {
        mMyService.getClazzDynamic(grade_id, paging_index, paging_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Returns the raw body, so the caller parses it itself and, per OkHttp's rules, must consume
     * or close it.
     */
    public void getLessonStatistics(Subscriber<ResponseBody> bs) {
        mMyService.getLessonStatistics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * field_name selects which profile field the server sets to field_value.
     */
    public void changeNickNameAndQQ(String field_name, String field_value, Subscriber<ResponseBody> bs) {
        mMyService.changeNickNameAndQQ(field_name, field_value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Chooses the request by content_code. "text" sends plain fields through
     * teacherCommentAddText. "audio" sends multipart parts plus the audio file. For any other
     * value, including null, both equals checks fail, no request is made and the subscriber is
     * never called.
     */
    public void teacherCommentAdd(String homework_id, String content, String content_code, String duration, File file, Subscriber<WLXGetCodeBean> responseBody) {
        RequestBody requestBodyHomeworkId = RequestBody.create(MediaType.parse("multipart/form-data"), homework_id);
        RequestBody requestBodyContent = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        RequestBody requestBodyContentCode = RequestBody.create(MediaType.parse("multipart/form-data"), content_code);
        if ("text".equals(content_code)) {
            mMyService.teacherCommentAddText(homework_id, content, content_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody);
        } else if ("audio".equals(content_code)) {
            RequestBody requestBodyDuration = RequestBody.create(MediaType.parse("multipart/form-data"), duration);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // MultipartBody.Part is used to send also the actual file name
            CountingRequestBody countingRequestBody = new CountingRequestBody(requestFile, new CountingRequestBody.Listener() {
                @Override
                public void onRequestProgress(long bytesWritten, long contentLength) {
                    Log.e("progress", contentLength + ":" + bytesWritten);
                }
            });

            // The form field is "file", and the local file's name is sent as the part's filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), countingRequestBody);
            mMyService.teacherCommentAdd(requestBodyHomeworkId, requestBodyContent, requestBodyContentCode, requestBodyDuration, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody);
        }
    }

    public void logoff(Subscriber<WLXLogOffBean> bs) {
        mMyService.logoff().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void aboutFutureStar(Subscriber<WLXAboutFutrueStarBean> bs) {
        mMyService.aboutFutureStar().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * This wrapper and callRollIdsNotNull take identical arguments and differ only in the service
     * endpoint they invoke; the caller decides which applies. student_ids travels as one string.
     */
    public void callRollIdsNull(String grade_id, String schedule_id, String student_ids, Subscriber<WLXRollCallBean> bs) {
        mMyService.callRollIdsNull(grade_id, schedule_id, student_ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void callRollIdsNotNull(String grade_id, String schedule_id, String student_ids, Subscriber<WLXRollCallBean> bs) {
        mMyService.callRollIdsNotNull(grade_id, schedule_id, student_ids).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Sends a single multipart part named "file" carrying the avatar under its local file name;
     * progress is logged just as in the audio comment upload.
     */
    public void uploadTeacherAvatar(File file, Subscriber<WLXGetCodeBean> bs) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        CountingRequestBody countingRequestBody = new CountingRequestBody(requestFile, new CountingRequestBody.Listener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
                Log.e("progress", contentLength + ":" + bytesWritten);
            }
        });
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), countingRequestBody);
        mMyService.uploadTeacherAvatar(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void report(String resource_id, String resource_code, String content, Subscriber<WLXGetCodeBean> bs) {
        mMyService.reportCreate(resource_id, resource_code, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Dates and reason_code are passed through as strings, so the caller must format them as the
     * server expects.
     */
    public void adjustLesson(String grade_id, String schedule_id, String reason_code, String new_start_date, String new_end_date, Subscriber<WLXGetCodeBean> bs) {
        mMyService.adjustLesson(grade_id, schedule_id, reason_code, new_start_date, new_end_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Requests the schedule for the range min_date to max_date exactly as given; no ordering check
     * is made here.
     */
    public void schedule(String min_date, String max_date, Subscriber<WLXCalendarBean> bs) {
        mMyService.schedule(min_date, max_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Unlike the other paging wrappers, this one takes paging values as ints and leaves their
     * conversion to the service.
     */
    public void timeLine(String student_id, String grade_id, int paging_index, int paging_size, Subscriber<WLXTimeLineBean> bs) {
        mMyService.timeLine(student_id, grade_id, paging_index, paging_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Maps to the service's scheduleChangeAddStudent; week, times and dates are forwarded
     * unchanged.
     */
    public void scheduleAddStudent(String grade_id, String student_id, String week, String start_time, String end_time, String start_date, String end_date, Subscriber<WLXGetCodeBean> bs) {
        mMyService.scheduleChangeAddStudent(grade_id, student_id, week, start_time, end_time, start_date, end_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void teacherLeave(String grade_id, String schedule_id, String reason_code, Subscriber<WLXGetCodeBean> bs) {
        mMyService.teacherLeave(grade_id, schedule_id, reason_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Pauses a whole class for the date range, while scheduleStopStudent below adds a student_id
     * to pause one student.
     */
    public void scheduleStopGrade(String grade_id, String reason_code, String start_date, String end_date, Subscriber<WLXGetCodeBean> bs) {
        mMyService.scheduleStopGrade(grade_id, reason_code, start_date, end_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void scheduleStopStudent(String grade_id, String student_id, String reason_code, String start_date, String end_date, Subscriber<WLXGetCodeBean> bs) {
        mMyService.scheduleStopStudent(grade_id, student_id, reason_code, start_date, end_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Maps to scheduleChangeAddGrade: the same fields as scheduleAddStudent but without a
     * student_id.
     */
    public void scheduleAddGrade(String grade_id, String week, String start_time, String end_time, String start_date, String end_date, Subscriber<WLXGetCodeBean> bs) {
        mMyService.scheduleChangeAddGrade(grade_id, week, start_time, end_time, start_date, end_date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void scheduleSetcontent(String schedule_id, String content, Subscriber<WLXGetCodeBean> bs) {
        mMyService.scheduleSetcontent(schedule_id, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * The caller builds the map; each key becomes a part name and each value is sent as that
     * part's body.
     */
    public void uploadImages(Map<String, RequestBody> map, Subscriber<WLXUploadImagesBean> bs) {
        mMyService.uploadImages(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * The three text fields are wrapped as multipart bodies here, while the video part arrives
     * prebuilt from the caller, so any progress tracking is the caller's responsibility.
     */
    public void uploadVideo(String resourceId, String resourceCode, String videoDuration, MultipartBody.Part body, Subscriber<WLXUploadVideoBean> bs) {
        RequestBody resource_id = RequestBody.create(MediaType.parse("multipart/form-data"), resourceId);
        RequestBody resource_code = RequestBody.create(MediaType.parse("multipart/form-data"), resourceCode);
        RequestBody duration = RequestBody.create(MediaType.parse("multipart/form-data"), videoDuration);
        mMyService.uploadVideo(resource_id, resource_code, duration, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    public void homeworkAddForVideo(String student_id, String grade_id, String content, String content_code, Subscriber<WLXHomeworkAddBean> bs) {
        mMyService.homeworkAddForVideo(student_id, grade_id, content, content_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }

    /**
     * Same as homeworkAddForVideo but also sends image_count, the number of images tied to the
     * homework.
     */
    public void homeworkAddForImage(String student_id, String grade_id, String content, String content_code, String image_count, Subscriber<WLXHomeworkAddBean> bs) {
        mMyService.homeworkAddForImage(student_id, grade_id, content, content_code, image_count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bs);
    }
}
