/*
 * Coordinates an input bar where the soft keyboard, an emoji panel and an expand panel share the
 * space below a RecyclerView. It is set up fluently: with(activity), then the setters and bind
 * calls, then build, which makes the window resize for the keyboard and hides the keyboard. Every
 * switch follows the same order. First lockContentHeight pins the list at its current pixel
 * height, then visibilities and the keyboard change, and UNLOCK_DELAY later the saved height and
 * weight are restored. The locked flag and the saved values are shared by those two steps.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Switches the input bar between the soft keyboard, the emoji panel and the expand panel:
 * at most one of the three is open. While one replaces another the content list keeps its
 * height, so the list does not jump.
 */
public class EmotionKeyboard {
    /**
     * Used both to delay releasing the list height and to delay the scroll callback after a touch
     * on the edit text.
     */
    private static final long UNLOCK_DELAY = 200L;
    private Activity activity;
    private InputMethodManager inputManager;
    private FrameLayout emotionView;
    private View expandView;
    private RecyclerView contentView;
    private EditText editText;
    /**
     * True between lockContentHeight and the delayed unlock. A second lock during that window is
     * refused, so the first saved values are kept instead of the pinned height being saved over
     * them.
     */
    private boolean locked;
    /**
     * Layout height and LinearLayout weight from before the lock, which the delayed unlock puts
     * back.
     */
    private int savedHeight;
    private float savedWeight;

    /**
     * Called when the edit text is touched, after the soft keyboard opens.
     */
    public interface OnInputScrollListener {
        void onScroll();
    }

    /**
     * Instances come only from with, which also fetches the input method manager.
     */
    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.activity = activity;
        keyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(FrameLayout emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    public EmotionKeyboard setExpandView(View expandView) {
        this.expandView = expandView;
        return this;
    }

    public EmotionKeyboard bindToContent(RecyclerView contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText, final OnInputScrollListener listener) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_UP only and returns false. The EditText therefore still handles
                // the touch itself, placing the cursor and opening the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A panel is open, so the list is pinned, both panels close, the keyboard is
                    // asked to show, and the height is released after UNLOCK_DELAY.
                    if (isShown(emotionView) || isShown(expandView)) {
                        lockContentHeight();
                        hidePanels();
                        showSoftInput();
                        unlockContentHeightDelayed();
                    }
                    if (listener != null) {
                        // The callback runs at the same delay as the height release.
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.onScroll();
                            }
                        }, UNLOCK_DELAY);
                    }
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(ImageView button, View.OnClickListener listener) {
        bindPanelButton(button, listener, true);
        return this;
    }

    public EmotionKeyboard bindToExpandButton(ImageView button, View.OnClickListener listener) {
        bindPanelButton(button, listener, false);
        return this;
    }

    /**
     * A tap on the button of an open panel closes it and brings the keyboard back; otherwise the
     * other panel and the keyboard close and this panel opens.
     */
    private void bindPanelButton(ImageView button, final View.OnClickListener listener, final boolean emotion) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener body serves both buttons, and emotion picks which view is this
                // panel and which is the other.
                View panel = emotion ? emotionView : expandView;
                View other = emotion ? expandView : emotionView;
                lockContentHeight();
                // Example with the emoji panel open: a tap on the emoji button hides it and shows
                // the keyboard. With the keyboard open instead, a tap on the expand button hides
                // the keyboard, hides the emoji panel if set, and shows the expand panel.
                if (isShown(panel)) {
                    panel.setVisibility(View.GONE);
                    showSoftInput();
                } else {
                    if (other != null) {
                        other.setVisibility(View.GONE);
                    }
                    hideSoftInput();
                    if (panel != null) {
                        panel.setVisibility(View.VISIBLE);
                    }
                }
                unlockContentHeightDelayed();
                // The caller's listener runs after the switch, so it sees the new visibilities.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public EmotionKeyboard build() {
        // ALWAYS_HIDDEN keeps the keyboard closed on entry. ADJUST_RESIZE shrinks the window when
        // the keyboard opens, and that is the height change the lock keeps away from the list.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Closes the emoji and expand panels; the keyboard stays as it is.
     */
    public void hidePanels() {
        if (emotionView != null) {
            emotionView.setVisibility(View.GONE);
        }
        if (expandView != null) {
            expandView.setVisibility(View.GONE);
        }
    }

    /**
     * Closes both panels and the keyboard.
     */
    public void hideAll() {
        hidePanels();
        hideSoftInput();
    }

    /**
     * True when back closed an open panel (the press is used up).
     */
    public boolean interceptBackPress() {
        // Only an open panel uses up the back press. With just the keyboard open, or nothing open,
        // false is returned.
        if (isShown(emotionView) || isShown(expandView)) {
            hidePanels();
            return true;
        }
        return false;
    }

    public void showSoftInput() {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        // The show request is posted, so it runs after the focus request has been handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    private void hideSoftInput() {
        if (editText != null) {
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private void lockContentHeight() {
        // Skipped when there is no list, when the list has not been laid out yet (height 0 would
        // pin it at 0), or when a lock is already in place.
        if (contentView == null || contentView.getHeight() == 0 || locked) {
            return;
        }
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        savedHeight = params.height;
        // Example: a list laid out at 900 px with layout height 0 and weight 1 saves 0 and 1, then
        // becomes height 900 with weight 0. A keyboard or panel change then does not resize it.
        params.height = contentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            savedWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        contentView.setLayoutParams(params);
        locked = true;
    }

    private void unlockContentHeightDelayed() {
        // Unlock acts only after a lock succeeded, and a lock needs a non-null contentView, so
        // contentView is set here.
        if (!locked) {
            return;
        }
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = savedHeight;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = savedWeight;
                }
                contentView.setLayoutParams(params);
                locked = false;
            }
        }, UNLOCK_DELAY);
    }
}
