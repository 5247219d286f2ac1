/*
 * Shows the teacher's class content templates as a paged list of titles, 20 per request, and lets
 * each row be edited, deleted or used to create class content. loadContents sends the current
 * pageIndex. Page 0 replaces allContents and any later page is appended to it. The adapter then
 * gets every title again, so a row's position indexes allContents. Pull-down refresh, a successful
 * delete and an OK result from the template editor all reset pageIndex to 0 and reload. Pull-up
 * loading advances pageIndex until the last response reported isLast.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.TextListAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.base.TeacherSession;
import com.fenvavan.wlxteacher.listener.ItemClickListener;
import com.fenvavan.wlxteacher.model.ClassContentBean;
import com.fenvavan.wlxteacher.model.ClassTempBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description:课堂内容模版管理
 */
public class ClassContentTemplateActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;

    @BindView(R.id.rl_refresh)
    BGARefreshLayout refreshLayout;

    /**
     * Holds only the template titles; the beans themselves stay in allContents, in the same order.
     */
    private TextListAdapter adapter;
    /**
     * Zero-based page number sent to getClassTemp; callers set it before calling loadContents,
     * which reads it both for the request and to decide between replacing and appending.
     */
    private int pageIndex = 0;
    /**
     * Accumulates the beans of every page loaded since the last page-0 response. Swipe and click
     * positions are looked up here.
     */
    private List<ClassTempBean.DataBean.ContentBean> allContents = new ArrayList<>();
    /**
     * Copied from the last successful response. While true, onBGARefreshLayoutBeginLoadingMore requests nothing more.
     */
    private boolean isLastPage = false;
    /**
     * Only the items of the most recent response, before they are merged into allContents.
     */
    private List<ClassTempBean.DataBean.ContentBean> contentList;

    @BindView(R.id.empty_view)
    RelativeLayout empty_view;
    /**
     * Passed on unchanged as the grade_id extra when a row is opened to create class content.
     */
    private String gradeId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_content_template;
    }

    @Override
    protected void initView() {
        // Read once at start; the only place the value is used is the relativeLayout click below.
        gradeId = CommonUtils.nullToEmpty(getIntent().getStringExtra("grade_id"));
        tv_tittle.setText("课堂内容模版管理");
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void onActivityReady(Context activity) {
        // The first load goes out with pageIndex still 0, so its response builds allContents from
        // scratch.
        loadContents();
    }


    /**
     * Reacts to taps on a row's swipe menu; the menu built by swipeMenuCreator has one item, so
     * menuPosition 0 means delete.
     */
    private com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener swipeMenuItemClickListener = new com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable menuBridge, int position, int menuPosition, int direction) {
            // The menu is closed before any action, whichever item was tapped.
            menuBridge.smoothCloseMenu();
            // 第一个菜单项为删除
            if (menuPosition == 0) {
                // The row position is used directly as an index into allContents, which matches
                // the adapter's title order.
                String contentId = CommonUtils.nullToEmpty(allContents.get(position).getId());
                deleteContent(contentId, position);
            }
        }
    };

    /**
     * Asks the server to delete one template of the current teacher. On code 0 the whole list is
     * reloaded from page 0 rather than edited in place. onError and onCompleted do nothing, so a
     * failed request leaves the list as shown.
     */
    public void deleteContent(String id, final int position) {
        ApiClient.getInstance().deleteClassTemp(TeacherSession.getTeacherSession().teacherId, id, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                // The delete response is cast to ClassContentBean; only its code is read.
                handleResult((ClassContentBean) o);
            }

            public void handleResult(ClassContentBean result) {
                if (result.getCode() == 0) {
                    // Resetting to page 0 makes the next response replace allContents, so the
                    // deleted entry drops out. For example, with 40 rows loaded, the reload shows
                    // only the first 20 again.
                    pageIndex = 0;
                    loadContents();
                }
            }
        });
    }

    /**
     * Every row, whatever its viewType, gets one delete item in the right-hand menu, with its
     * width taken from R.dimen.item_height. As the only item it is menu position 0, which the
     * click listener treats as delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int height = getResources().getDimensionPixelSize(R.dimen.item_height);

            // Width is set from the item_height dimension; height -1 is the value of
            // ViewGroup.LayoutParams.MATCH_PARENT, so the button fills the row's height.
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setBackgroundDrawable(R.drawable.shape_delete)
                    .setTextSize(16)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(height)
                    .setHeight(-1);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    //列表监听的
    private void initRecyclerView() {
        // Starts with no items; the first successful loadContents fills it through setItems.
        adapter = new TextListAdapter(null);

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(ClassContentTemplateActivity.this));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Two targets inside a row: tv_click edits the template, relativeLayout starts new
                // class content from it.
                switch (view.getId()) {
                    case R.id.tv_click:

                        // The size check skips a click whose position has no bean in allContents.
                        if (allContents != null && allContents.size() > position) {
                            ClassTempBean.DataBean.ContentBean contentModel = allContents.get(position);
                            String tempId = allContents.get(position).getId();
                            String coursedetail_id = allContents.get(position).getCourseDetailId();
                            Intent intent = new Intent(ClassContentTemplateActivity.this, EditCalssContentTemplateActivity.class);
                            intent.putExtra("data", contentModel);
                            intent.putExtra("id", tempId);
                            intent.putExtra("coursedetail_id", coursedetail_id);
                            // Request code 8888 is the one onActivityResult reloads on.
                            startActivityForResult(intent, 8888);
                        }
                        break;

                    case R.id.relativeLayout:
                        if (allContents != null && allContents.size() > position) {
                            ClassTempBean.DataBean.ContentBean contentModel = allContents.get(position);
                            String coursedetail_id = allContents.get(position).getCourseDetailId();
                            Intent intent = new Intent(ClassContentTemplateActivity.this, EditClassContentActivity.class);
                            // type "create" plus the template bean and the grade id from this
                            // screen's own intent.
                            intent.putExtra("type", "create");
                            intent.putExtra("temp_bean", contentModel);
                            intent.putExtra("coursedetail_id", coursedetail_id);
                            intent.putExtra("grade_id", gradeId);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    //刷新集合
    private void initRefreshLayout() {
        // Routes pull-down and pull-up gestures to the two BGARefreshLayout delegate methods
        // below.
        refreshLayout.setDelegate(this);
        cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder(this, true);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    private void loadContents() {
        // Page size is fixed at 20, and pageIndex is read when the request is built, so it must
        // already hold the page wanted.
        ApiClient.getInstance().getClassTemp(TeacherSession.getTeacherSession().teacherId, pageIndex, 20, new Subscriber() {
            @Override
            public void onCompleted() {
                // refreshLayout is set to null by the view binding's unbind, so a response
                // arriving after that skips stopping the indicators.
                if (refreshLayout != null) {
                    refreshLayout.endRefreshing();
                    refreshLayout.endLoadingMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Errors reuse onCompleted so both the refresh and load-more indicators stop
                // either way.
                onCompleted();
            }

            @Override
            public void onNext(Object o) {
                handleResult((ClassTempBean) o);
            }

            public void handleResult(ClassTempBean result) {
                if (result.getCode() == 0) {
                    // Stored on every code-0 response, including one with no items, and checked by
                    // onBGARefreshLayoutBeginLoadingMore.
                    isLastPage = result.getData().isIsLast();
                    contentList = result.getData().getContent();

                    if (contentList != null && contentList.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        empty_view.setVisibility(View.GONE);
                        // Page 0 starts a new list; any other page extends it. Example: pages 0
                        // and 1 give 20 + 20 = 40 beans, and a later page 0 brings it back to 20.
                        if (pageIndex == 0) {
                            allContents = new ArrayList<ClassTempBean.DataBean.ContentBean>();
                            allContents.addAll(contentList);
                        } else {
                            allContents.addAll(contentList);
                        }
                        // The adapter receives all titles loaded so far, not just the new page.
                        ArrayList<String> stringList = new ArrayList<>();
                        for (ClassTempBean.DataBean.ContentBean classContent : allContents) {
                            stringList.add(classContent.getTitle());
                        }
                        adapter.setItems(stringList);
                    } else {
                        // Shown whenever the returned page has no items, whichever page number was
                        // requested.
                        empty_view.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    }

                } else {
                    // On a non-zero code the server's message is shown and the list and isLastPage
                    // stay as they were.
                    showToast(result.getMessage());
                }
            }
        });
    }

    //刷新的方法
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkAvailable(ClassContentTemplateActivity.this)) {
            // Clearing isLastPage lets pull-up loading work again even before the refresh response
            // arrives.
            pageIndex = 0;
            isLastPage = false;
            loadContents();
        } else {
            // Offline, no request is sent.
            showToast(R.string.no_network);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells BGARefreshLayout whether a load was started. It stays false when
        // offline or after the last page. Example: after page 2 answered isLast true, the next
        // pull-up returns false and pageIndex stays 2.
        boolean hasMoreData = false;
        if (CommonUtils.isNetworkAvailable(ClassContentTemplateActivity.this)) {
            if (!isLastPage) {
                pageIndex++;
                loadContents();
                hasMoreData = true;
            }
        } else {
            showToast(getString(R.string.no_network));
        }
        return hasMoreData;
    }

    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The back arrow simply closes the screen.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only the template editor's request code is handled; an OK result reloads from
                // page 0 so edits show up.
                case 8888:
                    pageIndex = 0;
                    loadContents();
                    break;
            }
        }
    }

}
