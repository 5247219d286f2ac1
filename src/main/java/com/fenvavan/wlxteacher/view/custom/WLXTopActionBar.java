/*
 * A top action bar built on a LinearLayout. Its constructor reads the title, right text, icons,
 * colors and sizes from styled attributes. Once inflation finishes, it adds the bar layout as a
 * child and pushes those values into the views. Clicks on the left icon go to onLeftClick, and
 * clicks on the right icon or the right text go to onRightClick of a single listener. Any public
 * method that touches a view needs onFinishInflate to have run first, because the view fields stay
 * null until then. The context-only constructor reads no attributes, so its fields keep zero and
 * null values.
 */
package com.fenvavan.wlxteacher.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvavan.wlxteacher.AppAttrs;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.util.CommonUtils;

public class WLXTopActionBar extends LinearLayout {

    private String topTitle;
    private Drawable leftDrawable,rightDrawable;
    private float titleTextSize;
    private int titleColor;
    private int backgroundColor;
    private int rightTextColor;
    private float rightTextSize;
    private String rightTextString;
    private Context context;

    private ImageView leftBackImage,rightSearchImage;
    private TextView topText,rightText;

    private ActionBarClickListener actionBarClickListener;

    private void applyAttributes() {
        leftBackImage.setImageDrawable(leftDrawable);
        // The stored sizes are already in pixels, so COMPLEX_UNIT_PX keeps them from being scaled
        // a second time.
        topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        topText.setText(topTitle);
        topText.setTextColor(titleColor);
        rightText.setText(rightTextString);
        rightText.setTextColor(rightTextColor);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize);
        rightSearchImage.setImageDrawable(rightDrawable);
        rightSearchImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void bindViews(View view) {
        leftBackImage = (ImageView)view.findViewById(R.id.left_back);
        rightSearchImage = (ImageView)view.findViewById(R.id.right_search);
        topText = (TextView)view.findViewById(R.id.top_text);
        rightText = (TextView)view.findViewById(R.id.right_text);
        // The inflated bar gets the same background color that the constructor set on this layout.
        view.setBackgroundColor(backgroundColor);
        applyAttributes();
    }

    public static interface ActionBarClickListener {
        void onLeftClick();
        void onRightClick();
    }

    /**
     * A listener whose methods do nothing, for callers that need no handling, since
     * setActionBarClickListener rejects null.
     */
    public static class EmptyActionBarClickListener implements ActionBarClickListener {

        @Override
        public void onLeftClick() {

        }

        @Override
        public void onRightClick() {

        }
    }

    public void setTitleDrawable(int resId, boolean isLeft) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null)
            throw new RuntimeException("invalid resource id!");
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The drawable goes to the left of the title when isLeft is true and to the right
        // otherwise. Because all four slots are set, any earlier compound drawables are replaced.
        topText.setCompoundDrawables(isLeft ? drawable : null, null, isLeft ? null : drawable, null);
        // The gap of 10 is in pixels.
        topText.setCompoundDrawablePadding(10);//设置图片和text之间的间距
    }

    public void setRightImgHidden(boolean isHidden){
        rightSearchImage.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the icon's space in the layout, while VISIBLE shows it again.
        if (isHidden==true){
            rightSearchImage.setVisibility(View.INVISIBLE);
        }else{
            rightSearchImage.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getRightImg(){
        return rightSearchImage;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With attachToRoot false, the returned view is the inflated bar itself rather than this
        // layout; addView then places it inside this layout, and it is kept for binding.
        View view = LayoutInflater.from(context).inflate(R.layout.wlx_actionbar, this, false);
        addView(view);
        bindViews(view);
    }

    public WLXTopActionBar(Context context) {
        super(context);
        this.context = context;
    }

    public WLXTopActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Styleable indexes: 0 title color, 1 title size, 2 title text, 3 right text color, 4
        // right text size, 5 right text, 6 left icon, 7 right icon, 8 background color.
        TypedArray attributes = this.context.obtainStyledAttributes(attrs, AppAttrs.Styleable.WLXTopActionBar);
        topTitle = attributes.getString(2);
        leftDrawable = attributes.getDrawable(6);
        rightDrawable = attributes.getDrawable(7);
        // The title size keeps the float from getDimension, while the right text size is rounded
        // to whole pixels. Both default to 10 sp converted by CommonUtils.spToPx.
        titleTextSize = attributes.getDimension(1, CommonUtils.spToPx(10.0F));
        rightTextSize = attributes.getDimensionPixelSize(4,CommonUtils.spToPx(10.0F));
        rightTextColor = attributes.getColor(3, ContextCompat.getColor(this.context, R.color.black));
        titleColor = attributes.getColor(0, ContextCompat.getColor(this.context, R.color.black));
        backgroundColor = attributes.getColor(8, ContextCompat.getColor(this.context, R.color.colorAccent));
        rightTextString = attributes.getString(5);
        // Recycle only after every value has been read; the array must not be used after this.
        attributes.recycle();
        //如果没有设置leftDrawable与rightDrawable，就采用以下drawable
        if (leftDrawable==null){
            leftDrawable = ContextCompat.getDrawable(context, R.mipmap.arrow_left_white);
        }
        if (rightDrawable==null){
            rightDrawable = ContextCompat.getDrawable(context,R.mipmap.searchfor);
        }
        setBackgroundColor(backgroundColor);
    }



    public void setActionBarClickListener(final ActionBarClickListener listener) {
        // Null is rejected with a RuntimeException.
        if (listener == null) {
            throw new RuntimeException("ActionBarClickListener can't be null");
        }
        this.actionBarClickListener = listener;
        // Handlers are attached straight to the views, so this needs inflation to have finished.
        // Calling it again replaces the earlier handlers on all three views.
        leftBackImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLeftClick();
            }
        });
        rightSearchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightClick();
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRightClick();
            }
        });
    }

    /**
     * 设置topActionbar的文字
     * @param text
     */
    public void setMiddleTextView(String text) {
        topText.setText(text);
    }

    /*
       * 设置topActionbar右上角的文字
       * */
    public void setmRightTextView(String text){
        // The right text is made visible on every call, whatever visibility it had before.
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

}
