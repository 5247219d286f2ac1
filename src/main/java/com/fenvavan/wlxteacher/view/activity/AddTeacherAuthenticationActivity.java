/*
 * Form screen where a teacher enters one certificate (type, name, number, level and a photo) and
 * submits it to the server. All input collects in certificateData: type and level come from popup
 * lists and are stored as enum names, name and number come back from TextEditAcitvity results, and
 * the photo URL comes from the upload callback. A photo is taken by camera, or picked from the
 * gallery and then cropped into photoFile. It then goes through compressAndUpload to
 * UploadCallback, which stores the URL and refreshes the preview. Submission is confirmed in a
 * dialog and checked field by field in submitCertificate, and a zero result code closes the screen
 * with RESULT_OK.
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
import com.fenvavan.wlxteacher.model.CertificateBean;
import com.fenvavan.wlxteacher.model.SingleCertificateBean;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.model._enum.CERIFICATE_LEVEL;
import com.fenvavan.wlxteacher.model._enum.CERIFICATE_TYPE;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ConfirmDialog;
import com.fenvavan.wlxteacher.view.custom.IdentityView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

/**
 * @Description: 新增教师认证进度界面
 */
public class AddTeacherAuthenticationActivity extends BaseActivity {

    @BindView(R.id.certificate_type)
    TextView certificateTypeTv;
    @BindView(R.id.certificate_name)
    TextView certificateNameTv;
    @BindView(R.id.certificate_id)
    TextView certificateIdTv;
    @BindView(R.id.certificate_level)
    TextView certificateLevelTv;
    @BindView(R.id.certificate_bottom_tv)
    TextView certificateBottomTv;
    @BindView(R.id.certificate_iv)
    IdentityView certificateIv;
    @BindView(R.id.certificate_add_pic)
    ImageView certificateAddIv;
    @BindView(R.id.certificate_choose_pic)
    FrameLayout certificateChooseIv;

    /**
     * Shared by the back dialog and the submit dialog. Each click replaces it with a new instance,
     * and the listeners dismiss whichever instance the field holds at that moment.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Request codes for TextEditAcitvity results. Being compile-time constants, they can serve as
     * case labels in onActivityResult, next to the literal codes 1000, 1001 and 162 used by the
     * photo flow.
     */
    private final int nameRequestCode = 7000;
    private final int idRequestCode = 7001;

    // 已上传的证书图片地址
    private ArrayList<String> picturePaths = new ArrayList<>();
    private Uri photoUri;
    private File photoFile;
    /**
     * Display strings shown in the type popup. The chosen string is matched back against these
     * same getContent values to pick the enum name that gets stored.
     */
    private String[] typeOptions = new String[]{CERIFICATE_TYPE.CERIFICATE.getContent(), CERIFICATE_TYPE.AWARD.getContent()};
    /**
     * Level options in the order the popup lists them, from international down to district.
     */
    private String[] levelOptions = new String[]{CERIFICATE_LEVEL.INTERNATIONAL.getContent(), CERIFICATE_LEVEL.COUNTRY.getContent(),
            CERIFICATE_LEVEL.PROVINCE.getContent(), CERIFICATE_LEVEL.CITY.getContent(),
            CERIFICATE_LEVEL.DISTRICT.getContent()};

    /**
     * Request body for addCertificate. It is created in initView, and every handler that writes a
     * field first recreates it if it is null.
     */
    private CertificateBean.DataBean certificateData;


    @Override
    protected void onActivityReady(Context savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_authentication_activity_layout;
    }

    @Override
    protected void initView() {
        certificateData = new CertificateBean.DataBean();

        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // The capture file is created only in the granted branch. If camera or storage permission
        // is refused, photoFile and photoUri stay null.
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    // A fixed file name in the external cache directory, so each capture or crop
                    // overwrites the previous image. createNewFile just returns false if the file
                    // already exists.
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


    /**
     * 本地压缩后，上传选择的图片
     */
    private void compressAndUpload(final String localPath) {
        // The loading dialog shown here is closed by UploadCallback, on both success and error.
        showLoadingDialog();
        // The same localPath is then handed to OssUploader, so whatever compressImageFile leaves
        // at that path is what gets uploaded.
        CommonUtils.compressImageFile(localPath, 640, 480);
        OssUploader.uploadFromPath(localPath, new UploadCallback());
    }

    /**
     * 自定义dialog，选择相机或者相册选择
     */
    private void showPhotoChooser() {
        // Item 0 of Constants.shortChoiceItems starts the camera, and any other item opens the
        // gallery picker. Both report back through onActivityResult.
        showPopupList(certificateIv, this, false, null, Arrays.asList(Constants.shortChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    int currentapiVersion = Build.VERSION.SDK_INT;
                    Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                    // Below API 24 the file Uri is passed to the camera directly. From 24 on,
                    // photoFile's path is first inserted into MediaStore, and then the same file
                    // Uri is passed.
                    if (currentapiVersion < 24) {
                        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(takeIntent, 1001);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(takeIntent, 1001);
                    }
                } else {
                    // A picked image is not used as is: onActivityResult sends it through the crop
                    // intent, which writes into photoUri.
                    Intent choosePictureIntent = new Intent(Intent.ACTION_PICK, null);
                    choosePictureIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(choosePictureIntent, 1000);
                }
            }
        });
    }


    private void refreshCertificateImage() {
        // Starts empty, so a null certificateData falls through to the upload-prompt state.
        String certificateUrl = "";
        if (certificateData != null) {
            certificateUrl = certificateData.getCertificateUrl();
        }

        // TextUtils.isEmpty treats null and "" alike. A missing URL shows the add icon and the
        // upload hint. A present URL hides the add icon, shows the preview frame and loads
        // OssUploader's large thumbnail for it.
        boolean emty = TextUtils.isEmpty(certificateUrl);
        if (emty) {
            certificateAddIv.setVisibility(View.VISIBLE);
            certificateChooseIv.setVisibility(View.GONE);
            certificateBottomTv.setText(R.string.click_pic_upload);
        } else {
            certificateAddIv.setVisibility(View.GONE);
            certificateChooseIv.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(OssUploader.getLargeThumbnailUrl(certificateUrl))
                    .dontAnimate()
                    .centerCrop()
                    .into(certificateIv);
            certificateBottomTv.setText(R.string.click_pic_modify);
        }
    }

    /**
     * Checks fields in the order type, name, number, level, photo. The first empty one shows its
     * own toast and nothing is sent; for example, with a type chosen but no name, only the name
     * prompt appears.
     */
    private void submitCertificate() {
        if (certificateData == null) {
            showToast("数据异常");
            return;
        }

        // 验证提交
        String certificateType = certificateData.getCerificateType();
        if (TextUtils.isEmpty(certificateType)) {
            showToast("请选择证书类型");
            return;
        }

        String name = certificateData.getName();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入证书名称");
            return;
        }
        String number = certificateData.getNumber();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入证书编号");
            return;
        }
        String certificateLevel = certificateData.getCerificateLevel();
        if (TextUtils.isEmpty(certificateLevel)) {
            showToast("请选择证书等级");
            return;
        }
        String certificateUrl = certificateData.getCertificateUrl();
        if (TextUtils.isEmpty(certificateUrl)) {
            showToast("请上传证书照片");
            return;
        }
        // The reply arrives in onNext and goes to handleSubmitResult. onError only logs and closes
        // the loading dialog, leaving the form filled so the user can submit again.
        ApiClient.getInstance().addCertificate(certificateData, new Subscriber<SingleCertificateBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(SingleCertificateBean singleCertificateBean) {
                handleSubmitResult(singleCertificateBean);
            }
        });

    }

    /**
     * Code 0 means accepted: RESULT_OK tells the caller that a certificate was added, and the
     * screen closes. Any other code shows the server's message and keeps the form open.
     */
    private void handleSubmitResult(SingleCertificateBean model) {
        dismissLoadingDialog();
        if (model.getCode() == 0) {
            showToast(R.string.submit_success);
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(model.getMessage());
        }
    }


    @OnClick({R.id.iv_back, R.id.submit_btn,
            R.id.certificate_type_view, R.id.certificate_name_view,
            R.id.certificate_id_view, R.id.certificate_level_view, R.id.certificate_pic_view, R.id.certificate_choose_pic})
    public void OnClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                // Leaving always asks first, because the entered certificateData lives only in
                // this activity and is lost on finish.
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("您的修改未保存确认退出?");
                confirmDialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        AddTeacherAuthenticationActivity.this.finish();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.submit_btn:
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否保存编辑?");
                confirmDialog.setPositiveButton("确定", new ConfirmDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // 上传信息
                        submitCertificate();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setNegativeButton("取消", new ConfirmDialog.NegativeClickListener() {
                    @Override
                    public void onNegativeClick() {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;

            case R.id.certificate_type_view:
                showPopupList(certificateTypeTv, this, true, getString(R.string.certificate_type),
                        Arrays.asList(typeOptions), new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // adapter.getItem returns the display string. The text view shows
                                // it unchanged, while certificateData receives the enum name.
                                String typeStr = (String) adapter.getItem(position);
                                certificateTypeTv.setText(typeStr);
                                if (certificateData == null) {
                                    certificateData = new CertificateBean.DataBean();
                                }

                                // Any label other than the certificate one is recorded as AWARD,
                                // so the two-option list always maps to one of the two enum names.
                                if (CERIFICATE_TYPE.CERIFICATE.getContent().equals(typeStr)) {
                                    certificateData.setCerificateType(CERIFICATE_TYPE.CERIFICATE.name());
                                } else {
                                    certificateData.setCerificateType(CERIFICATE_TYPE.AWARD.name());
                                }
                            }
                        });
                break;

            case R.id.certificate_name_view:
                // TextEditAcitvity receives the current text, a 30-character limit and a title.
                // This screen reads the edited text back from the "new_text" extra under
                // nameRequestCode.
                intent = new Intent(this, TextEditAcitvity.class);
                intent.putExtra("old_text", certificateNameTv.getText().toString());
                intent.putExtra("text_limit", 30);
                intent.putExtra("title", getString(R.string.certificate_name_str));
                startActivityForResult(intent, nameRequestCode);
                break;

            case R.id.certificate_id_view:
                intent = new Intent(this, TextEditAcitvity.class);
                intent.putExtra("old_text", certificateIdTv.getText().toString());
                intent.putExtra("text_limit", 30);
                intent.putExtra("title", getString(R.string.certificate_id_str));
                startActivityForResult(intent, idRequestCode);
                break;

            case R.id.certificate_level_view:
                showPopupList(certificateTypeTv, this, true, getString(R.string.certificate_level),
                        Arrays.asList(levelOptions), new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String typeStr = (String) adapter.getItem(position);
                                certificateLevelTv.setText(typeStr);
                                if (certificateData == null) {
                                    certificateData = new CertificateBean.DataBean();
                                }
                                // Each label is compared with its enum's getContent. A string that
                                // matches none leaves the previously stored level unchanged.
                                if (CERIFICATE_LEVEL.DISTRICT.getContent().equals(typeStr)) {
                                    certificateData.setCerificateLevel(CERIFICATE_LEVEL.DISTRICT.name());
                                } else if (CERIFICATE_LEVEL.CITY.getContent().equals(typeStr)) {
                                    certificateData.setCerificateLevel(CERIFICATE_LEVEL.CITY.name());
                                } else if (CERIFICATE_LEVEL.PROVINCE.getContent().equals(typeStr)) {
                                    certificateData.setCerificateLevel(CERIFICATE_LEVEL.PROVINCE.name());
                                } else if (CERIFICATE_LEVEL.COUNTRY.getContent().equals(typeStr)) {
                                    certificateData.setCerificateLevel(CERIFICATE_LEVEL.COUNTRY.name());
                                } else if (CERIFICATE_LEVEL.INTERNATIONAL.getContent().equals(typeStr)) {
                                    certificateData.setCerificateLevel(CERIFICATE_LEVEL.INTERNATIONAL.name());
                                }
                            }
                        });
                break;

            case R.id.certificate_pic_view:
                LogUtils.logInfo("size="+picturePaths.size());
                // Once an upload has succeeded, picturePaths holds its URL, and tapping here opens
                // the full-size viewer at index 0. Otherwise the tap starts the photo chooser.
                // Replacing an existing photo goes through certificate_choose_pic instead.
                if (picturePaths.size() > 0) {// 证书查看
                    intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("picturesUrl", picturePaths);
                    intent.putExtra("clickPosition", 0);
                    startActivity(intent);
                } else {
                    showPhotoChooser();
                }
                break;

            case R.id.certificate_choose_pic:
                showPhotoChooser();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored entirely, so a cancelled camera or editor
        // leaves the previous photo, URL and text in place.
        if (resultCode == RESULT_OK) {
            Intent intent;
            switch (requestCode) {
                case 1000:// 从相册选取
                    // 获取到用户所选图片的Uri
                    if (data != null) {
                        // The gallery image goes through a crop action with return-data false, so
                        // the cropped image is written to photoUri instead of being returned in
                        // the intent. Its result comes back as request 162.
                        intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(data.getData(), "image/*");
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 162);
                    }
                    break;
                case 1001:// 拍照
                    // The capture (1001) and the crop (162) both write into photoFile, so both
                    // cases upload from the same absolute path.
                    compressAndUpload(photoFile.getAbsolutePath());
                    break;

                case 162:
                    compressAndUpload(photoFile.getAbsolutePath());
                    break;

                // Name and number results update both the on-screen text and certificateData,
                // recreating the bean first if it has become null.
                case nameRequestCode:
                    if (data != null) {
                        String newName = data.getStringExtra("new_text");
                        certificateNameTv.setText(newName);
                        if (certificateData == null) {
                            certificateData = new CertificateBean.DataBean();
                        }
                        certificateData.setName(newName);
                    }
                    break;
                case idRequestCode:
                    if (data != null) {
                        String newId = data.getStringExtra("new_text");
                        if (certificateData == null) {
                            certificateData = new CertificateBean.DataBean();
                        }
                        certificateData.setNumber(newId);
                        certificateIdTv.setText(newId);
                    }
                    break;
            }
        }
    }


    /**
     * 图片上传结果回调
     */
    public class UploadCallback implements ResultListener<UploadBean> {
        @Override
        public void onSuccess(final UploadBean uploadResult) {
            // Clearing before adding keeps at most one URL in picturePaths, so a new upload
            // replaces the old one in the viewer.
            if (picturePaths.size() > 0) {
                picturePaths.clear();
            }

            picturePaths.add(uploadResult.getUrl());
            // When the uploaded path contains Constants.tempPath, the MediaStore row whose DATA
            // column equals that path is deleted.
            if (uploadResult.getPath().contains(Constants.tempPath)) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{uploadResult.getPath()});
            }

            if (certificateData == null) {
                certificateData = new CertificateBean.DataBean();
            }
            certificateData.setCertificateUrl(uploadResult.getUrl());
            // View updates and the dialog dismissal are posted with runOnUiThread because they
            // must run on the main thread, whichever thread delivers this callback.
            runOnUiThread(new Runnable() {
                public void run() {
                    refreshCertificateImage();
                    dismissLoadingDialog();
                }
            });
        }

        @Override
        public void onUpdate(final UploadBean progress) {
        }

        @Override
        public void onError2(TextRange e) {
            // A failed upload keeps the earlier certificate URL, if there is one, and only asks
            // the user to try again.
            runOnUiThread(new Runnable() {
                public void run() {
                    showToast("上传失败,请重试!");
                    dismissLoadingDialog();
                }
            });
        }
    }

}
