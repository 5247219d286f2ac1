/*
 * Shows one row of image previews from a URL list. A single URL becomes one full-width image at
 * ratio 1.5. Otherwise the row gets columnCount equal square slots, and the first URLs fill them.
 * Tapping a filled image opens PhotoViewActivity with the whole list and that image's index. The
 * slot width needs the laid-out width, so building is deferred. The first onLayout stores the
 * width and posts populateViews once. After that, each setUrlList posts it again.
 */
package com.fenvavan.wlxteacher.view.custom.nine_grid;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.AppAttrs;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class FourImageLayout extends LinearLayout {

    /**
     * The constructor overwrites this with a pixel value, so from then on it is pixels.
     */
    private float spacing = 4;//图片之间的间距（默认单位是dp）
    private int columnCount = 4;//列数（横向图片数目）
    private boolean laidOut = false;//是否已经layout完成
    private int layoutWidth;//控件宽度
    private ArrayList<String> urls = new ArrayList<>();
    private Context context;


    public FourImageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.Four_Image_Layout);
        // The fallback converts the 4dp default to pixels. Indices 0 and 1 follow the order of the
        // styleable array.
        spacing = typedArray.getDimension(0, CommonUtils.dpToPx(spacing));
        columnCount = typedArray.getInteger(1, 4);
        typedArray.recycle();
        this.context = context;


    }


    /**
     * 填充图片
     */
    private void populateViews() {
        // Every call rebuilds all children from scratch, so repeated updates do not stack views.
        this.removeAllViews();
        this.setOrientation(LinearLayout.HORIZONTAL);


        //当图片只有一张时，显示大图
        if (urls.size() == 1) {
            RatioImageView imageView = new RatioImageView(context);
            imageView.setRatio(1.5f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    intent.putExtra("picturesUrl", urls);
                    intent.putExtra("clickPosition", 0);
                    context.startActivity(intent);
                }
            });

            // With MATCH_PARENT width, RatioImageView sets height to width / 1.5. For example, a
            // 300px width gives 200px.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params);
            this.addView(imageView);
        } else {

            //当图片多于一张时，显示小图
            int imgW = (int) (layoutWidth - (columnCount - 1) * spacing) / columnCount;

            // Each slot is (layoutWidth - (columnCount - 1) * spacing) / columnCount pixels
            // square. Example: 400px, 4 columns and 8px spacing give (400 - 24) / 4 = 94. All
            // slots are created even when there are fewer URLs.
            for (int i = 0; i < columnCount; i++) {
                RatioImageView imageView = new RatioImageView(context);
                imageView.setRatio(1.0f);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


                final int position = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty slots, those at or past urls.size(), ignore taps.
                        if (position < urls.size()) {
                            Intent intent = new Intent(context, PhotoViewActivity.class);
                            intent.putExtra("picturesUrl", urls);
                            intent.putExtra("clickPosition", position);
                            context.startActivity(intent);
                        }
                    }
                });

                LayoutParams params = new LayoutParams(imgW, imgW);
                // Only slots after the first get a left margin, so the spacing falls between
                // images and not at the edges.
                params.setMargins(i == 0 ? 0 : (int) spacing, 0, 0, 0);
                imageView.setLayoutParams(params);
                this.addView(imageView);
            }
        }

        //显示图片
        for (int i = 0; i < urls.size(); i++) {
            // URLs beyond the number of slots are skipped. With 6 URLs and 4 columns, the last two
            // are never loaded.
            if (i < getChildCount()) {
                ImageView imageView = (ImageView) this.getChildAt(i);

                if (imageView != null) {
                    // A lone image loads the large thumbnail, while row images load the medium
                    // one.
                    String url = (urls.size() == 1) ? OssUploader.getLargeThumbnailUrl(urls.get(i)) : OssUploader.getMediumThumbnailUrl(urls.get(i));

                    Glide.with(context).load(url)
                            .placeholder(R.mipmap.place_holder)
                            .centerCrop()
                            .dontAnimate()
                            .into(imageView);
                }
            }
        }
    }


    /**
     * 填充图片
     */
    public void scheduleUpdate() {
        // post runs the rebuild later on the UI thread, after the current layout pass. The
        // TimerTask serves only as a Runnable here.
        post(new TimerTask() {
            @Override
            public void run() {
                populateViews();
            }
        });
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {



        //获取layout宽度
        layoutWidth = r - l;
        // Only the first layout schedules a rebuild. Later width changes update layoutWidth but do
        // not resize existing slots.
        if (!laidOut) {
            scheduleUpdate();
            laidOut = true;
        }

        super.onLayout(changed, l, t, r, b);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setUrlList(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            // A null or empty list only hides the view. The previous URLs stay in the list.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.urls.clear();
            this.urls.addAll(urls);
            // Before the first layout, onLayout will do the populating with the URLs stored here.
            if (laidOut) {
                scheduleUpdate();
            }
        }
    }
}
