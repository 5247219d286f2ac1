/*
 * Shows one class passed in as the "data" extra: title and icon in the action bar, a header with
 * schedule rules, room and shortcut buttons, and a list of lessons. loadClassDetail fetches 3
 * courses per page. On a first page or a pull-down refresh it rebuilds the list as a marker, the
 * prepared courses, a second marker and the finished courses. Any other page only appends finished
 * courses. The page field, isRefreshing and isLastPage are shared between the response handler and
 * the refresh delegate methods. Screens opened for result code 1111 trigger a refresh when they
 * return OK.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.ScheduleRuleAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassDetailAdapter;
import com.fenvavan.wlxteacher.model.ClassDetailBean;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.model.LessonDetailBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils2;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.Constants;
import com.fenvavan.wlxteacher.view.custom.ItemSpacingDecoration;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description: 班级中心
 */

public class ClassDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    @BindView(R.id.mActionBar)
    WLXTopActionBar mActionBar;
    @BindView(R.id.detail_recycle)
    RecyclerView mDetailRecycle;
    @BindView(R.id.refresh)
    BGARefreshLayout mRefresh;
    /**
     * Inflated in initHeaderAndGrade and added to the adapter in initDetailList, so that order in
     * initView matters.
     */
    private View headerView;
    ScheduleRuleAdapter scheduleAdapter;
    TextView roomTextView;
    TextView schoolTextView;
    /**
     * Read from the intent; loading, clicks and popups all use its id.
     */
    CurrentGradesBean currentGrade;

    private ClassDetailAdapter detailAdapter;

    /**
     * null means no popup is showing; the right action-bar button toggles it.
     */
    private PopupWindow morePopup = null;//班级pop

    private int page = 0;
    /**
     * Number of courses requested per page.
     */
    private int pageSize = 3;
    /**
     * Starts true, so onBGARefreshLayoutBeginLoadingMore loads nothing more until a response has set it.
     */
    private boolean isLastPage = true;
    /**
     * Set only by a pull-down refresh; makes the next response rebuild the list even if page is
     * above 0, and is cleared there.
     */
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void initView() {
        // initHeaderAndGrade must come first: it sets currentGrade and headerView, which
        // initDetailList uses.
        initHeaderAndGrade();
        initDetailList();
        initRefreshLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    // Starting the refresh through the layout runs
                    // onBGARefreshLayoutBeginRefreshing, which sets isRefreshing and reloads page
                    // 0.
                    mRefresh.beginRefreshing();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // student and status open the same screen, told apart by the isStudent flag.
            case R.id.student:
                Intent intent = new Intent(ClassDetailActivity.this, StudentAndStatusActivity.class);
                intent.putExtra("isStudent", true);
                intent.putExtra("grade_id", currentGrade.getId());
                startActivity(intent);
                break;
            case R.id.status:
                intent = new Intent(ClassDetailActivity.this, StudentAndStatusActivity.class);
                intent.putExtra("isStudent", false);
                intent.putExtra("grade_id", currentGrade.getId());
                startActivity(intent);
                break;
            case R.id.homework:
                if (currentGrade != null) {
                    intent = new Intent(ClassDetailActivity.this, HomeWorkActivity.class);
                    intent.putExtra("grade_id", currentGrade.getId());
                    startActivity(intent);
                }
                break;
            case R.id.lesson:
                intent = new Intent(ClassDetailActivity.this, EditClassContentActivity.class);
                // Appending "" sends the grade id as a String extra here, while the student and
                // status cases put the raw value.
                intent.putExtra("grade_id", currentGrade.getId() + "");
                intent.putExtra("type", "create");
                // Request code 1111, so an OK result refreshes this list.
                startActivityForResult(intent, 1111);
                break;
        }
    }


    // 加载班级概述信息
    private void loadClassDetail(int id, final int nowPage) {
        // nowPage is only what is requested. The handler decides between rebuilding and appending
        // from the page field and isRefreshing.
        ApiClient.getInstance().getClassDetail(id, nowPage, pageSize, new Subscriber() {
            @Override
            public void onCompleted() {
                // Both indicators and the loading dialog are stopped, since any of them may have
                // started this request.
                mRefresh.endRefreshing();
                mRefresh.endLoadingMore();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Errors reuse onCompleted so the indicators and dialog stop.
                onCompleted();
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                handleResult((ClassDetailBean) o);
            }

            public void handleResult(ClassDetailBean result) {
                if (result.getCode() == 0) {
                    ClassDetailBean.DataBean bean = result.getData();
                    if (bean != null) {
                        // Taken from every code-0 response with data; it gates
                        // onBGARefreshLayoutBeginLoadingMore.
                        isLastPage = bean.isIsLast();
                        if (page == 0 || isRefreshing) {
                            isRefreshing = false;
                            // Resetting page here makes the next onBGARefreshLayoutBeginLoadingMore call load page 1.
                            page = 0;
                            // Example: 2 prepared and 3 finished courses give 7 items: type-0
                            // marker, two type-2 items, type-1 marker, three type-3 items.
                            List<LessonDetailBean> itemList = new ArrayList<>();
                            LessonDetailBean lessonDetailHeader = new LessonDetailBean();
                            lessonDetailHeader.setItemType(0);
                            LessonDetailBean lessonDetailSecond = new LessonDetailBean();
                            lessonDetailSecond.setItemType(1);
                            itemList.add(lessonDetailHeader);
                            List<LessonDetailBean> first = bean.getPrepareCourses();
                            // The markers are added even when a section is empty, so both sections
                            // always have a heading row.
                            if (first != null && first.size() != 0) {
                                for (LessonDetailBean firstBean : first) {
                                    firstBean.setItemType(2);
                                }
                                itemList.addAll(first);
                            }
                            itemList.add(lessonDetailSecond);
                            List<LessonDetailBean> second = bean.getFinishCourses();
                            if (second != null && second.size() != 0) {
                                for (LessonDetailBean secondBean : second) {
                                    secondBean.setItemType(3);
                                }
                                itemList.addAll(second);
                            }
                            // The schedule rules and room fill the header, which is only updated
                            // on a rebuild.
                            scheduleAdapter.setNewData(bean.getScheduleRules());
                            ClassDetailBean.DataBean.RoomBean room = bean.getRoom();
                            if (room != null) {
                                schoolTextView.setText(room.getSchoolName());
                                roomTextView.setText(room.getRoomNae());
                            }
                            detailAdapter.setNewData(itemList);
                        } else {
                            // Later pages contribute only finished courses, typed 3 and added
                            // after the existing items.
                            List<LessonDetailBean> item = bean.getFinishCourses();
                            if (item != null) {
                                for (LessonDetailBean bean2 : item) {
                                    bean2.setItemType(3);
                                }
                                detailAdapter.addData(item);
                            }
                        }
                    }
                } else {
                    // A non-zero code shows a generic error and changes nothing.
                    showToast(R.string.server_error);
                }
            }

        });
    }

    // 初始化list的headerView和设置当前班级信息
    private void initHeaderAndGrade() {
        // When the extra is missing, the action bar, header and header buttons are left unset.
        currentGrade = (CurrentGradesBean) getIntent().getSerializableExtra("data");
        if (currentGrade != null) {
            // Stored in a shared static so other screens can read the current class id.
            Constants.currentGradeId = currentGrade.getId();
            mActionBar.setMiddleTextView(currentGrade.getGradeName());
            mActionBar.setTitleDrawable(CommonUtils2.getCategoryIconRes(currentGrade.getClassTypeCode()), true);
            mActionBar.setRightImgHidden(true);
            mActionBar.setActionBarClickListener(new WLXTopActionBar.EmptyActionBarClickListener() {
                @Override
                public void onLeftClick() {
                    finish();
                }

                @Override
                public void onRightClick() {
                    // Each open builds a new popup; a second tap dismisses and forgets it.
                    if (null == morePopup) {
                        showMorePopup();
                    } else {
                        morePopup.dismiss();
                        morePopup = null;
                    }
                }
            });
            headerView = LayoutInflater.from(this).inflate(R.layout.activity_class_detail_headview, null);
            scheduleAdapter = new ScheduleRuleAdapter(null);
            RecyclerView timeRecycle = (RecyclerView) headerView.findViewById(R.id.time_recycle);
            // Two-column grid with 30-pixel spacing between rule items.
            timeRecycle.setLayoutManager(new GridLayoutManager(this,2));
            timeRecycle.setAdapter(scheduleAdapter);
            timeRecycle.addItemDecoration(new ItemSpacingDecoration(30));
            roomTextView = (TextView) headerView.findViewById(R.id.class_room);
            schoolTextView = (TextView) headerView.findViewById(R.id.school);
            // All four header buttons are handled by this activity's onClick.
            headerView.findViewById(R.id.student).setOnClickListener(this);
            headerView.findViewById(R.id.homework).setOnClickListener(this);
            headerView.findViewById(R.id.lesson).setOnClickListener(this);
            headerView.findViewById(R.id.status).setOnClickListener(this);
        }
    }

    // 顶部更多操作的popup
    private void showMorePopup() {
        View morePopView = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);
        morePopup = new PopupWindow();
        morePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //自适应
        morePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setContentView(morePopView);
        morePopup.setOutsideTouchable(true);//设置外部可点击
        morePopup.setFocusable(false);
        // The drop-down offsets are half the icon's x position and its full y position inside the
        // action bar. Example: an icon at x 600, y 20 gives offsets 300 and 20 from the icon's
        // bottom-left corner.
        int xoff = (int) mActionBar.getRightImg().getX();
        int yoff = (int) mActionBar.getRightImg().getY();
        morePopup.showAsDropDown(mActionBar.getRightImg(), xoff / 2, yoff);
        morePopup.update();
        morePopView.findViewById(R.id.tv_leave_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassDetailActivity.this, ClazzSuspendActivity.class);
                intent.putExtra("grade_id", currentGrade.getId());
                // Request code 1000 is not one of the codes onActivityResult handles.
                startActivityForResult(intent, 1000);
                // Clearing the field keeps the right-button toggle in step with what is on screen.
                morePopup.dismiss();
                morePopup = null;
            }
        });

        morePopView.findViewById(R.id.tv_add_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassDetailActivity.this, ClazzAddActivity.class);
                intent.putExtra("grade_id", currentGrade.getId());
                intent.putExtra("grade_title", currentGrade.getGradeName());
                startActivityForResult(intent, 1000);
                morePopup.dismiss();
                morePopup = null;
            }
        });
    }

    //初始化课程表
    private void initDetailList() {
        // Starts empty; the first rebuild fills it through setNewData.
        detailAdapter = new ClassDetailAdapter(this, null, currentGrade.getId());
        detailAdapter.addHeaderView(headerView);
        mDetailRecycle.setLayoutManager(new LinearLayoutManager(ClassDetailActivity.this));
        mDetailRecycle.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LessonDetailBean bean = (LessonDetailBean) adapter.getData().get(position);
                // Marker rows created in the handler never get an id set; a row only opens if its
                // id is not empty.
                if (!TextUtils.isEmpty(bean.getId())) {
                    Intent intent = new Intent(ClassDetailActivity.this, ClassContentActivity.class);
                    intent.putExtra("grade_id", currentGrade.getId() + "");
                    intent.putExtra("coursedetail_id", bean.getId());
                    // Request code 1111 refreshes the list when the lesson screen returns OK.
                    startActivityForResult(intent, 1111);
                }

            }
        });
    }

    // 初始化刷新
    private void initRefreshLayout() {
        mRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefresh.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void onActivityReady(Context activity) {
        // The dialog is closed in the request's onCompleted or onError.
        showLoadingDialog();
        loadClassDetail(currentGrade.getId(), page);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkConnectedApp()) {
            // Forces the response handler to rebuild from scratch, whatever the page field holds.
            isRefreshing = true;
            loadClassDetail(currentGrade.getId(), 0);
        } else {
            showToast(R.string.no_network);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkConnectedApp()) {
            if (!isLastPage) {
                // The page is advanced before the request, so page always holds the last page
                // asked for.
                page++;
                loadClassDetail(currentGrade.getId(), page);
                return true;
            } else {
                // No request is sent, so the indicator has to be stopped here.
                mRefresh.endLoadingMore();
            }
        } else {
            showToast(R.string.no_network);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that may still be showing if a request is pending when the
        // screen ends.
        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground requests page 0 again. The response goes through the same
        // rebuild-or-append check on page and isRefreshing.
        loadClassDetail(currentGrade.getId(), 0);
    }
}
