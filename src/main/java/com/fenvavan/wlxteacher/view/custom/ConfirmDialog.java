/*
 * A confirm dialog whose title and negative button are each shown or hidden by a choice made at
 * construction. The setters only store text and listeners in fields. onCreate runs when the dialog
 * is first shown; it inflates the layout, shows or hides those parts, copies the stored text into
 * the views and wires the buttons. So text must be set before the first show, but listeners are
 * read at click time and can be changed at any point.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvavan.wlxteacher.R;

public class ConfirmDialog extends Dialog{
    /**
     * 是否显示标题
     */
    private boolean showTitle = false;
    /**
     * 是否显示取消按钮
     */
    private boolean showNegativeButton = true;

    private TextView titleView,messageView;
    private View divider;

    private String titleText,messageText,noText,yesText;

    private Button yesButton,noButton;
    private PositiveClickListener positiveListener;
    private NegativeClickListener negativeListener;

    public ConfirmDialog(Context context) {
        // Defaults apply here: no title and a visible negative button.
        super(context, R.style.MyDialog);

    }

    public ConfirmDialog(Context context, boolean showNegativeButton, boolean showTitle) {
        super(context, R.style.MyDialog);

        this.showNegativeButton = showNegativeButton;
        this.showTitle = showTitle;
    }

    /**
     * A click only forwards to whichever listener is set at that moment, and a null listener makes
     * the button do nothing. Nothing here dismisses the dialog, so a listener must do that if it
     * is wanted.
     */
    private void setupListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (positiveListener != null)
                    positiveListener.onPositiveClick();
            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (negativeListener != null)
                    negativeListener.onNegativeClick();
            }
        });


    }

    /**
     * A null field leaves the text that comes from the layout in place.
     */
    private void populateTexts() {
        if (titleText != null)
            titleView.setText(titleText);
        if (messageText != null)
            messageView.setText(messageText);
        if (yesText != null)
            yesButton.setText(yesText);
        if (noText != null)
            noButton.setText(noText);
    }

    private void bindViews() {
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        divider = findViewById(R.id.line);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        // Without a title the message is the only text, so it is set larger: 16 instead of 14, in
        // sp because no unit is passed.
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            messageView.setTextSize(14);
        } else {
            titleView.setVisibility(View.GONE);
            messageView.setTextSize(16);
        }
        // The divider is shown and hidden together with the negative button.
        if (showNegativeButton) {
            noButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            noButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }
    /**
     * 设置对话框标题
     * @param text
     */
    public void setTitleText(String text) {
        titleText = text;
    }

    /**
     * 设置点击对话框“否”按钮的描述和监听器
     */
    public void setNegativeButton(String message, NegativeClickListener listener) {
        // A null label keeps the earlier label, but the listener is always replaced, so passing
        // null clears it.
        if (message != null)
            noText = message;
        negativeListener = listener;
    }

    /**
     * 设置点击对话框“是”按钮的描述和监听器
     */
    public void setPositiveButton(String message, PositiveClickListener listener) {
        if (message != null)
            yesText = message;
        positiveListener = listener;
    }

    /**
     * 设置提示文字内容
     */
    public void setMessage(String message) {
        messageText = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_info);
        // Touching outside does not close the dialog. The back key still can, because cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);

        // Views must be bound first, since populateTexts and setupListeners both use the fields
        // that bindViews assigns.
        bindViews();
        populateTexts();
        setupListeners();

    }

    public static interface PositiveClickListener {

        void onPositiveClick();
    }

    public static interface NegativeClickListener {

        void onNegativeClick();
    }
}
