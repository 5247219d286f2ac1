/*
 * Shows a set of statistics pages in a ViewPager under a title strip. The intent supplies the page
 * titles, the start page, the screen title and the isTheFirstCard flag. That flag picks between
 * two fragment sets for positions 0 to 3; when it is false, the search button is also hidden and
 * the titles are spread evenly. onActivityReady reads these extras and builds the pager.
 * setupIndicator then creates the strip and binds it to the pager, so taps and swipes stay in
 * sync.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.view.custom.ColorFlipPagerTitleView;
import com.fenvavan.wlxteacher.view.fragment.AllClassCoastFragment;
import com.fenvavan.wlxteacher.view.fragment.AllStatisticFragment;
import com.fenvavan.wlxteacher.view.fragment.DropSchoolFragment;
import com.fenvavan.wlxteacher.view.fragment.MonthClassCoastFragment;
import com.fenvavan.wlxteacher.view.fragment.MonthClassRateFragment;
import com.fenvavan.wlxteacher.view.fragment.NewStudentFragment;
import com.fenvavan.wlxteacher.view.fragment.OnlineStudentFragment;
import com.fenvavan.wlxteacher.view.fragment.StopClassFragment;
import com.fenvavan.wlxteacher.view.fragment.YesTodayClassCoastFragment;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class StudentStatisticalActivity extends BaseActivity {
  @BindView(R.id.left_back)
  ImageView mLeftBack;
  @BindView(R.id.top_text)
  TextView mTopText;
  @BindView(R.id.right_search)
  ImageView mRightSearch;
  @BindView(R.id.statistical_viewpager)
  ViewPager mStatisticalViewpager;
  @BindView(R.id.magicIndicator)
  MagicIndicator mMagicIndicator;
  /**
   * Page titles from the mTitles extra; both the pager adapter and the strip adapter take their
   * counts from this list.
   */
  private ArrayList<String> titles;
  private int lineWidth;
  /**
   * Set in onActivityReady before the pager and the strip read it; true unless the intent says
   * otherwise.
   */
  private boolean firstCard;
  private void setupIndicator() {
    // 定制Indicator
    mMagicIndicator.setBackgroundColor(Color.parseColor("#fafafa"));
    CommonNavigator commonNavigator = new CommonNavigator(this);
    // The selected title scrolls to sit at 65% of the strip's width.
    commonNavigator.setScrollPivotX(0.65f);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titles == null ? 0 : titles.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setText(titles.get(index));
        colorFlipPagerTitleView.setNormalColor(Color.parseColor("#3B3B3B"));
        colorFlipPagerTitleView.setSelectedColor(Color.parseColor("#55b0f2"));
        // A tap on a title moves the pager, and ViewPagerHelper.bind below carries pager scrolling
        // back to the strip.
        colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mStatisticalViewpager.setCurrentItem(index);
          }
        });
        return colorFlipPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at lineWidth rather than at the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, lineWidth));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#55b0f2"));
        return indicator;
      }
    });
    // Adjust mode makes the titles share the strip's width instead of scrolling.
    if (!firstCard){
      commonNavigator.setAdjustMode(true);
    }
    mMagicIndicator.setNavigator(commonNavigator);
    ViewPagerHelper.bind(mMagicIndicator, mStatisticalViewpager);
  }

  @Override
  protected void onActivityReady(Context context) {
      String[] titleArr=null;

      titleArr = getIntent().getStringArrayExtra("mTitles");
      // The pager code below uses titles without a null check, so callers must pass mTitles.
      if (titleArr!=null) {
        titles = new ArrayList(Arrays.asList(titleArr));
        lineWidth = UIUtil.dip2px(getApplicationContext(), 20.0);
      }
    mTopText.setTextColor(Color.WHITE);
    int mPosition = getIntent().getIntExtra("mPosition", 0);
    String mTopTitle = getIntent().getStringExtra("mTopTitle");
    // Read before the adapter and setupIndicator run, because both branch on it.
    firstCard = getIntent().getBooleanExtra("isTheFirstCard", true);
    if (!firstCard) {
      mRightSearch.setVisibility(View.INVISIBLE);
    }

      if (!TextUtils.isEmpty(mTopTitle)) {
        mTopText.setText(mTopTitle);
      }


    mStatisticalViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return titles.size();
      }

      // Example: with isTheFirstCard false, position 2 gives AllClassCoastFragment. Position 4
      // gives DropSchoolFragment in both modes, and any higher position gives an
      // OnlineStudentFragment.
      @Override
      public Fragment getItem(int position) {
        LazyFragment fragment=null;
        switch (position) {
          case 0:
            fragment = firstCard ? new AllStatisticFragment() : new YesTodayClassCoastFragment();
            break;
          case 1:
            fragment = firstCard ? new OnlineStudentFragment() : new MonthClassCoastFragment();
            break;
          case 2:
            fragment = firstCard ? new NewStudentFragment() : new AllClassCoastFragment();
            break;
          case 3:
            fragment = firstCard ? new StopClassFragment() : new MonthClassRateFragment();
            break;
          case 4:
            fragment = new DropSchoolFragment();
            break;
          default:
            fragment = new OnlineStudentFragment();
            break;
        }
          return fragment;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return titles.get(position);
      }
    });
    mStatisticalViewpager.setCurrentItem(mPosition);

    // Keeps all pages in memory: with 5 titles the limit is 4, so swiping destroys no fragment.
    mStatisticalViewpager.setOffscreenPageLimit(titles.size() - 1);

    // Runs last, after firstCard, titles and the pager adapter are set, because the strip reads
    // them.
    setupIndicator();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_student_statistical;
  }

  /**
   * Left empty; all setup happens in onActivityReady.
   */
  @Override
  protected void initView() {

  }

  /**
   * Both views share this handler and are told apart by id: back finishes the activity, and search
   * opens SearchActivity.
   */
  @OnClick({R.id.left_back,R.id.right_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left_back:
        finish();

        break;
      case R.id.right_search:
        startActivity(new Intent(StudentStatisticalActivity.this, SearchActivity.class));
        break;

    }
  }
}
