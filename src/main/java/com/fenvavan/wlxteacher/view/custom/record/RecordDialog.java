/*
 * Manages the recording popup. show2 builds and shows a fresh untitled Dialog from audio_dialog
 * and starts its animation. The other methods swap the ivRecord image between the animated
 * recording drawable and the cancel hint, show a too-short toast, or dismiss the popup. Each of
 * them does nothing unless the dialog is showing.
 */
package com.fenvavan.wlxteacher.view.custom.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvavan.wlxteacher.R;

public class RecordDialog {

    private Context context;
    private Dialog dialog;
    private ImageView imageView;

    private AnimationDrawable animation;


    public RecordDialog(Context context) {
        this.context = context;
    }

    public void show2() {
        dialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.audio_dialog, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        imageView = (ImageView) dialog.findViewById(R.id.ivRecord);
        dialog.show();
        startAnimation();
    }

    public void startAnimation() {
        if (dialog != null && dialog.isShowing() && imageView != null) {
            // Clearing the foreground image first keeps the cancel hint from covering the
            // animation background; showCancelHint does the reverse.
            imageView.setImageResource(0);
            imageView.setBackgroundResource(R.drawable.anim_audio_recording);
            animation = (AnimationDrawable) imageView.getBackground();
            animation.start();
        }
    }

    public void showCancelHint() {
        if (dialog != null && dialog.isShowing() && imageView != null) {
            imageView.setBackgroundResource(0);
            imageView.setImageResource(R.mipmap.fingersslipcancelsending);
        }
    }

    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            Toast.makeText(context, "录制时间太短", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 关闭对话框并设置对象为null
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulling the dialog makes later updates do nothing until show2 creates a new one.
            dialog = null;
        }
    }
}
