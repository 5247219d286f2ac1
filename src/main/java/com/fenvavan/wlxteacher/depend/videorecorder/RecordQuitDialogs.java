/*
 * Offers two styles of confirmation shown when leaving a recording. Confirming dismisses the
 * dialog, clears the recorder's temp files and finishes the activity; cancelling only dismisses.
 * Both need an Activity context, since it is cast for finish and NewDialog.
 */
package com.fenvavan.wlxteacher.depend.videorecorder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.fenvavan.wlxteacher.R;
import com.im.av.view.WxAlertDialog;
import com.taobao.av.logic.media.TaoMediaRecorder;
import com.taobao.av.ui.view.NewDialog;
import com.taobao.av.util.FileUtils;

public class RecordQuitDialogs {

    /**
     * Not cancelable, so back or outside taps cannot close the alert; only its two buttons can.
     */
    public static void showQuitAlertDialog(final Context context, final TaoMediaRecorder recorder){
        WxAlertDialog.Builder builder = new WxAlertDialog.Builder(context);
        builder.setMessage(
                context.getResources()
                        .getString(R.string.imrecorder_dlg_record_quit_message))
                .setCancelable(false)
                .setPositiveButton(R.string.taorecorder_dlg_record_quit_confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                // Temp files are cleared before the activity finishes, so leaving
                                // does not keep partial clips.
                                FileUtils.clearTempFiles(recorder.getFileDir());
                                ((Activity) context).finish();
                            }
                        })
                .setNegativeButton(R.string.taorecorder_dlg_record_quit_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * Uses the left button to confirm and the right button to cancel. The dialog is final so both
     * listeners can dismiss it.
     */
    public static void showQuitNewDialog(final Context context, final TaoMediaRecorder recorder){
        final NewDialog dialog = new NewDialog((Activity) context);
        dialog.setLeftMsg(context.getString(R.string.taorecorder_dlg_record_quit_confirm));
        dialog.setRightMsg(context.getString(R.string.taorecorder_dlg_record_quit_cancel));
        dialog.setMsg(context
                .getString(R.string.imrecorder_dlg_record_quit_message));

        dialog.setRightMsgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setLeftMsgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the alert's confirm path: dismiss, clear the temp files from the
                // recorder's directory, then finish.
                dialog.dismiss();
                FileUtils.clearTempFiles(recorder.getFileDir());
                ((Activity) context).finish();
            }
        });
        dialog.show();
    }
}
