/*
 * Sends text and picked images to the server for one schedule entry, whose id arrives as the
 * schedule_id intent extra. Pressing send posts any non-empty text and, separately, uploads the
 * images one at a time. Each successful upload advances mImageIndex and starts the next, so only
 * one image request is in flight. A successful text request closes the screen, and after the last
 * image the first wlx_file row for this schedule is deleted.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.network.bean.WLXUploadImagesBean;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_file;
import com.fenvavan.wlxteacher.wlx_fileDao;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

import wlx.wm.photopicker.widget.MultiPickResultView;

/**
 * 课程内容发送页面，文本+多图
 */

public class WLXCourseContentActivity extends WLXBaseActivity{
//    上传的文本内容

    @BindView(R.id.et_content_course_content)
    EditText inputContent;
    @BindView(R.id.tv_num_course_content)
    TextView inputNum;
    @BindView(R.id.multiPickResultView)
    MultiPickResultView mMultiPickResultView;//多图上传控件

//    上传列表
    private ArrayList<String> mImagePathList = new ArrayList<>();//多图选择的图片列表
    /**
     * Read once from the intent in init and sent as resource_id with every request; it is null if
     * the extra is absent.
     */
    private String mSchedule_id;//课程表id
    /**
     * Reset to 0 on each send and advanced only after a successful upload; the callbacks read it
     * for toast numbering and to decide whether another upload follows.
     */
    private int mImageIndex = 0;//当前上传的图片索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_content);
        ButterKnife.bind(this);
        init();
    }

    /** 初始化 **/
    private void init(){
        mSchedule_id = getIntent().getStringExtra("schedule_id");
//        字数监听
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The +0 is integer addition done before the string concatenation, so 12
                // characters show as 12/150; the limit is only displayed here, not enforced.
                inputNum.setText(s.length()+0+"/150");

            }

        });
        mMultiPickResultView.init(this, 1, mImagePathList);

    }

    /** 按钮监听 **/
    @OnClick({R.id.tv_send_course_content})
    public void OnClick(View view){
        switch (view.getId()) {
//            发送
            case R.id.tv_send_course_content:
                // The list is rebuilt from the picker on each press, so it mirrors the current
                // selection and earlier sends leave nothing behind.
                mImagePathList.clear();
                ArrayList<String> photos = mMultiPickResultView.getPhotos();
                mImagePathList.addAll(photos);
                String content = inputContent.getText().toString();
//                文本上传
                if (!TextUtils.isEmpty(content)) {
                    sendContent(content);
                }
//                多图上传
                if(mImagePathList.size()>0) {
                    // Restarting at index 0 keeps the toast numbering and the last-image check in
                    // sendImages in step with the list.
                    mImageIndex = 0;
                    sendImages(mImagePathList.get(mImageIndex));
                }
                break;
        }
    }

    /*************************************数据上传***********************************************/

    /** 文本发送 **/
    private void sendContent(String content) {
        WLXHttpRxHelper.getInstance().scheduleSetcontent(mSchedule_id, content, new Subscriber<WLXGetCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                WLXCustomToast.show("文本发送失败");
            }

            @Override
            public void onNext(WLXGetCodeBean wlxGetCodeBean) {

                if (wlxGetCodeBean.getCode() == 0) {
                    WLXCustomToast.show("文本发送成功");
                    // The screen finishes as soon as the text is accepted, independent of any
                    // image uploads.
                    finish();
                } else {
                    WLXCustomToast.show("文本发送失败");
                }
            }
        });
    }


    /** 多图发送**/
    private void sendImages(String imagePath) {
        Map<String, RequestBody> params = new LinkedHashMap<>();
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The key ends the quoted part name and appends a filename attribute; for photo.jpg the
        // key text is file";filename="photo.jpg.
        params.put("file\";filename=\"" + file.getName(), requestBody);
        // Each upload carries the schedule id and the fixed resource code schedule alongside the
        // file.
        params.put("resource_id", RequestBody.create(MediaType.parse("multipart/form-data"), mSchedule_id));
        params.put("resource_code", RequestBody.create(MediaType.parse("multipart/form-data"), "schedule"));

        WLXHttpRxHelper.getInstance().uploadImages(params, new Subscriber<WLXUploadImagesBean>() {
            @Override
            public void onStart() {
                super.onStart();
                WLXCustomToast.showTopToast("正在上传第" + (mImageIndex + 1) + "张图片");
            }

            @Override
            public void onCompleted() {
                // Only completion of the last image runs this step: the first wlx_file row whose
                // Resource_id equals the schedule id is deleted and the finishing toast is shown.
                if (mImageIndex == mImagePathList.size() - 1) {
                    List<wlx_file> fileList = WLXGreenDaoUtil.getFileDao().queryBuilder().where(wlx_fileDao.Properties.Resource_id.eq(mSchedule_id)).list();
                    if (fileList.size() > 0) {
                        wlx_file wlxFile = fileList.get(0);
                        WLXGreenDaoUtil.getFileDao().delete(wlxFile);
                    }

                    WLXCustomToast.showTopToast("所有图片上传完成");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors reuse onCompleted, so a failure on the last image also runs that step and
                // its toast before the error toast; a failure on an earlier image starts no
                // further upload.
                onCompleted();
                WLXCustomToast.showTopToast("上传图片出现错误");
            }

            @Override
            public void onNext(WLXUploadImagesBean uploadImagesBean) {
                if (uploadImagesBean.getCode() == 0) {
                    WLXCustomToast.showTopToast("第" + (mImageIndex + 1) + "上传成功");
                    // Starting the next upload from here keeps uploads sequential: with three
                    // images, index 0 starts 1, index 1 starts 2, and index 2 starts nothing.
                    if (mImageIndex < mImagePathList.size() - 1) {
                        mImageIndex++;
                        sendImages(mImagePathList.get(mImageIndex));
                    }
                } else {
                    // A non-zero code shows the server message and starts no further upload.
                    WLXCustomToast.show(uploadImagesBean.getMsg());
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the picker view can handle results from the screens it
        // opened.
        mMultiPickResultView.onActivityResult(requestCode, resultCode, data);

    }
}
