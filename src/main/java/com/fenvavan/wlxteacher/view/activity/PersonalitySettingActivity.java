/*
 * Screen that loads the settings returned by `getTeacherSetting` and lets the user edit them. The
 * settings are a banner image, an introduction image or video, and two four-column grids of detail
 * and album pictures, each limited to 20. Current URLs come back as `UploadBean` lists that always
 * end with an "add" placeholder. New items come from the camera, the photo picker or the video
 * recorder, and are uploaded through `OssUploader` with one shared `UploadCallback`. Uploads start
 * by posting a `StringBox` to EventBus, which this activity itself subscribes to. `currentType`,
 * set by every tap, decides which list or slot a result, index refresh or upload callback touches.
 * Publishing sends all uploaded URLs in one `updateTeacherSetting` call, but only once no item is
 * still waiting or uploading.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.fenvavan.wlxteacher.depend.videorecorder.RecordVideoActivity;
import com.fenvavan.wlxteacher.model.PhotoInfoVO;
import com.fenvavan.wlxteacher.model.TeacherSettingBean;
import com.fenvavan.wlxteacher.model.UploadBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.ProcessTextView;
import com.fenvavan.wlxteacher.view.custom.ItemSpacingDecoration;
import com.fenvavan.wlxteacher.wrapper.StringBox;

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

public class PersonalitySettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.publish_tv)
    TextView publishTv;
    @BindView(R.id.detail_list)
    RecyclerView detailRecyclerView;
    @BindView(R.id.album_list)
    RecyclerView ablumRecyclerView;
    @BindView(R.id.banner_add_iv)
    ImageView bannerAddIv;
    @BindView(R.id.banner_change_iv)
    ImageView bannerChangeIv;
    @BindView(R.id.banner_iv)
    ImageView bannerIv;
    @BindView(R.id.introduction_add_iv)
    ImageView introductionAddIv;
    @BindView(R.id.introduction_change_iv)
    ImageView introductionChangeIv;
    @BindView(R.id.introduction_iv)
    ImageView introductionIv;

    /**
     * Target file and its file Uri for camera capture; `showImageChooser` replaces both before
     * each capture, and case 1001 reads `photoFile` back.
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * Holds one of the `TYPE_*` values for whichever target the user last tapped;
     * `refreshIndexes`, `onActivityResult` and every `UploadCallback` method branch on it.
     */
    private int currentType;
    /**
     * A type of -1 means no introduction is set; type 2 means a video, whose `videoPath` and
     * `previewPath` are sent on publish.
     */
    private PhotoInfoVO introductionInfo;
    private String bannerUrl;
    private String introductionUrl;
    private UploadCallback uploadCallback;
    /**
     * Most recent single-item upload (camera shot, banner, introduction); `isUploadIdle` and
     * `hasPendingUpload` check its state alongside the two lists.
     */
    private UploadBean pendingSingle;

    /**
     * Both lists keep the "add" placeholder as their last element, which is why most loops here
     * stop at `size() - 1`.
     */
    private ArrayList<UploadBean> detailList = new ArrayList<>();
    private ArrayList<UploadBean> albumList = new ArrayList<>();
    /**
     * Beans from the latest multi-select pick, uploaded together when "more" is posted.
     */
    private ArrayList<UploadBean> pendingUploads = new ArrayList<>();
    /**
     * Scratch list used while merging picked files into the current grid before it replaces that
     * grid's list.
     */
    private ArrayList<UploadBean> mergedList = new ArrayList<>();
    private GalleryAdapter detailAdapter;
    private GalleryAdapter albumAdapter;
    /**
     * Plain public ints, compared against `currentType` and against each adapter's `listType`.
     */
    public int TYPE_DETAIL = 0;
    public int TYPE_ALBUM = 1;
    public int TYPE_BANNER = 2;
    public int TYPE_INTRODUCTION = 3;
    private boolean fromRegister = false;
    /**
     * Number of real pictures in each grid, excluding the placeholder; the 20-item limit and the
     * picker's remaining count are computed from these.
     */
    private int detailCount = 0;
    private int albumCount = 0;
    /**
     * Working copy of a grid's count during a multi-select merge.
     */
    private int tempCount = 0;

    /**
     * Both helpers report progress, success and failure through the same `uploadCallback`, so
     * results are routed by `currentType`, not by which helper started them.
     */
    private void uploadBean(UploadBean uploadBean) {
        OssUploader.uploadSingle(uploadBean, uploadCallback);
    }
    private void uploadList(List<UploadBean> list) {
        OssUploader.uploadList(list, uploadCallback);
    }

    /**
     * Runs only after permissions are granted; it wires every tap handler, sizes the banner and
     * introduction boxes, and builds both grids with their placeholder.
     */
    private void initViews() {
        bannerAddIv.setOnClickListener(v -> {
            currentType = TYPE_BANNER;
            showImageChooser();
        });
        // Tapping the banner opens the full-size pager only when a banner URL is already known;
        // otherwise it does nothing.
        bannerIv.setOnClickListener(v -> {
            currentType = TYPE_BANNER;
            if (!TextUtils.isEmpty(bannerUrl)) {
                PhotoPagerLauncher.newBuilder()
                        .addPhoto(bannerUrl)
                        .setCurrentItem(0)
                        .setAction(2)
                        .start(PersonalitySettingActivity.this);
            }
        });
        bannerChangeIv.setOnClickListener(v -> {
            currentType = TYPE_BANNER;
            showImageChooser();
        });

        introductionAddIv.setOnClickListener(v -> {
            currentType = TYPE_INTRODUCTION;
            showPhotoPopup();
        });
        // An introduction with type below 0 reopens the chooser popup, a video (type 2) is played
        // from its video path, and anything else is shown in the photo pager.
        introductionIv.setOnClickListener(v -> {
            currentType = TYPE_INTRODUCTION;
            if (introductionInfo.getType() < 0) {
                showPhotoPopup();
            } else if (introductionInfo.getType() == 2) {
                Intent intent = new Intent(activity, PlayVideoActivity.class);
                intent.putExtra("video_url", introductionInfo.getVideoPath());
                startActivity(intent);
            } else if(introductionInfo != null && introductionInfo.getType() >= 0){
                List<PhotoInfoVO> list = new ArrayList<>();
                list.add(introductionInfo);
                PhotoPagerLauncher.newBuilder()
                        .setPhotoInfos(list)
                        .setAction(2)
                        .start(PersonalitySettingActivity.this);
            }
        });
        introductionChangeIv.setOnClickListener(v -> {
            currentType = TYPE_INTRODUCTION;
            showPhotoPopup();
        });
        // Shows the add button when there is no banner and the image plus change button otherwise;
        // `loadSettings` repeats this once the server data arrives.
        if (TextUtils.isEmpty(bannerUrl)) {
            bannerAddIv.setVisibility(View.VISIBLE);
            bannerIv.setVisibility(View.GONE);
            bannerChangeIv.setVisibility(View.GONE);
        } else {
            bannerAddIv.setVisibility(View.GONE);
            bannerIv.setVisibility(View.VISIBLE);
            bannerChangeIv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(introductionUrl)) {
            introductionAddIv.setVisibility(View.VISIBLE);
            introductionIv.setVisibility(View.GONE);
            introductionChangeIv.setVisibility(View.GONE);
        } else {
            introductionAddIv.setVisibility(View.GONE);
            introductionIv.setVisibility(View.VISIBLE);
            introductionChangeIv.setVisibility(View.VISIBLE);
        }
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.banner_view);
        ViewGroup.LayoutParams bannerParams = bannerLayout.getLayoutParams();
        // Banner box is the screen width minus `dimen_32dp`, at a 3:1 ratio; for example, if that
        // leaves 984 px, the box is 984 by 328.
        int bannerWidth = CommonUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dimen_32dp);
        bannerParams.width = bannerWidth;
        bannerParams.height = bannerWidth / 3;
        bannerLayout.setLayoutParams(bannerParams);

        RelativeLayout introductionLayout = (RelativeLayout) findViewById(R.id.introduction_view);
        ViewGroup.LayoutParams introductionParams = introductionLayout.getLayoutParams();
        int introductionWidth = CommonUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dimen_32dp);
        // Introduction box is a square a quarter of the same width; 984 px gives 246 by 246.
        introductionParams.width = introductionWidth / 4;
        introductionParams.height = introductionWidth / 4;
        introductionLayout.setLayoutParams(introductionParams);

        // Start with no introduction (type -1) until `loadSettings` or a pick fills it.
        introductionInfo = new PhotoInfoVO();
        introductionInfo.setType(-1);
        uploadCallback = new UploadCallback();

        // The "add" placeholder item is shared by both lists
        UploadBean detailHeader = new UploadBean();
        // State 0 marks the placeholder; the adapter draws it as the add tile, and the click
        // handlers treat it as "pick more".
        detailHeader.setState(0);
        detailHeader.setIndex(0);
        detailHeader.setPath("add");
        detailList.add(detailHeader);
        detailAdapter = new GalleryAdapter(this, R.layout.gallery_item_layout, detailList, TYPE_DETAIL);
        // Four columns, with `dimen_8dp` spacing added by `ItemSpacingDecoration`.
        detailRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        detailRecyclerView.addItemDecoration(new ItemSpacingDecoration(itemSpace));
        detailRecyclerView.setAdapter(detailAdapter);
        // Taps are ignored while any item is uploading, so the lists are not changed under running
        // uploads.
        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentType = TYPE_DETAIL;
            if (!isUploadIdle()) {
                return;
            }
            UploadBean details = (UploadBean) adapter.getItem(position);
            // Tapping the placeholder opens the chooser unless the grid already holds exactly 20
            // pictures; tapping a picture opens the pager over the whole list at that position.
            if (details.getState() == 0) {
                if (detailCount == 20) {
                    showToast(getString(R.string.max_20_pic));
                } else {
                    showImageChooser();
                }
            } else {
                PhotoPagerLauncher.newBuilder()
                        .setUploadBeans(detailList, position)
                        .setAction(2)
                        .start(activity);
            }
        });

        // Same placeholder bean as the detail grid, so both lists hold that one object as their
        // last element.
        albumList.add(detailHeader);
        albumAdapter = new GalleryAdapter(this, R.layout.gallery_item_layout, albumList, TYPE_ALBUM);
        ablumRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ablumRecyclerView.addItemDecoration(new ItemSpacingDecoration(itemSpace));
        ablumRecyclerView.setAdapter(albumAdapter);
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentType = TYPE_ALBUM;
            if (!isUploadIdle()) {
                return;
            }
            UploadBean details = (UploadBean) adapter.getItem(position);
            if (details.getState() == 0) {
                if (albumCount == 20) {
                    showToast(getString(R.string.max_20_pic));
                } else {
                    showImageChooser();
                }
            } else {
                PhotoPagerLauncher.newBuilder()
                        .setUploadBeans(albumList, position)
                        .setAction(2)
                        .start(activity);
            }
        });
    }

    /**
     * Returns false when any real item in either grid, or `pendingSingle`, is in state
     * `MODE_CAMERA` or `MODE_PHOTO`. Every new upload bean starts in `MODE_CAMERA`, so a fresh
     * item blocks taps and deletes until its state changes.
     */
    private boolean isUploadIdle() {
        for (int i = 0; i < detailList.size() - 1; i++) {
            UploadBean detailBean = detailList.get(i);
            // Non-short-circuit `|` evaluates both comparisons, which has no side effect here.
            if (detailBean.getState() == Constants.MODE_CAMERA | detailBean.getState() == Constants.MODE_PHOTO) {//正在上传
                return false;
            }
        }
        for (int i = 0; i < albumList.size() - 1; i++) {
            UploadBean albumBean = albumList.get(i);
            if (albumBean.getState() == Constants.MODE_CAMERA | albumBean.getState() == Constants.MODE_PHOTO) {//正在上传
                return false;
            }
        }
        if (pendingSingle != null) {
            if (pendingSingle.getState() == Constants.MODE_CAMERA | pendingSingle.getState() == Constants.MODE_PHOTO) {//正在上传
                return false;
            }
        }
        return true;
    }

    /**
     * True while any real item, or `pendingSingle`, is in a state other than `MODE_ALBUM`. Server
     * items get `MODE_ALBUM` in `loadSettings`; nothing in this class sets it on new items, so
     * their state must change elsewhere before publishing is allowed.
     */
    private boolean hasPendingUpload() {
        if (detailList.size() > 1) {
            for (int i = 0; i < detailList.size() - 1; i++) {
                UploadBean detailBean = detailList.get(i);
                // The `size() > 1` guard skips grids holding only the placeholder, and the loop
                // bound keeps the placeholder out of the check.
                if (detailBean.getState() != Constants.MODE_ALBUM) {
                    return true;
                }
            }
        }
        if (albumList.size() > 1) {
            for (int i = 0; i < albumList.size() - 1; i++) {
                UploadBean albumBean = albumList.get(i);
                if (albumBean.getState() != Constants.MODE_ALBUM) {
                    return true;
                }
            }
        }
        if (pendingSingle !=  null) {
            if (pendingSingle.getState() != Constants.MODE_ALBUM) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renumbers the grid chosen by `currentType` so each bean's index equals its position; upload
     * callbacks use that index for `notifyItemChanged`. The copy shares the same bean objects, so
     * setting indexes on it updates the real lists. For `[A, B, add]`, indexes become 0, 1, 2.
     * Banner and introduction types leave everything untouched.
     */
    private void refreshIndexes() {
        List<UploadBean> dataSet = new ArrayList<>();
        if (currentType == TYPE_DETAIL) {
            dataSet.addAll(detailList);
        } else if (currentType == TYPE_ALBUM) {
            dataSet.addAll(albumList);
        }
        if (dataSet != null) {
            for (int i = 0; i < dataSet.size(); i++) {
                dataSet.get(i).setIndex(i);
            }
        }
    }

    /**
     * Builds the settings payload from uploaded URLs and sends it; the caller first checks
     * `hasPendingUpload`, because items without a URL yet would be sent as their current
     * `getUrl()` value.
     */
    private void submitPublish() {
        showLoadingDialog();
        List<String> detailLists = new ArrayList<>();
        List<String> albumLists = new ArrayList<>();
        // Stops before the placeholder, so only real pictures' URLs are sent.
        for (int i = 0; i < detailList.size() - 1; i++) {
            detailLists.add(detailList.get(i).getUrl());
        }
        for (int i = 0; i < albumList.size() - 1; i++) {
            albumLists.add(albumList.get(i).getUrl());
        }
        Map<String, Object> paramMap = new LinkedHashMap<>();
        // A missing banner is sent as an empty string; empty detail or album lists are left out of
        // the map entirely.
        paramMap.put("bannerUrl", TextUtils.isEmpty(bannerUrl) ? "" : bannerUrl);
        if (detailLists.size() != 0) {
            paramMap.put("detailUrls", detailLists);
        }
        if (albumLists.size() != 0) {
            paramMap.put("albumUrls", albumLists);
        }
        // Type 2 sends the video URL plus its preview; any other set type sends `getPath()` as an
        // IMAGE; type -1 sends an empty IMAGE entry.
        if (introductionInfo.getType() != -1) {
            if (introductionInfo.getType() == 2) {
                paramMap.put("introductionUrl", introductionInfo.getVideoPath());
                paramMap.put("introductionType", "VIDEO");
                paramMap.put("previewUrl", introductionInfo.getPreviewPath());
            } else {
                paramMap.put("introductionUrl", introductionInfo.getPath());
                paramMap.put("introductionType", "IMAGE");
            }
        } else {
            paramMap.put("introductionUrl", "");
            paramMap.put("introductionType", "IMAGE");
        }
        // RxJava guarantees at most one of `onError` and `onCompleted` per subscriber, so
        // `onError` calls `onCompleted` itself to reuse the dialog dismissal.
        ApiClient.getInstance().updateTeacherSetting(paramMap, new Subscriber() {
            @Override
            public void onCompleted() {
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            // Failures only log and close the loading dialog; no message reaches the user.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Object response) {
                TeacherSettingBean teacherSettingBean = (TeacherSettingBean) response;
                handleSettingResult(teacherSettingBean);
            }

            // Code 0 is success: a user coming from registration continues to
            // `TeacherMainPageActivity`, others get a toast, and the screen closes in both cases.
            // Any other code shows the server message and keeps the screen open.
            private void handleSettingResult(TeacherSettingBean settingBean) {
                if (settingBean.getCode() == 0) {
                    if (fromRegister) {
                        Intent intent = new Intent(PersonalitySettingActivity.this, TeacherMainPageActivity.class);
                        startActivity(intent);
                    } else {
                        showToast(R.string.submit_success);
                    }
                    finish();
                } else {
                    showToast(settingBean.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the saved settings and rebuilds both grids, the banner and the introduction from
     * them. A response with null data changes nothing.
     */
    private void loadSettings() {
        showLoadingDialog();
        ApiClient.getInstance().getTeacherSetting(new Subscriber() {
            @Override
            public void onCompleted() {
                if (!isFinishing()) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Object response) {
                TeacherSettingBean teacherSettingBean = (TeacherSettingBean) response;
                handleSettingResult(teacherSettingBean);
            }

            // Same success and error handling as in `submitPublish`, but the success branch
            // repopulates the UI.
            private void handleSettingResult(TeacherSettingBean settingBean) {
                if (settingBean.getCode() == 0) {
                    TeacherSettingBean.DataBean data = settingBean.getData();
                    if (data == null) {
                        return;
                    }
                    // Each saved URL becomes a bean already in `MODE_ALBUM` with its URL set, so
                    // `hasPendingUpload` counts it as done and `submitPublish` resends it.
                    detailList.clear();
                    List<String> detailUrls = data.getDetailUrls();
                    if (detailUrls != null) {
                        for (int i = 0; i < detailUrls.size(); i++) {
                            UploadBean uploadBean = new UploadBean(detailUrls.get(i), 1);
                            uploadBean.setState(Constants.MODE_ALBUM);
                            uploadBean.setUrl(detailUrls.get(i));
                            detailList.add(uploadBean);
                        }
                    }
                    // The counts are reset to the number of saved URLs, which the 20-item limit
                    // and the picker's remaining count depend on.
                    int detailSize = detailUrls == null ? 0 : detailUrls.size();
                    UploadBean detailHeader = new UploadBean();
                    detailHeader.setState(0);
                    detailHeader.setIndex(detailSize - 1);
                    detailHeader.setPath("add");
                    detailList.add(detailHeader);
                    detailCount = detailSize;

                    albumList.clear();
                    List<String> albumUrls = data.getAlbumUrls();
                    if (albumUrls != null) {
                        for (int i = 0; i < albumUrls.size(); i++) {
                            UploadBean uploadBean = new UploadBean(albumUrls.get(i), 1);
                            uploadBean.setState(Constants.MODE_ALBUM);
                            uploadBean.setUrl(albumUrls.get(i));
                            albumList.add(uploadBean);
                        }
                    }
                    int albumSize = albumUrls == null ? 0 : albumUrls.size();
                    UploadBean albumHeader = new UploadBean();
                    albumHeader.setState(0);
                    albumHeader.setIndex(albumSize - 1);
                    albumHeader.setPath("add");
                    albumList.add(albumHeader);
                    albumCount = albumSize;

                    // `bannerUrl` and `introductionUrl` feed the visibility checks below and the
                    // banner pager tap.
                    bannerUrl = data.getBannerUrl();
                    introductionUrl = data.getIntroductionUrl();
                    String previewUrl = data.getPreviewUrl();
                    String introductionType = data.getIntroductionType();
                    // An empty URL gives type -1. "VIDEO" gives type 2 with video and preview
                    // paths. Any other type leaves `PhotoInfoVO`'s own default type. In every
                    // non-empty case the path is set to the URL.
                    introductionInfo = new PhotoInfoVO();
                    if (TextUtils.isEmpty(introductionUrl)) {
                        introductionInfo.setType(-1);
                    } else {
                        if ("VIDEO".equals(introductionType)) {
                            introductionInfo.setVideoPath(introductionUrl);
                            introductionInfo.setPreviewPath(previewUrl);
                            introductionInfo.setType(2);
                        }
                        introductionInfo.setPath(introductionUrl);
                        introductionInfo.setUploadStatue(1);
                    }
                    if (TextUtils.isEmpty(introductionUrl)) {
                        introductionAddIv.setVisibility(View.VISIBLE);
                        introductionIv.setVisibility(View.GONE);
                        introductionChangeIv.setVisibility(View.GONE);
                    } else {
                        introductionAddIv.setVisibility(View.GONE);
                        introductionIv.setVisibility(View.VISIBLE);
                        introductionChangeIv.setVisibility(View.VISIBLE);
                        if ("VIDEO".equals(introductionType)) {
                            Glide.with(getApplicationContext()).load(introductionInfo.getPreviewPath()).dontAnimate().centerCrop().into(introductionIv);
                        } else {
                            Glide.with(getApplicationContext()).load(introductionUrl).dontAnimate().centerCrop().into(introductionIv);
                        }
                    }
                    // Hands the rebuilt lists to the adapters so the grids redraw with the saved
                    // pictures and a trailing placeholder.
                    detailAdapter.setNewData(detailList);
                    albumAdapter.setNewData(albumList);
                    if (TextUtils.isEmpty(bannerUrl)) {
                        bannerAddIv.setVisibility(View.VISIBLE);
                        bannerIv.setVisibility(View.GONE);
                        bannerChangeIv.setVisibility(View.GONE);
                    } else {
                        bannerAddIv.setVisibility(View.GONE);
                        bannerIv.setVisibility(View.VISIBLE);
                        bannerChangeIv.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(bannerUrl).dontAnimate().centerCrop().into(bannerIv);
                    }
                } else {
                    showToast(settingBean.getMessage());
                }
            }
        });
    }

    /**
     * Loading starts here, independently of the permission callback that runs `initViews`.
     */
    @Override
    protected void onActivityReady(Context mContext) {
        loadSettings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personality_setting_activity_layout;
    }

    /**
     * Registers for the `StringBox` events that start uploads, reads whether the screen was opened
     * from registration, then requests permissions. `initViews` runs only once they are granted.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // When opened from registration, the back icon is hidden, `onBackPressed` is ignored, and
        // the publish button becomes the only way forward.
        fromRegister = getIntent().getBooleanExtra("is_from_regist", false);
        if (fromRegister) {
            publishTv.setVisibility(View.VISIBLE);
            backIv.setVisibility(View.GONE);
            publishTv.setText(R.string.complete);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        // If any permission is denied, nothing is wired and the screen stays without tap handlers
        // or grids.
        requestPermissions2(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    // Default capture target, created in the external cache before the chooser
                    // ever runs.
                    photoFile = new File(getExternalCacheDir() + "/head.jpg");
                    photoFile.createNewFile();
                    photoUri = Uri.fromFile(photoFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Views are set up only after the capture file exists, so a camera choice always
                // has a `photoFile`.
                initViews();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }

        }, R.string.camera_change_avatar, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Bottom popup for the introduction slot: record a video through `RecordVideoActivity`
     * (request 1002), pick one picture, or cancel.
     */
    public void showPhotoPopup() {
        View parent = LayoutInflater.from(this).inflate(R.layout.choose_photo_popupwindow, null);
        PopupWindow popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(bannerChangeIv, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to half alpha while the popup is open, and the dismiss listener
        // restores it unless the activity is finishing.
        CommonUtils.setWindowAlpha(this, 0.5f);
        parent.findViewById(R.id.take_picture).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(PersonalitySettingActivity.this, RecordVideoActivity.class);
                startActivityForResult(intent, 1002);
            }
        });

        parent.findViewById(R.id.choose_photo_album).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                PhotoPicker.openPicker(activity, 1);
            }
        });

        parent.findViewById(R.id.logout_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Every button dismisses the popup first, so this listener also runs for record and pick,
        // not only for cancel.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isFinishing()) {
                    CommonUtils.setWindowAlpha(PersonalitySettingActivity.this, 1f);
                }

            }
        });
    }

    /**
     * Handles only `RESULT_OK`; cancelled pickers, cameras and recorders leave all state as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picker results are handed to `PhotoPicker.handleResult`; the scratch lists and
                // count are reset first so a previous pick cannot leak into this merge.
                case 233:
                    mergedList = new ArrayList<>();
                    pendingUploads = new ArrayList<>();
                    tempCount = 0;
                    PhotoPicker.handleResult(requestCode, resultCode, data, new PhotoPicker.PhotoPickerCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> result) {
                            // For the two grids, new beans go before the placeholder in a merged
                            // copy. Example: detail `[A, add]` with two picks p1, p2 becomes `[A,
                            // p1, p2, add]`, `detailCount` goes from 1 to 3, and `refreshIndexes`
                            // then sets p1 to 1 and p2 to 2.
                            if (currentType == TYPE_DETAIL | currentType == TYPE_ALBUM) {
                                if (currentType == TYPE_DETAIL) {
                                    mergedList.addAll(detailList);
                                    tempCount = detailCount;
                                } else if (currentType == TYPE_ALBUM) {
                                    mergedList.addAll(albumList);
                                    tempCount = albumCount;
                                }
                                // Each pick starts in `MODE_CAMERA`, so `isUploadIdle` blocks grid
                                // taps and deletes until its upload moves it on.
                                for (int i = 0; i < result.size(); i++) {
                                    UploadBean uploadFile = new UploadBean();
                                    uploadFile.setPath(result.get(i));
                                    // Each picked file is passed to
                                    // `CommonUtils.compressImageFile` with 640 and 480 before the
                                    // bean is queued.
                                    CommonUtils.compressImageFile(result.get(i), 640, 480);
                                    uploadFile.setState(Constants.MODE_CAMERA);
                                    uploadFile.setType(1);
                                    if (currentType == TYPE_DETAIL) {
                                        uploadFile.setIndex(detailList.size() + i);
                                    } else if (currentType == TYPE_ALBUM) {
                                        uploadFile.setIndex(albumList.size() + i);
                                    }
                                    // Inserting at `size() - 1` keeps the placeholder last as the
                                    // list grows.
                                    mergedList.add(mergedList.size() - 1, uploadFile);
                                    pendingUploads.add(uploadFile);
                                }
                                // The merged list replaces the grid's list before `refreshIndexes`
                                // runs, so the renumbering covers the new items.
                                tempCount += result.size();
                                if (currentType == TYPE_DETAIL) {
                                    detailCount = tempCount;
                                    detailList.clear();
                                    detailList.addAll(mergedList);
                                    detailAdapter.setNewData(detailList);
                                    refreshIndexes();
                                    // Posting "more" uploads all of `pendingUploads` through
                                    // `onEventMainThread`.
                                    EventBus.getDefault().post(new StringBox("more"));
                                } else if (currentType == TYPE_ALBUM) {
                                    albumCount = tempCount;
                                    albumList.clear();
                                    albumList.addAll(mergedList);
                                    albumAdapter.setNewData(albumList);
                                    refreshIndexes();
                                    EventBus.getDefault().post(new StringBox("more"));
                                }
                            } else {
                                // Banner and introduction take only the first picked path; it is
                                // previewed at once and then uploaded as `pendingSingle` via
                                // "single".
                                pendingSingle = new UploadBean();
                                pendingSingle.setState(Constants.MODE_CAMERA);
                                pendingSingle.setPath(result.get(0));
                                pendingSingle.setType(1);
                                if (currentType == TYPE_BANNER) {
                                    Glide.with(getApplicationContext()).load(result.get(0)).dontAnimate().centerCrop().into(bannerIv);
                                } else if (currentType == TYPE_INTRODUCTION) {
                                    introductionInfo = new PhotoInfoVO(result.get(0));
                                    Glide.with(getApplicationContext()).load(result.get(0)).dontAnimate().centerCrop().into(introductionIv);
                                }
                                EventBus.getDefault().post(new StringBox("single"));
                            }
                        }

                        @Override
                        public void onUpdate(ArrayList<String> list) {
                        }

                        @Override
                        public void onCancel() {
                        }

                        // On a picker error the queued beans are dropped and the current grid is
                        // redrawn.
                        @Override
                        public void onError(String error) {
                            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                            pendingUploads.clear();
                            if (currentType == TYPE_DETAIL) {
                                detailAdapter.notifyDataSetChanged();
                            } else if (currentType == TYPE_ALBUM) {
                                albumAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    break;
                // Sends the returned image to a crop activity that writes into `photoUri` instead
                // of returning the bitmap.
                case 1000:
                    if (data != null) {
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(data.getData(), "image/*");
                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 0xa2);
                    }
                    break;

                // A camera shot written to `photoFile` becomes `pendingSingle`; for a grid it is
                // inserted before the placeholder, and for banner or introduction it is previewed
                // right away.
                case 1001:
                    pendingSingle = new UploadBean();
                    pendingSingle.setState(Constants.MODE_CAMERA);
                    pendingSingle.setPath(photoFile.getAbsolutePath());
                    CommonUtils.compressImageFile(photoFile.getAbsolutePath(), 640, 480);
                    pendingSingle.setType(1);
                    // Example: detail `[A, add]` becomes `[A, P, add]`, `detailCount` rises by
                    // one, and P's index becomes `size() - 2` = 1, matching `refreshIndexes`.
                    if (currentType == TYPE_DETAIL) {
                        detailList.add(detailList.size() - 1, pendingSingle);
                        detailCount++;
                        detailAdapter.setNewData(detailList);
                        refreshIndexes();
                        pendingSingle.setIndex(detailList.size() - 2);
                    } else if (currentType == TYPE_ALBUM) {
                        albumList.add(albumList.size() - 1, pendingSingle);
                        albumCount++;
                        albumAdapter.setNewData(albumList);
                        refreshIndexes();
                        pendingSingle.setIndex(albumList.size() - 2);
                    } else if (currentType == TYPE_BANNER) {
                        showLoadingDialog();
                        Glide.with(getApplicationContext()).load(photoFile.getAbsolutePath()).dontAnimate().centerCrop().into(bannerIv);
                    } else if (currentType == TYPE_INTRODUCTION) {
                        Glide.with(getApplicationContext()).load(photoFile.getAbsolutePath()).dontAnimate().centerCrop().into(introductionIv);
                    }
                    EventBus.getDefault().post(new StringBox("single"));
                    break;
                // The recorder returns a serialized `PhotoInfoVO` under "media_result"; its path
                // is uploaded first as an image, and for a video (type 2) the video file is
                // uploaded as a second bean.
                case 1002:
                    if (data != null) {
                        introductionInfo = (PhotoInfoVO) data.getSerializableExtra("media_result");
                        if (introductionInfo != null) {
                            Glide.with(getApplicationContext()).load(introductionInfo.getPath()).dontAnimate().centerCrop().into(introductionIv);
                            showLoadingDialog();
                            // With EventBus's default posting mode, `post` calls
                            // `onEventMainThread` synchronously, so this image upload has already
                            // started before `pendingSingle` is replaced by the video bean below.
                            pendingSingle = new UploadBean();
                            pendingSingle.setState(Constants.MODE_CAMERA);
                            pendingSingle.setPath(introductionInfo.getPath() + "");
                            pendingSingle.setType(1);
                            EventBus.getDefault().post(new StringBox("single"));
                            if (introductionInfo.getType() == 2) {
                                pendingSingle = new UploadBean();
                                pendingSingle.setState(Constants.MODE_CAMERA);
                                pendingSingle.setPath(introductionInfo.getVideoPath() + "");
                                pendingSingle.setType(2);
                                EventBus.getDefault().post(new StringBox("single"));
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * From registration, back is swallowed, so the user must publish to leave.
     */
    @Override
    public void onBackPressed() {
        if (!fromRegister) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uploads are triggered only through these events: "more" sends the whole `pendingUploads`
     * list, and "single" sends `pendingSingle`.
     */
    @Subscribe
    public void onEventMainThread(StringBox str) {
        if (str.getValue().equals("more")) {
            uploadList(pendingUploads);
        } else if (str.getValue().equals("single")) {
            uploadBean(pendingSingle);
        }
    }

    /**
     * Draws one grid; `listType` tells the delete handler which list and count to shrink.
     */
    class GalleryAdapter extends BaseQuickAdapter {
        private final int listType;

        public GalleryAdapter(Context context, int layoutResId,
                              ArrayList<UploadBean> data, int listType) {
            super(layoutResId, data);
            this.listType = listType;
        }

        /**
         * State 0 is the placeholder, shown as the add tile only; any other state shows the
         * picture with a delete icon and an upload status.
         */
        protected void convertItem(BaseViewHolder viewHolder, UploadBean item) {
            UploadBean bean = item;
            if (bean.getState() == 0) {//add
                viewHolder.setVisible(R.id.delete_iv, false)
                        .setVisible(R.id.image_view, false)
                        .setVisible(R.id.upload_failed,false)
                        .setVisible(R.id.add_pic, true)
                        .setVisible(R.id.upload_view, false);
            } else {//preview
                viewHolder.setVisible(R.id.image_view, true)
                        .setVisible(R.id.upload_failed,false)
                        .setVisible(R.id.add_pic, false)
                        .setVisible(R.id.delete_iv, true);
                // Appending an empty string turns a null path into the text "null" instead of
                // throwing on `contains`. Paths containing "oss" are swapped for `OssUploader`'s
                // medium thumbnail URL, while local paths load directly.
                String bgUrl = bean.getPath() + "";
                if (bgUrl.contains("oss")) {
                    bgUrl = OssUploader.getMediumThumbnailUrl(bgUrl);
                }
                Glide.with(getApplicationContext()).load(bgUrl).dontAnimate().centerCrop().into((ImageView) viewHolder.getView(R.id.image_view));
                //删除
                viewHolder.getView(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting is refused while uploads run, because it shifts positions that
                        // the upload callbacks rely on.
                        if (!isUploadIdle()) {
                            return;
                        }
                        // `ArrayList.remove(Object)` drops the first element equal to this bean,
                        // and the matching count goes down by one.
                        if (listType == TYPE_DETAIL) {
                            detailList.remove(bean);
                            detailCount--;
                        } else if (listType == TYPE_ALBUM) {
                            albumList.remove(bean);
                            albumCount--;
                        }
                        // Whole-grid refresh, since every item after the removed one moves up a
                        // position.
                        refreshIndexes();
                        notifyDataSetChanged();
                    }
                });
                // Each bind attaches a retry listener for this bean; the retry icon is shown only
                // in state 4 below.
                viewHolder.getView(R.id.upload_failed).setOnClickListener(new UploadRetryListener(bean));
                int state = bean.getState();
                ProcessTextView tv = (ProcessTextView) viewHolder.getView(R.id.upload_view);
                if (state == 1) {//等待上传
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("等待上传");
                } else if (state == 2) {//正在上传
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(bean.getPercent()+"%");
                } else if (state == 3) {//完成上传
                    tv.setVisibility(View.GONE);
                } else if (state == 4){  //上传失败
                    tv.setVisibility(View.GONE);
                    viewHolder.setVisible(R.id.upload_failed,true);
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object o) {
            convertItem(helper, (UploadBean) o);
        }
    }

    /**
     * Retries one failed bean: it needs a network connection and no other upload running, then it
     * reuses the shared callback and hides the retry icon at once.
     */
    class UploadRetryListener implements View.OnClickListener {

        private UploadBean uploadBean;

        public UploadRetryListener(UploadBean uploadBean) {
            this.uploadBean = uploadBean;
        }

        @Override
        public void onClick(View view) {
            // With no network, or while another upload is running, only a toast appears and the
            // bean is left as it is.
            if (CommonUtils.isNetworkConnectedApp()) {
                if (isUploadIdle()) {
                    if (uploadBean != null) {
                        uploadBean(uploadBean);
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

    /**
     * Receives upload results, possibly off the main thread, so every UI change is posted through
     * `runOnUiThread`. The list or slot to update is chosen from `currentType` at the moment the
     * callback runs.
     */
    public class UploadCallback implements ResultListener<UploadBean> {
        @Override
        public void onError2(final TextRange range) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        dismissLoadingDialog();
                    }
                    // For a grid, `range.getLength()` is used as the adapter position of the
                    // failed item; that item is set to `Constants.MODE_PREVIEW` and redrawn.
                    if (currentType == TYPE_DETAIL) {
                        ((UploadBean) detailAdapter.getData().get(range.getLength())).setState(Constants.MODE_PREVIEW);
                        detailAdapter.notifyItemChanged(range.getLength());
                    } else if (currentType == TYPE_ALBUM) {
                        ((UploadBean) albumAdapter.getData().get(range.getLength())).setState(Constants.MODE_PREVIEW);
                        albumAdapter.notifyItemChanged(range.getLength());
                    } else if (currentType == TYPE_BANNER) {
                        showToast(getString(R.string.web_homepage_fail));
                    } else if (currentType == TYPE_INTRODUCTION) {
                        showToast(getString(R.string.teacher_info_fail));
                    }
                }
            });
        }

        /**
         * Success saves the uploaded URL for the banner or introduction, or just redraws a grid
         * item at its index. The bean's own URL is what `submitPublish` sends later.
         */
        @Override
        public void onSuccess(UploadBean uploadedBean) {
            // Files under `Constants.tempPath` are also removed from the MediaStore image table by
            // matching their `_data` column to the local path.
            if (uploadedBean.getPath().contains(Constants.tempPath)) {
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{uploadedBean.getPath()});
            }
            // Grid items are redrawn by index, so that index must still match the item's position,
            // which `refreshIndexes` keeps true.
            runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    if (currentType == TYPE_DETAIL) {
                        detailAdapter.notifyItemChanged(uploadedBean.getIndex());
                    } else if (currentType == TYPE_ALBUM) {
                        albumAdapter.notifyItemChanged(uploadedBean.getIndex());
                    } else if (currentType == TYPE_BANNER) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                        showToast(getString(R.string.web_homepage_pic));
                        bannerUrl = uploadedBean.getUrl();
                        bannerAddIv.setVisibility(View.GONE);
                        bannerIv.setVisibility(View.VISIBLE);
                        bannerChangeIv.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(uploadedBean.getPath()).dontAnimate().centerCrop().into(bannerIv);
                    } else if (currentType == TYPE_INTRODUCTION) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                        showToast(getString(R.string.teacher_info));
                        // A video bean (type 2) fills only the video path; an image bean fills
                        // both path and preview, so in the 1002 flow the first upload sets the
                        // preview and the second sets the video.
                        if (uploadedBean.getType() == 2) {
                            introductionInfo.setVideoPath(uploadedBean.getUrl());
                        } else {
                            introductionInfo.setPath(uploadedBean.getUrl());
                            introductionInfo.setPreviewPath(uploadedBean.getUrl());
                        }
                        introductionUrl = uploadedBean.getUrl();
                        introductionAddIv.setVisibility(View.GONE);
                        introductionIv.setVisibility(View.VISIBLE);
                        introductionChangeIv.setVisibility(View.VISIBLE);
                        Glide.with(getApplicationContext()).load(uploadedBean.getPath()).dontAnimate().centerCrop().into(introductionIv);
                    }
                }
            });
        }

        /**
         * Progress events only redraw grid items, where the adapter shows a percentage; banner and
         * introduction uploads show no progress.
         */
        @Override
        public void onUpdate(UploadBean uploadedBean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (currentType == TYPE_DETAIL) {
                        detailAdapter.notifyItemChanged(uploadedBean.getIndex());
                    } else if (currentType == TYPE_ALBUM) {
                        albumAdapter.notifyItemChanged(uploadedBean.getIndex());
                    }
                }
            });
        }
    }

    /**
     * Back closes the screen directly, bypassing the `onBackPressed` block that applies when
     * opened from registration.
     */
    @OnClick({R.id.iv_back, R.id.publish_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.publish_tv:
                // Publishing is refused while any item is not yet in `MODE_ALBUM`.
                if (hasPendingUpload()) {
                    showToast(getString(R.string.wait_pic_upload));
                } else {
                    submitPublish();
                }
                break;
        }
    }


    /**
     * Two-choice list: position 0 takes a photo into a new file (request 1001), and any other
     * position opens the picker for the slots that remain.
     */
    private void showImageChooser() {
        showPopupList(bannerChangeIv, this, false, null, Arrays.asList(Constants.shortChoiceItems), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    // A fresh timestamped file per capture means an earlier capture is not
                    // overwritten before its upload reads it.
                    photoFile = new File(getExternalCacheDir() + "/photo" + System.currentTimeMillis() + ".jpg");
                    try {
                        photoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    photoUri = Uri.fromFile(photoFile);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (Build.VERSION.SDK_INT < 24) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1001);
                    } else {
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    // The banner picks one picture; detail picks up to `20 - detailCount`. Album
                    // and every other type fall to `20 - albumCount`, so with 17 album pictures
                    // the picker allows 3.
                    if (currentType == TYPE_BANNER) {
                        PhotoPicker.openPicker(activity, 1);
                    } else if (currentType == TYPE_DETAIL) {
                        PhotoPicker.openPicker(activity, 20 - detailCount);
                    } else {
                        PhotoPicker.openPicker(activity, 20 - albumCount);
                    }
                }
            }
        });
    }
}
