/*
 * Shows the paged list of replies for the grade id passed in the launching intent, with
 * pull-to-refresh and load-more. A refresh resets pageIndex and isLastPage and reloads, while
 * load-more advances pageIndex. Both go through loadComments, whose result reaches handleReply:
 * page 0 replaces the adapter data and later pages are appended. CommentAdapter binds each reply's
 * avatar, its first attached image or video thumbnail, a reply button and its text or audio body.
 * A reply screen finishing with RESULT_OK triggers a fresh refresh.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ReplyListBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.util.CommonUtils;
import com.fenvavan.wlxteacher.util.OssUploader;
import com.fenvavan.wlxteacher.view.custom.SpaceItemDecoration2;
import com.fenvavan.wlxteacher.view.custom.record.AudioPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Describe: 评论列表
 */
public class CommentListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.lv_comment_list)
    RecyclerView recyclerView;
    private BGARefreshLayout refreshLayout;
    /**
     * Taken from the server's isLast flag in handleReply; while true, load-more makes no request.
     * A pull refresh sets it back to false.
     */
    private boolean isLastPage = false;
    /**
     * Zero-based page number sent to the server; 0 also tells handleReply to replace the list
     * instead of appending.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private CommentAdapter adapter;
    /**
     * Read in initView from the "grade_id" extra, -1 when absent, and sent to the server as a
     * decimal string.
     */
    private long gradeId;

    /**
     * 初始化下拉刷新，上拉加载
     */
    private void initRefreshLayout() {
        // The layout reports pull-down and pull-up gestures to this activity through the delegate
        // callbacks below.
        refreshLayout = findViewById(R.id.rl_modulename_refresh);
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        BGAMeiTuanRefreshViewHolder refreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, false);
        refreshViewHolder.setPullDownImageResource(R.drawable.pull_down_refresh);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void onActivityReady(Context context) {
        // The dialog is dismissed in handleReply on success or in onError on failure.
        showLoadingDialog();
        loadComments();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // When offline the refresh is ended at once, so the header does not keep spinning with no
        // request behind it.
        if (CommonUtils.isNetworkConnectedApp()) {
            pageIndex = 0;
            isLastPage = false;
            loadComments();
        } else {
            this.refreshLayout.endRefreshing();
            showToast(R.string.no_network);
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells the layout whether a load was started; it stays false when
        // offline or on the last page.
        boolean hasMore = false;
        if (CommonUtils.isNetworkConnectedApp()) {
            if (!isLastPage) {
                hasMore = true;
                // After page 0 has loaded, this requests page 1 with pageSize 10, so the next 10
                // replies.
                pageIndex++;
                loadComments();
            }
        } else {
            showToast(R.string.no_network);
        }
        return hasMore;
    }

    private void loadComments() {
        // Refresh and load-more share this one call, so its subscriber ends both indicators
        // whichever one is active.
        ApiClient.getInstance().getReplyList(gradeId + "", pageIndex, pageSize, new Subscriber() {
            @Override
            public void onCompleted() {
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                // The empty view is hidden in initView and first made visible here, once a request
                // has finished.
                adapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                e.printStackTrace();
                // A failure goes through the same cleanup as a normal completion, so the
                // indicators still stop.
                onCompleted();
            }

            @Override
            public void onNext(Object o) {
                // The cast assumes getReplyList emits ReplyListBean values.
                handleReply((ReplyListBean) o);
            }
        });
    }

    public void handleReply(ReplyListBean list) {
        dismissLoadingDialog();
        // A code of 0 marks success; any other code shows the server's message and leaves the list
        // unchanged.
        if (list.getCode() == 0) {
            ReplyListBean.DataBean dataBean = list.getData();
            if (dataBean != null) {
                isLastPage = dataBean.isIsLast();
                // pageIndex still holds the page that was requested, so 0 means this result came
                // from a refresh.
                if (pageIndex == 0) {
                    adapter.setNewData(dataBean.getContent());
                } else {
                    adapter.addData(dataBean.getContent());
                }
            }
        } else {
            showToast(list.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wlxcomment_list;
    }

    @Override
    protected void initView() {
        // The id is read before any request is made, because onActivityReady's first load depends
        // on it.
        gradeId = getIntent().getLongExtra("grade_id", -1);
        initRefreshLayout();

        //  SpaceItemDecoration2 设置列表项间隔
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SpaceItemDecoration2(activity, 6));
        adapter = new CommentAdapter(null);
        recyclerView.setAdapter(adapter);
        // The empty view is attached to the RecyclerView's parent and hidden until the first
        // request finishes.
        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        adapter.getEmptyView().setVisibility(View.GONE);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tv_msg)).setText("暂无回复");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1000 is the request code the reply button uses when it opens
                // ParentReplayActivity.
                case 1000:
                    refreshLayout.beginRefreshing();
                    break;

                default:
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set to RESULT_OK before finishing, on every back press including the back
        // icon.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Binds each reply row and records which audio row is playing, so rows that are rebound show
     * the right voice icon.
     */
    class CommentAdapter extends BaseQuickAdapter {
        // 正在播放语音的条目位置，-1 表示没有
        private int selectedPosition = -1;

        public CommentAdapter(List<ReplyListBean.DataBean.ContentBean> list) {
            super(R.layout.item_commentlist_view, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (ReplyListBean.DataBean.ContentBean) item);
        }

        protected void bindItem(final BaseViewHolder holder, ReplyListBean.DataBean.ContentBean content) {
            // The row's position, found by equality in the adapter data, identifies the item
            // playing audio.
            final int indexOf = getData().indexOf(content);
            // Both times are in seconds; creation_date is divided by 1000 to match the current
            // time in seconds.
            long now = System.currentTimeMillis() / 1000;
            final String timeText = CommonUtils.describeTimeDiff(content.getCreation_date() / 1000, now);
            holder.setText(R.id.tv_user_name, content.getStudent_name())
                    .setText(R.id.tv_content, content.getContent())
                    .setText(R.id.tv_time, timeText);
            Glide.with(mContext).load(OssUploader.getSmallThumbnailUrl(content.getStudent_img())).placeholder(R.mipmap.place_holder).into((CircleImageView) holder.getView(R.id.user_photo));

            // The thumbnail and its click handler are set only when at least one resource exists,
            // since element 0 is read.
            if (content.getResource_list().size() > 0) {
                String resourceListFirstType = content.getResource_list_first_type();

                String url;
                // Images use the first resource's own URL, while videos show its preview URL; any
                // other type gets an empty URL.
                switch (resourceListFirstType) {
                    case "IMAGE":
                        url = content.getResource_list().get(0).getUrl();
                        break;
                    case "VIDEO":
                        url = content.getResource_list().get(0).getPreviewUrl();
                        break;
                    default:
                        url = "";
                        break;
                }
                // The play overlay appears only on video thumbnails.
                holder.setVisible(R.id.iv_is_video, "VIDEO".equals(resourceListFirstType));
                final ImageView ivLeft = holder.getView(R.id.iv_left);

                Glide.with(mContext).load(OssUploader.getMediumThumbnailUrl(url)).placeholder(R.mipmap.place_holder).into(ivLeft);
                ivLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        List<ReplyListBean.DataBean.ContentBean.ResourceListBean> resourceList = content.getResource_list();
                        // Tapping an image opens the viewer with every resource URL in order;
                        // tapping a video plays only the first resource's URL.
                        switch (resourceListFirstType) {
                            case "IMAGE":
                                ArrayList<String> imageUrlList = new ArrayList<>();
                                for (ReplyListBean.DataBean.ContentBean.ResourceListBean imageBean : resourceList) {
                                    imageUrlList.add(imageBean.getUrl());
                                }
                                intent = new Intent(mContext, PhotoViewActivity.class);
                                intent.putExtra("picturesUrl", imageUrlList);
                                break;
                            case "VIDEO":
                                try {
                                    String url = resourceList.get(0).getUrl();
                                    intent = new Intent(mContext, PlayVideoActivity.class);
                                    intent.putExtra("video_url", url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            default:
                                break;
                        }
                        // The intent is null for other resource types or when building the video
                        // intent threw, so nothing is launched.
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            holder.getView(R.id.tv_comment_replay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ParentReplayActivity.class);
                    intent.putExtra("homework_id", content.getHomework_id() + "");
                    intent.putExtra("time", timeText);
                    intent.putExtra("student_name", content.getStudent_name());
                    intent.putExtra("student_avatar", content.getStudent_img());
                    intent.putExtra("content", content.getContent());
                    intent.putExtra("has_comment", false);
                    // Started with request code 1000, so a RESULT_OK return makes onActivityResult
                    // refresh the list.
                    startActivityForResult(intent, 1000);
                }
            });

            switch (content.getType()) {
                case "AUDIO":
                    final ReplyListBean.DataBean.ContentBean.ResourceBean resource = content.getResource();

                    // After notifyDataSetChanged rebinds the rows, only the selected row shows the
                    // playing icon.
                    if (selectedPosition == indexOf) {
                        holder.setBackgroundRes(R.id.tv_voice, R.drawable.voiceplaying);
                    } else {
                        holder.setBackgroundRes(R.id.tv_voice, R.drawable.voiceplayback);
                    }
                    // The duration is shown as the voice button's text.
                    holder.setVisible(R.id.tv_text, false).setVisible(R.id.tv_voice, true).setText(R.id.tv_voice, "" + resource.getDuration());

                    holder.getView(R.id.tv_voice).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the row that is playing clears the selection and restores
                            // its idle icon on this holder only.
                            if (selectedPosition == indexOf) {
                                selectedPosition = -1;
                                holder.setBackgroundRes(R.id.tv_voice, R.drawable.voiceplayback);
                            } else {
                                selectedPosition = indexOf;
                                // Rebinding every row resets the icon of any row that was playing
                                // before, before the new audio starts.
                                notifyDataSetChanged();
                                AudioPlayer.play(resource.getUrl(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // When playback finishes the selection is cleared, so
                                        // later rebinds show this row as idle.
                                        selectedPosition = -1;
                                        holder.setBackgroundRes(R.id.tv_voice, R.drawable.voiceplayback);
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "TEXT":
                    holder.setVisible(R.id.tv_text, true).setVisible(R.id.tv_voice, false).setText(R.id.tv_text, content.getText());
                    break;
            }
        }
    }
}
