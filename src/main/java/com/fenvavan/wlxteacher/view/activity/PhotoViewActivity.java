/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, starting at a given
 * index. initView reads the 'picturesUrl' list and 'clickPosition', and closes the activity if the
 * intent is missing or the list is null or empty. It then hands the list to ImagePagerAdapter,
 * which builds one PhotoView per page and loads it with Glide. A page listener keeps a one-based
 * 'current/total' label in step with the pager.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.photoview.HackyViewPager;
import com.fenvavan.wlxteacher.view.custom.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity {
  private TextView positionTextView;
  private int clickPosition;
  private ViewPager viewPager;
  private ArrayList<String> pictureUrls;
  private ImagePagerAdapter adapter;

  /**
   * Left empty; all setup happens in initView.
   */
  @Override
  protected void onActivityReady(Context activity) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_photoview;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    if (intent == null) {
      finish();
      return;
    }

    pictureUrls = intent.getStringArrayListExtra("picturesUrl");
    clickPosition = intent.getIntExtra("clickPosition", 0);
    if (pictureUrls == null || pictureUrls.size() == 0) {
      finish();
      return;
    }

    positionTextView = (TextView) findViewById(R.id.tv_show_position);
    viewPager = (HackyViewPager) findViewById(R.id.view_pager);
    adapter = new ImagePagerAdapter(pictureUrls);
    viewPager.setAdapter(adapter);
    // Set before the page listener is attached, so no onPageSelected call fires for the starting
    // page; the label is filled in by hand at the end of initView instead.
    viewPager.setCurrentItem(clickPosition);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        positionTextView.setText((position + 1) + "/" + pictureUrls.size());
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // Initial label, one-based: clickPosition 2 with five URLs shows 3/5.
    positionTextView.setText((clickPosition + 1) + "/" + pictureUrls.size());
  }

  static class ImagePagerAdapter extends PagerAdapter {

    private ArrayList<String> images = new ArrayList<>();

    public ImagePagerAdapter(ArrayList<String> images) {
      // Copies the entries, so later changes to the caller's list do not alter getCount.
      this.images.addAll(images);

    }

    public View createPhotoView(ViewGroup container, int position) {
      PhotoView photoView = new PhotoView(container.getContext());
      String url = images.get(position);
      // Each URL is passed through OssUploader.getResizedUrl with originalWidth before loading,
      // and a placeholder shows until Glide finishes.
      url = OssUploader.getResizedUrl(url, OssUploader.originalWidth);
      Glide.with(container.getContext()).load(url)
          .placeholder(R.mipmap.place_holder)
          .fitCenter().into(photoView);
      container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // The page key is the view itself, so it can be removed directly.
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      View view = createPhotoView(container, position);
      return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
      // instantiateItem returns the PhotoView itself as the page key, so an identity comparison is
      // enough.
      return view == o;
    }
  }
}
