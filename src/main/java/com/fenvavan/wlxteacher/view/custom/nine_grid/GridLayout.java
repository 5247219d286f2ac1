/*
 * Abstract image grid of up to three columns, always sized as thirds of the width. It places each
 * child by calling layout() directly; onLayout never positions children itself. Subclasses supply
 * image loading and tap handling. The first onLayout records width and imageSize and posts
 * updateViews, and setUrlList posts it again after that. updateViews takes a single-image path, or
 * runs computeGrid and resizeHeight and then layoutImage per URL. A "+N" overlay goes on the last
 * cell when URLs exceed maxCount.
 */
package com.fenvavan.wlxteacher.view.custom.nine_grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvavan.wlxteacher.AppAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 九宫格
 */

public abstract class GridLayout extends ViewGroup {

    protected Context context;
    private float spacing = 3;//图片之间的间距（默认单位是dp）
    private boolean showAll = false;//是否显示全部图片
    /**
     * rowCount and columnCount come from computeGrid. width and imageSize come from onLayout.
     */
    private int rowCount, columnCount, width, imageSize;
    private boolean firstLayout = true;
    /**
     * Static, so setMaxCount changes the limit for every grid in the process.
     */
    private static int maxCount = 9;
    private ArrayList<String> urls = new ArrayList<>();

    public GridLayout(Context context) {
        super(context);
        init(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.GridLayout);
        // getDimension returns pixels, and the fallback 3 is used as given, in pixels.
        spacing = typedArray.getDimension(0, 3);
        typedArray.recycle();

        init(context);
    }

    /**
     * 测量字符串的高度
     *
     * @param textSize
     * @return
     */
    private int measureTextHeight(float textSize) {
        Paint tp1 = new Paint();
        tp1.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = tp1.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height, rounded up.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    /**
     * 获取图片的数目。
     *
     * @param urls
     * @return
     */
    private int countUrls(List<String> urls) {
        // Both null and an empty list count as zero images.
        return (urls == null || urls.size() == 0) ? 0 : urls.size();
    }

    private RatioImageView createImageView(final int position,final String url){
        RatioImageView iv = new RatioImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //点击图片回调
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live urls field is handed over, so the callback sees the current list.
                onImageClick(position, url, urls);
            }
        });
        return iv;
    }

    private void init(Context context) {
        this.context = context;
          // urls is always empty while the constructor runs, so every grid starts GONE until
          // setUrlList shows it.
          if (countUrls(urls)==0) {
            this.setVisibility(GONE);
        }

    }


    /**
     * 添加图片控件到GridLayout中。
     *
     * @param imageView 图片控件
     * @param position  图片序号
     * @param url       图片地址
     * @param isLast    是否是最后一张
     */
    private void layoutImage(RatioImageView imageView, int position,String url, boolean isLast) {
        //计算每张图片的宽高
        int childWidth = (int) ((width - 2 * spacing) / 3);
        int childHeight = (int) ((width - 2 * spacing) / 3);

        // Cells are thirds regardless of columnCount. Example: width 306 and spacing 3 give 100px
        // cells, and position 4 lands at row 1, column 1, so l = t = 103.
        int[] position_rc = getGridPosition(position);

        int l =  (int) ((childWidth + spacing) * position_rc[1]);
        int t =  (int) ((childHeight + spacing) * position_rc[0]);

        int r = l + childWidth;
        int b = t + childHeight;
        imageView.layout(l, t, r, b); //设置图片大小及位置
        addView(imageView); //添加图片

        if (isLast) {
            // Example: 12 URLs with maxCount 9 gives "+3" over the ninth cell.
            int more = countUrls(urls) - maxCount;
            if (more>0) {
                TextView tv = new TextView(context);
                tv.setText("+" + String.valueOf(more));
                tv.setTextColor(Color.WHITE);
                // The top padding of half the cell height minus one line height pushes the label
                // toward the cell's middle.
                tv.setPadding(0, (childHeight / 2 - measureTextHeight(30)), 0, 0);
                tv.setTextSize(30);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundColor(Color.BLACK);
                // 120 of 255 leaves the black backing semi-transparent, so the image shows
                // through.
                tv.getBackground().setAlpha(120);
                tv.layout(l, t, r, b); //设置多余数目大小及位置
                addView(tv);
            }
        }
        // The overlay was added after the image, so it draws on top even though the load starts
        // last.
        loadImage(imageView, url);
    }

    private int[] getGridPosition(int position) {

        // A position outside rowCount x columnCount leaves {0, 0}. The break exits only the inner
        // loop.
        int[] position_rc = new int[2];
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < columnCount; c++) {
                if (c + (r * columnCount) == position) {
                    position_rc[0] = r;
                    position_rc[1] = c;
                    break;
                }
            }
        }
        return position_rc;
    }

    /**
     * 计算宫格行列数目
     *
     * @param count
     */
    private void computeGrid(int count) {
        // With maxCount 3 the grid is one row of at most 3 columns. Otherwise, up to 3 URLs use
        // one row, up to 6 use two, and more use three rows. With showAll it is ceil(count / 3)
        // rows, so 10 URLs give 4 rows.
        if (maxCount == 3) {
            if (count <= 3) {
                rowCount = 1;
                columnCount = count;
            } else {
                rowCount = 1;
                columnCount = 3;
            }
        } else {
            if (count <= 3) {
                rowCount = 1;
                columnCount = count;
            } else if (count <= 6) {
                rowCount = 2;
                columnCount = 3;
            } else {
                columnCount = 3;
                if (showAll) {
                    rowCount = (int) (count / 3);
                    int yu = count % 3;
                    if (yu > 0) {
                        rowCount += 1;
                    }
                } else {
                    rowCount = 3;
                }
            }
        }
    }

    private void updateViews() {
        // Each update rebuilds every child from the current urls.
        this.removeAllViews();
        int count = countUrls(urls);

        if (count > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        // For one image the grid is set to imageSize tall and the image to an imageSize square.
        // loadImageFitWidth decides what follows: true places it as cell 0 and calls loadImage,
        // while false only adds it and leaves loading and resizing to the subclass.
        if (count == 1) {
            String url = urls.get(0);
            final RatioImageView imageView = createImageView(0,url);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = imageSize;
            setLayoutParams(params);
            imageView.layout(0, 0, imageSize,imageSize);
            if (loadImageFitWidth(imageView, url, width)) {
                layoutImage(imageView, 0, url, false);
            } else {
                addView(imageView);
            }
        } else {
            computeGrid(count);
            // Must follow computeGrid, because resizeHeight reads the rowCount it sets.
            resizeHeight();
                for (int i = 0; i < count; i++) {
                    String url = urls.get(i);
                    if (!showAll) {
                        // Without showAll, the first maxCount - 1 URLs get plain cells. At index
                        // maxCount - 1, extra URLs make that cell the overlay cell and end the
                        // loop. Example: maxCount 9 and 12 URLs give cells 0–7, then cell 8 with
                        // "+3".
                        if (i<maxCount-1) {
                            RatioImageView imageView = createImageView(i,url);
                            layoutImage(imageView, i, url, false);
                        } else {
                            if (count>maxCount) {
                                RatioImageView imageView = createImageView(i,url);
                                layoutImage(imageView, i, url, true);
                                break; //不必继续显示图片，跳出循环。
                            } else {
                                RatioImageView imageView = createImageView(i,url);
                                layoutImage(imageView, i, url, false);
                            }
                        }
                    } else{
                        RatioImageView imageView = createImageView(i,url);
                        layoutImage(imageView, i, url, false);
                    }
                }

        }

    }

    /**
     * 重置GridLayout高度
     */
    private void resizeHeight() {


        // Height is imageSize * rows + spacing * (rows - 1). Example: 100px cells, 3 rows and
        // spacing 3 give 306.
        int h = imageSize;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = (int) (h * rowCount + spacing * (rowCount - 1));
        setLayoutParams(params);
    }

    /**
     * Only empties the list. Visibility and the current children stay until the next refresh.
     */
    public void clearUrls() {
        if (urls != null) {
            urls.clear();
        }
    }

    /**
     * 图片点击回调
     *
     * @param position 图片位置
     * @param url      图片地址
     * @param urlList  全部图片地址
     */
    protected abstract void onImageClick(int position, String url, ArrayList<String> urlList);

    /**
     * 设置view的宽高
     *
     */
    protected void setViewSize(RatioImageView imageView,int width,int height) {

        // Resizes both the image and the grid itself to width x height, for subclasses to call
        // once a single image has loaded.
        LayoutParams params = new LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.layout(0, 0, width, height); //设置图片大小及位置


       ViewGroup.LayoutParams params2 = getLayoutParams();
        params2.height = height;
        params2.width=width;
        setLayoutParams(params2);

    }

    /**
     * 加载图片，重载以使用自己的图片加载库加载图片。
     *
     * @param imageView RatioImageView
     * @param url       图片地址
     */
    protected abstract void loadImage(RatioImageView imageView, String url);

    /**
     * 以宽度为基准加载图片，重载以使用自己的图片加载库加载图片。
     *
     * @param imageView RatioImageView
     * @param url       图片地址
     * @param width     宽度为基准
     * @return 返回true会再次调用loadImage。
     */
    protected abstract boolean loadImageFitWidth(RatioImageView imageView, String url, int width);


    /**
     * 刷新显示
     */
    public void refresh() {
        // post defers updateViews to the UI thread after the current pass, when width and
        // imageSize are set. The TimerTask only serves as a Runnable.
        post(new TimerTask() {
            @Override
            public void run() {
                updateViews();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        //获取layout宽度
        width = r - l;
        // Example: 306px wide with spacing 3 gives (306 - 6) / 3 = 100.
        imageSize = (int) ((width - 2 * spacing) / 3);

        // Only the first layout triggers a refresh. Later size changes update width and imageSize
        // but leave children where layoutImage put them.
        if (firstLayout) {
            refresh();
            firstLayout = false;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 当图片数大于maxCount时，是否显示全部图片。
     * 若为true则宫格变大，否则占满3*3后右下角显示显示更多文字。
     *
     * @param is : 是否显示全图
     */
    public void setIsShowAll(boolean is) {
        // Takes effect on the next refresh.
        this.showAll = is;
    }

    protected void setMaxCount(int maxCountTo) {
        maxCount = maxCountTo;
    }


    /**
     * Applies on the next onLayout and refresh. Nothing is redrawn here.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    /**
     * 直接显示九宫格。
     * @param urls
     */
    public void setUrlList(List<String> urls) {
        // A null or empty list hides the grid but keeps the previous URLs.
        if (countUrls(urls)==0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.urls.clear();
            this.urls.addAll(urls);
            // Before the first layout, onLayout posts the refresh instead.
            if (!firstLayout) {
                refresh();
            }
        }
    }
}
