/*
 * Lets a teacher view and replace the front and back photos of an identity card stored in their
 * profile, then submit that profile. Once the activity is ready it fetches the profile and draws
 * both sides. Tapping a side's add or choose control opens a camera or album menu. The result goes
 * through onActivityResult into uploadImage; an album pick first passes through a crop step. The
 * upload listener then writes the returned URL into the profile field chosen by currentSide and
 * redraws. currentSide, photoFile, photoUri, profile and editCount are shared across these steps,
 * and submission sends the profile only when it was changed and both sides have URLs.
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
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.ResultListener;
import com.fenvavan.wlxteacher.base.TextRange;
import com.fenvavan.wlxteacher.model.TeacherBean;
import com.fenvavan.wlxteacher.model.UploadBean;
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
import java.util.List;

import rx.Subscriber;

public class IdentityAuthenticationActivity extends BaseActivity {

    @BindView(R.id.identity_front_view) FrameLayout identityFrontView;
    @BindView(R.id.identity_front_iv) IdentityView identityFrontIv;
    @BindView(R.id.identity_front_add_pic) ImageView identityFrontAddIv;
    @BindView(R.id.identity_front_choose_pic) FrameLayout identityFrontChooseView;
    @BindView(R.id.identity_front_bottom_tv) TextView identityFrontBottomTv;

    @BindView(R.id.identity_back_view) FrameLayout identityBackView;
    @BindView(R.id.identity_back_iv) IdentityView identityBackIv;
    @BindView(R.id.identity_back_add_pic) ImageView identityBackAddIv;
    @BindView(R.id.identity_back_choose_pic) FrameLayout identityBackChooseView;
    @BindView(R.id.identity_back_bottom_tv) TextView identityBackBottomTv;

    /**
     * The camera output and the crop output both target this one file URI. photoUri and photoFile
     * stay null until the permission callback in initView succeeds, so the chooser and the result
     * handlers rely on it having run.
     */
    private Uri photoUri;
    private File photoFile;
    /**
     * Set by showImageChooser and read only when an upload succeeds, so it must still hold the
     * user's chosen side when that upload finishes.
     */
    private int currentSide = 0; // 0 正面  1 反面

    /**
     * Filled by loadProfile; every read or write of the card URLs in this class is guarded by a
     * null check on it.
     */
    private TeacherBean.DataBean.ProfileBean profile;
    ConfirmDialog dialog;

    /**
     * Incremented for an album pick (1000) and a camera shot (1001) but not for the crop result
     * (162). Any value above zero makes the back button ask for confirmation before leaving.
     */
    private int editCount = 0;

    @OnClick({
            R.id.iv_back,
            R.id.submit_btn,
            R.id.identity_front_iv,
            R.id.identity_front_add_pic,
            R.id.identity_front_choose_pic,
            R.id.identity_back_iv,
            R.id.identity_back_choose_pic,
            R.id.identity_back_add_pic,
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving is deferred to the dialog's positive button; the negative button only
                // dismisses the dialog and keeps the user on this screen.
                if (editCount > 0) { //提醒用户修改未保存
                    dialog = new ConfirmDialog(this);
                    dialog.setMessage("您的修改未保存确认退出?");
                    dialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            onBackPressed();
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.identity_front_add_pic:
            case R.id.identity_front_choose_pic:
                // Side index 0 is the front and 1 the back; it is stored before the menu opens so
                // the later upload knows which field to fill.
                showImageChooser(0);
                break;
            case R.id.identity_back_add_pic:
            case R.id.identity_back_choose_pic:
                showImageChooser(1);
                break;
            case R.id.submit_btn:
                submitIdentity();
                break;
            // Tapping an uploaded image opens it in PhotoViewActivity as a one-item list starting
            // at position 0. With no profile or an empty URL the tap does nothing.
            case R.id.identity_front_iv:
                if (profile != null) {
                    String frontUrl = profile.getIdCardFrontUrl();
                    if (!TextUtils.isEmpty(frontUrl)) {
                        ArrayList<String> picturesUrl = new ArrayList<>();
                        picturesUrl.add(frontUrl);
                        Intent intent = new Intent(this, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", picturesUrl);
                        intent.putExtra("clickPosition", 0);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.identity_back_iv:
                if (profile != null) {
                    String backUrl = profile.getIdCardBackUrl();
                    if (!TextUtils.isEmpty(backUrl)) {
                        ArrayList<String> picturesUrl = new ArrayList<>();
                        picturesUrl.add(backUrl);
                        Intent intent = new Intent(this, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", picturesUrl);
                        intent.putExtra("clickPosition", 0);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    private void showImageChooser(int side) {//side 0 正面 1反面
        currentSide = side;
        // The popup is anchored to the front view for both sides. Position 0 of the choice list
        // launches the camera with request code 1001; any other position opens the gallery picker
        // with code 1000.
        showPopupList(identityFrontView, this, false, null,
                Arrays.asList(Constants.shortChoiceItems),
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter popup, View view, int position) {
                        if (position == 0) {
                            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            int currentapiVersion = Build.VERSION.SDK_INT;
                            Log.e("currentapiVersion", "currentapiVersion====>"+ currentapiVersion);
                            // Both branches pass the same file URI as EXTRA_OUTPUT. On API 24 and
                            // later, a MediaStore row whose DATA points at photoFile's path is
                            // inserted first.
                            if (currentapiVersion < 24) {
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(openCameraIntent, 1001);
                            } else {
                                ContentValues contentValues = new ContentValues(1);
                                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(openCameraIntent, 1001);
                            }
                        } else {
                            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
                            openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(openAlbumIntent, 1000);
                        }
                    }
                });
    }

    private void uploadImage(String avatarPath) {
        // The loading dialog shown here is closed by the upload listener on success or on error.
        showLoadingDialog();
        CommonUtils.compressImageFile(avatarPath, 640, 480);
        OssUploader.uploadFromPath(avatarPath, new UploadListener());
    }

    /**
     * Receives upload results. onSuccess and onError2 post their UI work with runOnUiThread, so it
     * runs on the main thread whatever thread the uploader calls from; progress updates are
     * ignored.
     */
    public class UploadListener implements ResultListener<UploadBean> {

        @Override
        public void onSuccess(UploadBean result) {
            // When the uploaded path contains Constants.tempPath, the MediaStore row whose DATA
            // column equals that path is deleted. This is the same kind of row that is inserted
            // before a camera launch on API 24 and later.
            if (result.getPath().contains(Constants.tempPath)) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?",
                        new String[]{result.getPath()});
            }
            // Setting hasModify is what lets submitIdentity send the profile. If profile is null
            // the URL is not kept, though the images are still redrawn and the dialog is closed.
            if (profile != null) {
                profile.hasModify = true;
                if (currentSide == 0) {
                    profile.setIdCardFrontUrl(result.getUrl());
                } else {
                    profile.setIdCardBackUrl(result.getUrl());
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshImages();
                    dismissLoadingDialog();
                }
            });
        }

        @Override
        public void onUpdate(UploadBean result) {
        }

        /**
         * The profile is left unchanged, so the previous image for that side stays in place.
         */
        @Override
        public void onError2(TextRange errorMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败,请重试!");
                    dismissLoadingDialog();
                }
            });
        }
    }


    @Override
    protected void onActivityReady(Context context) {
        // Either callback in loadProfile dismisses this dialog.
        showLoadingDialog();
        loadProfile();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.identity_authentication_activity_layout;
    }


    @Override
    protected void initView() {
        // Draws nothing while profile is null; loadProfile calls it again once the profile
        // arrives.
        refreshImages();
        // replace the VM policy with an empty one so file:// URIs can be handed to the camera
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // Once CAMERA and WRITE_EXTERNAL_STORAGE are granted, creates head.jpg in the external
        // cache directory and derives photoUri from it with Uri.fromFile. On denial, or if
        // createNewFile throws, photoUri is left unset.
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    photoFile = new File(getExternalCacheDir() + "/head.jpg");
                    photoFile.createNewFile();
                    photoUri = Uri.fromFile(photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        }, R.string.camera_change_avatar, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so editCount and the images stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picked image is handed to a crop activity that writes into photoUri; its
                // result comes back as 162. editCount is raised now, because the 162 branch does
                // not raise it.
                case 1000:
                    if (data != null) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(data.getData(), "image/*");
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        this.startActivityForResult(intent, 162);
                        editCount++;
                    }
                    break;
                // The camera already wrote to photoFile through EXTRA_OUTPUT, so data is not read
                // and the file is uploaded directly.
                case 1001:
                    uploadImage(photoFile.getAbsolutePath());
                    editCount++;
                    break;
                // The crop output is in photoFile, the same file the camera uses, so both paths
                // upload from one location.
                case 162:
                    uploadImage(photoFile.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * Requires a loaded profile, hasModify set by a successful upload, and non-empty URLs for both
     * sides. Any failed check returns early; a missing profile returns with no message. A response
     * code of 0 counts as success and finishes with RESULT_OK; other codes show the server message
     * and keep the screen open.
     */
    private void submitIdentity() {
        if (profile != null) {
            if (!profile.hasModify) {
                showToast(R.string.has_no_modify);
                return;
            }
            if (TextUtils.isEmpty(profile.getIdCardFrontUrl()) || TextUtils.isEmpty(profile.getIdCardBackUrl())) {
                showToast("必须同时上传正反两面");
                return;
            }

            showLoadingDialog();
            ApiClient.getInstance().updateTeacherProfile(profile, new Subscriber<TeacherBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(TeacherBean bean) {
                    dismissLoadingDialog();
                    if (bean.getCode() == 0) {
                        showToast(R.string.submit_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(bean.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Fetches the teacher info. A code of 0 with data replaces profile with its profile part and
     * redraws both sides. Any other code shows the server message and leaves profile as it was.
     */
    private void loadProfile() {
        ApiClient.getInstance().getTeacherInfo(new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(TeacherBean bean) {
                dismissLoadingDialog();
                if (bean.getCode() == 0) {
                    if (bean.getData() != null) {
                        profile = bean.getData().getProfile();
                        refreshImages();
                    }
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }

    /**
     * Each side is drawn on its own. An empty URL shows the add icon, hides the choose frame and
     * sets the upload caption. A non-empty URL hides the add icon, loads the large thumbnail of
     * that URL with center crop and no animation, and sets the modify caption. Nothing changes
     * while profile is null.
     */
    private void refreshImages() {
        if (profile != null) {
            String frontUrl = profile.getIdCardFrontUrl();
            String backUrl = profile.getIdCardBackUrl();
            if (TextUtils.isEmpty(frontUrl)) {
                identityFrontAddIv.setVisibility(View.VISIBLE);
                identityFrontChooseView.setVisibility(View.GONE);
                identityFrontBottomTv.setText(R.string.click_pic_upload);
            } else {
                identityFrontAddIv.setVisibility(View.GONE);
                identityFrontChooseView.setVisibility(View.VISIBLE);
                Glide.with(IdentityAuthenticationActivity.this)
                        .load(OssUploader.getLargeThumbnailUrl(frontUrl))
                        .dontAnimate()
                        .centerCrop()
                        .into(identityFrontIv);
                identityFrontBottomTv.setText(R.string.click_pic_modify);
            }

            if (TextUtils.isEmpty(backUrl)) {
                identityBackAddIv.setVisibility(View.VISIBLE);
                identityBackChooseView.setVisibility(View.GONE);
                identityBackBottomTv.setText(R.string.click_pic_upload);
            } else {
                identityBackAddIv.setVisibility(View.GONE);
                identityBackChooseView.setVisibility(View.VISIBLE);
                Glide.with(IdentityAuthenticationActivity.this)
                        .load(OssUploader.getLargeThumbnailUrl(backUrl))
                        .dontAnimate()
                        .centerCrop()
                        .into(identityBackIv);
                identityBackBottomTv.setText(R.string.click_pic_modify);
            }
        }
    }
}
