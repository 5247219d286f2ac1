/*
 * Builds the teacher home page: a header of statistics, shortcut buttons and a three-tab pager of
 * class lists, all filled from one statistics request. initView creates the tab fragments and the
 * pager adapter, and initData then attaches that adapter, the tab indicator and the refresh
 * listener, so initData depends on initView having run first. lazyLoad and a pull-to-refresh both
 * send the same request. Its handler writes the header through updateStatistics, hands each day's
 * list to the tab fragment at the matching index, and ends the spinner through stopRefreshing.
 * Clicks on the cards and buttons start other activities, with extras that select their content.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.model.FirstPageStatisticBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.activity.ClassChooseActivity;
import com.fenvavan.wlxteacher.view.activity.StudentStatisticalActivity;
import com.fenvavan.wlxteacher.view.custom.AutoSwipeRefreshLayout;
import com.fenvavan.wlxteacher.view.custom.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscriber;

public class MainPageFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.main_refresh)
    AutoSwipeRefreshLayout mainRefresh;
    @BindView(R.id.number_online_student)
    TextView numberOnlineStudent;
    @BindView(R.id.number_new_student)
    TextView numberNewStudent;
    @BindView(R.id.number_stop_class)
    TextView numberStopClass;
    @BindView(R.id.numumber_dropSchool)
    TextView numumberDropSchool;
    @BindView(R.id.number_yestoday_coast)
    TextView numberYestodayCoast;
    @BindView(R.id.number_allCoast)
    TextView numberAllCoast;
    @BindView(R.id.number_month_coast)
    TextView numberMonthCoast;
    @BindView(R.id.number_month_class_rate)
    TextView numberMonthClassRate;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.homework)
    TextView mHomework;
    @BindView(R.id.lesson)
    TextView mLesson;
    @BindView(R.id.leave_class)
    TextView mLeaveClass;
    @BindView(R.id.add_class)
    TextView mAddClass;
    @BindView(R.id.viewPagerIndicator)
    MagicIndicator mViewPagerIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Created in initView and attached to the pager in initData.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Resource ids of the tab titles. Their order fixes tab positions 0 to 2, and both the pager
     * and the indicator take their page count from this array's length.
     */
    private int[] tabTitles = {R.string.student_status_yestoday, R.string.student_status,
            R.string.student_status_tomorrow};
    /**
     * Holds one fragment per tab, at the same index as its title. lazyLoad relies on indices 0, 1
     * and 2 when it hands out the lists.
     */
    private List<MainPageClassFragment> classFragments = new ArrayList<>();

    /**
     * Appending an empty string turns the four counts into text, so setText receives a string and
     * never treats a number as a string resource id. The other four values are passed as returned.
     */
    private void updateStatistics(FirstPageStatisticBean.DataBean dataBean) {
        numberNewStudent.setText(dataBean.getNewS() + "");
        numberOnlineStudent.setText(dataBean.getExist() + "");
        numberStopClass.setText(dataBean.getStop() + "");
        numumberDropSchool.setText(dataBean.getLoss() + "");
        numberYestodayCoast.setText(dataBean.getYesterday());
        numberAllCoast.setText(dataBean.getTotal());
        numberMonthCoast.setText(dataBean.getMonth());
        numberMonthClassRate.setText(dataBean.getRate());
    }

    /**
     * The first card opens the statistics screen with the student title and tab names; any other
     * call uses the cost title and tab names. mPosition is always 0 here, and isTheFirstCard tells
     * the screen which set it got.
     */
    private void openStatisticActivity(boolean isTheFirstCard) {
        String topTitle;
        String[] mTitles;
        if (isTheFirstCard) {
            topTitle = getString(R.string.student_statistical);
            mTitles = getResources().getStringArray(R.array.StudentStatistical);
        } else {
            topTitle = getString(R.string.class_coast1);
            mTitles = getResources().getStringArray(R.array.ClassCoast);
        }
        Intent intent = new Intent(getActivity(), StudentStatisticalActivity.class);
        intent.putExtra("mTitles", mTitles);
        intent.putExtra("mTopTitle", topTitle);
        intent.putExtra("mPosition", 0);
        intent.putExtra("isTheFirstCard", isTheFirstCard);
        startActivity(intent);
    }

    /**
     * The action value is the only extra. onViewClicked passes 0, 1, 2 or 3 depending on the
     * button.
     */
    private void openClassChooseActivity(int action) {
        Intent intent = new Intent(getActivity(), ClassChooseActivity.class);
        intent.putExtra("action", action);
        startActivity(intent);
    }


    /**
     * Creates as many fragments as there are tab titles (three here). Each is appended, so its
     * list index equals its tab position.
     */
    private void initFragments() {
        for (int i = 0; i < tabTitles.length; i++) {
            MainPageClassFragment mainPageClassFragment = new MainPageClassFragment();
            classFragments.add(mainPageClassFragment);
        }
    }

    private void initIndicator() {
        mViewPagerIndicator.setBackgroundColor(Color.parseColor("#fafafa"));

        // The navigator draws one title per tab and a line under the selected one. Its adapter
        // reads tabTitles, so adding a title adds a tab here as well.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                LogUtils.logInfo(linePagerIndicator.getWidth() +"," + linePagerIndicator.getMeasuredWidth());
                // The line keeps a fixed width of 55 dp, converted to pixels for this context,
                // rather than following the title width.
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 55));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#55b0f2"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(getString(tabTitles[position]));
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3B3B"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#55b0f2"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is final so the listener can capture it. Tapping a title moves
                        // the pager to that page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mViewPagerIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page selection, so swiping
        // and tapping stay in step.
        ViewPagerHelper.bind(mViewPagerIndicator, mViewPager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The limit equals the page count (three), so with any page shown the other two stay
        // within the offscreen range and are kept.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mainRefresh.setOnRefreshListener(this);

        // pagerAdapter is non-null only once initView has run.
        mViewPager.setAdapter(pagerAdapter);
        initIndicator();
        // Starts on the middle tab, position 1, which receives the todayList in lazyLoad.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected void initView(final View rootView, Bundle savedInstanceState) {
        initFragments();
        // getItem returns the prebuilt fragments rather than new ones, so the instances lazyLoad
        // fills are the ones the pager shows.
        pagerAdapter = new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeViewAt(position);
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return classFragments.get(position);
            }
        };
        // pull-to-refresh only while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout reports an offset of 0 when fully expanded and negative values as
                // it collapses.
                if (offset >= 0) {
                    mainRefresh.setEnabled(true);
                } else {
                    mainRefresh.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page;
    }

    @Override
    public void lazyLoad() {
        // Both onError and the handled onNext call stopRefreshing, so a failed or finished request
        // ends the spinner. onCompleted does nothing.
        ApiClient.getInstance().getFirstPageStatistic(new Subscriber<FirstPageStatisticBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                stopRefreshing();
            }

            @Override
            public void onNext(FirstPageStatisticBean o) {
                handleStatistic(o);
            }

            private void handleStatistic(FirstPageStatisticBean o) {
                // Code 0 marks success; any other code shows the server message as a toast. On
                // success with null data nothing is updated, but the spinner is still stopped.
                if (o.getCode() == 0) {
                    FirstPageStatisticBean.DataBean data = o.getData();
                    if (data != null) {
                        updateStatistics(o.getData());
                        // Yesterday's list goes through appendClassData with true, while today's
                        // and tomorrow's use setClassData. Indices 0, 1 and 2 follow the order of
                        // tabTitles.
                        classFragments.get(0).appendClassData(data.getYesterdayList(), true);
                        classFragments.get(1).setClassData(data.getTodayList());
                        classFragments.get(2).setClassData(data.getTomorrow());
                    }
                } else {
                    showToast(o.getMessage());
                }
                stopRefreshing();
            }
        });
    }

    /**
     * The null check covers a response that arrives after unbind has set mainRefresh to null.
     * setRefreshing is called only while refreshing, so an idle layout is left untouched.
     */
    public void stopRefreshing() {
        if (mainRefresh != null && mainRefresh.isRefreshing()) {
            mainRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request 123 reacts, by calling showRefreshAnimation; other results
        // and codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 123:
                    mainRefresh.showRefreshAnimation();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
       // A pull-to-refresh repeats the same request as the initial lazy load.
       lazyLoad();
    }

    @OnClick({R.id.homework, R.id.lesson, R.id.card1, R.id.card2, R.id.leave_class, R.id.add_class})
    public void onViewClicked(View view) {
        // homework, lesson, leave_class and add_class map to actions 0, 1, 2 and 3 for
        // ClassChooseActivity. card1 and card2 open the statistics screen with the first or the
        // second set of titles.
        switch (view.getId()) {
            case R.id.homework:
                openClassChooseActivity(0);
                break;
            case R.id.lesson:
                openClassChooseActivity(1);
                break;
            case R.id.card1:
                openStatisticActivity(true);
                break;
            case R.id.card2:
                openStatisticActivity(false);
                break;
            case R.id.leave_class:
                openClassChooseActivity(2);
                break;
            case R.id.add_class:
                openClassChooseActivity(3);
                break;
        }
    }
}
