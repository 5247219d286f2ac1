/*
 * Fetches the current grade's homework and comments from the server, stores them in the local
 * database, and lists the homework that still awaits a teacher reply. Each time the screen resumes
 * it starts a refresh on the layout, and the delegate callback runs initData. On success the
 * response is written into the greenDAO tables by insertData2Db. Only after the request ends does
 * initListView read the rows back from the database and attach a new adapter, so the list shown
 * comes from stored rows. WLXConstant.GRADE_ID selects the grade for both the request and the
 * query, and WLXConstant.HOMEWORK_ID and HOMEWORK_COMMENT_ID are overwritten while rows are
 * stored.
 */
package com.fenvavan.wlxteacher.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXCommentListBean;
import com.fenvavan.wlxteacher.ui.adapter.WLXCommentListAdapter;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_homework;
import com.fenvavan.wlxteacher.wlx_homeworkDao;
import com.fenvavan.wlxteacher.wlx_homework_comment;
import com.fenvavan.wlxteacher.wlx_homework_commentDao;
import com.google.gson.Gson;

import java.util.List;

import rx.Subscriber;

public class WLXCommentListActivity extends WLXBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.lv_comment_list)
    ListView mLvCommentList;

    /**
     * Looked up by id in initRefreshLayout rather than through a binding, so it stays null until
     * onCreate has run that method; initData and beginRefreshing both rely on it.
     */
    private BGARefreshLayout mRefreshLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlxcomment_list);
        ButterKnife.bind(this);
        // This must come after setContentView, because the refresh layout is found in the inflated
        // view; no data is loaded here because onResume starts the first refresh.
        initRefreshLayout();
    }

    /** 获取网络数据 **/
    private void initData() {
        //        数据获取
        WLXHttpRxHelper.getInstance().getCommentList( WLXConstant.GRADE_ID + "", new Subscriber<WLXCommentListBean>() {
            @Override
            public void onCompleted() {
                // This runs after onNext has stored the response, so the query sees the fresh
                // rows; ending the refresh here hides the indicator whether or not the response
                // code was a success.
                initListView();
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // Errors take the completion path: the list is rebuilt from rows already stored by
                // earlier refreshes and the refresh indicator is stopped.
                onCompleted();
            }

            @Override
            public void onNext(WLXCommentListBean commentListBean) {
                // A code of 0 marks success; any other code leaves the database untouched and only
                // shows a toast.
                if (commentListBean.getCode() == 0) {
                    insertData2Db(commentListBean);//将数据装载至数据库
                } else {
                    WLXCustomToast.show("数据获取异常");
                }
            }
        });

    }

    /** 初始化Listview **/
    private void initListView() {
        // Selects the grade's homework that the teacher has commented on and the family has
        // replied to but that is not yet marked replied, newest creation date first; flags are
        // compared with 1 and 0 because insertData2Db stores the booleans that way.
        List<wlx_homework> wlx_homeworks = WLXGreenDaoUtil.getHomeWorkDao().queryBuilder()
                .where(wlx_homeworkDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID)
                                        , wlx_homeworkDao.Properties.Is_teacher_comment.eq(1)
                                        , wlx_homeworkDao.Properties.Is_family_reply.eq(1)
                                        , wlx_homeworkDao.Properties.Is_replied.eq(0))
                .orderDesc(wlx_homeworkDao.Properties.Creation_date)
                .list();
        // A new adapter is built on every refresh instead of updating an existing one, so the list
        // matches the latest query.
        WLXCommentListAdapter commentListAdapter = new WLXCommentListAdapter(this, wlx_homeworks);
        mLvCommentList.setAdapter(commentListAdapter);

    }

    /** 将网络获取的数据插入数据库 **/
    private void insertData2Db(WLXCommentListBean commentListBean) {
        // Each homework is stored first and then each of its comments, using the server id as a
        // string for the lookup key.
        List<WLXCommentListBean.DataBean.HomeworkListBean> homework_list = commentListBean.getData().getHomework_list();
        for (WLXCommentListBean.DataBean.HomeworkListBean homeworkList : homework_list) {
//                封装 wlx_homework 对象
            String homework_id = homeworkList.getId() + "";
            // The shared constant is set to each homework id in turn and is the value the lookup
            // query below filters on; after the loop it holds the last homework's id.
            WLXConstant.HOMEWORK_ID= homework_id;
            int teacher_user_id = homeworkList.getTeacher_user_id();
            int family_user_id = homeworkList.getFamily_user_id();
            int student_id = homeworkList.getStudent_id();
            int grade_id = homeworkList.getGrade_id();
            int schedule_id = homeworkList.getSchedule_id();
            String content = homeworkList.getContent();
            String homework_content_code = homeworkList.getHomework_content().getKey();
            String status_code = homeworkList.getStatus().getKey();
            // Booleans become 1 or 0, which the eq(1) and eq(0) filters in initListView match.
            int is_teacher_comment = homeworkList.isIs_teacher_comment()?1:0;
            int is_family_reply = homeworkList.isIs_family_reply()?1:0;
            int is_replied = homeworkList.isIs_replied()?1:0;
            // The extend object is serialized to one JSON string with Gson and stored in a single
            // column.
            String extend_info = (new Gson()).toJson(homeworkList.getExtend());
            // Date strings are turned into numbers so the freshness checks below can use a plain
            // greater-than.
            long last_modified_date = WLXDateUtil.getStringToDate(homeworkList.getLast_modified_date());
            long creation_date = WLXDateUtil.getStringToDate(homeworkList.getCreation_date());
            wlx_homework wlxHomeWork = new wlx_homework(homework_id, teacher_user_id, family_user_id
                    , student_id, grade_id, schedule_id
                    , content, homework_content_code, status_code
                    , is_teacher_comment, is_family_reply, is_replied
                    , extend_info, last_modified_date, creation_date);

//                插入数据库中
            List<wlx_homework> wlx_homeworks = WLXGreenDaoUtil.getHomeWorkDao().queryBuilder()
                    .where(wlx_homeworkDao.Properties.Homework_id.eq(WLXConstant.HOMEWORK_ID)).list();
            // An existing row is replaced only when the incoming last_modified_date is strictly
            // later: stored 1000 and incoming 2000 updates it, while equal values leave it
            // unchanged. An unknown id is inserted instead.
            if (wlx_homeworks.size()>0){
                LogUtils.logDebug("homework_id查询到的指定id记录信息:"+homeworkList.toString());
                if (last_modified_date>wlx_homeworks.get(0).getLast_modified_date()){
                    WLXGreenDaoUtil.getHomeWorkDao().update(wlxHomeWork);
                }

            }else {
                WLXGreenDaoUtil.getHomeWorkDao().insert(wlxHomeWork);
            }

//                遍历评论
            List<WLXCommentListBean.DataBean.HomeworkListBean.CommentListBean> comment_list = homeworkList.getComment_list();
            for (WLXCommentListBean.DataBean.HomeworkListBean.CommentListBean homeworkcomment : comment_list) {
                String homework_comment_id = homeworkcomment.getId() + "";
                // Same pattern as for homework: the shared constant carries the current comment id
                // into the lookup query.
                WLXConstant.HOMEWORK_COMMENT_ID= homework_comment_id;
                int homework_id2 = homeworkcomment.getHomework_id();
                int user_id = homeworkcomment.getUser_id();
                // The content, extend_info and date locals are reused here; the homework row was
                // already built from their earlier values, so reassigning them leaves it
                // unchanged.
                content = homeworkcomment.getContent();
                int is_teacher = homeworkcomment.isIs_teacher()?1:0;
                extend_info = (new Gson()).toJson(homeworkcomment.getExtend());
                String comment_content_code = homeworkcomment.getComment_content_code().getKey();
                creation_date = WLXDateUtil.getStringToDate(homeworkcomment.getCreation_date());
                last_modified_date = WLXDateUtil.getStringToDate(homeworkcomment.getLast_modified_date());
                wlx_homework_comment wlxHomeWorkComment = new wlx_homework_comment(homework_comment_id, homework_id2, user_id
                        , content, is_teacher, extend_info
                        , comment_content_code, creation_date, last_modified_date);

//                插入数据库中
                List<wlx_homework_comment> wlx_homework_comments = WLXGreenDaoUtil.getHomeWorCommentkDao().queryBuilder()
                        .where(wlx_homework_commentDao.Properties.Homework_comment_id.eq(WLXConstant.HOMEWORK_COMMENT_ID)).list();
                // Comments follow the same rule as homework: update only when strictly newer,
                // insert when absent.
                if(wlx_homework_comments.size()>0){
                    if (last_modified_date>wlx_homework_comments.get(0).getLast_modified_date()){
                        WLXGreenDaoUtil.getHomeWorCommentkDao().update(wlxHomeWorkComment);
                    }

                }else {
                    WLXGreenDaoUtil.getHomeWorCommentkDao().insert(wlxHomeWorkComment);
                }

            }

        }


    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /** 初始化刷新View **/
    private void initRefreshLayout() {

        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.rl_modulename_refresh);
        // Registering this activity as the delegate routes refresh starts to
        // onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.setDelegate(this);


        // 下拉刷新和上拉加载更多的样式（美团样式）

        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(this, true);
        // 设置下拉刷新和上拉加载更多的风格
        meiTuanRefreshViewHolder.setPullDownImageResource(R.drawable.yuanq);

        // These animation resources supply the release-to-refresh and refreshing states before the
        // holder is attached to the layout.
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every refresh, whether started by pulling down or by onResume, sends a new network
        // request.
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more is not handled here: nothing is fetched and false is returned.
        return false;

    }
    public void beginRefreshing() {
        mRefreshLayout.beginRefreshing();
    }

    public void beginLoadingMore() {
        mRefreshLayout.beginLoadingMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting a refresh on every resume reloads the list whenever the screen comes back to
        // the foreground.
        beginRefreshing();
    }
}
