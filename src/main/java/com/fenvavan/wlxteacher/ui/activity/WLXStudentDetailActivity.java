/*
 * Shows one student's profile and a day-grouped timeline, and uploads homework media for that
 * student. onCreate binds the views, reads the grade and student ids from the intent, fills the
 * header from local greenDAO tables, and requests the timeline. The response is written to SQLite,
 * and the list is then rebuilt from the stored rows rather than from the response. Two
 * subscriptions on the shared WLXRxBus start a video upload or a chained image upload when the
 * matching event arrives, reading paths and the resource id from static WLXConstant fields. Each
 * finished upload refreshes the timeline, and onDestroy drops both subscriptions.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.WLXRxBus;
import com.fenvavan.wlxteacher.network.bean.WLXTimeLineBean;
import com.fenvavan.wlxteacher.network.bean.WLXUploadImagesBean;
import com.fenvavan.wlxteacher.network.bean.WLXUploadVideoBean;
import com.fenvavan.wlxteacher.adapter.WLXTimeLineListViewAdapter;
import com.fenvavan.wlxteacher.model.StudentDetail;
import com.fenvavan.wlxteacher.ui.event.SendImagesEvent;
import com.fenvavan.wlxteacher.ui.event.SendVideoEvent;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXSaveSQLiteUtil;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_file;
import com.fenvavan.wlxteacher.wlx_fileDao;
import com.fenvavan.wlxteacher.wlx_grade_timeline;
import com.fenvavan.wlxteacher.wlx_grade_timelineDao;
import com.fenvavan.wlxteacher.wlx_statistics_student_class;
import com.fenvavan.wlxteacher.wlx_statistics_student_classDao;
import com.fenvavan.wlxteacher.wlx_student;
import com.fenvavan.wlxteacher.wlx_studentDao;
import com.fenvavan.wlxteacher.wlx_student_order_detail;
import com.fenvavan.wlxteacher.wlx_student_order_detailDao;
import com.fenvavan.wlxteacher.wlx_user;
import com.fenvavan.wlxteacher.wlx_userDao;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 学生详情页
 */

public class WLXStudentDetailActivity extends WLXBaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.civ_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_studentId)
    TextView mTvStudentId;
    @BindView(R.id.tv_classNum)
    TextView mTvClassNum;
    @BindView(R.id.tv_homewordNum)
    TextView mTvHomewordNum;
    @BindView(R.id.tv_attendanceRatio)
    TextView mTvAttendanceRatio;
    @BindView(R.id.el_timeLine)
    ExpandableListView mElTimeLine;
    @BindView(R.id.fab_handHomework)
    FloatingActionButton mFabHandHomework;
    private Context mContext;
    private String mGradeId;
    private String mStudentId;
    /**
     * Page requested from the timeline endpoint; nothing in this class changes it, so every
     * request asks for page 1.
     */
    private int paging_index = 1;
    /**
     * Day bucket mapped to that day's entries, newest first; rebuilt on every showTimeLine call
     * and handed to the adapter together with mDateList.
     */
    private Map<Long, ArrayList<StudentDetail.Data.Timeline>> mTimeLinehashMap = new HashMap<>();
    /**
     * Day buckets in first-seen order, which is newest day first because rows are read by
     * descending creation date; gives the group order that the HashMap alone would not.
     */
    private ArrayList<Long> mDateList = new ArrayList<>();
    /**
     * Position in WLXConstant.IMAGES_PATH of the image being uploaded; reset to 0 by each
     * SendImagesEvent and advanced only by a successful onNext.
     */
    private int mImageIndex = 0;
    /**
     * Parent's user id as text, taken from the student row and used to look up the phone number in
     * wlx_user.
     */
    private String mFamilyUserId = "";
    private Subscription mVideoSubscription;
    private Subscription mImagesSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        // Binding must come before init, which writes into the bound TextViews and the list.
        ButterKnife.bind(this);
        mContext = this;
        init();
        // The bus subscriptions made here live until onDestroy releases them.
        sendVideoEvent();
        sendImagesEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a closed screen no longer uploads what another one posts
        mVideoSubscription.unsubscribe();
        mImagesSubscription.unsubscribe();
    }

    /**
     * RxBus传递上传视频的事件
     */
    public void sendVideoEvent() {
        // Listens on the shared bus. Any SendVideoEvent posted anywhere starts an upload of
        // WLXConstant.VIDEO_PATH from this activity, until onDestroy drops the subscriber.
        mVideoSubscription = WLXRxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof SendVideoEvent) {
                    sendVideo();
                }
            }
        });
    }

    /**
     * RxBus传递上传图片的事件
     */
    private void sendImagesEvent() {
        mImagesSubscription = WLXRxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof SendImagesEvent) {
                    // A chain starts only when at least one path exists, and always restarts at
                    // index 0.
                    if (WLXConstant.IMAGES_PATH != null && WLXConstant.IMAGES_PATH.size() > 0) {
                        mImageIndex = 0;
                        sendImages(WLXConstant.IMAGES_PATH.get(mImageIndex));
                    }
                }
            }
        });
    }

    /**
     * 上传视频
     */
    private void sendVideo() {
        WLXCustomToast.showTopToast("正在上传视频");
        // Reads the static path at the moment the event arrives; onCompleted deletes the file at
        // that same static path.
        File file = new File(WLXConstant.VIDEO_PATH);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Sends the file as a form part named file under its own name, together with the resource
        // id, the fixed code homework and the recorded duration.
        WLXHttpRxHelper.getInstance().uploadVideo(WLXConstant.RESOURCE_ID, "homework", WLXConstant.VIDEO_DURATION, body, new Subscriber<WLXUploadVideoBean>() {
            // Under RxJava rules onCompleted does not follow onError, so a failed upload keeps the
            // local file and its database row.
            @Override
            public void onCompleted() {
                // 删除本地视频文件
                File videoAppend = new File(WLXConstant.VIDEO_PATH);
                if (videoAppend.exists()) {
                    videoAppend.delete();
                }
                // 删除数据库中的file记录
                List<wlx_file> fileList = WLXGreenDaoUtil.getFileDao().queryBuilder()
                        .where(wlx_fileDao.Properties.Resource_id.eq(WLXConstant.RESOURCE_ID))
                        .list();
                // Only the first row with this resource id is deleted.
                if (fileList.size() > 0) {
                    wlx_file wlx_file = fileList.get(0);
                    WLXGreenDaoUtil.getFileDao().delete(wlx_file);
                }
                // 获取最新的时间轴数据，更新时间轴
                initTimeLineData();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(WLXUploadVideoBean uploadVideoBean) {
                // Code 0 is success; any other code shows the server's message instead.
                if (uploadVideoBean.getCode() == 0) {
                    WLXCustomToast.showTopToast("上传成功");
                } else {
                    WLXCustomToast.show(uploadVideoBean.getMsg());
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void sendImages(String picturePath) {
        // LinkedHashMap keeps the parts in insertion order: file, resource_id, resource_code.
        Map<String, RequestBody> params = new LinkedHashMap<>();
        // 把文件与参数封装到请求体中
        File file = new File(picturePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        params.put("file\";filename=\"" + file.getName(), requestBody);
        params.put("resource_id", RequestBody.create(
                MediaType.parse("multipart/form-data"), WLXConstant.RESOURCE_ID));
        params.put("resource_code", RequestBody.create(
                MediaType.parse("multipart/form-data"), "homework"));
        WLXHttpRxHelper.getInstance().uploadImages(params, new Subscriber<WLXUploadImagesBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // mImageIndex already points at this upload, because onNext advances it before
                // calling sendImages; index 0 is shown as 1.
                WLXCustomToast.showTopToast("正在上传第" + (mImageIndex + 1) + "张图片");
            }

            @Override
            public void onCompleted() {
                // Compares the shared index with the last position; with a single path this is
                // true on the first completion.
                if (mImageIndex == WLXConstant.IMAGES_PATH.size() - 1) {
                    // 删除数据库中的file记录
                    List<wlx_file> fileList = WLXGreenDaoUtil.getFileDao().queryBuilder()
                            .where(wlx_fileDao.Properties.Resource_id.eq(WLXConstant.RESOURCE_ID))
                            .list();
                    if (fileList.size() > 0) {
                        wlx_file wlx_file = fileList.get(0);
                        WLXGreenDaoUtil.getFileDao().delete(wlx_file);
                    }

                    WLXCustomToast.showTopToast("所有图片上传完成");
                }

                // 获取最新的时间轴数据，更新时间轴
                initTimeLineData();
            }

            @Override
            public void onError(Throwable e) {
                // Reuses onCompleted, so a failed image still refreshes the timeline and, at the
                // last index, deletes the record; no further image starts, because only onNext
                // advances the chain.
                onCompleted();
                WLXCustomToast.showTopToast("上传图片出现错误");
            }

            @Override
            public void onNext(WLXUploadImagesBean uploadImagesBean) {
                if (uploadImagesBean.getCode() == 0) {
                    LogUtils.logDebug("第" + mImageIndex + "上传成功");
                    WLXCustomToast.showTopToast("第" + (mImageIndex + 1) + "上传成功");
                    // 判断连续上传
                    if (mImageIndex < WLXConstant.IMAGES_PATH.size() - 1) {
                        // Each next upload is started from this onNext, so within one chain images
                        // go one after another, and a non-zero code stops the chain.
                        mImageIndex++;
                        sendImages(WLXConstant.IMAGES_PATH.get(mImageIndex));
                    }
                } else {
                    WLXCustomToast.show(uploadImagesBean.getMsg());
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // 接收上个页面传递的数据
        Intent intent = getIntent();
        // Missing extras leave these null; both ids are also copied into static WLXConstant
        // fields, where code outside this class can read them.
        mGradeId = intent.getStringExtra("grade_id");
        WLXConstant.grade_id = mGradeId;
        mStudentId = intent.getStringExtra("student_id");
        WLXConstant.student_id = mStudentId;
        LogUtils.logInfo("班级Id:" + mGradeId + "-----------" + "学生id:" + mStudentId);

        // The header comes only from the local database; the timeline is fetched over the network
        // and then read back from the database.
        showStudentInfo();
        // 获取学生时间轴数据，更新时间轴
        initTimeLineData();
    }

    /**
     * 展示学生数据
     */
    @SuppressLint("SetTextI18n")
    private void showStudentInfo() {
        mTvStudentId.setText("学号: " + mStudentId);
        // The header fills only when a local student row exists; otherwise name, avatar and counts
        // keep their layout values and only the student number is set.
        List<wlx_student> studentList = WLXGreenDaoUtil.getStudentDao()
                .queryBuilder()
                .where(wlx_studentDao.Properties.Student_id.eq(mStudentId))
                .list();
        if (studentList.size() > 0) {
            wlx_student wlx_student = studentList.get(0);
            mTvName.setText(wlx_student.getRealname());
            Glide.with(mContext).load(wlx_student.getAvatar_url()).dontAnimate().placeholder(R.drawable.place_holder).into(mCivHead);
            // 拿学生的家长ID，用于获取家长电话号码
            mFamilyUserId = wlx_student.getFamily_user_id() + "";
            // 查询学生的订单数据
            List<wlx_student_order_detail> orderDetails = WLXGreenDaoUtil.getStudentOrderDetailDao()
                    .queryBuilder()
                    .where(wlx_student_order_detailDao.Properties.Student_id.eq(mStudentId))
                    .list();
            if (orderDetails.size() > 0) {
                wlx_student_order_detail wlx_student_order_detail = orderDetails.get(0);
                mTvHomewordNum.setText(wlx_student_order_detail.getHomework_count() + "");
                // Shown as consumed over total; for example, consume_number 3 and total_number 20
                // give 3/20.
                mTvClassNum.setText(wlx_student_order_detail.getConsume_number() + "/" + wlx_student_order_detail.getTotal_number());

                int year = Calendar.getInstance().get(Calendar.YEAR);
                // Calendar.MONTH is zero-based (January is 0), so the statistics row is matched
                // against that value.
                int month = Calendar.getInstance().get(Calendar.MONTH);
                LogUtils.logDebug("年:" + year + "月:" + month);
                List<wlx_statistics_student_class> statisticsStudentClasses = WLXGreenDaoUtil.getStatisticsStudentDao()
                        .queryBuilder()
                        .where(wlx_statistics_student_classDao.Properties.Student_id.eq(mStudentId), wlx_statistics_student_classDao.Properties.Year.eq(year), wlx_statistics_student_classDao.Properties.Month.eq(month))
                        .list();
                if (statisticsStudentClasses.size() > 0) {
                    wlx_statistics_student_class wlx_statistics_student_class = statisticsStudentClasses.get(0);
                    // Computed as work_count minus unwork_count over work_count; for example, 10
                    // and 2 give 8/10.
                    mTvAttendanceRatio.setText((wlx_statistics_student_class.getWork_count() - wlx_statistics_student_class.getUnwork_count()) + "/" + wlx_statistics_student_class.getWork_count());
                } else {
                    // With no row for the current month the ratio reads 0/0; with no order row it
                    // keeps its layout text.
                    mTvAttendanceRatio.setText("0/0");
                }
            }
        }
    }

    /**
     * 获取时间轴数据，更新时间轴
     */
    private void initTimeLineData() {
        // 获取时间轴数据
        int paging_size = 10;
        // Asks for page paging_index with 10 rows for this student and grade; the response is only
        // cached here, and onCompleted redraws the list from SQLite.
        WLXHttpRxHelper.getInstance().timeLine(mStudentId, mGradeId, paging_index, paging_size, new Subscriber<WLXTimeLineBean>() {
            @Override
            public void onCompleted() {
                showTimeLine();
            }

            @Override
            public void onError(Throwable e) {
                // An error still redraws the list from whatever rows are already stored.
                onCompleted();
            }

            @Override
            public void onNext(WLXTimeLineBean timeLine) {
                if (timeLine.getCode() == 0) {
                    // 正常返回
                    if (timeLine.getData() != null) {
                        WLXTimeLineBean.Data data = timeLine.getData();
                        if (data != null) {
                            // 缓存家长用户user
                            if (data.getFamily_user() != null) {
                                // Caches the parent user so the call button can find the mobile
                                // number through mFamilyUserId.
                                WLXSaveSQLiteUtil.saveWlxUser(data.getFamily_user());
                            }
                            // 缓存班级wlx_grade_timeline
                            if (data.getTimeline_list() != null && data.getTimeline_list().size() > 0) {
                                // Rows saved here are read back by showTimeLine, filtered by
                                // student and grade.
                                WLXSaveSQLiteUtil.saveWlxGradeTimeline(data.getTimeline_list());
                            }
                        }
                    }
                } else {
                    // 数据返回异常
                    WLXCustomToast.show(timeLine.getMsg());
                }
            }
        });
    }

    /**
     * The stored row in the form the timeline adapter shows: its extend_info (resources and
     * resource_list_first_type) with its type and content.
     */
    private StudentDetail.Data.Timeline toTimeline(wlx_grade_timeline row) {
        String extendInfo = row.getExtend_info();
        // Null or empty extend_info becomes an empty object; a value that is not a JSON object
        // makes getAsJsonObject throw.
        JsonObject json = extendInfo == null || extendInfo.isEmpty() ? new JsonObject() : new JsonParser().parse(extendInfo).getAsJsonObject();
        if (!json.has("resources")) {
            // Ensures a resources array exists even when extend_info has none, so Gson fills the
            // field with an empty list instead of leaving it unset.
            json.add("resources", new JsonArray());
        }
        // type and content always come from the row and override same-named keys in extend_info.
        json.addProperty("type", row.getType_code());
        json.addProperty("content", row.getContent());
        return new Gson().fromJson(json, StudentDetail.Data.Timeline.class);
    }

    /**
     * 显示学生时间轴
     */
    private void showTimeLine() {
        // Both collections are cleared first because every upload refresh calls this again; a new
        // adapter is then built over them.
        mTimeLinehashMap.clear();
        mDateList.clear();
        List<wlx_grade_timeline> timelineList = WLXGreenDaoUtil.getGradeTimeLineDao()
                .queryBuilder()
                .where(wlx_grade_timelineDao.Properties.Student_id.eq(mStudentId), wlx_grade_timelineDao.Properties.Grade_id.eq(mGradeId))
                .orderDesc(wlx_grade_timelineDao.Properties.Creation_date)
                .list();
        // An empty result hides the list instead of showing empty groups.
        if (timelineList.size() > 0) {
            // 有时间轴数据
            mElTimeLine.setVisibility(View.VISIBLE);
            for (wlx_grade_timeline wlx_grade_timeline : timelineList) {
                // Integer division by 86400 puts values with the same quotient in one group; for
                // example, 172805 and 259199 both give 2, while 259200 gives 3.
                Long day = wlx_grade_timeline.getCreation_date() / (24 * 60 * 60L);
                // The first row of a day creates its bucket and records the day in mDateList, so
                // group order follows the descending query order.
                if (!mTimeLinehashMap.containsKey(day)) {
                    ArrayList<StudentDetail.Data.Timeline> list = new ArrayList<>();
                    mTimeLinehashMap.put(day, list);
                    mDateList.add(day);
                }
                mTimeLinehashMap.get(day).add(toTimeline(wlx_grade_timeline));
            }
            //使用自定义的adapter
            WLXTimeLineListViewAdapter timeLineListViewAdapter = new WLXTimeLineListViewAdapter(mContext, mDateList, mTimeLinehashMap);
            mElTimeLine.setAdapter(timeLineListViewAdapter);
            mElTimeLine.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long id) {
                    // Consuming the group click keeps every group expanded, so tapping a header
                    // does nothing.
                    return true;
                }
            });
            //将分组全部展开
            for (int i = 0; i < mDateList.size(); i++) {
                // Groups start collapsed, so each one is expanded once the adapter is set.
                mElTimeLine.expandGroup(i);
            }
        } else {
            // 无时间轴数据
            mElTimeLine.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_call, R.id.tv_attendanceRatio, R.id.fab_handHomework})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // 跳转拨号界面
            case R.id.iv_call:
                // Reads the parent's phone from the user row cached by initTimeLineData; with no
                // matching row a toast is shown instead.
                List<wlx_user> userList = WLXGreenDaoUtil.getUserDao()
                        .queryBuilder()
                        .where(wlx_userDao.Properties.User_id.eq(mFamilyUserId))
                        .list();
                if (userList.size() > 0) {
                    String mobile = userList.get(0).getMobile();
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                } else {
                    WLXCustomToast.show("未找到家长的联系方式");
                }
                break;
            // 跳转选择图片和视频界面
            case R.id.fab_handHomework:
                // Opens the capture screen; uploads start here only when a SendVideoEvent or
                // SendImagesEvent reaches this activity's bus subscribers.
                startActivity(new Intent(mContext, WLXRecordVideoPhotoActivity.class));
                break;
            default:
                break;
        }
    }
}
