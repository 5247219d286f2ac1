/*
 * Edits a teacher's text entry together with either up to four pictures or one recorded video,
 * uploads each new file through OssUploader, and returns the final text and URLs to the caller.
 * Intent extras seed uploadList, which ends with a "+" entry whenever the picture grid is in use.
 * Camera, picker and recorder results arrive in onActivityResult, which adds UploadBeans and posts
 * a StringHolder event. onEventMainThread turns that event into an upload, and UploadCallback
 * writes progress, URLs and failures back into the beans and views. The index stored on each bean
 * must match its adapter position, because the callbacks refresh rows by that index.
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
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ProcessTextView;
import com.fenvavan.wlxteacher.view.custom.ItemSpacingDecoration;
import com.fenvavan.wlxteacher.view.custom.nine_grid.RatioImageView;
import com.fenvavan.wlxteacher.wrapper.StringHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditContentActivity extends BaseActivity {

    @BindView(R.id.bootom)
    View bootom;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.teacher_detail_recyclerview)
    RecyclerView detailRecyclerView;
    @BindView(R.id.iv_video)
    RatioImageView ivVideo;
    @BindView(R.id.rl_viedo)
    RelativeLayout rlViedo;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.ll_upload_failed)
    RatioImageView llUploadFailed;

    private final int maxCount = 4;
    /**
     * Counts the pictures in uploadList, not counting the "+" entry; the picker is limited to 4
     * minus this value.
     */
    private int pictureCount = 0;//累计图片的张数

    /**
     * photo.jpg is created here once permissions are granted, and each takePhoto call replaces it;
     * case 1001 reads this field when the camera returns.
     */
    private File photoFile;
    private Uri photoUri;

    // 界面布局展示的数据
    private PictureAdapter pictureAdapter;

    // 图片列表，最后一项是“+”号
    private ArrayList<UploadBean> uploadList = new ArrayList<>();

    // 本次从相册新选择、待上传的图片
    private ArrayList<UploadBean> newUploadList = new ArrayList<>();

    /**
     * videoUrl and previewUrl hold remote URLs from the intent or from finished uploads, and
     * localVideoPath and framePicPath hold recorder output; an empty string means none, and
     * hasPendingUpload compares the two pairs.
     */
    private String videoUrl = "";
    private String previewUrl;
    private int videoSize = 0;
    private String videoDuration = "";
    private String localVideoPath = "";
    private String framePicPath = "";

    /**
     * Both helpers report to the one uploadCallback shared by every upload, so any result comes
     * back through UploadCallback.
     */
    private void uploadBean(UploadBean bean) {
        OssUploader.uploadSingle(bean, uploadCallback);
    }

    private void uploadList(List<UploadBean> list) {
        OssUploader.uploadList(list, uploadCallback);
    }

    // 检测是否上传完成，
    private boolean hasPendingUpload() {
        // More than one item means at least one picture besides the trailing "+" item. Otherwise,
        // a recorded video and its frame picture count as pending until their URLs are back.
        if(uploadList.size() > 1){

            // Stops one short of the end, so the trailing "+" entry is never checked.
            for(int i = 0 ; i < uploadList.size() -1;i++){
                if(uploadList.get(i).getState() != Constants.MODE_ALBUM) {
                    return true;
                }
            }
        }else{
            // Example: a recorded video with an empty videoUrl counts as pending until the type 2
            // onSuccess stores the URL.
            if(!localVideoPath.equals("") && videoUrl.equals("")){
                return true;
            }
            if(!framePicPath.equals("") && previewUrl.equals("")){
                return true;
            }
        }
        return false;
    }

    // 检查是否没有等待上传或正在上传的文件
    private boolean allUploaded() {
        // Returns false only while some bean is queued (MODE_CAMERA) or uploading (MODE_PHOTO);
        // failed and finished beans do not block. Clicks, deletes and retries are all gated on
        // this.
        for (int i = 0; i < uploadList.size(); i++) {
            UploadBean bean = uploadList.get(i);
            if (bean.getState() == Constants.MODE_CAMERA | bean.getState() == Constants.MODE_PHOTO)
                return false;
        }
        return true;
    }

    /**
     * Renumbers each bean to its current position; it must run after every insert or removal
     * because UploadCallback refreshes rows with notifyItemChanged(bean.getIndex()).
     */
    private void refreshIndexes() {
        if (uploadList != null) {
            for (int i = 0; i < uploadList.size(); i++) {
                uploadList.get(i).setIndex(i);
            }
        }
    }

    // 选择图片或视频
    private void showMediaPicker() {
        // The soft keyboard is hidden first, so the popup anchored to bootom is not left under the
        // keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(bootom.getWindowToken(),0);
        // More than one item means pictures already exist, so this menu leaves out the video
        // option; position 0 is the camera and any other position is the picker.
        if (uploadList != null && uploadList.size() > 1) {
            showPopupList(bootom, this, false, null, Arrays.asList(Constants.shortChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == 0) {
                        takePhoto();
                    } else {
                        // Example: with one picture in place, pictureCount is 1 and the picker
                        // allows at most 3 more.
                        PhotoPicker.pick(activity, 4 - pictureCount);
                    }
                }
            });
        } else {
            // Full menu: position 0 records video (request 1003), 1 takes a photo, and any other
            // position opens the picker.
            showPopupList(bootom, this, false, null, Arrays.asList(Constants.fullChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position == 0) {
                        Intent intent = new Intent(EditContentActivity.this, RecordVideoActivity.class);
                        startActivityForResult(intent, 1003);
                    } else if (position == 1) {
                        takePhoto();
                    } else {
                        PhotoPicker.pick(activity, 4 - pictureCount);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityReady(Context context) {
        // Registers for the StringHolder events that onActivityResult posts; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    // This file becomes the EXTRA_OUTPUT target of the crop request launched in
                    // case 1000.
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


        }, R.string.camera_change_avatar, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO);
        // 加载视频界面的预览图的大小
        ivVideo.setRatio(1.5f);
        ivVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 上传失败的布局图
        llUploadFailed.setImageResource(R.mipmap.uploadfailed);
        llUploadFailed.setRatio(1.5f);
        llUploadFailed.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 上传失败后点击重新上传
        llUploadFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNetworkConnectedApp()) {
                    // 手机联网
                    if (allUploaded()) {
                        // 没有正在等待或上传中的文件
                        if(photoBean != null){
                            uploadBean(photoBean);
                            showToast(getString(R.string.wait_upload));
                            view.setVisibility(View.GONE);
                        }

                        if(videoBean != null){
                            uploadBean(videoBean);
                            showToast(getString(R.string.wait_upload));
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        // 有文件正在等待或上传中
                        showToast(getString(R.string.please_restart));
                    }
                } else {
                    // 手机没联网
                    showToast(getString(R.string.no_network));
                }
            }
        });

        //获取传过来的数据
        Intent intent = getIntent();
        // Missing extras become empty strings, so the later equals("") checks never see null.
        String tittle = CommonUtils.nullToEmpty(intent.getStringExtra("tittle"));
        String content = CommonUtils.nullToEmpty(intent.getStringExtra("content"));
        videoUrl = CommonUtils.nullToEmpty(intent.getStringExtra("video"));
        previewUrl = CommonUtils.nullToEmpty(intent.getStringExtra("preview"));
        ArrayList<String> picArray = intent.getStringArrayListExtra("list");
        //赋值
        tv_tittle.setText(tittle);
        mEtContent.setText(content);
        // Three starting layouts: a picture grid when a list is passed, otherwise the video
        // preview when a preview URL is passed, otherwise a grid holding only "+".
        if(picArray !=  null  && picArray.size() > 0){

            for (int i = 0; i < picArray.size(); i++) {
                UploadBean bean = new UploadBean();
                // Existing pictures get numeric state 3, with path and URL both set to the given
                // string, so saving returns them unchanged.
                bean.setState(3);
                bean.setIndex(i);
                bean.setPath(picArray.get(i));
                bean.setUrl(picArray.get(i));
                uploadList.add(bean);
            }
            // The "+" entry takes the next index, e.g. two pictures at 0 and 1 put "+" at index 2.
            UploadBean bean = new UploadBean();
            bean.setState(0);
            bean.setIndex(picArray.size());
            bean.setPath("add");
            uploadList.add(bean);
            pictureCount = picArray.size();
        } else if(!previewUrl.equals("")){
            // 加载视频界面
            detailRecyclerView.setVisibility(View.GONE);
            rlViedo.setVisibility(View.VISIBLE);
            // 加载图片
            Glide.with(getApplicationContext()).load(OssUploader.getLargeThumbnailUrl(previewUrl)).centerCrop().crossFade().into(ivVideo);

        } else {
            // 该老师的信息既没有图片，也没有视频，则只显示“+”号按钮
            UploadBean bean = new UploadBean();
            bean.setState(0);
            bean.setIndex(0);
            bean.setPath("add");
            uploadList.add(bean);
        }
        // 上传界面的时的回调，上传成功或者失败的时候
        uploadCallback = new UploadCallback();
        pictureAdapter = new PictureAdapter(this, R.layout.item_edit_content_add, uploadList);
        // Three-column grid with an 8dp gap between cells.
        detailRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        detailRecyclerView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)));
        detailRecyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while any upload is waiting or running.
                if (allUploaded()) {
                    // 1、判断是进行添加操作还是显示图片
                    // 2、判断添加的图片是否达到4张
                    if (((UploadBean) adapter.getItem(position)).getState() == 0) {
                        // State 0 marks the "+" entry; at four pictures it only shows a toast
                        // instead of opening the picker.
                        if (pictureCount == 4) {
                            showToast(getString(R.string.max_4_pic));
                        } else {
                            showMediaPicker();
                        }
                    } else {
                        // Any other item opens the pager on the whole list at the tapped position
                        // with action 2.
                        PhotoPagerLauncher.newBuilder().setUploadBeans(uploadList, position).setAction(2).start(activity);
                    }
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

    }

    private UploadCallback uploadCallback;

    /**
     * Retry handler for a single grid picture; it applies the same network and idle checks as the
     * video retry overlay.
     */
    class RetryUploadListener implements View.OnClickListener {
        private UploadBean bean;

        public RetryUploadListener(UploadBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            if (CommonUtils.isNetworkConnectedApp()) {

                if (allUploaded()) {
                    // 重新上传

                    if (bean != null) {
                        uploadBean(bean);
                        showToast(getString(R.string.wait_upload));
                        view.setVisibility(View.GONE);
                    }
                } else {
                    showToast(getString(R.string.please_restart));
                }
            } else {
                showToast(getString(R.string.no_network));
            }
        }
    }

    class PictureAdapter extends BaseQuickAdapter {

        public PictureAdapter(Context context, int layoutResId, ArrayList<UploadBean> data) {
            super(layoutResId, data);
        }

        protected void convertItem(BaseViewHolder helper, final UploadBean bean) {
            // The "+" cell shows only the add icon.
            if (bean.getState() == 0) {
                helper.setVisible(R.id.delete_iv, false)
                       .setVisible(R.id.image_view, false)
                       .setVisible(R.id.upload_failed, false)
                       .setVisible(R.id.add_pic, true)
                       .setVisible(R.id.upload_view, false);
            } else {

                helper.setVisible(R.id.image_view, true)
                        .setVisible(R.id.upload_failed, false)
                        .setVisible(R.id.add_pic, false)
                        .setVisible(R.id.delete_iv, true);

                // The concatenation turns a null path into the text "null", so contains never
                // throws.
                String picPath =  "" + bean.getPath();
                // Remote paths containing "oss" are swapped for a medium thumbnail URL; local file
                // paths load as they are.
                if (picPath.contains("oss")) {
                    picPath = OssUploader.getMediumThumbnailUrl(picPath);
                }

                Glide.with(getApplicationContext()).load(picPath).centerCrop().crossFade().into((ImageView) helper.getView(R.id.image_view));
                // Listeners are set again on each bind because view holders are reused for other
                // beans.
                helper.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Removal is allowed only when nothing is queued or uploading; the count
                        // then drops and indexes are renumbered so that later callbacks hit the
                        // right rows.
                        if (allUploaded()) {
                            uploadList.remove(bean);
                            pictureCount--;
                            refreshIndexes();
                            notifyDataSetChanged();
                        }
                    }
                });
                helper.getView(R.id.upload_failed).setOnClickListener(new RetryUploadListener(bean));
                // 根据上传状态来判断布局显示
                int progress = bean.getState();
                ProcessTextView progressTextView = (ProcessTextView) helper.getView(R.id.upload_view);
                // MODE_CAMERA shows the wait label, MODE_PHOTO shows the bean's percent, and
                // finished or unknown states hide the label.
                if (progress == Constants.MODE_CAMERA) {
                    progressTextView.setVisibility(View.VISIBLE);
                    progressTextView.setText(getString(R.string.wait));
                } else if (progress == Constants.MODE_PHOTO) {
                    progressTextView.setVisibility(View.VISIBLE);
                    progressTextView.setText(bean.getPercent() + "%");
                } else if (progress == Constants.MODE_ALBUM) {
                    progressTextView.setVisibility(View.GONE);
                }else if (progress == Constants.MODE_PREVIEW) {
                    progressTextView.setVisibility(View.GONE);
                    // MODE_PREVIEW is the state onError2 sets. It shows the retry overlay instead
                    // of progress.
                    helper.setVisible(R.id.upload_failed, true);
                } else {
                    progressTextView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (UploadBean) item);
        }
    }

    /**
     * Receives upload results, possibly off the main thread, and hands all view work to
     * runOnUiThread.
     */
    public class UploadCallback implements ResultListener<UploadBean> {

        @Override
        public void onUpdate(UploadBean bean) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the row at the bean's index is redrawn, showing the new state or
                    // percent.
                    pictureAdapter.notifyItemChanged(bean.getIndex());
                }
            });
        }

        @Override
        public void onSuccess(UploadBean bean) {

            // The MediaStore row is deleted on the calling thread before the UI work is queued.
            if (bean.getPath().contains(Constants.tempPath)) {
                // 删除拍照时插入到系统相册的记录
                EditContentActivity.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{bean.getPath()});
            }
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    pictureAdapter.notifyItemChanged(bean.getIndex());

                    // Type 2 is the video and type 3 its frame picture; their URLs are what save
                    // returns and what hasPendingUpload waits for.
                    if(bean.getType() == 2){
                        videoUrl = bean.getUrl();
                    }
                    if(bean.getType() == 3){
                        previewUrl = bean.getUrl();
                    }

                    llUploadFailed.setVisibility(View.GONE);
                    // Only the video upload closes the loading dialog that the "video" event
                    // opened, and only while the activity is not finishing.
                    if(bean.getType()==2){
                        if(!isFinishing()){
                            dismissLoadingDialog();
                        }
                    }
                }
            });
        }

        @Override
        public void onError2(TextRange textRange) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // getLength() is used as the failed row's position; the size check skips
                    // positions past the end of the list.
                    if (pictureAdapter.getData().size() > textRange.getLength()) {
                        ((UploadBean) pictureAdapter.getData().get(textRange.getLength())).setState(Constants.MODE_PREVIEW);
                        pictureAdapter.notifyItemChanged(textRange.getLength());
                    }
                    // getOffset() is compared with the bean types: a failed video (2) or frame (3)
                    // shows the retry overlay, and any other type hides it.
                    if(textRange.getOffset() == 2){
                        llUploadFailed.setVisibility(View.VISIBLE);
                    }else if(textRange.getOffset() == 3){
                        llUploadFailed.setVisibility(View.VISIBLE);
                    }else {
                        llUploadFailed.setVisibility(View.GONE);
                    }
                    if(textRange.getOffset() == 2){
                        if(!isFinishing()){
                            dismissLoadingDialog();
                        }
                    }
                }
            });
        }
    }

    // 拍照
    public void takePhoto() {
        // The timestamp gives each photo its own file, so a new shot does not overwrite a picture
        // that is still uploading.
        photoFile = new File(getExternalCacheDir() + "/photo" + System.currentTimeMillis()+".jpg");
        try {
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        photoUri = Uri.fromFile(photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 1001);
        } else {
            // 兼容android7.0 使用共享文件的形式
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1001);
        }
    }
    public void exit() {
        finish();
    }
    /**
     * The most recent single upload (a camera photo or a video frame) and the most recent video;
     * the "single" and "video" events and the retry overlay read them.
     */
    private UploadBean photoBean;
    private UploadBean videoBean;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera, picker or recorder leaves all state
        // unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Request 233 is the photo picker's result, parsed by
                // PhotoPicker.onActivityResult.
                case 233:
                    detailRecyclerView.setVisibility(View.VISIBLE);
                    rlViedo.setVisibility(View.GONE);
                    // A fresh list means the "more" event uploads only this batch.
                    newUploadList = new ArrayList<>();
                    PhotoPicker.onActivityResult(requestCode, resultCode, data, new PhotoPicker.PhotoPickerCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> photos) {
                            // Each photo goes in just before "+". Example: [a, +] with photos p
                            // and q gives [a, p, q, +], and refreshIndexes then sets the indexes
                            // to 0 through 3.
                            for (int i = 0; i < photos.size(); i++) {
                                UploadBean bean = new UploadBean();
                                bean.setPath(photos.get(i));
                                bean.setState(Constants.MODE_CAMERA);
                                bean.setType(1);
                                bean.setIndex(uploadList.size() + i);
                                uploadList.add(uploadList.size() - 1, bean);
                                newUploadList.add(bean);
                            }
                            pictureCount += photos.size();
                            pictureAdapter.setNewData(uploadList);
                            refreshIndexes();
                            // Posted after the list is updated, so onEventMainThread uploads the
                            // new beans at their final indexes.
                            EventBus.getDefault().post(new StringHolder("more"));//上传多张图片
                        }

                        @Override
                        public void onUpdate(ArrayList<String> photos) {

                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                            newUploadList.clear();
                            pictureAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;
                // An album image is sent on to the system crop action, writing into photoUri under
                // request 0xa2.
                case 1000:
                    // 这里处理从系统相册获取得图片
                    Intent dataClip = data;
                    if (dataClip != null) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(dataClip.getData(), "image/*");
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 0xa2);
                    }
                    break;
                case 1001:
                    // 这里处理拍照图片
                    detailRecyclerView.setVisibility(View.VISIBLE);
                    rlViedo.setVisibility(View.GONE);
                    photoBean = new UploadBean();
                    photoBean.setState(Constants.MODE_CAMERA);
                    photoBean.setPath(photoFile.getAbsolutePath());
                    CommonUtils.compressImageFile(photoFile.getAbsolutePath(), 640, 480);
                    photoBean.setType(1);
                    // Inserts before "+": with [a, +] the photo lands at index 1 and "+" moves to
                    // 2.
                    uploadList.add(uploadList.size() - 1, photoBean);
                    pictureCount++;
                    pictureAdapter.setNewData(uploadList);
                    refreshIndexes();
                    // Example: after the insert the size is 3, so the new photo's index is 1, the
                    // slot just before "+".
                    photoBean.setIndex(uploadList.size() - 2);
                    EventBus.getDefault().post(new StringHolder("single"));
                    break;

                case 1003://录制视频
                    if(data != null){
                        // Missing paths become empty strings, which hasPendingUpload treats as no
                        // video and no frame.
                        localVideoPath = CommonUtils.nullToEmpty(data.getStringExtra("videoPath"));
                        framePicPath = CommonUtils.nullToEmpty(data.getStringExtra("framePicPath"));
                        videoSize = data.getIntExtra("videoSize",0);
                        videoDuration =data.getStringExtra("videoDuration");
                        detailRecyclerView.setVisibility(View.GONE);
                        rlViedo.setVisibility(View.VISIBLE);
                        // 加载图片
                        Glide.with(getApplicationContext()).load(framePicPath).centerCrop().crossFade().into(ivVideo);

                        // The frame picture (type 3) is sent through the "single" event before the
                        // video bean is built.
                        photoBean = new UploadBean();
                        photoBean.setState(Constants.MODE_CAMERA);
                        photoBean.setPath(framePicPath);
                        photoBean.setType(3);
                        EventBus.getDefault().post(new StringHolder("single"));

                        videoBean = new UploadBean();
                        videoBean.setState(Constants.MODE_CAMERA);
                        videoBean.setPath(localVideoPath);
                        videoBean.setType(2);
                        // The "video" event also shows the loading dialog, which onSuccess or
                        // onError2 for type 2 dismisses.
                        EventBus.getDefault().post(new StringHolder("video"));
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(StringHolder event) {
        // Any value other than "more" or "single" uploads videoBean and opens the loading dialog.
        if (event.getValue().equals("more")) {
            uploadList(newUploadList);
        }else if(event.getValue().equals("single")){
            uploadBean(photoBean);
        }else{
            uploadBean(videoBean);
            showLoadingDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.rl_viedo, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                exit();
                break;
            case R.id.tv_save://保存按钮
                // Saving requires non-blank text; blank text only shows a toast.
                String content = mEtContent.getText().toString().trim();
                if(content != null && !content.equals("")){
                    if(hasPendingUpload()){
                        showToast(getString(R.string.wait_pic_upload));
                    }else{
                        List<String> listUrl = new ArrayList<>();
                        // Collects getUrl from every bean, including the trailing "+" entry.
                        for (UploadBean uploadBean:uploadList) {
                            //　uploadList:老师原有的图片和新添加的图片　
                            listUrl.add(uploadBean.getUrl());
                        }
                        //有数据说明存在图片，　则先去掉最后的一个“+”标志
                        if(listUrl.size() > 0){
                            listUrl.remove(listUrl.size() - 1);
                        }
                        Intent intent1 = new Intent();
                        intent1.putExtra("content", content);
                        intent1.putExtra("video", videoUrl);
                        intent1.putExtra("preview", previewUrl);

                        intent1.putStringArrayListExtra("list", (ArrayList<String>) listUrl);
                        setResult(RESULT_OK, intent1);
                        finish();
                    }
                }else {
                    showToast(getString(R.string.please_put_text));
                }
                break;
            case R.id.rl_viedo://播放视频
                // The player opens only once a video URL exists, either from the intent or from a
                // finished upload.
                if(TextUtils.isEmpty(videoUrl)){
                    showToast(getString(R.string.video_error));
                }else {
                    Intent intent = new Intent(activity, PlayVideoActivity.class);
                    intent.putExtra("video_url", videoUrl);
                    startActivity(intent);
                }
                break;
            case R.id.iv_delete://删除视频
                // Starts temp file cleanup for the recorded video, clears all video fields, and
                // returns to a grid holding only "+".
                new ClearTempFilesTask(this,localVideoPath).execute();
                videoUrl = "";
                previewUrl = "";
                localVideoPath = "";
                framePicPath  = "";
                uploadList = new ArrayList<>();
                UploadBean bean = new UploadBean();
                bean.setState(0);
                bean.setIndex(0);
                bean.setPath("add");
                uploadList.add(bean);
                pictureAdapter.setNewData(uploadList);
                detailRecyclerView.setVisibility(View.VISIBLE);
                rlViedo.setVisibility(View.GONE);
                break;
        }
    }

}
