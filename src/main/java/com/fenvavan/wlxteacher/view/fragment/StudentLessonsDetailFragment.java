/*
 * Shows one student's lessons as a flat list in which each lesson header row (type 1) is followed
 * by that lesson's schedule rows (type 2). loadLessons requests the data through ApiClient with
 * the studentId read from the fragment arguments. showLessons flattens the result into
 * LessonScheduleItem entries, and LessonScheduleAdapter picks a layout and binds each row by its
 * type. A host can pass in a swipe-refresh layout, which is stopped when a request ends, and an
 * ActionCallback, which fires when the list comes to rest at its top; reload runs the same request
 * again.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.base.WLXApplication;
import com.fenvavan.wlxteacher.listener.ActionCallback;
import com.fenvavan.wlxteacher.model.StudentLessonsBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.view.custom.AutoSwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class StudentLessonsDetailFragment extends BaseFragment {

    /**
     * Kept in a field so the scroll listener can ask which item is the first fully visible one.
     */
    private LinearLayoutManager layoutManager;
    private LessonScheduleAdapter adapter;

    /**
     * Filled by the generated view binding; null before binding and again after unbind.
     */
    @BindView(R.id.recyler_view)RecyclerView mRecyclerView;
    /**
     * Read from the "student_id" argument and sent with the lessons request; stays null when the
     * fragment has no arguments.
     */
    private String studentId;
    private String teacherId;
    /**
     * Optional; when null, reaching the top of the list does nothing.
     */
    private ActionCallback refreshListener;
    /**
     * Optional and owned by the host; a finished request only uses it to stop the spinner.
     */
    private AutoSwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.student_lessons_detail_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        loadLessons();
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        readArguments();
        initRecyclerView();
    }

    /**
     * One row of the list: type 1 rows carry only a lesson and type 2 rows carry only a schedule,
     * so the adapter must read just the field that matches the row's type.
     */
    class LessonScheduleItem implements MultiItemEntity {
        private int itemType;
        private StudentLessonsBean.DataBean lesson;
        private StudentLessonsBean.DataBean.StudentSchedulesBean schedule;

        public StudentLessonsBean.DataBean getLesson() {
            return lesson;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setSchedule(StudentLessonsBean.DataBean.StudentSchedulesBean schedule) {
            this.schedule = schedule;
        }

        public void setLesson(StudentLessonsBean.DataBean lesson) {
            this.lesson = lesson;
        }

        public StudentLessonsBean.DataBean.StudentSchedulesBean getSchedule() {
            return schedule;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * Type 1 inflates lesson_detail_item and type 2 inflates student_detail_item; these numbers
     * must match the ones showLessons assigns.
     */
    class LessonScheduleAdapter extends BaseMultiItemQuickAdapter<LessonScheduleItem,BaseViewHolder>{

        public LessonScheduleAdapter(List<LessonScheduleItem> data) {
            super(data);
            addItemType(1, R.layout.lesson_detail_item);
            addItemType(2, R.layout.student_detail_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, LessonScheduleItem item) {
            switch (holder.getItemViewType()){
                case 1:

                    // Header row: the count text is normal over total, so normal 3 and total 10
                    // show as "3/10".
                    StudentLessonsBean.DataBean bean = item.getLesson();
                    CircleImageView classTypeImage = holder.getView(R.id.class_type_image);
                    // The icon is made visible on every bind, and setCategoryIcon then chooses its
                    // image from the course type.
                    classTypeImage.setVisibility(View.VISIBLE);
                    holder.setText(R.id.detail_item_class_name,bean.getGradeName())
                    .setText(R.id.detail_times, bean.getNormal() + "/" + bean.getTotal()).setVisible(R.id.drive,false);
                    CommonUtils2.setCategoryIcon(classTypeImage,bean.getCourseType());

                    break;
                case 2:
                    StudentLessonsBean.DataBean.StudentSchedulesBean schedulesBean = item.getSchedule();
                    // Both times are longs passed to CommonUtils for formatting; the date and
                    // weekday come from the start only, so a class from 09:00 to 10:30 reads
                    // "yyyy.MM.dd <weekday> 09:00-10:30".
                    long startDate = schedulesBean.getStartDate();
                    long endDate = schedulesBean.getEndDate();
                    String startDateFormat = CommonUtils.formatDateWithPattern(startDate,"yyyy.MM.dd");
                    String weekDay = CommonUtils.getWeekdayName(startDate);
                    String startTime = CommonUtils.formatDateWithPattern(startDate,"HH:mm");
                    String endTime = CommonUtils.formatDateWithPattern(endDate,"HH:mm");
                    StringBuffer timeBuilder = new StringBuffer();
                    timeBuilder.append(startDateFormat).append(" ")
                            .append(weekDay)
                            .append(" ")
                            .append(startTime)
                            .append("-")
                            .append(endTime);
                    holder.setText(R.id.item_detail_time, timeBuilder.toString());

                    TextView statusverView =  holder.getView(R.id.item_detail_status);
                    // The server's status text is turned into a code first (NORMAL to "2",
                    // ADDITION to "1", FINISH to "0", STOP to "3"), and the second switch styles
                    // the label by that code.
                    String courseStatus =  schedulesBean.getCourseStatus();


                    //将课程状态映射为显示类型
                    switch (courseStatus){

                        case "NORMAL":
                            courseStatus = "2";
                            break;
                        case "ADDITION":
                            courseStatus = "1";
                            break;
                        case "FINISH":
                            courseStatus = "0";
                            break;
                        case "STOP":
                            courseStatus = "3";
                            break;
                        default:
                            // Any other status becomes "-1", which matches no case below, so the
                            // label keeps whatever text, color and background it already had.
                            courseStatus = "-1";
                            break;

                    }

                    switch (courseStatus) {
                        //status="ADDITION"，颜色add_class_color，背景shape_add_class
                        case "1":
                            statusverView.setTextColor(ContextCompat.getColor(WLXApplication.getmApplicationContext(),R.color.add_class_color));
                            statusverView.setText(WLXApplication.getmApplicationContext().getString(R.string.add_class));
                            statusverView.setBackgroundResource(R.drawable.shape_add_class);
                            break;
                        case "2":
                            //status="NORMAL"，颜色colorPrimary，背景shape_no_class
                            statusverView.setText(getResources().getString( R.string.has_no_class));
                            statusverView.setTextColor(ContextCompat.getColor(WLXApplication.getmApplicationContext(),R.color.colorPrimary));

                            statusverView.setBackgroundResource(R.drawable.shape_no_class);

                            break;
                        case "3":
                            //status="STOP"，颜色leave_class_color，背景shape_leave_class
                            statusverView.setTextColor(ContextCompat.getColor(WLXApplication.getmApplicationContext(),R.color.leave_class_color));
                            statusverView.setText(WLXApplication.getmApplicationContext().getString(R.string.leave_class));
                            statusverView.setBackgroundResource(R.drawable.shape_leave_class);
                            break;
                        case "0":
                            //status="FINISH"，颜色gray_text，背景shape_gray_class
                            statusverView.setTextColor(ContextCompat.getColor(WLXApplication.getmApplicationContext(),R.color.gray_text));
                            statusverView.setText(WLXApplication.getmApplicationContext().getString(R.string.has_class));
                            statusverView.setBackgroundResource(R.drawable.shape_gray_class);
                            break;
                        default:
                            break;
                    }



                    break;
            }
        }
    }

    /**
     * Example: lesson A with two schedules and lesson B with none give [A header, A schedule 1, A
     * schedule 2]; B's header is added and then removed. Null lessons and null schedules are
     * skipped. When dataBeans is null or empty the adapter is not touched, so rows from an earlier
     * load stay on screen.
     */
    private void showLessons(List<StudentLessonsBean.DataBean> dataBeans) {

        if(dataBeans != null && dataBeans.size() > 0){
            List<LessonScheduleItem> list = new ArrayList<>();
            for(StudentLessonsBean.DataBean lesson : dataBeans){

                if(lesson != null){

                    LessonScheduleItem lessonItem = new LessonScheduleItem();
                    lessonItem.setLesson(lesson);
                    lessonItem.setItemType(1);
                    list.add(lessonItem);


                    List<StudentLessonsBean.DataBean.StudentSchedulesBean> schedules = lesson.getStudentSchedules();
                    if(schedules != null && schedules.size() > 0){

                        for(StudentLessonsBean.DataBean.StudentSchedulesBean sche : schedules){
                            if(sche != null){

                                LessonScheduleItem scheduleItem = new LessonScheduleItem();
                                scheduleItem.setItemType(2);
                                scheduleItem.setSchedule(sche);
                                list.add(scheduleItem);

                            }
                        }

                    }else{
                        // The header was already appended, so it is taken back out here; remove
                        // finds this exact object because LessonScheduleItem keeps Object's
                        // identity equals.
                        list.remove(lessonItem);
                    }

                }
            }

            // Replaces all rows at once, so a reload does not append to the previous list.
            adapter.setNewData(list);

        }

    }

    /**
     * Leaves both ids null when no arguments were supplied.
     */
    private void readArguments() {

        Bundle bundle = getArguments();
        if(bundle != null){

            studentId = bundle.getString("student_id");
            teacherId = bundle.getString("teacher_id");

        }

    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no rows; showLessons supplies them after the first successful response.
        adapter = new LessonScheduleAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // The empty view is inflated against the RecyclerView's parent and hidden at once, so it
        // stays out of sight until loadLessons gets its first response.
        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
        adapter.getEmptyView().setVisibility(View.GONE);
        mRecyclerView.clearFocus();
        mRecyclerView.setFocusable(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling has stopped with item 0 fully shown, that is, when the
                // list rests at its very top; the host decides what happens through the callback.
                if(newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findFirstCompletelyVisibleItemPosition() == 0){

                    if(refreshListener != null){
                        refreshListener.onTriggered();
                    }

                }
            }
        });


    }

    private void loadLessons() {

        // Sends whatever studentId holds at call time; the request only runs again through reload.
        ApiClient.getInstance().getStudentLessons(studentId,new Subscriber<StudentLessonsBean>(){

            @Override
            public void onCompleted() {
                // Stops the spinner only if a layout was set and is still refreshing, so a load
                // the user did not start is unaffected.
                if(refreshLayout != null && refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors are only logged and then handled like completion, so the spinner still
                // stops and the list keeps its current rows.
                onCompleted();

            }

            @Override
            public void onNext(StudentLessonsBean studentLessonsBean) {
                int code = studentLessonsBean.getCode();
                // Code 0 means success; any other code shows the server message as a toast and
                // leaves the rows as they were.
                if(code == 0){

                    showLessons(studentLessonsBean.getData());

                }else{

                    showToast(studentLessonsBean.getMessage());

                }
                // Runs after both branches, so the empty view may appear only once some response
                // has come back.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Read by the scroll listener each time the list settles at its top.
     */
    public void setRefreshListener(ActionCallback refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Repeats the request with the current studentId; the new rows replace the old ones through
     * showLessons.
     */
    public void reload(){
        loadLessons();
    }

    /**
     * The layout is not added or managed here; this fragment only clears its refreshing state.
     */
    public void setRefreshLayout(AutoSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
