// Stand-in for AlertView (com.bigkoo.alertview.AlertView): shows a dialog (built in code) with the
// title, the message and one button per destructive and other entry, plus the cancel button, and
// calls back onItemClick(alertView, position): destructive and other buttons count from 0 in that
// order, cancel is -1.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private static final int CANCELPOSITION = -1;

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> mDestructive = new ArrayList<>();
    private final List<String> mDatas = new ArrayList<>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener onItemClickListener;
    private AlertDialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            mDestructive.addAll(Arrays.asList(destructive));
            mDatas.addAll(mDestructive);
        }
        if (others != null) {
            mDatas.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.style = style;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each call builds and shows a new AlertDialog, unlike the AlertView library, which adds its
     * own view over the activity's window instead of using a dialog.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(style == Style.Alert && mDatas.size() <= 2
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        buttons.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < mDatas.size(); i++) {
            final int position = i;
            Button button = new Button(context);
            button.setText(mDatas.get(i));
            button.setTextColor(i < mDestructive.size() ? Color.RED : Color.parseColor("#007AFF"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = buttons.getOrientation() == LinearLayout.HORIZONTAL
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttons.addView(button, lp);
        }
        if (!mDatas.isEmpty()) {
            builder.setView(buttons);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(AlertView.this, CANCELPOSITION);
                    }
                }
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
