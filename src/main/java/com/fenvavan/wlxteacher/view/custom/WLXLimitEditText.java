package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * @功能描述：可限制只输入汉字的编辑框
 */

public class WLXLimitEditText extends AppCompatEditText{
    /**
     * Starts true, so filtering is on until setShouldLimit(false).
     */
    private boolean shouldLimit = true;
    public WLXLimitEditText(Context context) {
        super(context);
    }

    public WLXLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WLXLimitEditText(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every input method connection goes through the filtering wrapper; the flag passed on is
        // false.
        return new LimitInputConnection(super.onCreateInputConnection(outAttrs),
                false);
    }

    class LimitInputConnection extends InputConnectionWrapper implements InputConnection {

        public LimitInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition){
            // Only text committed through the input method reaches this check, so setText and key
            // events sent through sendKeyEvent are not filtered.
            boolean allow = true;
            if (shouldLimit) {
                String allowString = "[\u4e00-\u9fa5]+";

                // matches needs the whole chunk to fit. "a" or a mix such as one letter plus one
                // allowed character is rejected as a whole, and an empty chunk is rejected too
                // because + needs at least one character.
                allow = text.toString().matches(allowString);
            }

            // When allow is false, super is never called, so the text is dropped and false is
            // returned to the input method.
            return allow && super.commitText(text, newCursorPosition);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event){
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean setSelection(int start, int end){
            return super.setSelection(start, end);
        }

    }
    public void setShouldLimit(boolean shouldLimit) {
        this.shouldLimit = shouldLimit;
    }


    /**
     * 捕捉Back按键
     */
    private BackPressListener listener;

    public interface BackPressListener{
        void onBack();
    }

    /**
     * 监听虚拟键盘的Back键
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the back key before the input method uses it to close the keyboard. It
        // is called for both the down and the up event, so one press can call onBack twice.
        if(keyCode==KeyEvent.KEYCODE_BACK && listener!=null){
            listener.onBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
    public void setListener(BackPressListener listener){
        this.listener=listener;
    }
}
