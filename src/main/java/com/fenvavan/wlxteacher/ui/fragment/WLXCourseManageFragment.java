/*
 * Shows the course schedule for one grade as a list. The grade id comes from the fragment
 * arguments. A network request writes each returned schedule into a local greenDAO table,
 * inserting new rows and updating rows whose last-modified value has grown. Whether the request
 * completes or fails, the table is then queried for that grade and handed to CourseManageAdapter.
 * The adapter colours each row by where the current time falls against the opening and closing
 * values. Tapping a row or its roll-call button opens the detail or roll-call screen with a Bundle
 * taken from that row.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXCourseManageBean;
import com.fenvavan.wlxteacher.ui.activity.WLXClazzRoomDetailActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXCourseRollCallActivity;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.wlx_schedule;
import com.fenvavan.wlxteacher.wlx_scheduleDao;
import com.google.gson.Gson;

import java.util.List;

import rx.Subscriber;

public class WLXCourseManageFragment extends WLXBaseFragment {

    /**
     * Filled by ButterKnife.bind in createView; it is null until then.
     */
    @BindView(R.id.lv_course_manage)
    ListView courseManageListView;

    /**
     * Rows loaded by initDataForDataBase; scheduleList holds only the rows for grade_id, sorted by
     * opening date, and both the adapter and the click handlers index into it.
     */
    private List<wlx_schedule> scheduleAllList;
    private List<wlx_schedule> scheduleList;
    String grade_id;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the binding in the next step must run on this
        // view before init starts the request.
        View view = inflater.inflate(R.layout.fragment_course_manage, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Requires the fragment to be created with arguments; a missing Bundle throws here, and a
        // missing "grade_id" key leaves the field null.
        grade_id = arguments.getString("grade_id");
        LogUtils.logDebug("--------得到的grade_id-------" + grade_id);

        // onNext stores the response, and then onCompleted or onError reloads from the database.
        // The list therefore shows cached rows even when the request fails.
        WLXHttpRxHelper.getInstance().getCourseManage(grade_id, "1", "2", new Subscriber<WLXCourseManageBean>() {
            @Override
            public void onCompleted() {

                initDataForDataBase();
            }

            @Override
            public void onError(Throwable e) {
                initDataForDataBase();
            }

            @Override
            public void onNext(WLXCourseManageBean wlxCourseManageBean) {

                saveScheduleTable(wlxCourseManageBean);
            }
        });


    }

    /**
     * Maps every ScheduleListBean in the response to a wlx_schedule row and upserts it by
     * schedule_id.
     */
    private void saveScheduleTable(WLXCourseManageBean wlxCourseManageBean) {
        List<WLXCourseManageBean.DataBean.ScheduleListBean> schedule_list = wlxCourseManageBean.getData().getSchedule_list();
        for (WLXCourseManageBean.DataBean.ScheduleListBean data : schedule_list) {

            String schedule_id = Integer.toString(data.getId());
            int teacher_user_id = data.getUser_id();
            int org_user_id = data.getOrg_user_id();
            int addition_id = data.getAddition_id();
            String addition_student_ids = data.getAddition_student_ids();
            int space_id = data.getSpace_id();
            int classroom_id = data.getClassroom_id();
            int grade_id = data.getGrade_id();
            String grade_title = data.getGrade_title();
            int score_well = data.getScore_well();
            int score_good = data.getScore_good();
            int score_bad = data.getScore_bad();
            String prepare_content = data.getPrepare_content();
            String remark = data.getRemark();
            // class_type, class_child_type and grade_type are dereferenced without checks, so each
            // must be present in the response.
            String class_type_code = data.getClass_type().getCode();
            String class_child_type_code = data.getClass_child_type().getCode();
            String grade_type_code = data.getGrade_type().getKey();
            int is_study;
            // The four boolean flags are stored as 1 or 0, because the entity takes int columns.
            if (data.isIs_study()) {
                is_study = 1;
            } else {
                is_study = 0;
            }
            int is_homework;
            if (data.isIs_homework()) {
                is_homework = 1;
            } else {
                is_homework = 0;
            }
            int is_addition;
            if (data.isIs_addition()) {
                is_addition = 1;
            } else {
                is_addition = 0;
            }
            int is_finished;
            if (data.isIs_finished()) {
                is_finished = 1;
            } else {
                is_finished = 0;
            }
            // The extend object is kept as a single Gson JSON string, not as separate columns.
            String extend_info = new Gson().toJson(data.getExtend());

            // All four date strings are turned into long values by WLXDateUtil.getStringToDate.
            // getView later compares these values with the current time in seconds.
            long opening_date = WLXDateUtil.getStringToDate(data.getOpening_date());
            LogUtils.logInfo(data.getOpening_date());
            long closing_date = WLXDateUtil.getStringToDate(data.getClosing_date());
            long schedule_date = WLXDateUtil.getStringToDate(data.getSchedule_date());
            long last_modified_date = WLXDateUtil.getStringToDate(data.getLast_modified_date());


            wlx_schedule schedule = new wlx_schedule(schedule_id, teacher_user_id, org_user_id, addition_id, addition_student_ids,
                    space_id, classroom_id, grade_id, grade_title, score_well, score_good, score_bad,
                    prepare_content, remark, class_type_code, class_child_type_code, grade_type_code,
                    is_study, is_homework, is_addition, is_finished, extend_info,
                    opening_date, closing_date, schedule_date, last_modified_date);

            // Looks for an existing row with the same schedule_id. The first match decides whether
            // to update.
            List<wlx_schedule> list = WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Schedule_id.eq(schedule_id)).list();
            if (list.size() > 0) {
                // The update only happens for a strictly newer value. For example, a stored 100
                // with incoming 150 updates, but an incoming 100 is skipped. A schedule_id
                // repeated within one response is compared against the row written earlier in the
                // same loop.
                if (last_modified_date > list.get(0).getLast_modified_date()) {
                    WLXGreenDaoUtil.getScheduleDao().update(schedule);
                }

            } else {
                WLXGreenDaoUtil.getScheduleDao().insert(schedule);
            }

        }

    }


    //从数据库中拿出网络请求的数据
    private void initDataForDataBase() {
        scheduleAllList = WLXGreenDaoUtil.getScheduleDao().queryBuilder().list();
        // Returns before touching the list view if the query result is null.
        if (scheduleAllList == null) return;
        // The grade filter uses the grade_id string from the arguments. Sorting ascending by
        // opening date fixes the order that positions map to.
        scheduleList = WLXGreenDaoUtil.getScheduleDao().queryBuilder().where(wlx_scheduleDao.Properties.Grade_id.eq(grade_id)).orderAsc(wlx_scheduleDao.Properties.Opening_date).list();
        courseManageListView.setAdapter(new CourseManageAdapter());
        courseManageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i from the ListView indexes scheduleList directly, which is valid
                // because the adapter serves the same list in the same order.
                String schedule_id = scheduleList.get(i).getSchedule_id();
                int is_addition = scheduleList.get(i).getIs_addition();
                int is_study = scheduleList.get(i).getIs_study();
                String addition_student_ids = scheduleList.get(i).getAddition_student_ids();
                Long opening_date = scheduleList.get(i).getOpening_date();
                Long closing_date = scheduleList.get(i).getClosing_date();
                String prepare_content = scheduleList.get(i).getPrepare_content();
                Bundle bundle = new Bundle();
                bundle.putString("schedule_id", schedule_id);
                bundle.putInt("is_addition", is_addition);
                bundle.putString("addition_student_ids", addition_student_ids);
                bundle.putInt("is_study", is_study);
                // putLong unboxes the Long, so a row with a null opening or closing date throws
                // here.
                bundle.putLong("opening_date", opening_date);
                bundle.putLong("closing_date",closing_date);
                bundle.putString("prepare_content",prepare_content);
                startActivity(WLXClazzRoomDetailActivity.class, false, bundle);
            }
        });

    }

    class CourseManageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports zero rows while scheduleList has not yet been loaded.
            return scheduleList == null ? 0 : scheduleList.size();
        }

        @Override
        public Object getItem(int i) {
            return scheduleList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row reuses its ViewHolder from the tag instead of repeating the
            // findViewById lookups.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getContext(), R.layout.fragment_course_manage_item, null);
                holder.leftColor = view.findViewById(R.id.v_left_color);
                holder.date = (TextView) view.findViewById(R.id.tv_course_manage_date);
                holder.startTime = (TextView) view.findViewById(R.id.tv_course_manage_start_time);
                holder.endTime = (TextView) view.findViewById(R.id.tv_course_manage_end_time);
                holder.content = (TextView) view.findViewById(R.id.tv_content);
                holder.statusBtn = (TextView) view.findViewById(R.id.tv_satus_btn);
                holder.starImg = (LinearLayout) view.findViewById(R.id.ll_star);
                holder.partake = (LinearLayout) view.findViewById(R.id.ll_partake_course_manage);
                holder.num = (TextView) view.findViewById(R.id.tv_num_course_manage);
                holder.sum = (TextView) view.findViewById(R.id.tv_sum_course_manage);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            String date = WLXDateUtil.getDateToString(scheduleList.get(i).getOpening_date());

            String date2 = WLXDateUtil.getDateToString(scheduleList.get(i).getClosing_date());
            // The day text is everything after the last "年" up to the last space. The start time
            // is the text between the last space and the last colon, so seconds are dropped. The
            // formatted string must contain a space and a colon; without them lastIndexOf gives -1
            // and substring throws. A missing "年" only makes the day text start at index 0.
            String substring = date.substring(date.lastIndexOf("年") + 1, date.lastIndexOf(" "));
            String substring1 = date.substring(date.lastIndexOf(" ") + 1, date.lastIndexOf(":"));
            holder.date.setText(substring);
            holder.startTime.setText(substring1);
            holder.endTime.setText("-" + date2.substring(date2.lastIndexOf(" ") + 1, date2.lastIndexOf(":")));

            // Current time is taken in seconds. For example, with now = 1000, opening = 900 and
            // closing = 1100, the first branch runs (class in progress); with opening = 1200 the
            // second runs; with closing = 950 the last runs.
            long l = System.currentTimeMillis() / 1000;
            long opening_date = scheduleList.get(i).getOpening_date();
            long closing_date = scheduleList.get(i).getClosing_date();

            // In progress: the left bar is yellow and widened to 30dp. The roll-call button
            // appears only while is_study is 0; otherwise the participation block is shown
            // instead.
            if (l >= opening_date && l <= closing_date) {
                holder.partake.setVisibility(View.GONE);
                holder.leftColor.setBackgroundResource(R.drawable.shape_course_manage_left_yellow_item);
                ViewGroup.LayoutParams params = holder.leftColor.getLayoutParams();
                params.width = CommonUtils.dpToPx(30);
                holder.leftColor.setLayoutParams(params);

                if (scheduleList.get(i).getIs_study().intValue() == 0) {
                    holder.statusBtn.setVisibility(View.VISIBLE);
                    holder.statusBtn.setText("点名");
                    holder.statusBtn.setBackgroundResource(R.drawable.yellowcircle);
                    holder.content.setText(scheduleList.get(i).getPrepare_content());
                } else {
                    holder.statusBtn.setVisibility(View.GONE);
                    holder.partake.setVisibility(View.VISIBLE);
                }


            } else if (l < opening_date) {
                holder.leftColor.setBackgroundResource(R.drawable.shape_course_manage_left__blue_item);
                holder.partake.setVisibility(View.GONE);
                holder.starImg.setVisibility(View.GONE);

                holder.statusBtn.setVisibility(View.VISIBLE);
                holder.statusBtn.setBackgroundResource(R.drawable.graycircle);
                holder.statusBtn.setText("未上课");
                holder.statusBtn.setTextSize(13);

                ViewGroup.LayoutParams params = holder.leftColor.getLayoutParams();
                params.width = CommonUtils.dpToPx(10);
                holder.leftColor.setLayoutParams(params);


            } else {
                holder.partake.setVisibility(View.GONE);
                holder.leftColor.setBackgroundResource(R.drawable.shape_course_manage_left_gray_item);
                ViewGroup.LayoutParams params = holder.leftColor.getLayoutParams();
                params.width = CommonUtils.dpToPx(10);
                holder.leftColor.setLayoutParams(params);


                if (scheduleList.get(i).getIs_study().intValue() == 0) {
                    holder.statusBtn.setVisibility(View.VISIBLE);

                    holder.statusBtn.setText("点名");
                    holder.statusBtn.setBackgroundResource(R.drawable.yellowcircle);
                    holder.content.setText(scheduleList.get(i).getPrepare_content());
                }

            }


            // The click listener is attached only when the label equals the roll-call text that
            // the branches above set. At click time it reads scheduleList at that position.
            if (holder.statusBtn.getText().toString().trim().equals("点名")) {
                holder.statusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String schedule_id = scheduleList.get(i).getSchedule_id();
                        // is_addition is sent as a String here, whereas the row-click Bundle sends
                        // it as an int.
                        String is_addition = Integer.toString(scheduleList.get(i).getIs_addition());
                        String addition_student_ids = scheduleList.get(i).getAddition_student_ids();
                        Bundle bundle = new Bundle();
                        bundle.putString("schedule_id", schedule_id);
                        bundle.putString("is_addition", is_addition);
                        bundle.putString("addition_student_ids", addition_student_ids);
                        startActivity(WLXCourseRollCallActivity.class, false, bundle);
                    }
                });
            }


            return view;
        }

    }


    /**
     * Holds the views found once per inflated row so that getView can reuse them through the row's
     * tag.
     */
    private static class ViewHolder {
        View leftColor;
        TextView date;
        TextView startTime;
        TextView endTime;
        TextView content;
        TextView num;
        TextView sum;
        TextView statusBtn;
        LinearLayout starImg;
        LinearLayout partake;
    }


}
