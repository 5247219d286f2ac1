/*
 * An EditText that hides or shows its text when a touch lands on the icon at its right edge. Icon
 * resources come from XML attributes and fall back to the mipmap defaults. loadAttributes runs
 * from the constructors; it hides the text and draws the icon. Each toggle flips passwordVisible,
 * changes the input type (telling the listener first), and replaces the right compound drawable.
 * currentDrawable keeps that drawable for hit testing.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.AppAttrs;

/**
  * 可见文本的编辑
  */
public class PasswordEditText extends AppCompatEditText  {

    @DrawableRes
    private int visibleIcon = R.mipmap.visible;

    @DrawableRes
    private int invisibleIcon = R.mipmap.invisible;
    /**
     * Starts false, matching the hidden input type that loadAttributes sets; only
     * togglePasswordVisible changes it.
     */
    private boolean passwordVisible = false;
    /**
     * Null until updateIcon first runs; while it is null, onTouchEvent passes every touch to
     * EditText.
     */
    private Drawable currentDrawable;
    private VisibilityListener visibleListener;

    public PasswordEditText(Context context) {
        // Passes null attributes, so loadAttributes keeps the default icons.
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs, defStyle);
    }

    private void togglePasswordVisible() {
        passwordVisible = !passwordVisible;
        updateInputType(passwordVisible);
        updateIcon(passwordVisible);
    }

    /**
     * The visible argument is not read; the icon follows the passwordVisible field. So the
     * updateIcon(true) call in loadAttributes draws invisibleIcon while the field is still false.
     */
    private void updateIcon(boolean visible) {
        Drawable drawable;
        if (passwordVisible) {
            drawable = ContextCompat.getDrawable(getContext(), visibleIcon);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), invisibleIcon);
        }
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        currentDrawable = drawable;
    }

    private void updateInputType(boolean visible) {
        // The listener hears the requested state before the input type actually changes.
        if (visibleListener != null) {
            visibleListener.onVisibilityChanged(visible);
        }

        if (visible) {
            setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
        } else {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character, so typing continues at the end after the
        // switch.
        setSelection(getText().length());
    }

    /**
     * Attributes are read by position 0 and 1 in AppAttrs.Styleable.PasswordEditText, and a
     * missing attribute keeps the current icon. The TypedArray is recycled even if reading fails.
     * Calling this again re-hides the text.
     */
    public void loadAttributes(AttributeSet set, int defStyle) {
        if (set != null) {
            TypedArray typed = getContext().getTheme().obtainStyledAttributes(
                    set, AppAttrs.Styleable.PasswordEditText, defStyle, 0);
            try {
                visibleIcon = typed.getResourceId(0, visibleIcon);
                invisibleIcon = typed.getResourceId(1, invisibleIcon);
            } finally {
                typed.recycle();
            }
        }
        updateInputType(false);
        updateIcon(true);
    }

    /**
     * Maps the four corners of the view through its transform matrix, so rotation and scale are
     * included. It then offsets the mapped top-right corner, verts[2] and verts[3], by getX and
     * getY.
     */
    public PointF getTopRightCorner() {
        float verts[] = new float[8];
        float src[] = { 0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        getMatrix().mapPoints(verts, src);
        return new PointF(getX() + verts[2], getY() + verts[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (currentDrawable == null) {
            return super.onTouchEvent(event);
        }
        int rawX = (int) event.getRawX();
        Rect iconBounds = currentDrawable.getBounds();
        // The hit area starts the icon width plus 30 pixels left of the top-right corner. For
        // example, a corner x of 1000 with a 48-pixel icon gives left 922, so a touch at raw x 930
        // toggles.
        int left = (int) getTopRightCorner().x - (iconBounds.width() + 30);
        if (rawX >= left) {
            togglePasswordVisible();
            // A down event inside the icon area returns false, so this view gets no further events
            // of that gesture. One tap therefore toggles once and does not move the cursor.
            event.setAction(MotionEvent.ACTION_CANCEL);
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setVisibleListener(VisibilityListener listener) {
        this.visibleListener = listener;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
