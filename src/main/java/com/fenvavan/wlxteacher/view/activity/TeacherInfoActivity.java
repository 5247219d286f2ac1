/*
 * Shows and edits the teacher's profile. loadProfile fetches the profile through ApiClient into
 * profile, copyProfile snapshots the server values into serverProfile, and the values are drawn
 * into the bound views. Clicks routed to OnClick either open a popup or start an editor activity,
 * and onActivityResult writes each returned value into both the view and profile. Name, ID number
 * and education can be edited only while the snapshot has no value for them, and sex only while it
 * holds no valid enum name. The avatar goes from camera or gallery through a crop into photoFile,
 * is uploaded, and AvatarUploadCallback stores the returned URL; submitProfile then sends profile,
 * checking required fields first when opened for info improvement.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvavan.wlxteacher.model._enum.SEX;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.OssUploader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

public class TeacherInfoActivity extends BaseActivity {
    /**
     * Working object that edits write into and submitProfile sends; it is the reference taken from
     * the server response and stays null until loadProfile receives data.
     */
    private TeacherBean.DataBean.ProfileBean profile;
    /**
     * Snapshot of the values as loaded, built field by field in copyProfile so later edits to
     * profile leave it unchanged; OnClick reads it to decide which rows are still editable, and it
     * holds no teacher type or skills.
     */
    private TeacherBean.DataBean.ProfileBean serverProfile;
    /**
     * Set from the is_from_info_improvement extra in initView; turns on the required-field checks,
     * the move to the next step after a save and the different back behaviour.
     */
    private boolean fromInfoImprovement = false;
    /**
     * Fixed capture and crop target head.jpg in the external cache; camera output, crop output and
     * upload all use this one file, so each new avatar overwrites the last.
     */
    private Uri photoUri;
    private File photoFile;
    /**
     * Shown in this order in the popup, and the chosen string itself is stored as the education
     * value.
     */
    private String[] educationOptions = {"博士", "硕士", "本科", "专科", "高中", "初中"};
    /**
     * Only the index is used: position 0 maps to SEX.MALE and any other position to SEX.FEMALE, so
     * this order must match that mapping.
     */
    private String[] sexOptions = {"男", "女"};
    private String[] avatarOptions = {"拍照", "从相册选择"};
    /**
     * Request codes for the editor activities, matched in onActivityResult; they must differ from
     * each other and from the avatar flow's 1000, 1001 and 162.
     */
    private final int renameRequestCode = 7000;
    private final int idCardRequestCode = 7001;
    private final int addressRequestCode = 7002;
    private final int teacherTypeRequestCode = 7003;
    @BindView(R.id.iv_avatar)
    CircleImageView avatarView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.sex_name)
    TextView sexTv;
    @BindView(R.id.phone_name)
    TextView phoneTv;
    @BindView(R.id.personal_id)
    TextView personalIdTv;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.education)
    TextView educationTv;
    @BindView(R.id.teacher_type)
    TextView teacher_typeTv;
    @BindView(R.id.regist_success_view)
    LinearLayout registSuccessView;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.next_tv)
    TextView nextBtn;

    /**
     * On null input serverProfile stays null, and every row that OnClick guards with serverProfile
     * then stays locked.
     */
    private void copyProfile(TeacherBean.DataBean.ProfileBean sourceProfile) {
        if (sourceProfile != null) {
            serverProfile = new TeacherBean.DataBean.ProfileBean();
            serverProfile.setAvatarUrl(sourceProfile.getAvatarUrl());
            serverProfile.setName(sourceProfile.getName());
            serverProfile.setSex(sourceProfile.getSex());
            serverProfile.setMobile(sourceProfile.getMobile());
            serverProfile.setIdCardNumber(sourceProfile.getIdCardNumber());
            serverProfile.setProvince(sourceProfile.getProvince());
            serverProfile.setCity(sourceProfile.getCity());
            serverProfile.setRegion(sourceProfile.getRegion());
            serverProfile.setAddress(sourceProfile.getAddress());
            serverProfile.setEducation(sourceProfile.getEducation());
        }
    }

    @OnClick({R.id.iv_back, R.id.next_tv, R.id.avatar_view, R.id.rename_view, R.id.sex_view, R.id.phone_view,
            R.id.personal_view, R.id.address_view, R.id.education_view, R.id.teacher_type_view})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.next_tv:
                submitProfile("");
                break;
            case R.id.education_view:
                // Education can be chosen only while the loaded value is empty; once the server
                // holds one, the row ignores clicks.
                if (serverProfile != null && TextUtils.isEmpty(serverProfile.getEducation())) {

                    showPopupList(educationTv, this, true, getResources().getString(R.string.choose_education), Arrays.asList(educationOptions), new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String education = educationOptions[position];
                            profile.setEducation(education);
                            educationTv.setText(education);
                        }
                    });
                }
                break;
            case R.id.avatar_view:
                showAvatarPicker();
                break;
            case R.id.rename_view:
                if (serverProfile != null && TextUtils.isEmpty(serverProfile.getName())) {
                    // The name editor opens with empty text and an 11-character limit rather than
                    // showing the current name.
                    Intent intent3 = new Intent(this, TextEditAcitvity.class);
                    intent3.putExtra("old_text", "");
                    intent3.putExtra("text_limit", 11);
                    intent3.putExtra("title", getString(R.string.certificate_name));
                    startActivityForResult(intent3, renameRequestCode);
                }
                break;
            case R.id.sex_view:
                if (serverProfile != null) {
                    String sex = serverProfile.getSex();
                    // The popup opens when the stored sex is empty or anything other than the MALE
                    // or FEMALE enum name; a valid stored value locks the row.
                    if (TextUtils.isEmpty(sex) || !SEX.MALE.name().equals(sex) && !SEX.FEMALE.name().equals(sex)) {
                        showPopupList(educationTv, this, false, null, Arrays.asList(sexOptions), new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (position == 0) {
                                    sexTv.setText(SEX.MALE.getContent());
                                    // profile stores the enum name while the view shows its
                                    // display content.
                                    profile.setSex(SEX.MALE.name());
                                } else {
                                    sexTv.setText(SEX.FEMALE.getContent());
                                    profile.setSex(SEX.FEMALE.name());
                                }
                            }
                        });
                    }
                }

                break;
            case R.id.personal_view:
                if (serverProfile != null && TextUtils.isEmpty(serverProfile.getIdCardNumber())) {
                    Intent intent2 = new Intent(this, TextEditAcitvity.class);
                    // The ID editor is seeded with the current working value and limited to 18
                    // characters; text_type is simply passed on to the editor.
                    intent2.putExtra("old_text", profile.getIdCardNumber());
                    intent2.putExtra("text_limit", 18);
                    intent2.putExtra("text_type", 2);
                    intent2.putExtra("title", getString(R.string.identity_number));
                    startActivityForResult(intent2, idCardRequestCode);
                }
                break;
            case R.id.address_view:
                // Address stays editable whatever the snapshot says, but needs profile loaded to
                // seed the picker with its current parts.
                Intent intent1 = new Intent(this, CityChangeActivity.class);
                if (profile != null) {
                    intent1.putExtra("old_text", profile.getAddress());
                    intent1.putExtra("province", profile.getProvince());
                    intent1.putExtra("city", profile.getCity());
                    intent1.putExtra("district", profile.getRegion());
                    startActivityForResult(intent1, addressRequestCode);
                }
                break;
            case R.id.teacher_type_view:
                //授课类型
                Intent intent5 = new Intent(this, TeacherTypeActivity.class);
                startActivityForResult(intent5, teacherTypeRequestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityReady(Context context) {
        // Loading starts here, so until the request answers, profile and serverProfile are null
        // and the guarded rows stay closed.
        loadProfile();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.teacher_info_activity_layout;
    }

    @Override
    protected void initView() {
        fromInfoImprovement = getIntent().getBooleanExtra("is_from_info_improvement", false);
        if (fromInfoImprovement) {
            registSuccessView.setVisibility(View.VISIBLE);
            nextBtn.setText(R.string.next);
        } else {
            nextBtn.setText(R.string.submit);
        }
        // Relax the VM policy so file:// URIs can be handed to the camera app
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // Camera and storage permissions gate the creation of head.jpg; on denial nothing is
        // created and photoFile and photoUri stay null.
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    photoFile = new File(getExternalCacheDir() + "/head.jpg");
                    // createNewFile returns false without error if the file already exists, so an
                    // earlier head.jpg is reused.
                    photoFile.createNewFile();
                    photoUri = Uri.fromFile(photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedList) {

            }
        }, R.string.camera_change_avatar, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void uploadAvatar(String avatarPath) {
        // The loading dialog opened here is closed only by the success or error branch of
        // AvatarUploadCallback.
        showLoadingDialog();
        // compressImageFile gets the path with bounds 640 by 480, and the same path is then handed
        // to the uploader.
        CommonUtils.compressImageFile(avatarPath, 640, 480);
        OssUploader.uploadFromPath(avatarPath, new TeacherInfoActivity.AvatarUploadCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code, so backing out of an
        // editor or the camera leaves profile unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case renameRequestCode:
                    if (data != null) {
                        String newText = data.getStringExtra("new_text");
                        // Whitespace-only input is ignored, but the untrimmed text is what gets
                        // stored.
                        if (!TextUtils.isEmpty(newText.trim())) {
                            nameTv.setText(newText);
                            profile.setName(newText);
                        }

                    }
                    break;
                case idCardRequestCode:
                    if (data != null) {
                        String newText = data.getStringExtra("new_text");
                        if (!TextUtils.isEmpty(newText.trim())) {
                            // Only exactly 18 characters are accepted: 17 or 19 characters show
                            // the toast and keep the old value, and the characters themselves are
                            // not checked.
                            if (newText.length() == 18) {
                                personalIdTv.setText(newText);
                                profile.setIdCardNumber(newText);
                            } else {
                                showToast("不符合身份证号码规则");
                            }
                        }
                    }
                    break;
                case addressRequestCode:
                    if (data != null) {
                        String newText = data.getStringExtra("new_text");
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String district = data.getStringExtra("district");
                        // Province must be non-blank for the parts to be applied; for province A,
                        // city null, district C and detail D the label shows ACD because
                        // nullToEmpty drops the null part.
                        if (!TextUtils.isEmpty(province.trim())) {
                            addressTv.setText(nullToEmpty(province) + nullToEmpty(city) + nullToEmpty(district) + nullToEmpty(newText));
                            profile.setAddress(newText);
                            profile.setProvince(province);
                            profile.setCity(city);
                            profile.setRegion(district);
                        }
                        // Any OK address result triggers a save with the finish tag, which closes
                        // the activity after the reply, even when the parts were not applied
                        // above.
                        submitProfile("finish");
                    }
                    break;
                case teacherTypeRequestCode:
                    if (data != null) {
                        String teacherTypeStr = data.getStringExtra("teacher_type");
                        teacher_typeTv.setText(teacherTypeStr);
                    }
                    break;
                // Crop finished: upload the cropped head.jpg.
                case 162:
                    uploadAvatar(photoFile.getAbsolutePath());
                    break;
                // The camera wrote to photoUri; crop from and into that same URI.
                case 1001:
                    startActivityForResult(CommonUtils2.buildCropIntent(photoUri, photoUri), 162);
                    break;
                // Gallery pick: crop the chosen image's URI into photoUri; with no data intent the
                // flow stops here.
                case 1000:
                    if (data != null) {
                        startActivityForResult(CommonUtils2.buildCropIntent(data.getData(), photoUri), 162);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the upload outcome; success and error each post their UI work through
     * runOnUiThread, and onUpdate ignores progress.
     */
    public class AvatarUploadCallback implements ResultListener<UploadBean> {

        @Override
        public void onSuccess(final UploadBean result) {
            // When the uploaded path lies under Constants.tempPath, the media store row whose DATA
            // column equals that path is deleted, with the path passed as a selection argument.
            if (result.getPath().contains(Constants.tempPath)) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{result.getPath()});
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only profile takes the new URL; it reaches the server on the next
                    // submitProfile.
                    profile.setAvatarUrl(result.getUrl());
                    Glide.with(getApplicationContext()).load(OssUploader.getSmallThumbnailUrl(profile.getAvatarUrl())).dontAnimate().centerCrop().into(avatarView);
                    dismissLoadingDialog();
                }
            });
        }

        @Override
        public void onUpdate(UploadBean result) {

        }

        @Override
        public void onError2(TextRange error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("上传失败,请重试!");
                    dismissLoadingDialog();
                }
            });
        }
    }

    private void showAvatarPicker() {
        // Position 0 starts the camera under request code 1001, writing to photoUri; any other
        // position opens the image picker under 1000, and both paths continue into the crop step
        // under 162.
        showPopupList(avatarView, this, false, null, Arrays.asList(Constants.shortChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                    Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                    // Below API 24 the file URI is passed to the camera directly; from 24 on,
                    // head.jpg is inserted into the media store first, and photoUri is still used
                    // as the output.
                    if (currentapiVersion < 24) {
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent2, 1001);
                    } else {
                        // Android 7.0+: register the file with the media store first
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent2, 1001);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    /**
     * Maps null, empty and the literal text null in any letter case to an empty string, so joined
     * address parts never show it: NULL gives empty, A stays A.
     */
    private String nullToEmpty(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = "null".equals(str.toLowerCase()) ? "" : str;
        } else
            str = "";
        return str;
    }

    /**
     * from is either empty or finish, and only finish closes the activity after the reply. Checks
     * run only in info-improvement mode and stop at the first missing item in this order: avatar,
     * name, sex, ID, the four address parts, education, then teacher type.
     */
    private void submitProfile(final String from) {
        if (fromInfoImprovement && profile != null) {
            if (TextUtils.isEmpty(profile.getAvatarUrl())) {
                showToast(R.string.please_upload_avatar);
                return;
            } else if (TextUtils.isEmpty(profile.getName())) {
                showToast(R.string.please_set_name);
                return;
            } else if (TextUtils.isEmpty(profile.getSex())) {
                showToast(R.string.please_set_sex);
                return;
            } else if (TextUtils.isEmpty(profile.getIdCardNumber())) {
                showToast(R.string.please_set_id);
                return;
            } else if (TextUtils.isEmpty(profile.getProvince()) || TextUtils.isEmpty(profile.getCity()) || TextUtils.isEmpty(profile.getRegion()) || TextUtils.isEmpty(profile.getAddress())) {
                showToast(R.string.please_set_address);
                return;
            } else if (TextUtils.isEmpty(profile.getEducation())) {
                showToast(R.string.please_set_education);
                return;
            }
            // Teacher type is judged by its label, which counts as unset when empty or equal to
            // the no_setting string.
            String typeTxt = teacher_typeTv.getText().toString();
            if (TextUtils.isEmpty(typeTxt) || getResources().getString(R.string.no_setting).equals(typeTxt)) {
                showToast(R.string.please_set_teach_type);
                return;
            }
        }
        showLoadingDialog();
        // The whole profile object is sent, including fields the user never touched.
        ApiClient.getInstance().updateTeacherProfile(profile, new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog and logs; the user gets no toast.
                dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                dismissLoadingDialog();
                // Code 0 means success; in info-improvement mode the flow moves on to
                // DataAuthenticationActivity and this screen finishes.
                if (teacherBean.getCode() == 0) {
                    if (fromInfoImprovement) {
                        Intent intent = new Intent(TeacherInfoActivity.this, DataAuthenticationActivity.class);
                        intent.putExtra("is_from_info_improvement", true);
                        startActivity(intent);
                        finish();
                    }
                }
                // The server message is toasted whether or not the code was 0.
                showToast(teacherBean.getMessage());
                if (from.equals("finish")) {
                    TeacherInfoActivity.this.finish();
                }
            }
        });
    }

    private void loadProfile() {
        // On code 0 with data, takes the profile reference, snapshots it and fills each view; a
        // non-zero code shows the message, and missing data leaves every view as laid out.
        showLoadingDialog();
        ApiClient.getInstance().getTeacherInfo(new Subscriber<TeacherBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(TeacherBean teacherBean) {
                dismissLoadingDialog();
                if (teacherBean.getCode() == 0) {
                    if (teacherBean.getData() != null) {
                        profile = teacherBean.getData().getProfile();
                        copyProfile(profile);
                        // The avatar is shown as a small thumbnail through OssUploader, the same
                        // way the upload callback displays a new one.
                        Glide.with(getApplicationContext()).load(OssUploader.getSmallThumbnailUrl(profile.getAvatarUrl())).dontAnimate().centerCrop().into(avatarView);
                        nameTv.setText(profile.getName());
                        String sex = profile.getSex();
                        if (SEX.MALE.name().equals(sex)) {
                            sexTv.setText(SEX.MALE.getContent());
                        } else if (SEX.FEMALE.name().equals(sex)) {
                            sexTv.setText(SEX.FEMALE.getContent());
                        } else {
                            sexTv.setText(R.string.no_setting);
                        }
                        phoneTv.setText(profile.getMobile());
                        // An empty ID, address or education leaves the view's layout text in place
                        // instead of blanking it.
                        if (!TextUtils.isEmpty(profile.getIdCardNumber())) {
                            personalIdTv.setText(profile.getIdCardNumber());
                        }
                        String address = nullToEmpty(profile.getProvince()) + nullToEmpty(profile.getCity()) + nullToEmpty(profile.getRegion()) + nullToEmpty(profile.getAddress());
                        if (!TextUtils.isEmpty(address)) {
                            addressTv.setText(address);
                        }
                        if (!TextUtils.isEmpty(profile.getEducation())) {
                            educationTv.setText(profile.getEducation());
                        }
                        // Skill child names are joined with single spaces, so Math and Art give
                        // "Math Art" once the trailing space is removed; no skills give an empty
                        // label, which submitProfile treats as unset.
                        List<TeacherBean.DataBean.SkillsBean> skills = teacherBean.getData().getSkills();
                        StringBuffer sb = new StringBuffer("");
                        if (skills != null) {
                            for (TeacherBean.DataBean.SkillsBean temp : skills) {
                                sb.append(temp.getChildName()).append(" ");
                            }
                        }
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        teacher_typeTv.setText(sb.toString());
                    }
                } else {
                    showToast(teacherBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In info-improvement mode, back opens TeacherMainPageActivity with the same flag instead
        // of returning; otherwise the caller gets RESULT_OK with an empty intent.
        if (fromInfoImprovement) {
            Intent intent2 = new Intent(this, TeacherMainPageActivity.class);
            intent2.putExtra("is_from_info_improvement", true);
            startActivity(intent2);
            finish();
        } else {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            super.onBackPressed();
        }
    }
}
