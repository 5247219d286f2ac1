/*
 * Collects a course write-up made of typed text and up to nine photos, taken with the camera or
 * picked several at a time, shown in a four-column grid whose last cell stays an "add"
 * placeholder. New photos are inserted before the placeholder and the list is re-indexed, then a
 * posted StringWrapper event ("single" or "more") hands them to OssUploader. UploadCallback
 * redraws the grid cell at each bean's index as its state and percent change. Cell taps, deletes,
 * retries and sending are ignored or refused while any bean is in state 1 or 2. Sending turns each
 * bean's URL into a resource map and posts it with the text through ApiClient.updateRecord,
 * closing with RESULT_OK when the reply code is 0.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.ResultListener;
import com.fenvavan.wlxteacher.base.TextRange;
import com.fenvavan.wlxteacher.depend.photopicker.PhotoPagerLauncher;
import com.fenvavan.wlxteacher.depend.photopicker.PhotoPicker;
import com.fenvavan.wlxteacher.model.CodeMessage;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.model._enum.MEDIA_TYPE;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ProcessTextView;
import com.fenvavan.wlxteacher.view.custom.ItemSpacingDecoration;
import com.fenvavan.wlxteacher.wrapper.StringWrapper;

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

/**
 * 授课内容
 */

public class CourseContentActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.teacher_detail_recyclerview)
    RecyclerView detailRecyclerView;
    /**
     * Anchor view for the camera or gallery choice popup opened by showPicker.
     */
    @BindView(R.id.bootom)
    View bootom;
    private GalleryAdapter galleryAdapter;
    /**
     * Read from the grade_id extra in initView, so it is -1 when the extra is absent; it is sent
     * both as the call argument and in the request body.
     */
    private int gradeId;
    /**
     * Target file for the next camera shot; replaced by a timestamped file each time the camera
     * option is chosen, and read back when request 1001 returns.
     */
    private File cameraFile;
    private Uri cameraUri;
    /**
     * Number of photos in the grid, not counting the placeholder; the nine-photo check and the
     * picker's remaining count keep it at nine or below, e.g. with 7 selected the picker may
     * return at most 2.
     */
    private int selectedCount = 0;
    /**
     * Grid data shared with galleryAdapter and the photo pager; the placeholder bean is the last
     * element, and each bean's index must equal its position because UploadCallback redraws cells
     * by index.
     */
    private ArrayList<UploadBean> uploadBeans = new ArrayList<>();
    /**
     * Beans added by the latest multi-pick, uploaded as one batch when the "more" event arrives.
     */
    private ArrayList<UploadBean> addedBeans = new ArrayList<>();
    /**
     * Bean from the latest camera shot, uploaded when the "single" event arrives.
     */
    private UploadBean cameraBean;
    /**
     * Cleared while the send request is in flight so that a second tap shows the uploading toast
     * instead of submitting again; set back on a code-0 reply or on error.
     */
    private boolean uploadFinished = true; //文字和图片是否上传完成

    /**
     * 单张图片长传
     */
    private void uploadBean(UploadBean uploadBean) {
        // Progress and results come back through uploadCallback, which onActivityReady creates
        // before any photo can be added.
        OssUploader.uploadSingle(uploadBean, uploadCallback);
    }

    /**
     * 上传文字内容
     */
    private void submitContent(ArrayList<Map> list) {
        // Called from onViewClicked only after no upload is waiting or running; list holds one
        // resource map per photo, with the placeholder already removed.
        String content = mEtContent.getText().toString();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("resources", list);
        params.put("course_detail_id", Constants.NO_SELECTION);
        params.put("grade_id", gradeId);
        params.put("content", content);
        params.put("startDate", Constants.videoPath);
        params.put("endDate", Constants.recordPath);

        ApiClient.getInstance().updateRecord(gradeId, params, new Subscriber<CodeMessage>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // RxJava calls either onCompleted or onError, not both, so the error path calls
                // onCompleted itself to close the loading dialog.
                e.printStackTrace();
                uploadFinished = true;
                showToast(R.string.system_busy);
                onCompleted();
            }

            @Override
            public void onNext(CodeMessage codeMessage) {
                // Code 0 reports RESULT_OK to the starting activity and closes this screen; any
                // other code keeps the screen open and shows the server's message.
                if (codeMessage.getCode() == 0) {
                    uploadFinished = true;
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(codeMessage.getMessage());
                }
            }
        });
    }

    /**
     * 多张图片上传
     */
    private void uploadBeanList(List<UploadBean> data) {
        // Batch counterpart of uploadBean; each bean's progress arrives through the same
        // uploadCallback.
        OssUploader.uploadList(data, uploadCallback);
    }

    private UploadCallback uploadCallback;

    /**
     * Returns false as soon as a bean is in state 1 (labelled waiting in the grid) or state 2
     * (showing a percent). Every other state counts as finished, including the placeholder's 0 and
     * the failure state 4, and an empty list returns true.
     */
    private boolean allUploadsFinished() {
        for (int i = 0; i < uploadBeans.size(); i++) {
            UploadBean child = uploadBeans.get(i);
            boolean waiting = child.getState() == 1;
            boolean started = child.getState() == 2;
            if (waiting | started) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rewrites each bean's index to its list position. It must run after every insert or removal,
     * e.g. inserting C into [A, B, add] gives [A, B, C, add] and moves add from index 2 to 3.
     */
    private void refreshIndexes() {
        if (uploadBeans != null) {
            for (int i = 0; i < uploadBeans.size(); i++) {
                uploadBeans.get(i).setIndex(i);
            }
        }
    }

    @Override
    protected void onActivityReady(Context context) {
        // Registered so onEventMainThread receives the "single" and "more" events that are posted
        // after photos are added.
        EventBus.getDefault().register(this);
        // Asks for camera, storage and audio permissions; on grant it creates an initial photo.jpg
        // in the external cache, and a denial is ignored.
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    cameraFile = new File(getExternalCacheDir() + "/photo.jpg");
                    cameraFile.createNewFile();
                    cameraUri = Uri.fromFile(cameraFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(List<String> permissions) {
            }
        }, R.string.camera_change_avatar, Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.RECORD_AUDIO);

        // The placeholder: state 0 makes the adapter draw the add cell, and as the only element at
        // start its index is 0.
        UploadBean initialBean = new UploadBean();
        initialBean.setState(0);
        initialBean.setIndex(0);
        initialBean.setPath("add");

        uploadBeans.add(initialBean);
        uploadCallback = new UploadCallback();
        galleryAdapter = new GalleryAdapter(this, R.layout.gallery_item_layout, uploadBeans);
        detailRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        detailRecyclerView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)));
        detailRecyclerView.setAdapter(galleryAdapter);
        galleryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while an upload is waiting or running. The placeholder opens
                // the source chooser unless nine photos are already chosen, and any other cell
                // opens the photo pager at that position with action 2.
                if (allUploadsFinished()) {
                    UploadBean bean = (UploadBean) adapter.getItem(position);
                    if (bean.getState() == 0) {
                        if (selectedCount == 9) {
                            showToast("最多选择9张图片！");
                        } else {
                            showPicker();
                        }
                    } else {
                        PhotoPagerLauncher.newBuilder().setUploadBeans(uploadBeans, position).setAction(2).start(activity);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_content;
    }

    @Override
    protected void initView() {
        gradeId = getIntent().getIntExtra("grade_id", -1);
    }


    /**
     * Position 0 of the popup takes a photo; any other position opens the multi-picker capped at
     * the remaining slots, e.g. 9 - 4 = 5.
     */
    private void showPicker() {
        showPopupList(bootom, this, false, null, Arrays.asList(Constants.shortChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    // The timestamp gives each shot its own file, so beans that already hold an
                    // earlier camera path keep their image.
                    cameraFile = new File(getExternalCacheDir() + "/photo" + System.currentTimeMillis() + ".jpg");
                    try {
                        cameraFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    cameraUri = Uri.fromFile(cameraFile);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Both branches pass the file Uri as EXTRA_OUTPUT and use request code 1001,
                    // which onActivityResult turns into a bean.
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, 1001);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    PhotoPicker.open(activity, 9 - selectedCount);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; a cancelled camera or picker adds nothing to
        // the grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1000 forwards the chosen image to the system crop action, which writes
                // into cameraUri and is started with request code 162.
                case 1000:
                    if (data != null) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(data.getData(), "image/*");
                        intent.putExtra("return-data", false);
                        intent.putExtra("output", cameraUri);
                        startActivityForResult(intent, 162);
                    }
                    break;
                case 1001: //单张拍摄
                    // The shot goes through CommonUtils.compressImageFile(640, 480), is inserted
                    // before the placeholder, counted and re-indexed, and only then does the
                    // "single" event start its upload, so callbacks find the right cell.
                    cameraBean = new UploadBean();
                    cameraBean.setState(Constants.NEW_UPLOAD_STATE);
                    cameraBean.setPath(cameraFile.getAbsolutePath());
                    CommonUtils.compressImageFile(cameraFile.getAbsolutePath(), 640, 480);
                    cameraBean.setType(1);
                    uploadBeans.add(uploadBeans.size() - 1, cameraBean);
                    selectedCount++;
                    galleryAdapter.setNewData(uploadBeans);
                    refreshIndexes();
                    EventBus.getDefault().post(new StringWrapper("single"));
                    break;

                case 233: //多张选择
                    // A fresh list, so the "more" event uploads only this pick and not photos from
                    // earlier picks.
                    addedBeans = new ArrayList<>();
                    PhotoPicker.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoPickerCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> paths) {
                            // Each path becomes a type-1 bean inserted before the placeholder in
                            // pick order, e.g. two paths added to [A, add] give [A, P1, P2, add].
                            for (int i = 0; i < paths.size(); i++) {
                                UploadBean newBean = new UploadBean();
                                newBean.setPath(paths.get(i));
                                newBean.setState(Constants.NEW_UPLOAD_STATE);
                                newBean.setType(1);
                                uploadBeans.add(uploadBeans.size() - 1, newBean);
                                addedBeans.add(newBean);
                            }
                            selectedCount += paths.size();
                            galleryAdapter.setNewData(uploadBeans);
                            refreshIndexes();
                            EventBus.getDefault().post(new StringWrapper("more"));
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                            addedBeans.clear();
                            galleryAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onUpdate(ArrayList<String> paths) {
                        }
                    });
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(StringWrapper entity) {
        // Receives the events posted from onActivityResult and chooses by their string value
        // between uploading the batch and uploading the single shot.
        if (entity.getValue().equals("more")) {
            uploadBeanList(addedBeans);
        } else if (entity.getValue().equals("single")) {
            uploadBean(cameraBean);
        }
    }

    /**
     * Draws each bean of uploadBeans as either the add cell or a photo with delete, retry and
     * progress controls.
     */
    class GalleryAdapter extends BaseQuickAdapter {

        public GalleryAdapter(Context context, int layoutResId, ArrayList<UploadBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertItem(helper, (UploadBean) item);
        }

        protected void convertItem(BaseViewHolder helper, final UploadBean item) {
            // State 0 is the placeholder, so only the add icon shows; every other bean shows its
            // image, a delete icon and a state label.
            if (item.getState() == 0) {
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
                // Concatenation turns a null path into the text "null" instead of throwing; paths
                // containing "oss" are swapped for OssUploader's medium thumbnail URL.
                String path = "" + item.getPath();
                if (path.contains("oss")) {
                    path = OssUploader.getMediumThumbnailUrl(path);
                }
                Glide.with(getApplicationContext()).load(path).dontAnimate().centerCrop().into((ImageView) helper.getView(R.id.image_view));
                helper.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is refused while uploads are pending; after a removal the
                        // indexes are rewritten so that later cells still match their positions.
                        if (allUploadsFinished()) {
                            uploadBeans.remove(item);
                            selectedCount--;
                            refreshIndexes();
                            notifyDataSetChanged();
                        }
                    }
                });
                helper.getView(R.id.upload_failed).setOnClickListener(new RetryClickListener(path));
                // State 1 shows the waiting label and state 2 the percent, e.g. "45%"; state 4
                // hides the label and reveals the retry icon, while state 3 and any other value
                // only hide the label.
                int file_state = item.getState();
                ProcessTextView uploadTxt = (ProcessTextView) helper.getView(R.id.upload_view);
                if (file_state == 1) {
                    uploadTxt.setVisibility(View.VISIBLE);
                    uploadTxt.setText("等待上传");
                } else if (file_state == 2) {
                    uploadTxt.setVisibility(View.VISIBLE);
                    uploadTxt.setText(item.getPercent() + "%");
                } else if (file_state == 3) {
                    uploadTxt.setVisibility(View.GONE);
                } else if (file_state == 4) {
                    uploadTxt.setVisibility(View.GONE);
                    helper.setVisible(R.id.upload_failed, true);
                } else {
                    uploadTxt.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the display path of a failed cell. While uploads are pending it asks the user to try
     * later. Otherwise, when the path has no "oss", it shows the re-upload toast and hides the
     * retry icon.
     */
    class RetryClickListener implements View.OnClickListener {
        private String url;

        public RetryClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            if (allUploadsFinished()) {
                if (!url.contains("oss")) {
                    showToast("等待重新上传");
                    v.setVisibility(View.GONE);
                }
            } else {
                showToast("请稍后重试");
            }
        }
    }

    /**
     * Gets OssUploader progress and results for the beans it was given. The bean's index picks the
     * grid cell to redraw, and the redraw is posted to the UI thread because adapter changes must
     * run there.
     */
    public class UploadCallback implements ResultListener<UploadBean> {
        @Override
        public void onError2(TextRange textRange) {

        }

        @Override
        public void onSuccess(final UploadBean bean) {
            // For files under Constants.tempPath, a finished upload also removes the MediaStore
            // row whose _data column matches the path.
            if (bean.getPath().contains(Constants.tempPath)) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{bean.getPath()});
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    galleryAdapter.notifyItemChanged(bean.getIndex());
                }
            });
        }

        @Override
        public void onUpdate(final UploadBean bean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    galleryAdapter.notifyItemChanged(bean.getIndex());
                }
            });
        }
    }

    @OnClick({R.id.iv_back_course_call_roll, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_course_call_roll:
                finish();
                break;
            case R.id.tv_send:
                // uploadFinished guards the send request in flight, while allUploadsFinished
                // guards the photo uploads.
                if (!uploadFinished) {
                    showToast(R.string.uploading);
                } else {
                    if (allUploadsFinished()) {
                        if (uploadBeans != null && uploadBeans.size() > 0) {
                            showLoadingDialog();
                            ArrayList<Map> list = new ArrayList<>();
                            for (UploadBean bean : uploadBeans) {
                                // Marks the request as in flight before submitContent runs; the
                                // response handlers set it back.
                                uploadFinished = false;
                                bean.getPath();
                                // Both url and previewUrl take the bean's uploaded URL, and size
                                // and duration are sent as 0.
                                String url = bean.getUrl();
                                Map map = new LinkedHashMap();
                                map.put("type", MEDIA_TYPE.IMAGE.name());
                                map.put("url", url);
                                map.put("size", 0);
                                map.put("duration", 0);
                                map.put("previewUrl", url);
                                list.add(map);
                            }
                            // the last entry is the "add" placeholder
                            list.remove(list.size() - 1);
                            // With three photos the loop builds four maps, and removing the last
                            // one leaves three.
                            submitContent(list);
                        } else {
                            showToast(R.string.less_upload_one_pic);
                        }
                    } else {
                        showToast("图片还在上传中，请稍等");
                    }
                }
                break;
        }
    }


}
