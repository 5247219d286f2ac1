// Stand-in for the Alibaba short-video SDK (com.taobao.av.ui.view.NewDialog): a dialog (built in
// code) with a message and a left and a right button, each with its own click listener.
package com.taobao.av.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewDialog extends Dialog {

    private final TextView msgView;
    private final Button leftButton;
    private final Button rightButton;

    public NewDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        msgView = new TextView(activity);
        msgView.setTextColor(Color.BLACK);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(0, 0, 0, padding);
        root.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(activity);
        rightButton = new Button(activity);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setLeftMsg(String msg) {
        leftButton.setText(msg);
    }

    public void setRightMsg(String msg) {
        rightButton.setText(msg);
    }

    public void setLeftMsgListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    public void setRightMsgListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
