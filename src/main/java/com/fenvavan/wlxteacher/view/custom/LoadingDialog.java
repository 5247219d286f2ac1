/*
 * A loading dialog that plays a frame animation and cannot be closed by the user. The constructor
 * builds everything and starts the animation at once, before show is ever called. onDismiss stops
 * the animation again.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fenvavan.wlxteacher.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnDismissListener{
    private View loadingView;
    private ImageView loadingImage;
    private AnimationDrawable animation;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
        // The image's drawable in the layout must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) loadingImage.getDrawable();
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close the dialog; only code that calls dismiss
        // does.
        setCancelable(false);
        setContentView(loadingView);
        animation.start();
    }

    @Override public void onDismiss(DialogInterface dialog) {
        // These checks make repeated calls, or a call on an already stopped animation, have no
        // effect.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

}
