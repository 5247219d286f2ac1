/*
 * Fills in the grid with Glide loads and opens PhotoViewActivity with the full URL list and the
 * tapped index. For a single image, loadImageFitWidth loads a resized URL. When the image is
 * ready, it sizes both the image and the grid to the given width by (width - 16dp) * 2 / 3. It
 * then returns false, so the base class only adds the view and never calls loadImage for it.
 */
package com.fenvavan.wlxteacher.view.custom.nine_grid;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;

import java.util.ArrayList;

/**
 * 九宫格
 */

public class WLXGridLayout extends GridLayout {


    /**
     * The same Context the base class stores. It is used for Glide requests and for starting the
     * activity.
     */
    private Context context2;

    public WLXGridLayout(Context context) {
        super(context);
        this.context2 = context;
    }

    public WLXGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context2 = context;
    }

    @Override
    protected void onImageClick(int position, String url, ArrayList<String> urlList) {
        Intent intent = new Intent(context2, PhotoViewActivity.class);
        intent.putExtra("picturesUrl", urlList);
        intent.putExtra("clickPosition", position);
        context2.startActivity(intent);
    }

    @Override
    protected void loadImage(RatioImageView imageView, String url) {

        Glide.with(context2).load(url)
                .placeholder(com.fenvavan.wlxteacher.R.mipmap.place_holder)
                .centerCrop()
                .into(imageView);
    }

    @Override
    protected boolean loadImageFitWidth(final RatioImageView imageView, String url, final int width) {

        Glide.with(context2).load(OssUploader.getResizedUrl(url, OssUploader.largeWidth))
                .placeholder(com.fenvavan.wlxteacher.R.mipmap.place_holder)
                .centerCrop()
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable b, String s, Target<GlideDrawable> target, boolean b2, boolean b3) {
                        int width_b = b.getMinimumWidth();
                        int height_b = b.getMinimumHeight();
                         int imgW = width;
                         // Example: width 360 and 16dp = 32px give (360 - 32) * 2 / 3 = 218, with
                         // integer division.
                         int imgH = (width - CommonUtils.dpToPx(16))*2/3;
                        setViewSize(imageView,imgW,imgH);
                        // Returning false lets Glide still put the drawable into the target.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> b, boolean b2) {
                        // false leaves failure handling to Glide's normal behaviour.
                        return false;
                    }


                }).into(imageView);


        // false tells updateViews to add the view without laying it out as a grid cell or calling
        // loadImage again.
        return false;
    }

    public void setMaxImageNumTo3() {
        // maxCount is static, so this turns every grid into a single row of at most three cells.
        this.setMaxCount(3);
    }
}
