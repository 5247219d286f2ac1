/*
 * Shows and hides a spinning circular progress overlay. The drawable and overlay are static, so
 * the static show and hide act on whatever the latest instance set up. setupProgressView must run
 * before show or hide, because progressDrawable is null until it does.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.R;
import com.taobao.av.ui.view.CircularProgressDrawable;
import com.taobao.av.util.DensityUtil;

public class RecordProgressView {
    private static CircularProgressDrawable progressDrawable;
    private static View overlayView;
    private Context context;
    private TextView textView;
    private ImageView imageView;

    public RecordProgressView(Context context, TextView textView, ImageView imageView, View progressView) {
        this.context = context;
        this.textView = textView;
        this.imageView = imageView;
        overlayView = progressView;
    }

    /**
     * The isShown check stops repeated calls from restarting the spinner; hide mirrors it.
     */
    public static void show() {
        if (null != overlayView) {
            if (!overlayView.isShown()) {
                progressDrawable.start();
                overlayView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hide() {
        if (null != overlayView) {
            if (overlayView.isShown()) {
                overlayView.setVisibility(View.GONE);
                progressDrawable.stop();
            }
        }
    }

    public void setupProgressView() {
        // 2 dp becomes pixels by screen density; at density 3.0 the border is 6 px.
        int borderThickness = DensityUtil.dip2px(context, 2);
        progressDrawable = new CircularProgressDrawable(Color.WHITE, borderThickness);
        imageView.setImageDrawable(progressDrawable);
        textView.setText(context.getString(R.string.taorecorder_doing));
    }
}
