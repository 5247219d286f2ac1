/*
 * Shows a teacher's schedule as a week or month calendar pager above a list of the classes on the
 * selected day. initData sets up pull-to-refresh and computes the request range, and lazyLoad
 * builds pager pages for the current mode and calls loadSchedules with type 0. loadSchedules
 * groups the returned schedules by date into a map kept in WLXApplication, picks selectedDate's
 * entry and shows it. Day pages report picks through onSchedulesLoaded, while refreshPager and
 * those pages share the static selected and today views of WLXWeekFragment and WLXMonthFragment.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.CalendarClassAdapter;
import com.fenvavan.wlxteacher.adapter.MainFragmentPagerAdapter;
import com.fenvavan.wlxteacher.base.LazyFragment;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.base.ScheduleCallback;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher._enum.WLXCalendarMode;
import com.fenvavan.wlxteacher.view.activity.ClassArriveActivity;
import com.fenvavan.wlxteacher.view.custom.WrapContentLinearLayoutManager;
import com.fenvavan.wlxteacher.view.custom.calendar.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTableFragment extends LazyFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ScheduleCallback {

    @BindView(R.id.rv_class_list)
    RecyclerView mRvClassList;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.view_pager_week)
    WrapContentHeightViewPager mViewPagerWeek;
    @BindView(R.id.view_pager_month)
    WrapContentHeightViewPager mViewPagerMonth;
    @BindView(R.id.rl_refresh)
    BGARefreshLayout mRlRefresh;

    private CalendarClassAdapter scheduleAdapter;

    /**
     * Key into the application's schedule map, in the form CommonUtils.formatCalendarDate
     * produces; a type 0 load resets it to today, while a type 1 load keeps it.
     */
    private String selectedDate;
    private ArrayList<Schedules.Data.ScheduleList> selectedSchedules;
    /**
     * Starts in week mode; only the month and week tab buttons change it.
     */
    private WLXCalendarMode calendarMode = WLXCalendarMode.WEEK;
    /**
     * Fixed when the fragment is created; the current-month pages and today's week position are
     * all computed from it.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * Hold the previous and next month; computeDateRange moves them while computing and then
     * reassigns them from CommonUtils, so page building still sees those two months.
     */
    private Calendar firstDay = CommonUtils.getPreviousMonth();
    private Calendar lastDay = CommonUtils.getNextMonth();

    /**
     * Range sent by loadSchedules; both stay empty strings until computeDateRange fills them.
     */
    private String startDate = "";
    private String endDate = "";

    private MainFragmentPagerAdapter monthPagerAdapter;
    private MainFragmentPagerAdapter weekPagerAdapter;
    /**
     * Taken from the host activity in onAttach; refreshPager needs it before it can build either
     * pager adapter.
     */
    private FragmentManager fragmentManager;
    /**
     * Each list is filled once and reused; the create methods do nothing when the list already has
     * pages.
     */
    private ArrayList<Fragment> monthFragments = new ArrayList<>();
    private ArrayList<Fragment> weekFragments = new ArrayList<>();
    private List<Schedules.Data.ScheduleList> scheduleList;

    /**
     * refreshType 0 selects today again and moves the pager to today, while 1 (pull-to-refresh)
     * keeps selectedDate and the pager position.
     */
    private void loadSchedules(final  int refreshType){

        ApiClient.getInstance().getSchedules(startDate, endDate, new rx.Subscriber<Schedules>(){

            @Override
            public void onCompleted() {

                dismissLoadingDialog();

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                onCompleted();
            }

            @Override
            public void onNext(Schedules schedules) {

                int status = schedules.getCode();

                if(status == 0){

                     scheduleList = schedules.getData().getSchedule_list();

                    //存储日程列表
                    if(WLXApplication.getInstance().getmSchedulehashMap() != null){
                        WLXApplication.getInstance().getmSchedulehashMap().clear();
                    }
                    // The old map is emptied first, so a response with no schedules leaves every
                    // day without classes; otherwise a freshly built map replaces it.
                    if(scheduleList != null && scheduleList.size() > 0){
                        Map<String,ArrayList<Schedules.Data.ScheduleList>> hashMap = new HashMap<>();

                        for(Schedules.Data.ScheduleList scheduleBean :scheduleList) {

                            // Schedules are grouped by their date string in response order; three
                            // classes on one day and one on the next give two keys holding lists
                            // of 3 and 1. The key text must match formatCalendarDate output, or
                            // the lookups by selectedDate find nothing.
                            String key = scheduleBean.getDate();
                            if(!hashMap.containsKey(key)){
                                hashMap.put(key,new ArrayList<Schedules.Data.ScheduleList>());
                            }
                            hashMap.get(key).add(scheduleBean);

                        }
                        //保存日程列表
                        WLXApplication.getInstance().setmSchedulehashMap(hashMap);
                    }

                    // The pull animation is ended before refreshPager, which only moves pages
                    // while the layout is not in the REFRESHING state.
                    mRlRefresh.endRefreshing();
                    // Only now may the empty message appear, so it is not shown before the first
                    // successful answer.
                    scheduleAdapter.getEmptyView().setVisibility(View.VISIBLE);
                    //重置为今天
                    if(refreshType == 0){
                        selectedDate = CommonUtils.formatCalendarDate(Calendar.getInstance());
                    }
                    // Null when the selected day has no entry in the map, which leaves the list
                    // with no rows.
                    selectedSchedules = (ArrayList<Schedules.Data.ScheduleList>) WLXApplication.getInstance().getmSchedulehashMap().get(selectedDate);
                    //刷新日历
                    refreshPager(refreshType);
                    showClassList();



                }else{

                    // On a non-zero code only the server message is shown; the calendar and the
                    // list are left as they were.
                    showToast(schedules.getMessage());

                }



            }
        });


    }

    /**
     * Sets up refresh and fills startDate and endDate, which loadSchedules sends with its request.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        initRefresh();
        computeDateRange();
        com.orhanobut.logger.Logger.d("doBusiness");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_table;
    }


    /**
     * 刷新日历页面
     * @param refreshType 0：定位到今天，1：下拉刷新
     */
    @RequiresApi(api = 9)
    private void refreshPager(int refreshType) {
        // Adapters are built on first use and only refreshed after that. With type 0 and no
        // refresh in progress, the pager jumps to today's page, the previously selected cell loses
        // its background and today's cell gets the yellow circle.
        switch(calendarMode){
            case MONTH:
                if(monthPagerAdapter == null){
                    monthPagerAdapter = new MainFragmentPagerAdapter(fragmentManager,monthFragments);
                    mViewPagerMonth.setAdapter(monthPagerAdapter);
                    // There are three month pages, so a limit of 2 keeps all of them alive from
                    // the middle page.
                    mViewPagerMonth.setOffscreenPageLimit(2);
                }else{
                    monthPagerAdapter.refreshFragments();
                }

                //refreshType为0时，定位到今天
                if(refreshType == 0){
                    if(mRlRefresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING){
                        // Page 1 is the current month, because createMonthFragments adds the
                        // previous, current and next months in that order.
                        mViewPagerMonth.setCurrentItem(1);
                    }
                    if(mRlRefresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING){
                        if(WLXMonthFragment.selectedDayView != null){
                            //noinspection deprecation
                            WLXMonthFragment.selectedDayView.setBackgroundDrawable(null);
                        }
                    }
                    if(mRlRefresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING){
                        if( WLXMonthFragment.todayDayView != null){
                            // selectedDayView is moved to today's cell only if some cell was
                            // selected before; if it was null, it stays null.
                            if(WLXMonthFragment.selectedDayView != null){
                                 WLXMonthFragment.selectedDayView =  WLXMonthFragment.todayDayView;
                            }
                             WLXMonthFragment.todayDayView.setBackgroundResource(R.drawable.shape_yellow_circle);
                        }
                    }
                }

                break;
            case WEEK:
                if(weekPagerAdapter == null){
                    weekPagerAdapter = new MainFragmentPagerAdapter(fragmentManager,weekFragments);
                    mViewPagerWeek.setAdapter(weekPagerAdapter);
                    // Keeps up to 16 pages on each side of the current one alive while paging
                    // across the range.
                    mViewPagerWeek.setOffscreenPageLimit(16);
                }else{
                    weekPagerAdapter.refreshFragments();
                }
                //refreshType为0时，定位到本周
                if(refreshType == 0){
                    if(mRlRefresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING){
                        // The previous month contributes getPreviousMonthMaxDay() pages, so
                        // today's week comes after them: with 5 earlier pages and today in week 3
                        // of its month, pos = 5 + 3 - 1 = 7, the third page of the current month.
                        int pos = CommonUtils.getPreviousMonthMaxDay()+today.get(Calendar.WEEK_OF_MONTH)-1;
                        mViewPagerWeek.setCurrentItem(pos);
                    }
                    if(mRlRefresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING){
                         if(WLXWeekFragment.selectedView != null){
                            //noinspection deprecation
                            WLXWeekFragment.selectedView.setBackgroundDrawable(null);
                         }
                    }
                    if(mRlRefresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING){
                        if(WLXWeekFragment.todayView != null){
                            if(WLXWeekFragment.selectedView != null){
                                 WLXWeekFragment.selectedView =  WLXWeekFragment.todayView;
                            }
                            WLXWeekFragment.todayView.setBackgroundResource(R.drawable.shape_yellow_circle);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     *show class list
     */
    private void showClassList() {

        // Replaces all rows with selectedSchedules; when that is null, no classes are listed.
        mRvClassList.setVisibility(View.VISIBLE);
        scheduleAdapter.setNewData(selectedSchedules);
    }


    /**
     * 计算初始日期范围
     * 起始日期为上个月1号所在周的周日，结束日期为下个月1号之后第(42-星期几)天
     */
    private void computeDateRange() {
        //上个月的1号
        firstDay.set(firstDay.get(Calendar.YEAR),firstDay.get(Calendar.MONTH),1);
        //1号是星期几
        int firstDayPos = firstDay.get(Calendar.DAY_OF_WEEK);

        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7; this maps it to the number of days
        // since the last Sunday, from Monday = 1 to Saturday = 6, with Sunday = 0.
        if(Calendar.MONDAY == firstDayPos){
            firstDayPos = 1;
        }else if(Calendar.TUESDAY == firstDayPos){
            firstDayPos = 2;
        }else if(Calendar.WEDNESDAY == firstDayPos){
            firstDayPos = 3;
        }else if(Calendar.THURSDAY == firstDayPos){
            firstDayPos = 4;
        }else if(Calendar.FRIDAY == firstDayPos){
            firstDayPos = 5;
        }else if(Calendar.SATURDAY == firstDayPos){
            firstDayPos = 6;
        }else{
            firstDayPos = 0;
        }

        // Stepping back that many days lands on a Sunday; for example, a first day on a Thursday
        // moves back 4 days.
        firstDay.add(Calendar.DATE,-firstDayPos);
        // Calendar months are 0-based, hence the +1, and no field is zero-padded, so single-digit
        // months and days are written with one digit.
        startDate = firstDay.get(Calendar.YEAR)+"-"+(firstDay.get(Calendar.MONTH) + 1)+"-"+firstDay.get(Calendar.DATE);
        // Reassigned so that createWeekFragments and createMonthFragments read the previous month
        // again rather than the shifted day.
        firstDay = CommonUtils.getPreviousMonth();

        //下个月的1号
        lastDay.set(lastDay.get(Calendar.YEAR),lastDay.get(Calendar.MONTH),1);
        int lastDayPos = lastDay.get(Calendar.DAY_OF_WEEK);
        // Because DAY_OF_WEEK is 1 to 7, the offset is 41 down to 35 days; a first day on a
        // Wednesday (4) gives 38, so endDate falls 38 days after the next month's first day.
        int diff = 42-lastDayPos;//得到差值
        lastDay.add(Calendar.DATE,diff);
        endDate = lastDay.get(Calendar.YEAR)+"-"+(lastDay.get(Calendar.MONTH)+1)+"-"+lastDay.get(Calendar.DATE);
        // Reassigned so that the page builders read the next month, not the shifted end day.
        lastDay = CommonUtils.getNextMonth();




    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        mRvClassList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        scheduleAdapter = new CalendarClassAdapter(null);
        // Inflated without a parent and hidden until loadSchedules succeeds; its message text is
        // then set for days without classes.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view,null);
        scheduleAdapter.setEmptyView(view);
        scheduleAdapter.getEmptyView().setVisibility(View.GONE);
        TextView mTextMsg = (TextView) scheduleAdapter.getEmptyView().findViewById(R.id.tv_msg);
        mTextMsg.setText("今日无课程");
        mRvClassList.setAdapter(scheduleAdapter);
        scheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Copies the tapped schedule into a ClassDetailTeacherBean: dashes in the date
                // become dots, the time text is the opening time, a dash and the closing time, and
                // the class type code also travels as the "classType" extra; the activity starts
                // with request code 123.
                Schedules.Data.ScheduleList scheduleList
                        = (Schedules.Data.ScheduleList) adapter.getItem(position);
                ClassDetailTeacherBean baseItemBean = new ClassDetailTeacherBean();
                baseItemBean.setDate(scheduleList.getDate().replace("-","."));
                baseItemBean.setDateDesc(scheduleList.getOpening_time() + "-" + scheduleList.getClosing_time());
                baseItemBean.setTeacherId(scheduleList.getUser_id());
                baseItemBean.setGradeId(scheduleList.getGrade_id());
                baseItemBean.setGradeName(scheduleList.getGrade_title());
                baseItemBean.setCourseTypeCode(scheduleList.getClass_type().getCode());//课程类型
                baseItemBean.setCourseTypeName(scheduleList.getClass_type().getName());//课程类型
                Intent intent = new Intent(getActivity(), ClassArriveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params",baseItemBean);
                intent.putExtra("classType",scheduleList.getClass_type().getCode());
                intent.putExtras(bundle);
                startActivityForResult(intent, 123);

            }
        });

    }



    /**
     * 初始化刷新
     */
    private void initRefresh(){
        // With this fragment as delegate, a pull calls onBGARefreshLayoutBeginRefreshing.
        mRlRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder viewHolder = new BGAMeiTuanRefreshViewHolder(getContext(),false);
        viewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        viewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        viewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRlRefresh.setRefreshViewHolder(viewHolder);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so only pull-down refresh is handled.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Type 1 keeps the chosen day instead of jumping back to today.
        loadSchedules(1);
    }

    @Override
    public void onSchedulesLoaded(String date, ArrayList<Schedules.Data.ScheduleList> schedules) {

        // Stores the picked day and its classes so that a later refresh can look the day up again;
        // the Today button looks selected only when the date equals today's formatCalendarDate
        // string.
        selectedSchedules = schedules;
        selectedDate = date;
        if(CommonUtils.formatCalendarDate(Calendar.getInstance()).equals(date)){
            mTvToday.setBackgroundResource(R.drawable.shape_black_selected_rect);
            mTvToday.setTextColor(getResources().getColor(R.color.colorAccent));
        }else{
            mTvToday.setBackgroundResource(R.drawable.shape_black_rect);
            mTvToday.setTextColor(getResources().getColor(R.color.white));
        }
        scheduleAdapter.setNewData(schedules);
    }

    @Override
    public void lazyLoad() {

        // Shows the loading dialog, which loadSchedules dismisses in onCompleted, after errors as
        // well.
        showLoadingDialog();
        refreshCalendar();
        loadSchedules(0);

    }

    private void refreshCalendar() {

        // Builds pages only for the current mode, then points that pager at today.
        switch(calendarMode){
            case MONTH:
                createMonthFragments();
                break;
            case WEEK:
                createWeekFragments();
                break;
            default:
                break;
        }
        refreshPager(0);
    }

    private void createWeekFragments() {

        // Pages are built only once: one for each week of the previous, current and next months,
        // each with this fragment as its listener. Later calls keep the existing pages.
        if(weekFragments == null || weekFragments.size() == 0){

            //添加上个月的各周
            int count = CommonUtils.getPreviousMonthMaxDay();
            for(int i = 1;i <= count;i++){
                WLXWeekFragment fragment = WLXWeekFragment.newInstance(firstDay.get(Calendar.YEAR),firstDay.get(Calendar.MONTH) + 1,i);
                fragment.setDateSelectedListener(this);
                weekFragments.add(fragment);
            }

            //添加这个月的各周
            count = today.getActualMaximum(Calendar.WEEK_OF_MONTH);
            // The current month's page count is today's actual maximum WEEK_OF_MONTH, which is 4
            // to 6 depending on how the month falls.
            for(int i = 1;i <= count;i++){
                WLXWeekFragment fragment = WLXWeekFragment.newInstance(today.get(Calendar.YEAR),today.get(Calendar.MONTH) + 1,i);
                fragment.setDateSelectedListener(this);
                weekFragments.add(fragment);
            }

            //添加下个月的各周
            count = CommonUtils.getNextMonthMaxDay();
            for(int i = 1;i <= count;i++){
                WLXWeekFragment fragment = WLXWeekFragment.newInstance(lastDay.get(Calendar.YEAR),lastDay.get(Calendar.MONTH) + 1,i);
                fragment.setDateSelectedListener(this);
                weekFragments.add(fragment);
            }


        }

    }

    private void createMonthFragments() {

        // Always three pages, in the order previous, current, next; refreshPager relies on the
        // current month being page 1.
        if(monthFragments == null || monthFragments.size() == 0){

            WLXMonthFragment fragment = WLXMonthFragment.newInstance(firstDay.get(Calendar.YEAR),firstDay.get(Calendar.MONTH) + 1);
            fragment.setSelectListener(this);
            monthFragments.add(fragment);

            fragment = WLXMonthFragment.newInstance(today.get(Calendar.YEAR),today.get(Calendar.MONTH) + 1);
            fragment.setSelectListener(this);
            monthFragments.add(fragment);

            fragment = WLXMonthFragment.newInstance(lastDay.get(Calendar.YEAR),lastDay.get(Calendar.MONTH) + 1);
            fragment.setSelectListener(this);
            monthFragments.add(fragment);
        }

    }

    @OnClick({R.id.tv_month,R.id.tv_week,R.id.tv_today})
    public void onClick(View view){

        // Each of the three buttons first loads today's classes from the stored map, whatever day
        // was picked before.
        String dateStr = CommonUtils.formatCalendarDate(Calendar.getInstance());
        selectedSchedules = (ArrayList<Schedules.Data.ScheduleList>) WLXApplication.getInstance().getmSchedulehashMap().get(dateStr);
        switch (view.getId()){
            case R.id.tv_month:
                mTvToday.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvToday.setBackgroundResource(R.drawable.shape_black_selected_rect);
                mTvMonth.setBackgroundResource(R.drawable.shape_home_title_right_selected);
                mTvWeek.setBackgroundResource(R.drawable.shape_home_title_left_normal);
                mTvMonth.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvWeek.setTextColor(getResources().getColor(R.color.white));
                // Switching mode swaps which pager is visible, builds that mode's pages if needed
                // and moves that pager to today.
                calendarMode = WLXCalendarMode.MONTH;
                mViewPagerWeek.setVisibility(View.GONE);
                mViewPagerMonth.setVisibility(View.VISIBLE);
                refreshCalendar();
                //当选择月模式时，刷新列表
                showClassList();
                break;
            case R.id.tv_week:
                mTvToday.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvToday.setBackgroundResource(R.drawable.shape_black_selected_rect);
                mTvMonth.setBackgroundResource(R.drawable.shape_home_title_right_normal);
                mTvWeek.setBackgroundResource(R.drawable.shape_home_title_left_selected);
                mTvMonth.setTextColor(getResources().getColor(R.color.white));
                mTvWeek.setTextColor(getResources().getColor(R.color.colorAccent));
                calendarMode = WLXCalendarMode.WEEK;
                mViewPagerMonth.setVisibility(View.GONE);
                mViewPagerWeek.setVisibility(View.VISIBLE);
                refreshCalendar();
                //当选择周模式时，刷新列表
                showClassList();
                break;
            case R.id.tv_today:
                mTvToday.setTextColor(getResources().getColor(R.color.colorAccent));
                mTvToday.setBackgroundResource(R.drawable.shape_black_selected_rect);
                // Points the visible pager at today and lists today's classes.
                refreshPager(0);
                showClassList();
                break;
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the activity's own fragment manager, not a child manager, so the pager pages are
        // added to the activity.
        fragmentManager = getActivity().getSupportFragmentManager();
    }
}
