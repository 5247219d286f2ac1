/*
 * Shows one student's homework submission at the top of a chat-style list and lets a teacher reply
 * with text or a recorded voice clip. The submission arrives as intent extras: initView builds a
 * header view from them, initSpeakList attaches it with a second time-tip header, and initData
 * fetches this homework's comments from the server. Each fetched comment is inserted into or
 * updated in a local database table. When the request completes or fails, initDataForDataBase
 * reloads this homework's rows, sorted by creation date, into commentList, which HomeworkAdapter
 * draws as left (student) or right (teacher) text or audio bubbles. A successful text or voice
 * post calls initData again, so the list refreshes through the same path.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXClazzHomeWorkBean;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.network.bean.WLXHomeWorkCommentBean;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.view.custom.record.AudioRecordButton;
import com.fenvavan.wlxteacher.widget.record.MediaManager;
import com.fenvavan.wlxteacher.wlx_homework_comment;
import com.fenvavan.wlxteacher.wlx_homework_commentDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WLXParentRplyctivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_speak_list)
    ListView lvSpeakList;
    @BindView(R.id.iv_voice_inport)
    ImageView ivVoiceInport;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btnRecord)
    AudioRecordButton mBtnRecord;
    @BindView(R.id.send_msg)
    Button mSendMsg;
    @BindView(R.id.rl_import)
    LinearLayout rlImport;
    /**
     * Intent extras, read once in onCreate; homework_id also filters both the server request and
     * the local rows shown in the list.
     */
    private String homework_id;
    private String student_id;
    private String time;
    private String homework_content_code;
    private String content;
    private String before_extend_info;
    /**
     * Parsed from before_extend_info in initView; its resource_url list drives the header's photos
     * or video thumbnail.
     */
    private WLXClazzHomeWorkBean.DataBean.HomeworkListBean.ExtendBean extendBedoreBean;
    /**
     * Scratch holder for a creation date, overwritten both by the time-tip loop and by
     * getItemViewType; it is only read right after being set.
     */
    private Long creatData;
    /**
     * Adapter position of the audio bubble currently playing, or -1 for none; it is shared by
     * every audio row, so only one clip is marked as playing at a time.
     */
    private int currentPlayPosition = -1;
    private String mUserIconUrl;
    private List<wlx_homework_comment> commentList;
    /**
     * Loaded in initDataForDataBase only to gate the per-homework query; its contents are not
     * read.
     */
    private List<wlx_homework_comment> commentAllList;
    /**
     * True while the text box and send button are shown; the microphone toggle flips it together
     * with the views' visibility.
     */
    private boolean voiceIconShow = true;
    private View heardview;//添加头布局
    private HomeworkAdapter mHomeworkAdapter;
    private View heardviewTime;
    private TextView tvTimeTip;
    /**
     * The value only identifies the request; onRequestPermissionsResult matches the same constant
     * to recognise the answer.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 29;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wlxparent_rplyctivity);

        // The permission dialog is asynchronous, so onCreate carries on immediately and the user's
        // answer arrives later in onRequestPermissionsResult.
        checkAutoPermission();

        // Binding must come before the next line, because mBtnRecord and the other @BindView
        // fields stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        mBtnRecord.setAudioRecordFinishListener(new MyAudioRecordFinishListener());
        Intent intent = getIntent();
        homework_id = intent.getStringExtra("homework_id");
        student_id = intent.getStringExtra("student_id");
        time = intent.getStringExtra("time");
        homework_content_code = intent.getStringExtra("homework_content_code");
        content = intent.getStringExtra("content");
        before_extend_info = intent.getStringExtra("extend_info");
        mUserIconUrl = intent.getStringExtra("userIcon");
        // The extras must be read first, since init builds the header from them and queries by
        // homework_id.
        init();
    }

    private void checkAutoPermission() {
        // Runtime permission requests exist only from API 23; on older versions the manifest
        // grants apply and nothing is asked.
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the storage permission is checked; when it is missing, storage and audio
            // recording are requested together in one dialog, so an already-granted storage
            // permission skips the audio request too.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO},
                        MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                Log.d("Home", "Already granted access");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only grantResults[0] decides the outcome, and that is the storage entry because it
            // was listed first; a denial just logs and toasts, and the screen stays usable.
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Home", "Permission Granted");

                } else {

                    Log.d("Home", "Permission Failed");
                    Toast.makeText(getApplicationContext(), "You must allow permission record audio to your mobile device.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    /**
     * 界面初始化
     * 数据加载
     */
    private void init() {
        // Order matters: initView creates heardview, which initSpeakList then adds to the list.
        // initData runs last because its callback writes into tvTimeTip and the adapter, which
        // initSpeakList creates.
        initView();
        initSpeakList();
        initData();
    }
    /**
     * 顶部时间布局
     */
    private void initSpeakList() {
        heardviewTime = LayoutInflater.from(this).inflate(R.layout.list_item_time_tip, null);
         tvTimeTip = (TextView) heardviewTime.findViewById(R.id.tv_time_tip);
        // Header views are added before setAdapter, as older ListView versions require. The two
        // headers take list positions 0 and 1, ahead of every comment.
        lvSpeakList.addHeaderView(heardview);
        lvSpeakList.addHeaderView(heardviewTime);
        mHomeworkAdapter = new HomeworkAdapter();
        lvSpeakList.setAdapter(mHomeworkAdapter);
    }

    //获取resource_url
    private void initView() {
        //以前作业内容(获取已经转化好的值)
        Gson beforegson = new Gson();
        // before_extend_info must hold this JSON with a resource_url list, because the list's size
        // is read below without a null check.
        extendBedoreBean = beforegson.fromJson(before_extend_info, new TypeToken<WLXClazzHomeWorkBean.DataBean.HomeworkListBean.ExtendBean>() {
        }.getType());

        Log.d("-------", before_extend_info);

        //显示在listView上
        heardview = LayoutInflater.from(this).inflate(R.layout.head_home_work_comment, null);
        CircleImageView tipCIUserPhoto = (CircleImageView) heardview.findViewById(R.id.tip_user_photo);
        TextView tipTvUserName = (TextView) heardview.findViewById(R.id.tip_tv_user_name);
        TextView tipTvTime = (TextView) heardview.findViewById(R.id.tip_tv_time);
         RelativeLayout rl_video = (RelativeLayout) heardview.findViewById(R.id.rl_video);
         ImageView iv_video = (ImageView) heardview.findViewById(R.id.iv_video);
         TextView tv_video_time = (TextView) heardview.findViewById(R.id.tv_video_time);
         LinearLayout llphotos = (LinearLayout) heardview.findViewById(R.id.ll_photos);
         ImageView iv_photo1 = (ImageView) heardview.findViewById(R.id.iv_photo1);
         ImageView iv_photo2 = (ImageView) heardview.findViewById(R.id.iv_photo2);
         ImageView iv_photo3 = (ImageView) heardview.findViewById(R.id.iv_photo3);
         TextView tv_more = (TextView) heardview.findViewById(R.id.tv_photo_num);
        TextView tipUserContent = (TextView) heardview.findViewById(R.id.tip_user_content);
        tipTvTime.setText(time);
        // The name slot is filled with the raw student_id extra.
        tipTvUserName.setText(student_id);
        tipUserContent.setText(content);
        if (mUserIconUrl != null) {
            Picasso.with(this).load(mUserIconUrl).into(tipCIUserPhoto);
        }//加载图片
        // Number of attached resources; it decides how many photos are shown or whether a video
        // thumbnail appears.
        int links = extendBedoreBean.getResource_url().size();

        // A switch on a String throws NullPointerException when homework_content_code is null.
        // Codes other than "image" and "video" match no case and leave both containers as the
        // layout defines them.
        switch (homework_content_code) {
            case "image":
                rl_video.setVisibility(View.GONE);
                llphotos.setVisibility(View.VISIBLE);
                if (links>0){
                // At most three thumbnails fit; for 1 to 3 links, the number of slots filled
                // equals links and the "+N" label is hidden but keeps its space.
                if (links <=3) {//最多3张
                    tv_more.setVisibility(View.INVISIBLE);
                    switch (links){
                        case 1:
                            //有几张显示几张图片
                            Picasso.with(this).load(extendBedoreBean.getResource_url().get(0)).into(iv_photo1);
                            break;
                        case 2:
                            Picasso.with(this).load(extendBedoreBean.getResource_url().get(0)).into(iv_photo1);
                            Picasso.with(this).load(extendBedoreBean.getResource_url().get(1)).into(iv_photo2);
                            break;
                        case 3:
                            Picasso.with(this).load(extendBedoreBean.getResource_url().get(0)).into(iv_photo1);
                            Picasso.with(this).load(extendBedoreBean.getResource_url().get(1)).into(iv_photo2);
                            Picasso.with(this).load(extendBedoreBean.getResource_url().get(2)).into(iv_photo3);
                            break;

                    }
                }else {
                    // More than three links: the first three fill the slots and the label counts
                    // the rest.
                    Picasso.with(this).load(extendBedoreBean.getResource_url().get(0)).into(iv_photo1);
                    Picasso.with(this).load(extendBedoreBean.getResource_url().get(1)).into(iv_photo2);
                    Picasso.with(this).load(extendBedoreBean.getResource_url().get(2)).into(iv_photo3);
                    // For example, 5 links gives "+" + (5 - 3) = "+2".
                    String moreNum = "+" + (links - 3);
                    tv_more.setText(moreNum);
                }
                // Tapping the strip opens the viewer with every URL, not only the three shown. The
                // list is copied into an ArrayList because the extra must be Serializable, and
                // ArrayList is.
                llphotos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> resource_url = extendBedoreBean.getResource_url();
                        ArrayList<String> strings = new ArrayList<>();
                        strings.addAll(resource_url);
                        Intent intent = new Intent(WLXParentRplyctivity.this, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", (Serializable) strings);
                        startActivity(intent);
                    }
                });
                }else {
                  // No resources: the photo strip is removed entirely rather than showing empty
                  // slots.
                  llphotos.setVisibility(View.GONE);
                }

                break;
            case "video":
                llphotos.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                if (links > 0){
                    String ss = extendBedoreBean.getResource_url().get(0);
                     // The thumbnail URL is the video URL with its last three characters swapped
                     // for "png", e.g. "…/clip.mp4" becomes "…/clip.png"; this assumes a
                     // three-letter extension.
                     String url = ss.substring(0, ss.length() - 3) + "png";

                    Picasso.with(this).load(url).into(iv_video);
                    // Duration from the extend data, followed by a seconds mark.
                    tv_video_time.setText(extendBedoreBean.getDuration() + "″");
                }else {
                    rl_video.setVisibility(View.GONE);
                }

                // The listener is set even with no links, but the container is then GONE and
                // cannot be tapped. The try/catch turns a failing get(0) into a toast instead of a
                // crash.
                rl_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击现在要加入视频的容错
                        try {
                            String video_url = extendBedoreBean.getResource_url().get(0);
                            Intent intent = new Intent(WLXParentRplyctivity.this, WLXPlayVideoActivity.class);
                            intent.putExtra("video_url", video_url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            WLXCustomToast.show("该视频无法播放");

                        }
                    }
                });
                break;
        }
    }

    private void initData() {
        // Results flow through the Subscriber: onNext stores each comment locally, and onCompleted
        // then rebuilds the list from the local table.
        WLXHttpRxHelper.getInstance().getHomeWorkComment(homework_id, "", new Subscriber<WLXHomeWorkCommentBean>() {
            @Override
            public void onCompleted() {
                // The list is read back from the database rather than from the response, so rows
                // stored earlier also appear.
                initDataForDataBase();
            }

            @Override
            public void onError(Throwable e) {
                // Errors take the same path as success, so cached comments still show when the
                // request fails.
                onCompleted();
            }

            @Override
            public void onNext(WLXHomeWorkCommentBean wlxHomeWorkCommentBean) {
                List<WLXHomeWorkCommentBean.DataBean> homeworkcomment_list = wlxHomeWorkCommentBean.getData();
                LogUtils.logDebug("homeworkcomment_list条数:" + homeworkcomment_list.size());
                for (WLXHomeWorkCommentBean.DataBean homeworkcomment : homeworkcomment_list) {
                    //条目id
                    String homework_comment_id = Integer.toString(homeworkcomment.getId());
                    // The shared static is written for each comment, and the existence query below
                    // reads it back. After the loop it holds the id of the last comment in the
                    // response.
                    WLXConstant.HOMEWORK_COMMENT_ID = homework_comment_id;
                    //作业答案id
                    int homework_id = homeworkcomment.getHomework_id();
                    //创建人id
                    int user_id = homeworkcomment.getUser_id();
                    //条目
                    String content = homeworkcomment.getContent();
                    //教师角色标志
                    int is_teacher;
                    // The flag is stored as 1 or 0; the adapter maps 0 to left bubbles and 1 to
                    // right bubbles.
                    if (homeworkcomment.isIs_teacher()) {
                        is_teacher = 1;
                    } else {
                        is_teacher = 0;
                    }
                    //扩展信息
                    String extend_info = new Gson().toJson(homeworkcomment.getExtend());

                    //内容类型
                    String comment_content_code = homeworkcomment.getComment_content_code().getKey();

                    String creation_date1 = homeworkcomment.getCreation_date();
                    // Both timestamps are converted with WLXDateUtil so they can be compared
                    // numerically and sorted.
                    long creation_date = WLXDateUtil.getStringToDate(creation_date1);


                    String last_modified_date = homeworkcomment.getLast_modified_date();
                    long last_modified_date2 = WLXDateUtil.getStringToDate(last_modified_date);

                    // The entity is keyed by the comment id string, which is what the update below
                    // matches on.
                    wlx_homework_comment wlxHomeWorkComment = new wlx_homework_comment(homework_comment_id, homework_id, user_id, content, is_teacher, extend_info, comment_content_code, creation_date, last_modified_date2);

                    //查询条目是否存在,不存在就添加
                    List<wlx_homework_comment> wlx_homework_comments = WLXGreenDaoUtil.getHomeWorCommentkDao()
                            .queryBuilder()
                            .where(wlx_homework_commentDao.Properties.Homework_comment_id.eq(WLXConstant.HOMEWORK_COMMENT_ID))
                            .list();
                    //查询结果
                    if (wlx_homework_comments.size() > 0) {
                        //存在就更新
                        //long時間を大きい方に更新
                        if (last_modified_date2 > wlx_homework_comments.get(0).getLast_modified_date()) {
                            // An existing row is replaced only when the server copy is strictly
                            // newer; e.g. a stored 1000 and an incoming 1000 leaves the row
                            // untouched, while 1001 overwrites it.
                            WLXGreenDaoUtil.getHomeWorCommentkDao().update(wlxHomeWorkComment);
                        }
                    } else {
                        //不存在就添加
                        WLXGreenDaoUtil.getHomeWorCommentkDao().insert(wlxHomeWorkComment);
                    }
                }
            }
        });
    }

    /**
     * 取出数据走缓存数据库
     */
    private void initDataForDataBase() {

        //取出数据走缓存数据库
        commentAllList = WLXGreenDaoUtil.getHomeWorCommentkDao().queryBuilder()
                .orderAsc(wlx_homework_commentDao.Properties.Creation_date)
                .list();

        // The per-homework query runs only after the full-table query returns.
        if (commentAllList != null) {
            //根据本条homework_id取出评论
            commentList = WLXGreenDaoUtil.getHomeWorCommentkDao().queryBuilder()
                    .where(wlx_homework_commentDao.Properties.Homework_id.eq(homework_id))
                    .orderAsc(wlx_homework_commentDao.Properties.Creation_date)
                    .list();
            if (commentList.size() != 0) {

                // Current time in seconds (milliseconds / 1000) is passed with each creation date
                // to getDistanceTime.
                long current_time = System.currentTimeMillis()/1000;
                // Each pass overwrites the label, and the rows are in ascending creation order, so
                // the label ends up showing the distance for the newest comment.
                for (int i = 0; i < commentList.size(); i++) {
                    creatData = commentList.get(i).getCreation_date();
                    String time = WLXDateUtil.getDistanceTime(creatData,current_time);
                    tvTimeTip.setText(time);

                }
            } else {
                // With no comments the tip is hidden but keeps its space, because INVISIBLE does
                // not collapse the header.
                tvTimeTip.setVisibility(View.INVISIBLE);
            }
        }
        // The adapter reads commentList directly, so it must be told after the field is replaced
        // or the list keeps showing the old rows.
        mHomeworkAdapter.notifyDataSetChanged();
        // Scrolls toward the bottom so the newest comment is in view; the count excludes the two
        // header views.
        lvSpeakList.setSelection(mHomeworkAdapter.getCount()); //listview定位在Item底部
    }

    /**
     * ButterKnife routes taps on these three views here.
     */
    @OnClick({R.id.iv_back, R.id.iv_voice_inport, R.id.send_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            //键盘与麦克风的切换
            case R.id.iv_voice_inport:
                // In text mode the icon switches to a keyboard and the record button replaces the
                // text box and send button; the else branch restores text mode.
                if (voiceIconShow) {
                    ivVoiceInport.setImageResource(R.drawable.keyboard);
                    mBtnRecord.setVisibility(View.VISIBLE);
                    mSendMsg.setVisibility(View.GONE);
                    etInput.setVisibility(View.GONE);
                    voiceIconShow = false;
                } else {
                    ivVoiceInport.setImageResource(R.drawable.voice);
                    mBtnRecord.setVisibility(View.GONE);
                    mSendMsg.setVisibility(View.VISIBLE);
                    etInput.setVisibility(View.VISIBLE);
                    voiceIconShow = true;
                }
                break;
            //发送文本内容到服务器
            case R.id.send_msg:
                final String msg = etInput.getText().toString();
                // TextUtils.isEmpty rejects only null or zero-length text, so whitespace-only
                // input is still sent.
                if (TextUtils.isEmpty(msg)) {
                    WLXCustomToast.show("内容不能为空");
                } else {
                    // Text comments are posted with type "text", duration "0" and no file.
                    WLXHttpRxHelper.getInstance().teacherCommentAdd(homework_id, msg, "text", "0", null, new Subscriber<WLXGetCodeBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                            // Code 0 means success: the box is cleared and initData reloads the
                            // list. Any other code shows the server's message.
                            if (wlxGetCodeBean.getCode() == 0) {
                                etInput.setText("");
                                initData();
                            } else {
                                WLXCustomToast.show(wlxGetCodeBean.getMsg());
                            }
                        }
                    });
                }
                break;

        }
    }

    /**
     * Draws commentList as chat bubbles; position 0 here is the first comment, since the ListView
     * offsets for its two headers itself.
     */
    class HomeworkAdapter extends BaseAdapter {

        /**
         * The four type values must stay within 0 to getViewTypeCount() - 1, because ListView
         * recycles views by type.
         */
        public static final int VALUE_LEFT_TEXT = 0;
        public static final int VALUE_RIGHT_TEXT = 1;
        public static final int VALUE_LEFT_AUDIO = 2;
        public static final int VALUE_RIGHT_AUDIO = 3;

        @Override
        public int getCount() {
            // Before the first database load commentList is null, so the list shows only its
            // headers.
            return commentList == null ? 0 : commentList.size();
        }

        @Override
        public Object getItem(int position) {
            return commentList.get(position);
        }


        @Override
        public int getItemViewType(int position) {
            // Besides choosing the type, this overwrites the activity's creatData field.
            creatData = commentList.get(position).getCreation_date();
            // A student comment (0) goes left and a teacher comment (1) goes right; a content code
            // of "audio" picks the audio layout, and any other code picks text.
            return (commentList.get(position).getIs_teacher() == 0) ?
                    (commentList.get(position).getComment_content_code().equals("audio") ? VALUE_LEFT_AUDIO : VALUE_LEFT_TEXT) :
                    (commentList.get(position).getIs_teacher() == 1) ?
                            (commentList.get(position).getComment_content_code().equals("audio") ? VALUE_RIGHT_AUDIO : VALUE_RIGHT_TEXT) : -1;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The type must be computed first, because it selects both the layout to inflate and
            // the holder to cast from a recycled view's tag.
            int type = getItemViewType(position);

            ViewHolderLeftText holderLeftText = null;
            ViewHolderRightText holderRightText = null;
            ViewHolderLeftAudio holderLeftAudio = null;
            ViewHolderRightAudio holderRightAudio = null;
            WLXHomeWorkCommentBean.DataBean.ExtendBean extend = null;

            final wlx_homework_comment mChatMessage = commentList.get(position);

            //获取extend_info
            String extend_info = mChatMessage.getExtend_info();
            LogUtils.logInfo("--------------------------------" + extend_info);
            Gson gson = new Gson();
            // Parsed again on every bind; extend can be null when the stored JSON is "null", which
            // is why the audio branches guard it.
            extend = gson.fromJson(extend_info, new TypeToken<WLXHomeWorkCommentBean.DataBean.ExtendBean>() {
            }.getType());

            // ListView recycles only views of the same type, so a non-null convertView's tag
            // already holds the holder class matching this type.
            if (convertView == null) {

                switch (type) {
                    case VALUE_LEFT_TEXT:
                        holderLeftText = new ViewHolderLeftText();
                        // Inflating with the parent but attachToRoot false gives the row correct
                        // layout params without adding it to the list twice.
                        convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_left_text, parent, false);
                        holderLeftText.ivLeftIcon = (CircleImageView) convertView.findViewById(R.id.user_photo);
                        holderLeftText.btnLeftText = (TextView) convertView.findViewById(R.id.tv_left_text);
                        convertView.setTag(holderLeftText);
                        break;
                    case VALUE_RIGHT_TEXT:
                        holderRightText = new ViewHolderRightText();
                        convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_right_text, parent, false);
                        holderRightText.ivRightIcon = (CircleImageView) convertView.findViewById(R.id.teacher_photo);
                        holderRightText.tvRightText = (TextView) convertView.findViewById(R.id.list_right_text);

                        convertView.setTag(holderRightText);
                        break;
                    case VALUE_LEFT_AUDIO:
                        holderLeftAudio = new ViewHolderLeftAudio();
                        convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_left_audio, parent, false);
                        holderLeftAudio.ivLeftIcon = (CircleImageView) convertView.findViewById(R.id.user_photo);
                        holderLeftAudio.tvLeftAudioTime = (TextView) convertView.findViewById(R.id.tv_voice_long);
                        convertView.setTag(holderLeftAudio);
                        break;
                    case VALUE_RIGHT_AUDIO:
                        holderRightAudio = new ViewHolderRightAudio();
                        convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_right_audio, parent, false);
                        holderRightAudio.ivRightIcon = (CircleImageView) convertView.findViewById(R.id.teacher_photo);
                        holderRightAudio.tvRightAudioTime = (TextView) convertView.findViewById(R.id.tv_right_voice);
                        convertView.setTag(holderRightAudio);
                        break;
                }
            } else {
                switch (type) {
                    case VALUE_LEFT_TEXT:
                        holderLeftText = (ViewHolderLeftText) convertView.getTag();
                        break;
                    case VALUE_RIGHT_TEXT:
                        holderRightText = (ViewHolderRightText) convertView.getTag();
                        break;
                    case VALUE_LEFT_AUDIO:
                        holderLeftAudio = (ViewHolderLeftAudio) convertView.getTag();
                        break;
                    case VALUE_RIGHT_AUDIO:
                        holderRightAudio = (ViewHolderRightAudio) convertView.getTag();
                        break;

                }

            }



            // Binding runs for both new and recycled rows, so every view's content and listener
            // are reset here and no stale data from another position remains.
            switch (type) {
                case VALUE_LEFT_TEXT:
                    if (mUserIconUrl != null) {
                        Picasso.with(getApplicationContext()).load(mUserIconUrl).into(holderLeftText.ivLeftIcon);
                    }

                    holderLeftText.btnLeftText.setText(commentList.get(position).getContent());
                    break;

                case VALUE_RIGHT_TEXT:
                    // Right-side bubbles belong to the teacher, so the avatar comes from the
                    // logged-in user rather than the student icon extra.
                    Picasso.with(getApplicationContext()).load(WLXApplication.mActiveUser.getAvatar_url()).into(holderRightText.ivRightIcon);
                    holderRightText.tvRightText.setText(commentList.get(position).getContent());
                    break;

                case VALUE_LEFT_AUDIO:
                    // The playing row gets the "playing" background; every other row is reset to
                    // the idle one, which also clears the state on recycled views.
                    if (currentPlayPosition == position) {
                        holderLeftAudio.tvLeftAudioTime.setBackgroundResource(R.drawable.voiceplaying);
                    } else {
                        holderLeftAudio.tvLeftAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                    }
                    if (mUserIconUrl != null) {
                        Picasso.with(getApplicationContext()).load(mUserIconUrl).into(holderLeftAudio.ivLeftIcon);
                    }

                    if (extend != null){
                    holderLeftAudio.tvLeftAudioTime.setText(extend.getDuration() + "“");}
                    // Final copies are needed because the anonymous click listener can only
                    // capture final locals.
                    final ViewHolderLeftAudio finalHolderLeftAudio = holderLeftAudio;
                    final WLXHomeWorkCommentBean.DataBean.ExtendBean finalExtend1 = extend;
                    holderLeftAudio.tvLeftAudioTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the playing bubble stops playback and returns it to idle.
                            if (currentPlayPosition == position) {
                                //正在播放，停止
                                MediaManager.release();
                                currentPlayPosition = -1;
                                finalHolderLeftAudio.tvLeftAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                            } else {
                                // The position is set before the repaint so the previously playing
                                // row loses its highlight and this row gains it.
                                currentPlayPosition = position;
                                HomeworkAdapter.this.notifyDataSetChanged();

                                try {

                                    // Only the first resource URL is played. A null extend or an
                                    // empty list throws here, and the catch below resets the
                                    // state.
                                    String path = finalExtend1.getResource_url().get(0);
                                    // Clips ending in ".caf" are refused with a toast, and the row
                                    // is reset without calling MediaManager.
                                    if (path.endsWith(".caf")) {
                                        Toast.makeText(getApplicationContext(), "caf格式无法播放", Toast.LENGTH_SHORT).show();
                                        currentPlayPosition = -1;
                                        finalHolderLeftAudio.tvLeftAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                                    } else {
                                        MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                // When the clip ends, the shared position and this
                                                // bubble's background return to idle.
                                                currentPlayPosition = -1;
                                                finalHolderLeftAudio.tvLeftAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    // Any failure while starting playback shows a toast and
                                    // resets, so no row stays marked as playing.
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "语音播放失败", Toast.LENGTH_SHORT).show();
                                    currentPlayPosition = -1;
                                    finalHolderLeftAudio.tvLeftAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                                }
                            }
                        }
                    });
                    break;

                case VALUE_RIGHT_AUDIO:


                    if (currentPlayPosition == position) {
                        holderRightAudio.tvRightAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                    } else {
                        holderRightAudio.tvRightAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                    }
                    Picasso.with(getApplicationContext()).load(WLXApplication.mActiveUser.getAvatar_url()).into(holderRightAudio.ivRightIcon);
                    if (extend !=null){
                    holderRightAudio.tvRightAudioTime.setText(extend.getDuration() + "“");}
                    final ViewHolderRightAudio finalHolderRightAudio = holderRightAudio;
                    final WLXHomeWorkCommentBean.DataBean.ExtendBean finalExtend3 = extend;
                    holderRightAudio.tvRightAudioTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same stop, start and reset logic as the left audio bubble, using the
                            // right-side holder.
                            if (currentPlayPosition == position) {
                                //正在播放，停止
                                MediaManager.release();
                                currentPlayPosition = -1;
                                finalHolderRightAudio.tvRightAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                            } else {
                                currentPlayPosition = position;
                                HomeworkAdapter.this.notifyDataSetChanged();
                                try {

                                    String path = finalExtend3.getResource_url().get(0);
                                    if (path.endsWith(".caf")) {
                                        Toast.makeText(getApplicationContext(), "caf格式无法播放", Toast.LENGTH_SHORT).show();
                                        currentPlayPosition = -1;
                                        finalHolderRightAudio.tvRightAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                                    } else {
                                        MediaManager.playSound(path, new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                currentPlayPosition = -1;
                                                finalHolderRightAudio.tvRightAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "语音播放失败", Toast.LENGTH_SHORT).show();
                                    currentPlayPosition = -1;
                                    finalHolderRightAudio.tvRightAudioTime.setBackgroundResource(R.drawable.voiceplayback);
                                }
                            }
                        }
                    });

                    break;
            }

            return convertView;

        }

        /**
         * Holders cache each layout's child views so recycled rows skip findViewById; each class
         * matches one view type.
         */
        class ViewHolderLeftText {
            private CircleImageView ivLeftIcon;
            private TextView btnLeftText;
        }

        class ViewHolderRightText {
            private CircleImageView ivRightIcon;
            private TextView tvRightText;
        }

        class ViewHolderLeftAudio {
            private CircleImageView ivLeftIcon;
            private TextView tvLeftAudioTime;

        }

        class ViewHolderRightAudio {
            private CircleImageView ivRightIcon;
            private TextView tvRightAudioTime;
        }

    }

    @Override
    protected void onPause() {
        // Leaving the screen stops playback and clears the playing position, so no row is still
        // highlighted on return.
        super.onPause();
        currentPlayPosition = -1;
        MediaManager.release();
    }

    /**
     * 音频
     */
    class MyAudioRecordFinishListener implements AudioRecordButton.RecordFinishListener {

        @Override
        public void onRecordFinish(float second, String filePath) {
            // The recorded length is rounded to whole seconds, e.g. 3.6 becomes 4 and 3.4 becomes
            // 3.
            Log.d("byron", Math.round(second) + "s,path:" + filePath);
            // The clip is posted with type "audio", the rounded duration as a string, the recorded
            // file, and the homework's content extra as the text field.
            WLXHttpRxHelper.getInstance().teacherCommentAdd(homework_id, content, "audio", (Math.round(second)) + "", new File(filePath), new Subscriber<WLXGetCodeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Unlike text sending, a failed voice upload tells the user to check the
                    // network.
                    WLXCustomToast.show("语音发送失败,请检查网络后重试!");
                }

                @Override
                public void onNext(WLXGetCodeBean wlxGetCodeBean) {
                    // On success initData reloads the list; otherwise the server's message is
                    // shown.
                    if (wlxGetCodeBean.getCode() == 0) {
                       initData();
                    } else {
                        WLXCustomToast.show(wlxGetCodeBean.getMsg());
                    }
                }



            });
        }
    }

}
