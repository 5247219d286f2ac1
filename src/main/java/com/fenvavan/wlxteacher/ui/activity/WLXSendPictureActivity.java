/*
 * Screen where the user picks photos, adds up to a displayed 150-character note, and sends them as
 * image homework. When opened from WLXFilterActivity, the filtered image path seeds the photo
 * picker. Sending needs at least one photo. On a success code it stores the returned resource id
 * in WLXConstant, saves a "waiting" wlx_file row, copies the photo paths into
 * WLXConstant.IMAGES_PATH and posts a SendImagesEvent before closing.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.WLXRxBus;
import com.fenvavan.wlxteacher.network.bean.WLXHomeworkAddBean;
import com.fenvavan.wlxteacher.ui.event.SendImagesEvent;
import com.fenvavan.wlxteacher.utils.WLXActivityManagerUtil;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import android.text.TextUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_file;

import java.util.ArrayList;

import rx.Subscriber;

import wlx.wm.photopicker.widget.MultiPickResultView;

public class WLXSendPictureActivity extends WLXBaseActivity {
    @BindView(R.id.multiPickResultView)
    MultiPickResultView mMultiPickResultView;
    @BindView(R.id.tv_send)
    TextView          mTvSend;
    @BindView(R.id.tv_textCount)
    TextView          mTvTextCount;
    @BindView(R.id.et_content)
    EditText          mEtContent;
    /**
     * Holds only the initial path handed in at start; the photos actually sent are read back from
     * the picker.
     */
    private ArrayList<String>       mImagePathList = new ArrayList<>();
    private Context mContext;
    private String mFrom;
    private String mImagePath;
    private String mContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        WLXActivityManagerUtil.addActivity(this);
        setContentView(R.layout.activity_send_picture);
        ButterKnife.bind(this);
        mFrom = getIntent().getStringExtra("from");
        // Only WLXFilterActivity supplies a path; an empty or null image_path leaves the list
        // empty.
        if (mFrom.equals(WLXFilterActivity.class.getSimpleName())) {
            mImagePath = getIntent().getStringExtra("image_path");
            if (!TextUtils.isEmpty(mImagePath)) {
                mImagePathList.add(mImagePath);
            }
            LogUtils.logDebug("来源activity:" + mFrom + "图片路径:" + mImagePath);
        } else if (mFrom.equals(WLXRecordVideoPhotoActivity.class.getSimpleName())) {

        }
        initViews();
    }

    private void initViews() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 150, so 12 characters reads "12/150"; the limit is
                // only shown here, not enforced.
                mTvTextCount.setText(String.format("%s/150", String.valueOf(s.length())));
            }
        });
        mMultiPickResultView.init(this, 1, mImagePathList);
    }

    public void backMain(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick(R.id.tv_send)
    public void onClick() {
        // The count comes from the picker, so photos added or removed there after start are
        // included.
        if (mMultiPickResultView.getPhotos().size() > 0) {
            mContent = mEtContent.getText().toString();
            addHomeWork();
        } else {
            WLXCustomToast.show("至少上传一张图片");
        }
    }

    private void addHomeWork() {
        // The photo count is sent as a decimal string, so three photos become "3".
        WLXHttpRxHelper.getInstance().homeworkAddForImage(WLXConstant.student_id, WLXConstant.grade_id, mContent, "image", mMultiPickResultView.getPhotos().size() + "", new Subscriber<WLXHomeworkAddBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WLXHomeworkAddBean wlxHomeworkAddBean) {
                // Code 0 is treated as success; any other code shows the server message and keeps
                // the screen open.
                if (wlxHomeworkAddBean.getCode() == 0) {
                    WLXConstant.RESOURCE_ID = wlxHomeworkAddBean.getData().getId() + "";
                    // Milliseconds divided by 1000 truncates to whole seconds for the record's
                    // timestamp.
                    wlx_file file=new wlx_file(WLXConstant.RESOURCE_ID,"homework",0,0,"","waiting","", Long.valueOf(System.currentTimeMillis()/1000));
                    WLXGreenDaoUtil.getFileDao().insert(file);
                    // Cleared first so the shared list holds only this submission's photos, not
                    // leftovers from an earlier send.
                    WLXConstant.IMAGES_PATH.clear();
                    WLXConstant.IMAGES_PATH.addAll(mMultiPickResultView.getPhotos());
                    // Posted after IMAGES_PATH is filled, so a receiver that reads that list sees
                    // this batch.
                    WLXRxBus.getInstance().send(new SendImagesEvent());
                    finish();
                } else {
                    WLXCustomToast.show(wlxHomeworkAddBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker so photos chosen on the screens it opened reach its
        // list.
        mMultiPickResultView.onActivityResult(requestCode, resultCode, data);
    }
}
