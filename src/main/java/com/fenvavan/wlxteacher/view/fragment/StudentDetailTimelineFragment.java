/*
 * Shows one student's timeline as a paged, pull-to-refresh list in which each entry has its time,
 * its text and either an image grid or a video thumbnail. initData reads the student, teacher and
 * data type from the arguments, builds the list and requests page 0. Later pages come from the
 * adapter's load-more callback, which raises pageNum before calling loadData. loadData's
 * subscriber marks the entries that start a new day using shownDates, which persists across pages
 * until resetAndReload clears it. The host supplies the refresh layout and a top-of-list callback,
 * and refreshWhenVisible with onHiddenChanged holds a refresh animation back until the fragment is
 * shown.
 */
package com.fenvavan.wlxteacher.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseFragment;
import com.fenvavan.wlxteacher.listener.ActionCallback;
import com.fenvavan.wlxteacher.model.StudentDetailTimelineBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.activity.ParentReplayActivity;
import com.fenvavan.wlxteacher.view.activity.PlayVideoActivity;
import com.fenvavan.wlxteacher.view.custom.AutoSwipeRefreshLayout;
import com.fenvavan.wlxteacher.view.custom.nine_grid.FourImageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class StudentDetailTimelineFragment extends BaseFragment {

    private String studentId;
    private String teacherId;
    private String dataType;
    /**
     * Set from each response's last-page flag; once true, the load-more callback stops paging
     * instead of requesting another page.
     */
    private boolean lastPage = false;
    /**
     * Zero-based page index sent with the request; 0 means the response replaces the list, and any
     * higher value appends to it.
     */
    private int pageNum = 0;

    private LinearLayoutManager layoutManager;
    /**
     * Pixel height of video thumbnails, computed once in initArguments and applied to each video
     * row's layout params.
     */
    private int videoHeight;
    private int contentWidth;
    @BindView(R.id.recyler_view)
    RecyclerView mRecyclerView;

    private TimelineAdapter timelineAdapter;
    private AutoSwipeRefreshLayout refreshLayout;
    /**
     * Invoked when scrolling stops with the first item fully visible; see the scroll listener in
     * initRecyclerView.
     */
    private ActionCallback topListener;
    /**
     * Besides the request size, this also sets the preload distance in initRecyclerView.
     */
    private int pageSize = 20;
    /**
     * Set when a refresh is asked for while the fragment is hidden, and consumed by
     * refreshWhenVisible or onHiddenChanged.
     */
    private boolean pendingRefresh = false;

    // Dates (yyyy-MM-dd) that already have a date header in the list
    private Map<String, String> shownDates = new HashMap<>();

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            studentId = arguments.getString("student_id");
            teacherId = arguments.getString("teacher_id");
            dataType = arguments.getString("data_type");
        }

        // Thumbnail width is the screen width minus six 16dp insets and two 10dp insets; on a 1080
        // px screen at density 3 (16dp = 48 px, 10dp = 30 px) this gives 1080 - 288 - 60 = 732 px.
        contentWidth = CommonUtils.getScreenWidth(getActivity()) -
                CommonUtils.dpToPx(16.0F) * 6 - CommonUtils.dpToPx(10.0F) * 2;
        // Divides before multiplying, so 732 / 3 = 244, then 244 * 2 = 488 px, two thirds of the
        // width.
        videoHeight = contentWidth / 3 * 2;
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts with no data; the first loadData response fills it through setNewData.
        timelineAdapter = new TimelineAdapter(null);
        timelineAdapter.bindToRecyclerView(mRecyclerView);
        timelineAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
        // Hidden at first so it doesn't appear before any response arrives; onCompleted makes it
        // visible again.
        timelineAdapter.getEmptyView().setVisibility(View.GONE);

        mRecyclerView.clearFocus();
        mRecyclerView.setFocusable(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.d("zhangsan", "onScrollStateChanged = " + newState + ", " +
                        "isSlideToBottom =  " + isScrolledToBottom());
                // Notify the listener once the list comes to rest at its top
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    boolean isEmpty = timelineAdapter.getEmptyView().isShown();
                    // The empty and bottom checks keep the callback from firing when nothing is
                    // listed or when the whole list fits on screen, because isScrolledToBottom is
                    // then true even at the top.
                    if (firstVisiblePosition == 0 && !isEmpty && !isScrolledToBottom() && topListener != null) {
                        topListener.onTriggered();
                    }
                }
            }
        });

        // With 20 items per page this asks for the next page while 19 items still remain below.
        timelineAdapter.setPreLoadNumber(pageSize - 1);
        timelineAdapter.setEnableLoadMore(true);
        timelineAdapter.disableLoadMoreIfNotFullPage();
        timelineAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the server has reported the last page, paging is only closed off and no
                // request is made.
                if (lastPage) {
                    timelineAdapter.loadMoreEnd();
                } else {
                    // Incremented before loadData, because loadData reads pageNum both for the
                    // request and to choose between replacing and appending.
                    pageNum += 1;
                    loadData();
                }
            }
        }, mRecyclerView);

        timelineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only homework entries react to taps; the entry's typeId is passed to
                // ParentReplayActivity as a string homework id.
                if ("HOMEWORK".equals(dataType)) {
                    StudentDetailTimelineBean.DataBean.ContentBean contentBean =
                            (StudentDetailTimelineBean.DataBean.ContentBean)adapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), ParentReplayActivity.class);
                    intent.putExtra("homework_id", String.valueOf(contentBean.getTypeId()));
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData() {
        ApiClient.getInstance().getStudentTimeline(studentId, pageNum, pageSize, dataType,
                new Subscriber() {
                    public void handleResponse(StudentDetailTimelineBean response) {
                        // A non-zero code shows the server message and leaves the list unchanged;
                        // onCompleted still runs afterwards.
                        if (response.getCode() == 0) {
                            StudentDetailTimelineBean.DataBean data = response.getData();

                            if (null != data) {
                                lastPage = data.isIsLast();

                                List<StudentDetailTimelineBean.DataBean.ContentBean>
                                        contents = data.getContent();

                                // A null or empty content list changes nothing, so a page-0 reload
                                // that returns no entries keeps whatever was already listed.
                                if (null != contents && contents.size() > 0) {
                                    // Only the first item of each day shows the date header
                                    for (StudentDetailTimelineBean.DataBean.ContentBean content :
                                            contents) {
                                        String creationDate =
                                                CommonUtils.formatDateWithPattern(
                                                        content.getCreationDate(), "yyyy-MM-dd");
                                        // Example: if a page holds entries where the first two
                                        // share a day, the first gets the header and the second
                                        // does not; if the next page starts with that same day,
                                        // its first entry gets none either, because shownDates
                                        // still holds the day.
                                        if (!shownDates.containsKey(creationDate)) {
                                            shownDates.put(creationDate, creationDate);
                                            content.setNeedShowDate(true);
                                        } else {
                                            content.setNeedShowDate(false);
                                        }
                                    }

                                    timelineAdapter.loadMoreEnd(lastPage);
                                    // Page 0 replaces the whole list so a reset drops old entries;
                                    // every later page appends.
                                    if (pageNum == 0) {
                                        timelineAdapter.setNewData(contents);
                                    } else {
                                        timelineAdapter.addData(contents);
                                    }
                                }
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        timelineAdapter.loadMoreComplete();
                        timelineAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        if (null != refreshLayout && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows no message; it only logs the error and finishes the same
                        // way a normal completion does.
                        e.printStackTrace();
                        onCompleted();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((StudentDetailTimelineBean) o);
                    }
                });
    }

    @Override
    protected void initData(Bundle bundle) {
        // Order matters: the ids and the data type must be read before the request, and the
        // adapter must exist before a response can arrive.
        initArguments();
        initRecyclerView();
        loadData();
    }

    @Override
    protected void initView(View view, Bundle arguments) {

    }

    public void setTopListener(ActionCallback topListener) {
        this.topListener = topListener;
    }

    public void setRefreshLayout(AutoSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void refreshWhenVisible(boolean needRefresh) {
        pendingRefresh = needRefresh;

        // If the fragment is visible, the animation starts now; otherwise the flag waits until
        // onHiddenChanged reports the fragment shown.
        if (isVisible()) {
            pendingRefresh = false;
            if (null != refreshLayout && !refreshLayout.isRefreshing()) {
                refreshLayout.showRefreshAnimation();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_detail_timeline_fragment_layout;
    }

    /**
     * Renders each ContentBean with the homework item layout; it reads the outer fragment's size
     * fields for video rows.
     */
    class TimelineAdapter extends BaseQuickAdapter {


        public TimelineAdapter(List<StudentDetailTimelineBean.DataBean.ContentBean> data) {
            super(R.layout.student_detail_timeline_homework, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            StudentDetailTimelineBean.DataBean.ContentBean contentBean =
                    (StudentDetailTimelineBean.DataBean.ContentBean) item;
            bindItem(helper, contentBean);
        }

        protected void bindItem(BaseViewHolder helper, StudentDetailTimelineBean.DataBean
                .ContentBean homeworkListBean) {
            // Hides every optional view first, because rows are recycled and a previous entry may
            // have left them visible.
            helper.setVisible(R.id.tv_day, false)
                    .setVisible(R.id.tv_month, false)
                    .setVisible(R.id.has_comment_flag, homeworkListBean.isComment())
                    .setVisible(R.id.four_image, false)
                    .setVisible(R.id.video_image, false)
                    .setVisible(R.id.video_icon, false);

            if (homeworkListBean.isNeedShowDate()) {
                // Day as "dd" and month as "M月", shown only on entries that loadData flagged as
                // the first of their day.
                helper.setVisible(R.id.tv_day, true)
                        .setText(R.id.tv_day, CommonUtils.formatDateWithPattern(homeworkListBean
                                .getCreationDate(), "dd"))
                        .setVisible(R.id.tv_month, true)
                        .setText(R.id.tv_month, CommonUtils.formatDateWithPattern(homeworkListBean
                                .getCreationDate(), "M月"));
            } else {
                helper.setVisible(R.id.tv_day, false)
                        .setVisible(R.id.tv_month, false);
            }

            helper.setText(R.id.time, CommonUtils.formatDateWithPattern(homeworkListBean
                    .getCreationDate(), "HH:mm"))
                    .setText(R.id.content, homeworkListBean.getContent());

            List<StudentDetailTimelineBean.DataBean.ContentBean.ResourceListBean> resourceList =
                    homeworkListBean.getResourceList();

            // Only the first resource's type decides the layout: IMAGE fills the grid with every
            // resource's URL, and VIDEO shows one sized thumbnail; any other type, or no
            // resources, leaves both hidden.
            if (null != resourceList && resourceList.size() > 0) {
                final StudentDetailTimelineBean.DataBean.ContentBean
                        .ResourceListBean firstResource = resourceList.get(0);
                String resourceType = firstResource.getType();
                if ("IMAGE".equals(resourceType)) {
                    helper.setVisible(R.id.four_image, true)
                            .setVisible(R.id.video_image, false)
                            .setVisible(R.id.video_icon, false);
                    FourImageLayout fourImageLayout = (FourImageLayout) helper.getView(R.id.four_image);
                    List<String> pictures = new ArrayList<>();
                    for (StudentDetailTimelineBean.DataBean.ContentBean
                            .ResourceListBean resource : resourceList) {
                        pictures.add(resource.getUrl());
                    }
                    fourImageLayout.setUrlList(pictures);
                } else if ("VIDEO".equals(resourceType)) {
                    helper.setVisible(R.id.four_image, false).setVisible(R.id.video_image, true).setVisible(R.id.video_icon, true);
                    ImageView videoImage = (ImageView) helper.getView(R.id.video_image);
                    // Sizes come from initArguments, with 10dp margins on both sides.
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(contentWidth, videoHeight);
                    layoutParams.leftMargin = CommonUtils.dpToPx(10.0F);
                    layoutParams.rightMargin = CommonUtils.dpToPx(10.0F);
                    videoImage.setLayoutParams(layoutParams);
                    // A tap opens PlayVideoActivity with the first resource's URL.
                    videoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext,
                                    PlayVideoActivity.class);
                            intent.putExtra("video_url", firstResource.getUrl());
                            mContext.startActivity(intent);
                        }
                    });
                    // The thumbnail loads from the large-thumbnail form of the preview URL,
                    // showing the placeholder until it arrives.
                    Glide.with(mContext)
                            .load(OssUploader.getLargeThumbnailUrl(firstResource.getPreviewUrl()))
                            .placeholder(R.mipmap.place_holder)
                            .centerCrop()
                            .dontAnimate()
                            .into(videoImage);
                }
            }
        }
    }

    /**
     * Restarts from page 0 and forgets the shown days so that the first entry of each day gets its
     * header again.
     */
    public void resetAndReload() {
        pageNum = 0;
        if (null != shownDates) {
            shownDates.clear();
        } else {
            shownDates = new HashMap<>();
        }

        loadData();
    }

    public boolean isScrolledToBottom() {
        if (mRecyclerView != null) {
            // Example: range 2000, extent 800, offset 1200 gives 2000 ≥ 2000, so true; content
            // shorter than the view gives offset 0 with extent ≥ range, also true; before binding
            // the result is false.
            if (mRecyclerView.computeVerticalScrollExtent() +
                    mRecyclerView.computeVerticalScrollOffset() >=
                    mRecyclerView.computeVerticalScrollRange()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment carries out a refresh that was requested while it was hidden, and
        // only once, since the flag is cleared.
        if (!hidden && pendingRefresh) {
            pendingRefresh = false;
            if (null != refreshLayout && !refreshLayout.isRefreshing()) {
                refreshLayout.showRefreshAnimation();
            }
        }
        super.onHiddenChanged(hidden);
    }
}
