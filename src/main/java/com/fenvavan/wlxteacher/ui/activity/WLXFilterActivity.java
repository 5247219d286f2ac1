/*
 * Previews an image file whose path comes in the intent and lets the user confirm or back out. The
 * path and caller name are read first, and if the bitmap cannot be loaded the screen closes
 * through onBackPressed. On confirm, a caller named after WLXRecordVideoPhotoActivity is forwarded
 * to WLXSendPictureActivity with the same path. Any other caller gets the bitmap written back to
 * that path and RESULT_OK carrying the path.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.utils.WLXActivityManagerUtil;
import com.fenvavan.wlxteacher.utils.WLXImageUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;

public class WLXFilterActivity extends WLXBaseActivity {

	private Context mContext;
	private String mImagePath;			// 图片路径
	private Bitmap mBitmap;				// 当前显示的bitmap
	/**
	 * The empty default is replaced by null when the intent has no "from" extra, which is why
	 * every use checks for null.
	 */
	private String mFrom = "";          // 从哪一个activity跳转过来
	@BindView(R.id.iv_show_image)
	ImageView mIvShowImage;				// 显示图片的窗口

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WLXActivityManagerUtil.addActivity(this);
		mContext = this;
		setContentView(R.layout.activity_filter);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		initPassValue();
		initView();
	}

	/* activity之间数据传递 */
	private void initPassValue() {
		// 获取传过来的数据
	    Intent intent = this.getIntent();
		mImagePath = intent.getStringExtra("image_path");
		mFrom = intent.getStringExtra("from");
		try {
			mBitmap = WLXImageUtils.getBitmap(mImagePath);
		} catch (Exception e) {
			e.printStackTrace();
			// onBackPressed finishes the activity, but onCreate still continues into initView
			// after this return.
			onBackPressed();
			return;
		}
		if (mBitmap == null) {
			onBackPressed();
		}
	}

	private void initView() {
		//显示图片
		mIvShowImage.setImageBitmap(mBitmap);
	}

	/* 确认保存图片 */
	public void thisOk(View view) {

		if (mFrom != null && mFrom.equals(WLXRecordVideoPhotoActivity.class.getSimpleName())) {
			Intent intent = new Intent(mContext, WLXSendPictureActivity.class);
			intent.putExtra("image_path", mImagePath);
			intent.putExtra("from", WLXFilterActivity.class.getSimpleName());
			mContext.startActivity(intent);
			finish();
		} else {
			// Writes the bitmap back over its source path. On failure the screen stays open with a
			// toast, so the user can try again.
			boolean isOk = WLXImageUtils.saveBitmap2file(mBitmap, mImagePath);
			if (isOk) {
				Intent intent = new Intent();
				intent.putExtra("image_path", mImagePath);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				WLXCustomToast.show("保存失败,请重试!");
			}
		}
	}

	/* 返回 */
	public void backMain(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// Result 0 equals RESULT_CANCELED, so any caller other than the photo page sees a cancel.
		if (mFrom == null || !mFrom.equals(WLXRecordVideoPhotoActivity.class.getSimpleName())) {
			// 时间拍照播放界面不是从这里跳转过来的，直接将activityResult设置为0
			setResult(0);
		}
		finish();
	}

}
