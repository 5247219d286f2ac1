/*
 * Shows the teacher's timetable as a week or month calendar pager above the list of classes for
 * the chosen day. init first computes a date range for the request. It starts on the Sunday on or
 * before the first of the previous month and ends at the close of a six-week grid for the next
 * month. Schedules for that range are requested and stored in the database. Once the request ends,
 * successfully or not, all of the teacher's schedules are read back, grouped by day in the shared
 * WLXConstant.mSchedulehashMap, and the calendar pages are built. showClassList reads that map by
 * the day in WLXConstant.date, both when the pager is set up and whenever a ShowClassEvent arrives
 * on the bus; init is invoked from both onAttach and onCreateView.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher._enum.WLXCalendarMode;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.WLXRxBus;
import com.fenvavan.wlxteacher.network.bean.WLXCalendarBean;
import com.fenvavan.wlxteacher.adapter.MainFragmentPagerAdapter;
import com.fenvavan.wlxteacher.ui.adapter.calendar.WLXClassListAdapter;
import com.fenvavan.wlxteacher.ui.event.ShowClassEvent;
import com.fenvavan.wlxteacher.view.fragment.WLXMonthFragment;
import com.fenvavan.wlxteacher.view.fragment.WLXWeekFragment;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.utils.WLXSaveSQLiteUtil;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.view.custom.calendar.WrapContentHeightViewPager;
import com.fenvavan.wlxteacher.wlx_schedule;
import com.fenvavan.wlxteacher.wlx_scheduleDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class WLXTimeTableFragment extends WLXBaseFragment {

    // 当前模式
    private WLXCalendarMode mCalendarMode = WLXCalendarMode.WEEK;

    @BindView(R.id.tv_today)
    TextView mTvToday;

    @BindView(R.id.tv_month)
    TextView mTvMonth;

    @BindView(R.id.tv_week)
    TextView mTvWeek;

    @BindView(R.id.viewPager_calendarMonth)
    WrapContentHeightViewPager mViewPagerMonth;

    @BindView(R.id.viewPager_calendarWeek)
    WrapContentHeightViewPager mViewPagerWeek;

    @BindView(R.id.rv_classList)
    RecyclerView mRvClassList;

    @BindView(R.id.ll_todayNoClass)
    LinearLayout mLlTodayNoClass;

    /**
     * The same list instance is handed to WLXClassListAdapter, so showClassList refills it in
     * place instead of replacing it.
     */
    private ArrayList<wlx_schedule> mSchedules = new ArrayList<wlx_schedule>();

    private WLXClassListAdapter mClassListAdapter;

    private FragmentManager mFragmentManager;

    /**
     * Captured when the fragment object is created and never moved. It supplies the current month
     * for the middle pages and today's week position.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * Shifted inside computeStartAndEndDate and then reset from CommonUtils. The page builders
     * read its year and month for the first block of pages.
     */
    private Calendar mLastCalendar = CommonUtils.getPreviousMonth();

    private Calendar mNextCalendar = CommonUtils.getNextMonth();

    /**
     * Request range as year-month-day strings without zero padding, filled by
     * computeStartAndEndDate before initSchedule sends them.
     */
    private String mStartDate = "";

    private String mEndDate = "";

    private MainFragmentPagerAdapter mMonthAdapter;

    private MainFragmentPagerAdapter mWeekAdapter;

    /**
     * Page lists are built once and kept, and each pager adapter is created around one of these
     * same lists.
     */
    private ArrayList<Fragment> mMonthFragments = new ArrayList<Fragment>();

    private ArrayList<Fragment> mWeekFragments = new ArrayList<Fragment>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Both pager adapters are later built with this fragment manager of the host activity.
        mFragmentManager = getActivity().getSupportFragmentManager();
        init();
    }

    private void init() {

        initData();

        // 计算请求课程表的开始和结束日期
        computeStartAndEndDate();

        // 初始化课程表
        initSchedule();

        // 监听事件，显示课程列表
        showClassEvent();
    }

    private void initSchedule() {

        // 初始化日历列表
        WLXHttpRxHelper.getInstance().schedule(mStartDate, mEndDate, new Subscriber<WLXCalendarBean>() {

            @Override
            public void onCompleted() {
                // The shared map is rebuilt from the database on each completion. It therefore
                // holds every stored schedule of the teacher, not only this request's results.
                WLXConstant.mSchedulehashMap.clear();
                // 查询日历排课表
                List<wlx_schedule> scheduleList = WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Teacher_user_id.eq(WLXConstant.USER_ID))
                        .orderAsc(wlx_scheduleDao.Properties.Schedule_date).list();

                for (wlx_schedule schedule : scheduleList) {
                    // Integer division turns schedule_date into a whole day count, the unit of
                    // WLXConstant.date, which is milliseconds divided by 86400000. The two match
                    // when schedule_date is seconds since the epoch, e.g. 1700000000 / 86400 =
                    // 19675. Days are counted in UTC, since no time zone offset is applied.
                    long key = schedule.getSchedule_date() / 86400;
                    if (!WLXConstant.mSchedulehashMap.containsKey(key)) {
                        WLXConstant.mSchedulehashMap.put(key, new ArrayList<wlx_schedule>());
                    }
                    // Because the query orders by schedule_date ascending, each day's list comes
                    // out in ascending time order.
                    WLXConstant.mSchedulehashMap.get(key).add(schedule);
                }

                // 初始化日历
                initCalendar();
            }

            @Override
            public void onError(Throwable e) {
                // Treating an error as completion still builds the calendar from whatever
                // schedules are already stored locally.
                onCompleted();
            }

            @Override
            public void onNext(WLXCalendarBean mCalendarBean) {
                // A code of 0 is handled as success; any other code only shows the server message
                // and saves nothing.
                if (mCalendarBean.getCode() == 0) {
                    if (mCalendarBean.getData() != null) {
                        List<WLXCalendarBean.DataBean> scheduleList = mCalendarBean.getData();

                        // Empty results are not written, so schedules stored earlier are left as
                        // they are.
                        if (scheduleList != null && scheduleList.size() > 0) {
                            // 存储到数据库
                            WLXSaveSQLiteUtil.saveWlxSchedule(scheduleList);
                        }
                    }
                } else {
                    WLXCustomToast.show(mCalendarBean.getMsg());
                }
            }
        });
    }

    private void showClassList() {
        // The lookup uses WLXConstant.date, so callers set it before this runs. A day with no
        // entry in the map leaves mSchedules empty and shows the no-class layout.
        mSchedules.clear();
        ArrayList<wlx_schedule> list = WLXConstant.mSchedulehashMap.get(WLXConstant.date);

        // 当天的日历列表添加到mSchedules中
        if (null != list) {
            mSchedules.addAll(list);
        }

        if (null != mSchedules && mSchedules.size() > 0) { // 课程表不为空

            mLlTodayNoClass.setVisibility(View.GONE);
            mRvClassList.setVisibility(View.VISIBLE);
            // The layout manager and adapter are set up only the first time a non-empty day is
            // shown. After that the adapter is just notified, since it already holds mSchedules.
            if (null == mClassListAdapter) {
                mRvClassList.setLayoutManager(new LinearLayoutManager(mContext));
                mClassListAdapter = new WLXClassListAdapter(mContext, mSchedules);
                mRvClassList.setAdapter(mClassListAdapter);
            } else {
                mClassListAdapter.notifyDataSetChanged();
            }
        } else { // 课程表为空
            mRvClassList.setVisibility(View.GONE);
            mLlTodayNoClass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示课程表事件
     */
    private void showClassEvent() {

        // 显示课程表列表
        WLXRxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Any other object posted on the bus is ignored.
                if (object instanceof ShowClassEvent) {
                    showClassList();
                }
            }
        });
    }

    /**
     * 计算当前日历开始和结束的时间，作为网络请求的参数
     */
    private void computeStartAndEndDate() {

        // Moves to the first day of that month; year and month are read back so only the day
        // changes.
        mLastCalendar.set(mLastCalendar.get(mLastCalendar.YEAR), mLastCalendar.get(mLastCalendar.MONTH), 1);

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so pos is how many days the 1st lies
        // after Sunday. If the 1st is a Wednesday, pos is 3 and the start moves back three days to
        // the Sunday.
        int pos = mLastCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        //从上个月开始
        mLastCalendar.add(Calendar.DATE, -pos);

        // MONTH is zero-based, hence the + 1. Day 5 of March is written with month 3 and day 5,
        // without leading zeros.
        mStartDate = mLastCalendar.get(mLastCalendar.YEAR) + "-" + (mLastCalendar.get(mLastCalendar.MONTH) + 1) + "-" + mLastCalendar.get(mLastCalendar.DAY_OF_MONTH);

        // Restores the unshifted calendar, since the page builders read its year and month.
        mLastCalendar = CommonUtils.getPreviousMonth();

        mNextCalendar.set(mNextCalendar.get(mNextCalendar.YEAR), mNextCalendar.get(mNextCalendar.MONTH), 1);

        // 42 is six weeks of days. A grid starting on the Sunday on or before the 1st ends 41 days
        // after that Sunday, which is 42 - DAY_OF_WEEK days after the 1st. A Wednesday 1st (4)
        // moves 38 days forward; a Sunday 1st (1) moves 41.
        pos = 42 - mNextCalendar.get(Calendar.DAY_OF_WEEK);
        //到下个月结束
        mNextCalendar.add(Calendar.DATE, pos);

        mEndDate = mNextCalendar.get(mNextCalendar.YEAR) + "-" + (mNextCalendar.get(mNextCalendar.MONTH) + 1) + "-" + mNextCalendar.get(mNextCalendar.DAY_OF_MONTH);

        // Restored the same way as mLastCalendar above.
        mNextCalendar = CommonUtils.getNextMonth();
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {

        // Only the page list for the current mode is built here; the other is built when its
        // button is first pressed.
        switch (mCalendarMode) {
            case MONTH:
                initMonthFragment();
                break;

            case WEEK:
                initWeekFragment();
                break;

            default:
                break;

        }
        initViewPager();
    }

    private void initWeekFragment() {

        // Pages are created only while the list is empty, so later calls reuse the same fragments.
        if (null == mWeekFragments || mWeekFragments.size() == 0) {
            // The previous-month block gets this many pages. initViewPager counts the same number
            // to find where the current month's pages begin.
            int weekNumOfLastMonth = CommonUtils.getPreviousMonthMaxDay();

            for (int i = 1; i <= weekNumOfLastMonth; i++) {
                WLXWeekFragment weekFragment = WLXWeekFragment.newInstance(mLastCalendar.get(mLastCalendar.YEAR), mLastCalendar.get(mLastCalendar.MONTH) + 1, i);
                mWeekFragments.add(weekFragment);
            }

            // The current month's page count is the calendar's actual maximum for WEEK_OF_MONTH.
            // Each page gets the year, the 1-based month and a week index starting at 1.
            int weekNum = mCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
            for (int i = 1; i <= weekNum; i++) {
                WLXWeekFragment weekFragment = WLXWeekFragment.newInstance(mCalendar.get(mCalendar.YEAR), mCalendar.get(mCalendar.MONTH) + 1, i);
                mWeekFragments.add(weekFragment);
            }

            int weekNumOfNextMonth = CommonUtils.getNextMonthMaxDay();
            for (int i = 1; i <= weekNumOfNextMonth; i++) {
                WLXWeekFragment weekFragment = WLXWeekFragment.newInstance(mNextCalendar.get(mNextCalendar.YEAR), mNextCalendar.get(mNextCalendar.MONTH) + 1, i);
                mWeekFragments.add(weekFragment);
            }
        }
    }

    private void initMonthFragment() {

        // Three pages in the order previous, current, next month, so index 1 is the current month.
        if (null == mMonthFragments || mMonthFragments.size() == 0) {
            WLXMonthFragment monthFragment = WLXMonthFragment.newInstance(
                    mLastCalendar.get(mLastCalendar.YEAR),
                    mLastCalendar.get(mLastCalendar.MONTH) + 1
            );
            mMonthFragments.add(monthFragment);

            monthFragment = WLXMonthFragment.newInstance(
                    mCalendar.get(mCalendar.YEAR),
                    mCalendar.get(mCalendar.MONTH) + 1
            );
            mMonthFragments.add(monthFragment);

            monthFragment = WLXMonthFragment.newInstance(
                    mNextCalendar.get(mNextCalendar.YEAR),
                    mNextCalendar.get(mNextCalendar.MONTH) + 1
            );
            mMonthFragments.add(monthFragment);
        }
    }

    private void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built here; createView returns null.
        View layout = inflater.inflate(R.layout.fragment_time_table, null);
        ButterKnife.bind(this, layout);

        init();
        return layout;
    }

    @OnClick({R.id.tv_today, R.id.tv_month, R.id.tv_week})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_today:

                WLXCustomToast.show("切换今天");
                // Jumps back to today's page and re-highlights today without rebuilding the pages.
                initViewPager();
                break;

            case R.id.tv_month:
                // Only the pressed label keeps the yellow circle background.
                mTvWeek.setBackgroundDrawable(null);
                mTvMonth.setBackgroundResource(R.drawable.shape_yellow_circle);
                WLXCustomToast.show("切换月视图");
                mCalendarMode = WLXCalendarMode.MONTH;
                mViewPagerWeek.setVisibility(View.GONE);
                mViewPagerMonth.setVisibility(View.VISIBLE);
                // initCalendar builds the month pages on first use, then resets the pager position
                // and today's highlight.
                initCalendar();
                break;

            case R.id.tv_week:
                mTvMonth.setBackgroundDrawable(null);
                mTvWeek.setBackgroundResource(R.drawable.shape_yellow_circle);
                WLXCustomToast.show("切换周视图");
                mCalendarMode = WLXCalendarMode.WEEK;

                mViewPagerMonth.setVisibility(View.GONE);
                mViewPagerWeek.setVisibility(View.VISIBLE);
                initCalendar();
                break;

            default:
                break;
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {

        switch (mCalendarMode) {
            case MONTH:
                if (mMonthAdapter == null) {
                    mMonthAdapter = new MainFragmentPagerAdapter(mFragmentManager, mMonthFragments);
                    mViewPagerMonth.setAdapter(mMonthAdapter);
                }
                // Index 1 is the current month, the middle of the three pages.
                mViewPagerMonth.setCurrentItem(1);

                // A limit of 2 keeps both neighbours of the middle page alive, so all three month
                // pages stay created.
                mViewPagerMonth.setOffscreenPageLimit(2);

                // The previous selection loses its background. selectedDayView becomes today's
                // view only when a selection had been recorded. Today's view is highlighted
                // whenever it exists.
                if (null != WLXMonthFragment.selectedDayView) {
                    WLXMonthFragment.selectedDayView.setBackgroundDrawable(null);
                }

                if (null != WLXMonthFragment.todayDayView) {
                    if (null != WLXMonthFragment.selectedDayView) {
                        WLXMonthFragment.selectedDayView = WLXMonthFragment.todayDayView;
                    }
                    WLXMonthFragment.todayDayView.setBackgroundResource(R.drawable.shape_yellow_circle);
                }
                break;

            case WEEK:
                if (mWeekAdapter == null) {
                    mWeekAdapter = new MainFragmentPagerAdapter(mFragmentManager, mWeekFragments);
                    mViewPagerWeek.setAdapter(mWeekAdapter);
                }
                // The previous-month block takes the first getPreviousMonthMaxDay() indexes, so
                // today's week comes after it. If that call returns 5 and today is in week 3, the
                // item is 5 + 3 - 1 = 7, the third page of the current-month block.
                mViewPagerWeek.setCurrentItem(CommonUtils.getPreviousMonthMaxDay() + mCalendar.get(mCalendar.WEEK_OF_MONTH) - 1);

                // Keeps up to 16 pages on each side of the current one alive.
                mViewPagerWeek.setOffscreenPageLimit(16);

                // Same highlight handling as the month case, using the week fragment's views.
                if (null != WLXWeekFragment.selectedView) {
                    WLXWeekFragment.selectedView.setBackgroundDrawable(null);
                }

                if (null != WLXWeekFragment.todayView) {
                    if (null != WLXWeekFragment.selectedView) {
                        WLXWeekFragment.selectedView = WLXWeekFragment.todayView;
                    }
                    WLXWeekFragment.todayView.setBackgroundResource(R.drawable.shape_yellow_circle);
                }
                break;

            default:
                break;

        }

        // Today's day count since the epoch, in the same unit as the map keys built in
        // initSchedule. It must be set before showClassList below reads it.
        WLXConstant.date = WLXConstant.TODAY_CALENDAR.getTimeInMillis() / (1000 * 60 * 60 * 24);

        // 显示课程表列表
        showClassList();
    }
}
