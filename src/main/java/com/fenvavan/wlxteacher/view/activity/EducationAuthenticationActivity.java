/*
 * Lets a teacher upload two certificate photos, an education record (slot 0) and a diploma (slot
 * 1), and save them into the teacher profile. On start it loads the profile from the server and
 * copies its first two education URLs into imageUrls, which refreshImageViews reads to switch each
 * slot between an add prompt and a thumbnail. Choosing a slot records picType. The camera, or the
 * gallery followed by a crop step, writes into photoFile, and onActivityResult passes that file to
 * uploadImage. uploadImage compresses it, puts it to object storage and stores the returned URL in
 * imageUrls under the slot's key. submit writes both slot URLs, in slot order, back to the
 * profile.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.model.TeacherBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.IdentityView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Subscriber;

public class EducationAuthenticationActivity extends BaseActivity {

    @BindView(R.id.education_view) FrameLayout educationView;

    @BindView(R.id.education_iv) IdentityView educationIv;

    @BindView(R.id.education_add_pic) ImageView educationAddIv;

    @BindView(R.id.education_choose_pic) FrameLayout educationChooseView;

    @BindView(R.id.education_bottom_tv) TextView educationBottomTv;

    @BindView(R.id.diploma_view) FrameLayout diplomaView;

    @BindView(R.id.diploma_iv) IdentityView diplomaIv;

    @BindView(R.id.diploma_add_pic) ImageView diplomaAddIv;

    @BindView(R.id.diploma_choose_pic) FrameLayout diplomaChooseView;

    @BindView(R.id.diploma_bottom_tv) TextView diplomaBottomTv;

    /**
     * File Uri of photoFile, passed as EXTRA_OUTPUT to both the camera and the crop screen so each
     * writes into the same file; it stays null if permissions are denied or file creation fails.
     */
    private Uri outputUri;

    /**
     * head.jpg in the external cache dir, created once in initView after permissions are granted;
     * every capture or crop overwrites it, so each upload reads this one path.
     */
    private File photoFile;

    /**
     * Set by loadEducationInfo; while it is null, a finished upload records no URL and submit does
     * nothing.
     */
    private TeacherBean.DataBean.ProfileBean profile;

    /**
     * Counts camera results and gallery picks sent to crop; any value above zero makes the back
     * button ask for confirmation.
     */
    private int modifyCount = 0;

    private ConfirmDialog exitDialog;

    /**
     * Index 0 opens the camera and index 1 the gallery, matched by position in
     * showPicSourceDialog.
     */
    private String[] photoOptions = {"拍照", "从相册选择"};

    private int picType = 0; // 0 学历图片 1 毕业证图片

    /**
     * Keys "education" and "diploma"; initView seeds both with empty strings so the add prompts
     * show before server data arrives.
     */
    private Map<String, String> imageUrls = new HashMap<>();

    /**
     * First URL loaded from the server, kept apart from imageUrls; submit accepts either it or a
     * newly uploaded education URL.
     */
    private String educationUrl;

    /**
     * Stores the slot in picType before showing the list anchored at educationView, so the upload
     * callback knows which key to fill; camera uses request code 1001 and gallery 1000.
     */
    private void showPicSourceDialog(final int type) {
        this.picType = type;
        showPopupList(educationView, this, false, null, Arrays.asList(photoOptions), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter dialog, View view, int position) {
                if (position == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断版本是否在7.0以上
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                    // Below API 24 the file Uri from outputUri is passed to the camera directly.
                    if (currentapiVersion < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        startActivityForResult(intent, 1001);
                    } else {
                        // On API 24 and up, a MediaStore row pointing at photoFile's path is
                        // inserted before the camera starts; uploadImage deletes such rows
                        // afterwards only for paths containing Constants.tempPath.
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    // The picked image's Uri comes back in onActivityResult, which sends it to the
                    // crop screen rather than uploading it directly.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    /**
     * Work runs on a new thread; the loading dialog is shown first and dismissed on the UI thread
     * in both the success and failure callbacks.
     */
    private void uploadImage(final String imagePath) {
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compresses the image with limits 640 and 480 before the same path is uploaded.
                CommonUtils.compressImageFile(imagePath, 640, 480);

                // The object key is a random UUID plus ".png", so every upload creates a new
                // object, even for the same slot.
                final PutObjectRequest uploadPutObjectRequest =
                        new PutObjectRequest("static-wlx", UUID.randomUUID().toString() + ".png", imagePath);
                uploadPutObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                final OSSCompletedCallback<PutObjectRequest, PutObjectResult> uploadCallback =
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The public URL is a fixed base followed by the object key, e.g.
                                // base + "<uuid>.png".
                                String imageUrl = "http://media-bucket.storage.example/" + request.getObjectKey();
                                // hasModify is set here so that submit's "no changes" check passes
                                // after any successful upload.
                                if (profile != null) {
                                    profile.hasModify = true;
                                    // picType is read when the upload finishes, so it reflects the
                                    // slot chosen most recently.
                                    if (picType == 0) {
                                        imageUrls.put("education", imageUrl);
                                    } else {
                                        imageUrls.put("diploma", imageUrl);
                                    }
                                }

                                Log.d("dev_user", "onSuccess updateImagePath = " + imagePath);
                                if (imagePath.contains(Constants.tempPath)) {
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?", new String[] { imagePath });
                                }
                                // The completion callback is not on the UI thread, so view updates
                                // go through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshImageViews();
                                        dismissLoadingDialog();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException,
                                    ServiceException serviceException) {
                                showToast("上传失败,请重试!");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                    }
                                });
                                if (clientException != null) {
                                    // 本地异常，如网络异常等
                                    clientException.printStackTrace();
                                }
                                if (serviceException != null) {
                                    // 服务异常。
                                    serviceException.printStackTrace();
                                }
                            }
                        };
                // Returns at once; the callbacks above run when the put completes.
                WLXApplication.oss.asyncPutObject(uploadPutObjectRequest, uploadCallback);
            }
        }).start();
    }

    /**
     * Checks run in order: the profile is loaded, hasModify is set, and an education URL exists
     * either from the server or from an upload. The diploma is optional and may be sent as an
     * empty string or null.
     */
    private void submit() {
        if (profile != null) {

            if (!profile.hasModify) {
                showToast(R.string.has_no_modify);
                return;
            } else if (TextUtils.isEmpty(educationUrl) && TextUtils.isEmpty(imageUrls.get("education"))) {
                showToast(R.string.education);
                return;
            }

            showLoadingDialog();
            // Index 0 is education and index 1 is diploma, the same order loadEducationInfo reads
            // back.
            List<String> imagePaths = new ArrayList<>();
            imagePaths.add(imageUrls.get("education"));
            imagePaths.add(imageUrls.get("diploma"));
            profile.setEducationUrls(imagePaths);

            ApiClient.getInstance().updateTeacherProfile(profile, new Subscriber<TeacherBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    // On error only the dialog is dismissed; the user sees no message.
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(TeacherBean teacherBean) {
                    dismissLoadingDialog();
                    // Code 0 means success: the screen returns RESULT_OK and closes; any other
                    // code shows the server message and keeps the screen open.
                    if (teacherBean.getCode() == 0) {
                        showToast(R.string.submit_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(teacherBean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Called from onActivityReady right after the loading dialog is shown; both onError and onNext
     * dismiss it.
     */
    private void loadEducationInfo() {
        ApiClient.getInstance().getTeacherInfo(new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                dismissLoadingDialog();
                throwable.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                dismissLoadingDialog();
                if (teacherBean.getCode() == 0) {
                    if (teacherBean.getData() != null) {
                        profile = teacherBean.getData().getProfile();
                        if (profile.getEducationUrls() != null) {
                            List<String> imagePaths = profile.getEducationUrls();
                            // Only the first two entries are used. For example, ["a","b","c"]
                            // gives education "a" and diploma "b", and "c" is ignored. A one-entry
                            // list leaves the diploma as the empty string seeded in initView.
                            for (int i = 0; i < imagePaths.size(); i++) {
                                if (i == 0) {
                                    educationUrl = imagePaths.get(i);
                                    imageUrls.put("education", imagePaths.get(i));
                                } else if (i == 1) {
                                    imageUrls.put("diploma", imagePaths.get(i));
                                }
                            }
                        }

                        // Views are refreshed only when data is present; a non-zero code shows the
                        // server message instead.
                        refreshImageViews();
                    }
                } else {
                    showToast(teacherBean.getMessage());
                }
            }
        });
    }

    /**
     * For each slot, an empty or missing URL shows the add icon and the upload text. Otherwise it
     * hides the add icon, shows the choose frame and loads the thumbnail URL from OssUploader into
     * the slot's view with Glide.
     */
    private void refreshImageViews() {
        // This local shadows the educationUrl field and always reflects the current imageUrls
        // entry.
        String educationUrl = imageUrls.get("education");
        String diplomaUrl = imageUrls.get("diploma");
        if (TextUtils.isEmpty(educationUrl)) {
            educationAddIv.setVisibility(View.VISIBLE);
            educationChooseView.setVisibility(View.GONE);
            educationBottomTv.setText(R.string.click_pic_upload);
        } else {
            educationAddIv.setVisibility(View.GONE);
            educationChooseView.setVisibility(View.VISIBLE);
            Glide.with(this).load(OssUploader.getLargeThumbnailUrl(educationUrl)).dontAnimate().centerCrop().into(educationIv);
            educationBottomTv.setText(R.string.click_pic_modify);
        }

        if (TextUtils.isEmpty(diplomaUrl)) {
            diplomaAddIv.setVisibility(View.VISIBLE);
            diplomaChooseView.setVisibility(View.GONE);
            diplomaBottomTv.setText(R.string.click_pic_upload);
        } else {
            diplomaAddIv.setVisibility(View.GONE);
            diplomaChooseView.setVisibility(View.VISIBLE);
            Glide.with(this).load(OssUploader.getLargeThumbnailUrl(diplomaUrl)).dontAnimate().centerCrop().into(diplomaIv);
            diplomaBottomTv.setText(R.string.click_pic_modify);
        }
    }

    @OnClick({
            R.id.iv_back, R.id.submit_btn, R.id.education_iv, R.id.education_add_pic, R.id.education_choose_pic,
            R.id.diploma_iv, R.id.diploma_add_pic, R.id.diploma_choose_pic
    }) public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With unsaved picks, the confirm button calls onBackPressed and then dismisses
                // the dialog; with none, the screen finishes at once.
                if (modifyCount > 0) {
                    exitDialog = new ConfirmDialog(this);
                    exitDialog.setMessage("您的修改未保存确认退出?");
                    exitDialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            EducationAuthenticationActivity.this.onBackPressed();
                            exitDialog.dismiss();
                        }
                    });

                    exitDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            exitDialog.dismiss();
                        }
                    });
                    exitDialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.submit_btn:
                submit();
                break;
            case R.id.education_iv:
                // Previews the first URL in the profile's stored list as a one-item list at
                // position 0; nothing opens when the list is missing, empty or holds an empty
                // string.
                if (profile != null && profile.getEducationUrls() != null && profile.getEducationUrls().size() > 0) {
                    String url = profile.getEducationUrls().get(0);
                    if (!TextUtils.isEmpty(url)) {
                        ArrayList<String> imagePaths = new ArrayList<>();
                        imagePaths.add(url);
                        Intent intent = new Intent(this, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", imagePaths);
                        intent.putExtra("clickPosition", 0);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.education_add_pic:
            case R.id.education_choose_pic:
                showPicSourceDialog(0);
                break;
            case R.id.diploma_iv:
                // Same as the education preview but needs at least two stored URLs and uses index
                // 1.
                if (profile != null && profile.getEducationUrls() != null && profile.getEducationUrls().size() > 1) {
                    String url = profile.getEducationUrls().get(1);
                    if (!TextUtils.isEmpty(url)) {
                        ArrayList<String> imagePaths = new ArrayList<>();
                        imagePaths.add(url);
                        Intent intent = new Intent(this, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", imagePaths);
                        intent.putExtra("clickPosition", 0);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.diploma_add_pic:
            case R.id.diploma_choose_pic:
                showPicSourceDialog(1);
                break;
        }
    }

    /**
     * Shows the loading dialog before the request so the loader callbacks always have a dialog to
     * dismiss.
     */
    @Override protected void onActivityReady(Context context) {
        showLoadingDialog();
        loadEducationInfo();
    }

    @Override protected int getLayoutId() {
        return R.layout.education_authentication_activity_layout;
    }

    /**
     * Seeds both slots empty and draws the add prompts, then requests camera and storage
     * permissions. photoFile and outputUri are set only when both are granted; on denial they stay
     * null.
     */
    @Override protected void initView() {
        imageUrls.put("education", "");
        imageUrls.put("diploma", "");
        refreshImageViews();
        // On API 18 and up, installs a VM policy built from a fresh builder.
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        requestPermissions2(new PermissionCallback() {
            @Override public void onPermissionGranted() {
                try {
                    photoFile = new File(getExternalCacheDir() + "/head.jpg");
                    photoFile.createNewFile();
                    outputUri = Uri.fromFile(photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onPermissionDenied(List<String> deniedPermissions) {

            }
        }, R.string.camera_change_avatar, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera, gallery or crop does nothing. For a
     * gallery pick the flow is 1000, then crop, then 162, then upload; for the camera it is 1001,
     * then upload, with no crop.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 162: // 裁剪完成
                    uploadImage(photoFile.getAbsolutePath());
                    break;
                case 1000: // 相册选择
                    if (data == null) {
                        return;
                    }
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(data.getData(), "image/*");
                    intent.putExtra("return-data", false);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    // The crop writes into outputUri, which is photoFile, so case 162 uploads that
                    // path; modifyCount counts the pick when the crop starts, not when it
                    // completes.
                    startActivityForResult(intent, 162);
                    modifyCount++;
                    break;
                case 1001: // 拍照
                    uploadImage(photoFile.getAbsolutePath());
                    modifyCount++;
                    break;
            }
        }
    }
}
