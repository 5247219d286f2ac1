/*
 * Profile screen that shows the first stored user row and lets the user change the nickname, the
 * QQ number and the avatar. Nickname and QQ share one edit panel: changeNickName or changeQQ shows
 * it and sets isChangeQQ, and editConfirm reads that flag to choose the field name sent by
 * requestNet and the label to update. For the avatar, an action sheet leads either to the camera,
 * which writes into mFile, or to the gallery. onActivityResult turns either result into a file
 * path, requestNet4UploadIcon compresses and uploads it, and the upload callbacks save the
 * returned URL in the local user row and reload the icon from it.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_user;
import com.fenvavan.wlxteacher.wlx_userDao;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class WLXPersonInfoActivity extends WLXBaseActivity {

    @BindView(R.id.iv_back_person_info)
    ImageView backBtn;
    @BindView(R.id.iv_icon_person_info)
    CircleImageView icon;
    @BindView(R.id.tv_name_person_info)
    TextView realName;
    @BindView(R.id.tv_nickname_person_info)
    TextView nickName;
    @BindView(R.id.tv_sex_person_info)
    TextView sex;
    @BindView(R.id.tv_qq_person_info)
    TextView qq;
    @BindView(R.id.tv_telephone_person_info)
    TextView telephone;
    @BindView(R.id.et_nickname_person_info)
    EditText mEditText;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.btn_cancel)
    Button cancelBtn;
    @BindView(R.id.btn_confirm)
    Button confirmBtn;

    private List<wlx_user> wlxUsers;
    private File mFile;
    private InputMethodManager mImm;
    //请求相册
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    //请求拍照
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    //请求剪裁
    private static final int CODE_RESULT_REQUEST = 0xa2;

    //头像名称
    private static final String IMAGE_FILE_NAME = "head_image.png";

    /**
     * True while the edit panel is editing QQ and false for the nickname; it is set each time the
     * panel opens.
     */
    private boolean isChangeQQ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initData();
        initView();
    }

    private void initData() {
        // Loads every user row, but only the first is shown.
        wlxUsers = WLXGreenDaoUtil.getUserDao().loadAll();
    }

    private void initView() {
        // Needs at least one stored user row; the null check below only covers a null first
        // element.
        wlx_user user= wlxUsers.get(0);
        if(user!=null) {
            realName.setText(user.getRealname());
            nickName.setText(user.getNickname());
            sex.setText(user.getSex_code());
            qq.setText(user.getQq());
            telephone.setText(user.getMobile());
            // Picasso loads the avatar URL asynchronously into the circular icon.
            Picasso.with(this).load(user.getAvatar_url()).into(icon);
        }
    }

    @OnClick({2131558642, 2131558645, 2131558636, 2131558641, 2131558638, 2131558644, 2131558650, 2131558649})
    public void onClick(View v){
        // The label and the arrow of each row share one case, so tapping either starts the same
        // edit.
        switch (v.getId()){
            case R.id.iv_back_person_info:
                finish();
                break;
            case R.id.iv_icon_person_info:
            case R.id.iv_arrow1:  //修改用户头像
                changeUserIcon();
                break;
            case R.id.tv_nickname_person_info:
            case R.id.iv_arrow2:  //修改用户昵称
                changeNickName();
                break;
            case R.id.tv_qq_person_info:
            case R.id.iv_arrow3:  //修改用户qq
                changeQQ();
                break;
            case R.id.btn_cancel:
                mScrollView.setVisibility(View.GONE);
                // toggleSoftInput flips the keyboard's current state, so the same call that showed
                // it when the panel opened hides it here.
                mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Clearing the text keeps an abandoned entry from appearing the next time the
                // panel opens.
                mEditText.setText("");

                break;
            case R.id.btn_confirm:
                editConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * 修改确定按钮操作
     */
    private void editConfirm() {
        String text=mEditText.getText().toString().trim();

        // The text is trimmed before this check, so a value of only spaces is refused and the
        // panel stays open.
        if (TextUtils.isEmpty(text)){
            Toast.makeText(this,"修改内容不能为空",Toast.LENGTH_SHORT).show();
            return;
        }

        if (isChangeQQ){
            // The label changes right after the request starts, not from its response.
            requestNet("qq",text);
            qq.setText(text);
            mScrollView.setVisibility(View.GONE);

            mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }else {
            requestNet("nickname",text);
            nickName.setText(text);
            mScrollView.setVisibility(View.GONE);

            mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * filedName is the server field to change, "qq" or "nickname", and filedValue is its new text.
     */
    private void requestNet(String filedName,String filedValue) {
        WLXHttpRxHelper.getInstance().changeNickNameAndQQ(filedName, filedValue, new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }
        });
    }

    /**
     * 修改qq
     */
    private void changeQQ() {
        mScrollView.setVisibility(View.VISIBLE);

        mEditText.setFocusable(true);
        mEditText.requestFocus();  //获取焦点

        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER); //输入类型为纯数字
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)}); //设置EditText输入的最大长度
        mEditText.setHint("请输入您的QQ号");

        mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // Set last so that editConfirm sends the value under the qq field.
        isChangeQQ=true;
    }

    /**
     * 修改昵称
     */
    private void changeNickName() {
        mScrollView.setVisibility(View.VISIBLE);

        mEditText.setFocusable(true);
        mEditText.requestFocus(); //获取焦点

        mEditText.setHint("请输入您的昵称");  //提示输入其他信息
        mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        isChangeQQ=false;
    }

    /**
     * 修改用户头像
     */
    private void changeUserIcon() {
        // mFile is created before the sheet opens so the camera branch has a target path and
        // onActivityResult can read it back.
        mFile = new File(WLXConstant.ExternalCacheDir, IMAGE_FILE_NAME);
        new AlertView("上传用户头像", null, "取消", null, new String[]{"拍照", "从相册中选择"},
                this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                // Position 0 is the camera and 1 the gallery; any other position does nothing.
                if (position == 0) {
                    getPictureFromPhotograph();
                } else if (position == 1) {
                    getPictureFromAlbume();
                }
            }
        }).show();
    }

    /**
     * 从相册选择
     */
    private void getPictureFromAlbume() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 拍照
     */
    private void getPictureFromPhotograph() {
        try {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full photo to mFile instead of returning it
            // in the result intent.
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
            startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
        }catch (Exception e){
            // If starting the camera throws, this toast asks for camera permission and nothing
            // else happens.
            WLXCustomToast.show("相机无法启动，请先开启相机权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //用户没有确认图片
        if (resultCode == RESULT_CANCELED) {
            // On cancel, super.onActivityResult is not called; it runs only on the other branch.
            WLXCustomToast.show("取消");
        }else{
            switch (requestCode){
                //如果是直接从相册获取
                case CODE_GALLERY_REQUEST:
                    // The gallery returns a content Uri, which getImagePath resolves to a file
                    // path on disk.
                    String path = getImagePath(data.getData());
                    requestNet4UploadIcon(path);
                    break;
                    //如果是调用相机拍照时
                case CODE_CAMERA_REQUEST:
                    // The path of mFile is used because the camera was told to write the photo
                    // there.
                    requestNet4UploadIcon(mFile.getAbsolutePath());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void requestNet4UploadIcon(String path) {
        // A null or empty path, such as one the gallery query could not resolve, skips the upload.
        if(!TextUtils.isEmpty(path)) {
            // The image at path is compressed with the limits 480 and 640 and then uploaded from
            // the same path.
            CommonUtils.compressImageFile(path, 480, 640);
            try {
                File file = new File(path);
                uploadUserAvatar(file);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void uploadUserAvatar(File file) {
        WLXHttpRxHelper.getInstance().uploadTeacherAvatar(file, new Subscriber<WLXGetCodeBean>() {
            @Override
            public void onCompleted() {
                    // Reads the user row whose User_id equals WLXConstant.USER_ID and shows its
                    // avatar URL with Glide; after a successful upload, onNext has already stored
                    // the new URL there.
                    List<wlx_user> list = WLXGreenDaoUtil.getUserDao().queryBuilder().where(wlx_userDao.Properties.User_id.eq(WLXConstant.USER_ID)).list();
                    if (list.size() > 0) {
                        wlx_user user = list.get(0);
                        String avatar_url=user.getAvatar_url();
                        Glide.with(WLXPersonInfoActivity.this).load(avatar_url).dontAnimate().centerCrop().placeholder(R.drawable.place_holder).into(icon);
                    }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logDebug("error: " + e.getMessage());
                // Errors fall through to onCompleted, so the icon is redrawn from whatever URL is
                // stored, which after a failed upload is the previous one.
                onCompleted();
            }

            @Override
            public void onNext(WLXGetCodeBean getCodeBean) {
                // Code 0 is treated as success.
                if (getCodeBean.getCode() == 0) {
                    List<wlx_user> list = WLXGreenDaoUtil.getUserDao().queryBuilder().where(wlx_userDao.Properties.User_id.eq(WLXConstant.USER_ID)).list();
                    if (list.size() > 0) {
                        wlx_user user = list.get(0);
                        //此时data表示头像地址
                        user.setAvatar_url(getCodeBean.getData());
                        // The row is saved before onCompleted runs, because onNext is delivered
                        // first, so the reload reads the new URL.
                        WLXGreenDaoUtil.getUserDao().update(user);
                    }
                    WLXCustomToast.show("上传头像成功");
                } else {
                    WLXCustomToast.show("上传头像失败,请重试!");
                }
            }
        });
    }


    public void cropRawPhoto(Uri uri) {
    }

    private String getImagePath(Uri selectedImage) {
        // Asks the content resolver for the MediaStore DATA column, which holds the image's file
        // path.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(selectedImage,
        filePathColumn, null, null, null);
        // Only the first row is read, because the Uri names a single image.
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String imagePath = cursor.getString(columnIndex);
        cursor.close();
        System.out.println("image path:" + imagePath);
        return imagePath;
    }

}
