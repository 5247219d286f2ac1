/*
 * Shows one month as a 6×7 grid of day cells and reports the schedules for a tapped day. initView
 * reads year and month from the arguments, points the shared calendar at the 1st of that month and
 * works out how many leading cells belong to the previous month. GridAdapter then renders each
 * cell by shifting that calendar by the cell's offset and shifting it back. Selection and today's
 * cell are tracked through static view fields shared by all instances, and refreshGrid switches
 * rendering from forcing today as selected to keeping the current selection. Class counts and
 * tapped-day schedules come from the application-wide map keyed by formatted date.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.base.ScheduleCallback;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.model.Schedules;
import com.fenvavan.wlxteacher.view.custom.calendar.WrapContentHeightGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 月历页数据加载、刷新
 */
public class WLXMonthFragment extends BaseFragment {
    @BindView(R.id.tv_yearMonth)
    TextView mTvYearMonth;
    @BindView(R.id.grid_calendar)
    WrapContentHeightGridView mGrid;
    /**
     * Static, so every month page shares one selected cell and one today cell; each holds the
     * cell's day TextView, not the whole cell view.
     */
    public static View selectedDayView;
    public static View todayDayView;
    private ScheduleCallback selectListener;
    private int year;
    private int month;
    /**
     * Left pointing at the 1st of the shown month between calls; getView and the click handler
     * move it by an offset and must move it back by the same amount.
     */
    private Calendar calendar = Calendar.getInstance();
    private GridAdapter gridAdapter;
    /**
     * Number of grid cells before the 1st, from 0 to 6. For example, a month starting on a
     * Wednesday gives DAY_OF_WEEK 4 and an offset of 3, so cells 0 to 2 show the end of the
     * previous month.
     */
    private int firstDayOffset;
    /**
     * False until refreshGrid runs; while it is false, rendering forces today as the selected day.
     */
    private boolean hasRefreshed = false;

    /**
     * 初始化fragment的多参数方法
     *
     * @param year  哪一年
     * @param month 哪一月
     * @return 月历fragment
     */
    public static WLXMonthFragment newInstance(int year, int month) {
        WLXMonthFragment fragment = new WLXMonthFragment();
        Bundle bundle = new Bundle();
        // month is 1-based here, as shown in the title, while Calendar months start at 0.
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        //获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getInt("year");
            month = bundle.getInt("month");
        }
        mTvYearMonth.setText(year + "年" + month + "月");
        // Calendar months are zero-based, so March (3) is set as 2; the comparisons below use
        // month - 1 for the same reason.
        calendar.set(year, month - 1, 1);    //初始化该月书面时间值，拿到首天是一周的第几天
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // On a later initView the existing adapter is kept and only redrawn.
        if (gridAdapter == null) {
            gridAdapter = new GridAdapter(getActivity());
            mGrid.setAdapter(gridAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
        }
        //网格触摸反馈
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position minus the leading offset gives the day's distance from the 1st: with an
                // offset of 3, position 10 is 7 days after the 1st, which is the 8th.
                int numOffset = position - firstDayOffset;   //得到偏移量
                calendar.add(Calendar.DAY_OF_MONTH, numOffset);    //给获取的天数计算偏移量
                // Taps on cells that belong to the neighbouring months are ignored.
                if (calendar.get(Calendar.MONTH) == (month - 1)) {    //如果是选择的月份的时间就处理,不是则不处理点击事件
                    // The old selection returns to its unselected look: a yellow ring if it was
                    // today, no background otherwise.
                    if (selectedDayView != null && todayDayView != null && selectedDayView == todayDayView) {      //如果选中的天是今天，就恢复成今天的未选中状态
                        selectedDayView.setBackgroundResource(R.drawable.shape_yellow_ring);
                    } else {
                        selectedDayView.setBackgroundDrawable(null);   //不是今天恢复成未选中状态
                    }

                    // Looks up the tapped cell's day view so it can be compared by identity with
                    // todayDayView.
                    selectedDayView = mGrid.getChildAt(position).findViewById(R.id.tv_day);  //更改新点击View
                    if (todayDayView != null && selectedDayView == todayDayView) {
                        selectedDayView.setBackgroundResource(R.drawable.shape_yellow_circle);   //当前时间是选中了的今天
                    } else {
                        selectedDayView.setBackgroundResource(R.drawable.shape_blue_circle);
                    }
                    //更改监听信息
                    if (selectListener != null) {
                        // The callback gets the date string and the list stored for it, which is
                        // null when the day has no entry; nothing is sent when the map itself is
                        // null.
                        Map<String, ArrayList<Schedules.Data.ScheduleList>> map = WLXApplication.getInstance().getmSchedulehashMap();
                        String dateStr = CommonUtils.formatCalendarDate(calendar);
                        if (map != null) {
                            selectListener.onSchedulesLoaded(dateStr, map.get(dateStr));
                        }
                    }
                }

                // Undoes the shift whether or not the tap was handled, so calendar is back on the
                // 1st for the next tap or redraw.
                calendar.add(Calendar.DAY_OF_MONTH, -numOffset);
            }
        });
    }


    public void setSelectListener(ScheduleCallback selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_calendar_month;
    }

    public void refreshGrid() {
        // Once this is set, redraws keep whichever cell is selected instead of reselecting today.
        hasRefreshed = true;
        gridAdapter.notifyDataSetChanged();
    }


    class GridAdapter extends BaseAdapter {

        private Context context;

        public GridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // 42 = 6 rows × 7 columns, which covers the widest case: a 31-day month with an offset
            // of 6 fills 37 cells.
            return 42;          //所有月显示都是6行7列，确保占据相同的空间
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_calendar_day, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // A recycled cell may have been hidden by an earlier bind, so its visibility is reset
            // before the check below.
            convertView.setVisibility(View.VISIBLE);     //设置可见，否则重用会隐藏
            // Same shift as in the click handler; it is undone below before returning.
            int numOffset = position - firstDayOffset;   //获得time偏移值
            calendar.add(Calendar.DAY_OF_MONTH, numOffset);    //为一天赋值
            int day = calendar.get(Calendar.DAY_OF_MONTH);     //获得每一天的time
            final TextView mTvDay = holder.mTvDay;
            TextView mTvClassCount = holder.mTvClassCount;
            //如果是选择的月份的时间就处理
            if (calendar.get(Calendar.MONTH) == (month - 1)) {
                mTvDay.setTextColor(getResources().getColor(R.color.login_text_black));
                //该天是当前的天
                if (CommonUtils.isSameDay(calendar, Constants.calendar)) {
                    todayDayView = mTvDay;
                    if (hasRefreshed) {  //如果刷过则无需修改选择
                        if (selectedDayView == mTvDay)    //如果该天原来是选中的就选中态
                            mTvDay.setBackgroundResource(R.drawable.shape_yellow_circle);
                        else
                            mTvDay.setBackgroundResource(R.drawable.shape_yellow_ring);
                    } else {
                        mTvDay.setBackgroundResource(R.drawable.shape_yellow_circle);  //强制选择状态
                        selectedDayView = mTvDay;
                    }
                } else {
                    // After a refresh, other in-month days get a blue circle only when they are
                    // the current selection.
                    if (hasRefreshed) {
                        if (selectedDayView == mTvDay)    //如果该天原来是选中的就选中态
                            mTvDay.setBackgroundResource(R.drawable.shape_blue_circle);
                        else
                            mTvDay.setBackgroundDrawable(null);
                    } else {  //重置为非选择状态
                        mTvDay.setBackgroundDrawable(null);
                    }
                }
            } else {
                // WEEK_OF_MONTH here counts within the neighbouring month that the cell's date
                // falls in.
                int weekCount = calendar.get(Calendar.WEEK_OF_MONTH);
                //固定显示六行位置，多余的隐藏
                if (position >= 7 * 5 && weekCount > 1) {
                    convertView.setVisibility(View.GONE);
                }
                mTvDay.setTextColor(getResources().getColor(R.color.gray_item));
            }
            String dateStr = CommonUtils.formatCalendarDate(calendar);
            // The badge shows how many schedules are stored for the date, and it appears only when
            // the map contains that date as a key.
            if (WLXApplication.getInstance().getmSchedulehashMap().containsKey(dateStr)) {
                mTvClassCount.setText(WLXApplication.getInstance().getmSchedulehashMap().get(dateStr).size() + "");
                mTvClassCount.setVisibility(View.VISIBLE);
            } else {
                mTvClassCount.setVisibility(View.GONE);
            }

            // Restores calendar to the 1st; day was read before this shift back, so the label
            // below still uses the cell's own date.
            calendar.add(Calendar.DAY_OF_MONTH, -numOffset);  //减去先前添加的时间值数
            // Single-digit days are zero-padded, so 7 shows as "07".
            if (day < 10) {
                mTvDay.setText("0" + day);
            } else {
                mTvDay.setText(day + "");
            }
            return convertView;
        }

        /**
         * Stored in the cell view's tag, so a recycled cell reuses the views already looked up.
         */
        class ItemViewHolder {
            @BindView(R.id.tv_day)
            TextView mTvDay;
            @BindView(R.id.tv_classCount)
            TextView mTvClassCount;

            ItemViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
