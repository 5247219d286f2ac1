/*
 * Composes and sends a monthly-results post for one student in one grade. The post holds text plus
 * either up to nine photos or one recorded video, and each item is uploaded as soon as it is
 * chosen. Camera, picker and recorder results arrive in onActivityResult, which wraps them as
 * UploadBean items and posts an EventBus event that hands them to OssUploader. UploadListener
 * callbacks then refresh the matching grid row or keep the video and frame URLs. selectedList is
 * shared by the grid adapter, the upload checks and submit, and it keeps the "add" placeholder as
 * its last entry. submit calls the API only once text exists, uploads have finished and at least
 * one photo or video is present.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.ResultListener;
import com.fenvavan.wlxteacher.base.TextRange;
import com.fenvavan.wlxteacher.depend.photopicker.PhotoPagerLauncher;
import com.fenvavan.wlxteacher.depend.photopicker.PhotoPicker;
import com.fenvavan.wlxteacher.depend.videorecorder.ClearTempFilesTask;
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.fenvavan.wlxteacher.model.HomeworkAdd;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.model._enum.MEDIA_TYPE;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ItemSpacingDecoration;
import com.fenvavan.wlxteacher.view.custom.ProcessTextView;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;
import com.fenvavan.wlxteacher.wrapper.StringHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class PublishMonthResultsActivity extends BaseActivity {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Anchor for the media popup; its window token is also used to hide the keyboard before the
     * popup opens.
     */
    @BindView(R.id.bootom)
    View bootom;
    @BindView(R.id.detailRecyclerView)
    RecyclerView detailRecyclerView;
    @BindView(R.id.rl_viedo)
    RelativeLayout rlViedo;
    @BindView(R.id.iv_video)
    RatioImageView ivVideo;
    /**
     * Failure image for the video panel, made visible by onError2 for offsets 2 and 3; clicking it
     * re-sends the frame and video uploads.
     */
    @BindView(R.id.ll_upload_failed)
    RatioImageView llUploadFailed;
    /**
     * Target file for a camera capture; takePhoto replaces it with a timestamped file each time,
     * and the 1001 result reads its path. photoUri is also the crop output in the 1000 result.
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * 照片总数的上限数字
     */
    private final int maxPicCount = 9;
    /**
     * Number of photos in the grid, not counting the placeholder or a video frame. The picker is
     * opened with 9 - picCount so a batch fits the remaining room, e.g. 4 photos leave 5 picks.
     */
    private int picCount = 0;

    private PhotoGridAdapter photoAdapter;
    /**
     * Grid rows in display order: chosen photos first, then the "add" placeholder (state 0, path
     * "add") as the last entry. New items are inserted at size() - 1 to keep it last, and
     * hasUnfinishedUpload skips the last entry because of this.
     */
    private ArrayList<UploadBean> selectedList = new ArrayList<>();
    /**
     * Holds only the photos from the latest picker result; the "more" event uploads this batch,
     * not the whole grid.
     */
    private ArrayList<UploadBean> newPicList = new ArrayList<>();

    private UploadListener uploadListener;

    private String studentId;
    private String gradeId;

    /**
     * Remote video URL, empty until the video upload succeeds; submit and the video panel click
     * both treat empty as no video.
     */
    private String videoUrl = "";
    /**
     * Remote URL of the video frame, set when the type 3 bean uploads successfully.
     */
    private String previewUrl;
    /**
     * Size and duration come from the recorder's result extras in the 1003 case.
     */
    private int videoSize = 0;
    private String videoDuration = "";
    private String videoPath = "";
    private String framePicPath = "";
    /**
     * singleBean is the latest camera photo or, in video mode, the frame image; videoBean is the
     * recorded video. Only a camera photo is also added to selectedList, so the frame and the
     * video have no grid row and their failures surface through llUploadFailed.
     */
    private UploadBean singleBean, videoBean;

    /**
     * Both upload helpers report back through uploadListener, which onActivityReady creates before
     * any media can be chosen.
     */
    private void uploadBean(UploadBean item) {
        OssUploader.uploadSingle(item, uploadListener);
    }

    private void uploadList(List<UploadBean> list) {
        OssUploader.uploadList(list, uploadListener);
    }

    /**
     * Reads the ids from the launching intent; they stay null if the extras are missing, and both
     * go into the request params and the API call in submit.
     */
    private void bindTexts() {
        Intent it = getIntent();
        gradeId = it.getStringExtra("grade_id");
        studentId = it.getStringExtra("student_id");

        tv_tittle.setText(R.string.publish_monthly_results);
        tvSave.setText(R.string.send);
        mEtContent.setHint(R.string.say_to_the_students);
    }

    /**
     * Returns true while anything still lacks a finished (MODE_ALBUM) upload. With photos present
     * it checks every entry except the last one, the placeholder; e.g. [A done, B uploading, add]
     * stops at B and returns true. With only the placeholder it checks videoBean first, then
     * singleBean, so a pending video or frame also blocks sending.
     */
    private boolean hasUnfinishedUpload() {
        boolean unfinishedUpload = false;
        if (selectedList.size() > 1) {
            for (int i = 0; i < selectedList.size() - 1; i++) {
                if (selectedList.get(i).getState() != Constants.MODE_ALBUM) {
                    unfinishedUpload = true;
                    break;
                }
            }
        } else {//条目为1的情况，即没选照片或者有视频的时候
            //如果有视频，且未上传成功，则也禁用【发布】
            if (null != videoBean && videoBean.getState() != Constants.MODE_ALBUM) {
                unfinishedUpload = true;
            } else if (null != singleBean && singleBean.getState() != Constants.MODE_ALBUM)
                unfinishedUpload = true;
        }
        return unfinishedUpload;
    }

    /**
     * Returns false while any grid entry is waiting (MODE_CAMERA) or uploading (MODE_PHOTO);
     * failed, finished and placeholder rows count as done. It looks only at selectedList, so the
     * video and frame beans never make it false.
     */
    private boolean allUploadsDone() {
        boolean uploadsDone = true;
        for (int i = 0; i < selectedList.size(); i++) {
            UploadBean uploadBean = selectedList.get(i);
            boolean preparing = uploadBean.getState() == Constants.MODE_CAMERA;
            boolean uploading = uploadBean.getState() == Constants.MODE_PHOTO;
            if (preparing | uploading) {
                uploadsDone = false;
                break;
            }
        }
        return uploadsDone;
    }

    /**
     * Each bean's index must equal its adapter position, because onUpdate and
     * onSuccess refresh the row at getIndex(). Run this after every insert or removal.
     */
    private void refreshIndexes() {
        if (selectedList != null) {
            for (int i = 0; i < selectedList.size(); i++) {
                selectedList.get(i).setIndex(i);
            }
        }
    }

    /**
     * Video is offered only while the grid holds just the placeholder. Once a photo exists, the
     * short list maps position 0 to the camera and any other position to the album. The full list
     * maps 0 to recording, 1 to the camera and the rest to the album.
     */
    private void showMediaPicker() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(bootom.getWindowToken(), 0);
        if (selectedList != null && selectedList.size() > 1) {
            showPopupList(bootom, this, false, null, Arrays.asList(Constants.shortChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == 0)
                        takePhoto();
                    else PhotoPicker.open(activity, 9 - picCount);
                }
            });
        } else {
            showPopupList(bootom, this, false, null, Arrays.asList(Constants.fullChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == 0) {
                        Intent intent = new Intent(PublishMonthResultsActivity.this, RecordVideoActivity.class);
                        // The recorder answers under 1003 with path, frame, size and duration
                        // extras.
                        startActivityForResult(intent, 1003);
                    } else if (position == 1)
                        takePhoto();
                    else PhotoPicker.open(activity, 9 - picCount);
                }
            });
        }
    }

    /**
     * True when no photo has been added to the grid: the list is null, empty, or holds one entry
     * whose path is "add".
     */
    private boolean onlyAddPlaceholder() {
        return null == selectedList || selectedList.size() == 0 || (1 == selectedList.size() && (null != selectedList.get(0) && "add".equals(selectedList.get(0).getPath())));
    }

    /**
     * Checks run in order and stop at the first failure: blank text (whitespace alone counts as
     * blank), then unfinished uploads, then no photo and no video.
     */
    private void submit() {
        final String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            showToast(R.string.please_put_text);
        } else if (hasUnfinishedUpload()) {
            showToast(R.string.wait_pic_upload);
        } else if (onlyAddPlaceholder()
                && TextUtils.isEmpty(videoUrl)) {
            //只有加号图标，且没有视频，不能提交
            showToast(R.string.less_one_pic_or_video);
        } else {
            this.showLoadingDialog();
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("student_id", studentId);
            params.put("grade_id", gradeId);
            params.put("content", content);
            // If a video URL exists it is the only resource and any grid photos are left out.
            // Otherwise each grid photo becomes an IMAGE entry with size and duration 0 and its
            // URL reused as previewUrl.
            List<Map<String, Object>> res = new ArrayList<>();
            //有视频先发视频
            if (!TextUtils.isEmpty(videoUrl)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("type", MEDIA_TYPE.VIDEO.name());
                r.put("url", videoUrl);
                r.put("previewUrl", previewUrl);
                res.add(r);
            } else {
                //这里不会有视频，所以size和duration都为0
                for (UploadBean item : selectedList) {
                    if (!"add".equals(item.getPath())) {
                        String url = item.getUrl();
                        Map<String, Object> r = new LinkedHashMap<>();
                        r.put("type", MEDIA_TYPE.IMAGE.name());
                        r.put("url", url);
                        r.put("size", 0);
                        r.put("duration", 0);
                        r.put("previewUrl", url);
                        res.add(r);
                    }
                }
            }
            params.put("resources", res);
            // The loading dialog opened above is closed in onCompleted. onError calls onCompleted
            // as well, so a failed request also closes the dialog, and no message is shown.
            ApiClient.getInstance().addHomework(gradeId, studentId, params, new Subscriber<HomeworkAdd>() {
                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    onCompleted();
                }

                @Override
                public void onNext(HomeworkAdd homeworkAdd) {
                    // Code 0 means success: the caller gets RESULT_OK and the page closes. Any
                    // other code shows the server message and keeps the draft open for another
                    // try.
                    if (homeworkAdd.getCode() == 0) {
                        showToast(R.string.publish_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(homeworkAdd.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Registers for upload events (unregistered in onDestroy) and asks for camera, storage and
     * audio permission. On grant, it prepares a default photo file in the external cache.
     */
    @Override
    protected void onActivityReady(Context context) {
        EventBus.getDefault().register(this);
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    // This file and Uri stay in use until takePhoto replaces them, e.g. as the
                    // crop output in the 1000 result.
                    photoFile = new File(getExternalCacheDir() + "/photo.jpg");
                    photoFile.createNewFile();
                    photoUri = Uri.fromFile(photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }, R.string.camera_change_avatar,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);

        //预览图
        ivVideo.setRatio(1.5f);
        ivVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //上传失败图
        llUploadFailed.setImageResource(R.mipmap.uploadfailed);
        llUploadFailed.setRatio(1.5f);
        llUploadFailed.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Retry for the uploads that live outside the grid. It re-sends whichever of singleBean
        // and videoBean exist, then hides itself. This runs only with a network connection and
        // with no grid upload waiting or running.
        llUploadFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//上传失败时可见，点击重新上传
                if (CommonUtils.isNetworkConnectedApp()) {
                    if (allUploadsDone()) {//没有等待中或上传中的文件
                        if (null != singleBean) {
                            uploadBean(singleBean);
                            showToast(getString(R.string.wait_upload));
                            view.setVisibility(View.GONE);
                        }
                        if (null != videoBean) {
                            uploadBean(videoBean);
                            showToast(getString(R.string.wait_upload));
                            view.setVisibility(View.GONE);
                        }
                    } else {//有正在上传的文件，需要等待，请重新尝试
                        showToast(getString(R.string.please_restart));
                    }
                } else showToast(getString(R.string.no_network));
            }
        });

        //默认+号图片
        UploadBean uploadBean = new UploadBean();
        uploadBean.setState(0);
        uploadBean.setIndex(0);
        uploadBean.setPath("add");
        selectedList.add(uploadBean);

        //上传结果回调
        uploadListener = new UploadListener();

        //图片列表
        photoAdapter = new PhotoGridAdapter(this, R.layout.item_edit_content_add, selectedList);
        detailRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //设置item的分割线
        detailRecyclerView.addItemDecoration(new ItemSpacingDecoration(getResources().
                getDimensionPixelSize(R.dimen.dimen_8dp)));
        detailRecyclerView.setAdapter(photoAdapter);
        // Clicks are ignored while any grid upload is waiting or running. The placeholder opens
        // the media popup unless nine photos already exist. Any other row opens the pager on
        // selectedList at that position.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (allUploadsDone()) {//所有文件上传完毕，才响应点击
                    if (((UploadBean) adapter.getItem(position)).getState() == 0) {
                        //点击+号
                        if (picCount == maxPicCount) {
                            showToast(getString(R.string.max_9_pic));
                        } else {
                            showMediaPicker();
                        }
                    } else //预览图片
                        PhotoPagerLauncher.newBuilder().setUploadBeans(selectedList, position).setAction(2).start(activity);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_content;
    }

    @Override
    protected void initView() {
        bindTexts();
    }

    public void takePhoto() {
        //创建一个图片文件用来存储拍照后的图片
        photoFile = new File(getExternalCacheDir() + "/photo" + System.currentTimeMillis() + ".jpg");
        try {
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 根据不同版本设置Uri
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1001);
        } else {
            // 7.0 及以上通过 MediaStore 获取 content Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1001);
        }
    }

    public void closePage() {
        finish();
    }

    /**
     * Non-OK results, such as a cancelled capture, are ignored. 233 is handled as a picker result,
     * 1001 as the camera, and 1003 as the recorder. 1000 forwards a picked image to the system
     * crop action, which writes into photoUri under request 162.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 233://图片
                    // Any photo result switches the page back from the video panel to the grid.
                    detailRecyclerView.setVisibility(View.VISIBLE);
                    rlViedo.setVisibility(View.GONE);
                    newPicList = new ArrayList<>();
                    PhotoPicker.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoPickerCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String msg) {
                            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                            // On a picker error no bean has been added, so only the pending batch
                            // is dropped and the grid redrawn.
                            newPicList.clear();
                            photoAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onSuccess(ArrayList<String> resultList) {
                            for (int i = 0; i < resultList.size(); i++) {
                                UploadBean uploadBean = new UploadBean();
                                uploadBean.setPath(resultList.get(i));
                                uploadBean.setState(Constants.MODE_CAMERA);
                                uploadBean.setType(1);

                                // This index is provisional; refreshIndexes below renumbers every
                                // row. E.g. [A, add] plus B and C becomes [A, B, C, add] with
                                // indexes 0 to 3.
                                uploadBean.setIndex(selectedList.size() + i);
                                selectedList.add(selectedList.size() - 1, uploadBean);
                                newPicList.add(uploadBean);
                            }
                            //集合改变后手动通知图片列表更新
                            picCount = picCount + resultList.size();
                            photoAdapter.setNewData(selectedList);
                            refreshIndexes();

                            // Starts the upload of this batch only; earlier photos are not sent
                            // again.
                            EventBus.getDefault().post(new StringHolder("more"));
                        }

                        @Override
                        public void onUpdate(ArrayList<String> resultList) {

                        }
                    });
                    break;
                case 1000:
                    if (data != null) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(data.getData(), "image/*");
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 162);
                    }
                    break;
                case 1001://拍照
                    detailRecyclerView.setVisibility(View.VISIBLE);
                    rlViedo.setVisibility(View.GONE);
                    singleBean = new UploadBean();
                    singleBean.setState(Constants.MODE_CAMERA);
                    singleBean.setPath(photoFile.getAbsolutePath());
                    // The file is compressed before the "single" post below starts its upload.
                    CommonUtils.compressImageFile(photoFile.getAbsolutePath(), 640, 480);
                    singleBean.setType(1);

                    selectedList.add(selectedList.size() - 1, singleBean);
                    picCount++;
                    photoAdapter.setNewData(selectedList);
                    refreshIndexes();
                    // Same value refreshIndexes just gave: the slot before the placeholder, e.g. 2
                    // in [A, B, photo, add].
                    singleBean.setIndex(selectedList.size() - 2);

                    EventBus.getDefault().post(new StringHolder("single"));
                    break;
                case 1003:
                    // The grid is hidden and the frame is shown in the video panel; neither the
                    // frame nor the video enters selectedList or picCount. Two uploads start: the
                    // frame as type 3 via "single", and the video as type 2 via "video", which
                    // also opens the loading dialog.
                    if (null != data) {
                        videoPath = CommonUtils.nullToEmpty(data.getStringExtra("videoPath"));
                        framePicPath = CommonUtils.nullToEmpty(data.getStringExtra("framePicPath"));
                        videoSize = data.getIntExtra("videoSize", 0);
                        videoDuration = data.getStringExtra("videoDuration");

                        detailRecyclerView.setVisibility(View.GONE);
                        rlViedo.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(framePicPath).centerCrop().crossFade().into(ivVideo);

                        //这里不算做图片的个数
                        singleBean = new UploadBean();
                        singleBean.setState(Constants.MODE_CAMERA);
                        singleBean.setPath(framePicPath);
                        singleBean.setType(3);
                        EventBus.getDefault().post(new StringHolder("single"));

                        videoBean = new UploadBean();
                        videoBean.setState(Constants.MODE_CAMERA);
                        videoBean.setPath(videoPath);
                        videoBean.setType(2);
                        EventBus.getDefault().post(new StringHolder("video"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregisters so the finished activity no longer receives upload events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every upload starts here, called synchronously by the post in onActivityResult on the main
     * thread. "more" uploads the batch in newPicList and "single" uploads singleBean. Any other
     * value uploads videoBean and opens the loading dialog, which onSuccess (type 2) or
     * onError2 (offset 2) closes.
     */
    @Subscribe
    public void onEventMainThread(StringHolder value) {
        if (value.getValue().equals("more")) {
            uploadList(newPicList);
        } else if (value.getValue().equals("single")) {
            uploadBean(singleBean);
        } else {
            uploadBean(videoBean);
            showLoadingDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rl_viedo, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.tv_save:
                submit();
                break;
            case R.id.rl_viedo:
                // Playback needs the remote URL, so the panel shows an error until the video
                // upload has succeeded.
                if (!TextUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra("video_url", videoUrl);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.video_error));
                }
                break;
            case R.id.iv_delete:
                // Deletes the recorder's temp files and resets the draft to an empty grid with
                // only the placeholder. singleBean, videoBean and picCount are not reset here.
                new ClearTempFilesTask(PublishMonthResultsActivity.this, videoPath).execute();
                //还没发出去的时候的删除逻辑
                videoUrl = "";
                previewUrl = "";
                videoPath = "";
                framePicPath = "";
                selectedList = new ArrayList<>();
                //默认+号图片
                UploadBean uploadBean = new UploadBean();
                uploadBean.setState(0);
                uploadBean.setIndex(0);
                uploadBean.setPath("add");
                selectedList.add(uploadBean);
                photoAdapter.setNewData(selectedList);
                detailRecyclerView.setVisibility(View.VISIBLE);
                rlViedo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Binds selectedList rows into the grid item layout; convert casts each item to UploadBean and
     * delegates to bindItem.
     */
    class PhotoGridAdapter extends BaseQuickAdapter {

        public PhotoGridAdapter(Context context, int layoutResId, ArrayList<UploadBean> data) {
            super(layoutResId, data);
        }

        /**
         * The placeholder shows only the add icon. Other rows show the image and a delete button,
         * and the upload overlay follows the state: MODE_CAMERA shows the wait text, MODE_PHOTO
         * the percent (e.g. "42%"), MODE_ALBUM nothing, and MODE_PREVIEW the failed icon.
         */
        protected void bindItem(BaseViewHolder helper, final UploadBean uploadBean) {
            if (uploadBean.getState() == 0) {//添加图片
                helper.setVisible(R.id.delete_iv, false)
                        .setVisible(R.id.image_view, false)
                        .setVisible(R.id.upload_failed, false)
                        .setVisible(R.id.add_pic, true)
                        .setVisible(R.id.upload_view, false);
            } else {
                helper.setVisible(R.id.image_view, true)
                        .setVisible(R.id.upload_failed, false)
                        .setVisible(R.id.add_pic, false)
                        .setVisible(R.id.delete_iv, true);//为了和+不冲突，所以在是+的时候让它隐藏
                // Appending "" turns a null path into the text "null", so contains cannot throw.
                // Paths containing "oss" are swapped for the medium thumbnail URL.
                String url = uploadBean.getPath() + "";
                //线上阿里云，就显示阿里云适配
                if (url.contains("oss")) {
                    url = OssUploader.getMediumThumbnailUrl(url);
                }
                Glide.with(getApplicationContext()).load(url).centerCrop().crossFade().into((ImageView) helper.getView(R.id.image_view));

                helper.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is refused while an upload is waiting or running, because
                        // removing a row shifts the indexes that progress callbacks refresh.
                        if (allUploadsDone()) {//所有文件上传完毕，才允许删除
                            selectedList.remove(uploadBean);
                            picCount--;
                            refreshIndexes();
                            notifyDataSetChanged();
                        }
                    }
                });
                //上传失败
                helper.getView(R.id.upload_failed).setOnClickListener(new RetryUploadClickListener(uploadBean));
                int state = uploadBean.getState();
                ProcessTextView pt = helper.getView(R.id.upload_view);
                if (state == Constants.MODE_CAMERA) {
                    pt.setVisibility(View.VISIBLE);
                    pt.setText(getString(R.string.wait));
                } else if (state == Constants.MODE_PHOTO) {
                    pt.setVisibility(View.VISIBLE);
                    pt.setText(uploadBean.getPercent() + "%");
                } else if (state == Constants.MODE_ALBUM) {//上传成功啦，赶紧收起来啦
                    pt.setVisibility(View.GONE);
                } else if (state == Constants.MODE_PREVIEW) {
                    pt.setVisibility(View.GONE);
                    helper.setVisible(R.id.upload_failed, true);
                } else {
                    pt.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (UploadBean) item);
        }
    }

    /**
     * Re-sends one grid bean after a failed upload, under the same conditions as the video panel
     * retry: a network connection and no grid upload waiting or running. Hiding the clicked failed
     * icon shows the retry at once, until the row is bound again.
     */
    class RetryUploadClickListener implements View.OnClickListener {

        private UploadBean uploadBean;

        public RetryUploadClickListener(UploadBean uploadBean) {
            this.uploadBean = uploadBean;
        }

        @Override
        public void onClick(View view) {//上传失败时可见，点击重新上传
            if (CommonUtils.isNetworkConnectedApp()) {
                if (allUploadsDone()) {//没有等待中或上传中的文件
                    if (null != uploadBean) {
                        uploadBean(uploadBean);
                        showToast(getString(R.string.wait_upload));
                        view.setVisibility(View.GONE);
                    }
                } else {//有正在上传的文件，需要等待，请重新尝试
                    showToast(getString(R.string.please_restart));
                }
            } else showToast(getString(R.string.no_network));
        }
    }

    /**
     * Callbacks may arrive off the main thread, so every view or adapter change is posted through
     * runOnUiThread.
     */
    public class UploadListener implements ResultListener<UploadBean> {
        @Override
        public void onError2(final TextRange range) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (photoAdapter.getData().size() > range.getLength()) {
                        UploadBean ub = (UploadBean) photoAdapter.getData().get(range.getLength());
                        ub.setState(Constants.MODE_PREVIEW);
                        photoAdapter.notifyItemChanged(range.getLength());
                    }
                    if (range.getOffset() == 2) {
                        llUploadFailed.setVisibility(View.VISIBLE);
                    } else if (range.getOffset() == 3) {
                        llUploadFailed.setVisibility(View.VISIBLE);
                    } else {
                        llUploadFailed.setVisibility(View.GONE);
                    }
                    if (range.getOffset() == 2 && !isFinishing())
                        dismissLoadingDialog();
                }
            });
        }

        @Override
        public void onUpdate(final UploadBean uploadBean) {//更新进度条的时候触发
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    photoAdapter.notifyItemChanged(uploadBean.getIndex());
                }
            });
        }

        @Override
        public void onSuccess(final UploadBean uploadBean) {
            if (uploadBean.getPath().contains(Constants.tempPath))
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{uploadBean.getPath()});
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    photoAdapter.notifyItemChanged(uploadBean.getIndex());
                    if (uploadBean.getType() == 2)
                        videoUrl = uploadBean.getUrl();
                    if (uploadBean.getType() == 3)
                        previewUrl = uploadBean.getUrl();
                    llUploadFailed.setVisibility(View.GONE);
                    if (uploadBean.getType() == 2 && !isFinishing())
                        dismissLoadingDialog();
                }
            });
        }
    }
}
