/*
 * Styles the recording screen for RecordConfig.recordMode. Mode 1 sets the watermark background,
 * the minimum-time hint image, the timeline clip drawable and the video tag colour. Mode 0 sets
 * only the hint, on a different background, and any other value leaves the views unchanged.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.fenvavan.wlxteacher.R;
import com.im.Util;
import com.taobao.av.util.DensityUtil;

public class RecordViewSetup {


	public static void setupRecordViews(Context context,ImageView waterMarkImage,ImageView minTimeImage,VideoRecordController recordController,ImageView videoTag){
		if(RecordConfig.recordMode == 1){
			waterMarkImage.setBackgroundResource(R.drawable.aliwx_sv_st_video_record);
			// The hint is built as a text view and rendered to a bitmap so the ImageView can show
			// it. Its 88 and 36 dp sizes become 176 and 72 px at density 2.0.
			minTimeImage.setImageBitmap(Util.convertViewToBitmap(Util.createTextViewWithBackgroud(context, DensityUtil.dip2px(context, 88), DensityUtil.dip2px(context, 36), DensityUtil.dip2px(context,2), DensityUtil.dip2px(context,2),
				R.drawable.aliwx_sv_st_notification_recordlimit,
                    Color.WHITE, context.getResources().getColor(R.color.bg_gray),
                    Gravity.CENTER, context.getResources().getString(
                    R.string.imrecorder_mintimeshow_message))));
			// The timeline is reached through the recorder controller, which must already have it.
			recordController.getTimeline().setItemDrawable(
					R.drawable.aliwx_sv_strecorder_timeline_clip_selector
					);
			// A plain ColorDrawable sets the tag's starting colour.
			videoTag.setImageDrawable(new ColorDrawable(context.getResources().getColor(R.color.imstrecorder_init_color)));
		}else if(RecordConfig.recordMode == 0){
			minTimeImage.setImageBitmap(Util.convertViewToBitmap(Util.createTextViewWithBackgroud(context, DensityUtil.dip2px(context, 88), DensityUtil.dip2px(context, 36), DensityUtil.dip2px(context,2), DensityUtil.dip2px(context,2),
				   R.drawable.aliwx_sv_notification_recordlimit,
                    Color.WHITE, context.getResources().getColor(R.color.bg_gray),
                    Gravity.CENTER, context.getResources().getString(
                    R.string.imrecorder_mintimeshow_message))));
		}
	}
}
