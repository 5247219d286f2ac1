package com.fenvavan.wlxteacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXClazzHomeWorkBean;
import com.fenvavan.wlxteacher.network.bean.WLXGetCodeBean;
import com.fenvavan.wlxteacher.ui.activity.WLXCommentListActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXParentRplyctivity;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.ui.activity.WLXPlayVideoActivity;
import com.fenvavan.wlxteacher.ui.adapter.WLXJobCommentFootAdapter;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;
import com.fenvavan.wlxteacher.widget.WLXCustomToast;
import com.fenvavan.wlxteacher.wlx_homework;
import com.fenvavan.wlxteacher.wlx_homeworkDao;
import com.fenvavan.wlxteacher.wlx_student;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Shows a class's homework that still needs a teacher comment, the counts of uncommented and
 * reply-waiting items, and, in the list footer, the homework already commented. Data is fetched
 * from the server, merged into the local database, and then read back from there.
 */
public class WLXJobCommentFragment extends WLXBaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_comment_recall_num)
    TextView tvCommentRecallNum;

    private WLXJobCommentFootAdapter footAdapter;
    private ListView HisListView;
    private BGARefreshLayout mRefreshLayout;
    private ListView mListView;
    private View footView;
    private int mRecallnum;

    private List<wlx_homework> homeworkRecallCommentLsit;
    private List<wlx_homework> homeworkList = new ArrayList<>();
    private List<wlx_homework> historyList = new ArrayList<>();

    private String extend_info;
    private String content;
    private String homework_id;
    private String student_id;
    private int paging_index = 1;
    private int paging_size = 10;
    String  grade_id;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wlx_fragment_job_comment, null);
        ButterKnife.bind(this, view);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.rl_modulename_refresh);
        mListView = (ListView) view.findViewById(R.id.job_comment_listview);

        // The header is added here, before any adapter is set on the outer list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_job_comment, null);
        footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_job_comment, null);
        HisListView = (ListView) footView.findViewById(R.id.foot_lv);
        mListView.addHeaderView(headView);
        // grade_id comes from preferences with "" as the default. It is used for the server
        // request and for two of the three local queries.
        grade_id = (String) WLXSharedPreferenceUtil.get(getContext(),"grade_id","");
        LogUtils.logDebug("--------得到的班级ID:grade_id-------"+grade_id);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefreshLayout(getActivity());
        // Starting the refresh calls onBGARefreshLayoutBeginRefreshing, which loads from the
        // network. initRefreshLayout must run first so the delegate is set.
        beginRefreshing();
    }

    private void loadDataFromNet() {
        // Paging values are sent as strings. Only the first page is ever requested.
        WLXHttpRxHelper.getInstance().getClassHomeWork(grade_id, paging_index + "", paging_size + "", new Subscriber<WLXClazzHomeWorkBean>() {
            @Override
            public void onCompleted() {
                initDataForDataBase();
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // Errors take the same path as completion, so the screen is always rebuilt from
                // the local database and the pull-down spinner always stops, even when the request
                // fails.
                onCompleted();
            }

            @Override
            public void onNext(final WLXClazzHomeWorkBean classHomeWorkBean) {

                List<WLXClazzHomeWorkBean.DataBean.HistoryListBean> history_list = classHomeWorkBean.getData().
                        getHistory_list();
                LogUtils.logDebug("history_list条数:" + history_list.size());
                for (WLXClazzHomeWorkBean.DataBean.HistoryListBean historyList : history_list) {
                    String homework_id = Integer.toString(historyList.getId());
                    // This assignment is global. After the loops finish, WLXConstant.HOMEWORK_ID
                    // holds the id of the last row processed.
                    WLXConstant.HOMEWORK_ID = homework_id;
                    int teacher_user_id = historyList.getTeacher_user_id();
                    int family_user_id = historyList.getFamily_user_id();
                    int student_id = historyList.getStudent_id();
                    int grade_id = historyList.getGrade_id();
                    int schedule_id = historyList.getSchedule_id();
                    String content = historyList.getContent();
                    String homework_content_code = historyList.getHomework_content().getKey();
                    String status_code = historyList.getStatus().getKey();


                    // The flags are stored as 1/0 because initDataForDataBase selects rows with
                    // eq(0) and eq(1) on these columns.
                    int is_teacher_comment;
                    if (historyList.isIs_teacher_comment()) {
                        is_teacher_comment = 1;
                    } else {
                        is_teacher_comment = 0;
                    }

                    int is_family_reply;
                    if (historyList.isIs_family_reply()) {
                        is_family_reply = 1;
                    } else {
                        is_family_reply = 0;
                    }

                    int is_replied;
                    if (historyList.isIs_replied()) {
                        is_replied = 1;
                    } else {
                        is_replied = 0;
                    }

                    // extend 是一个实体，需要转化
                    String extend_info = new Gson().toJson(historyList.getExtend());
                    //时间
                    long last_modified_date = WLXDateUtil.getStringToDate(historyList.getLast_modified_date());
                    long creation_date = WLXDateUtil.getStringToDate(historyList.getCreation_date());

                    // 已知信息写入数据库
                    wlx_homework wlxHomeWork = new wlx_homework(homework_id, teacher_user_id, family_user_id, student_id,
                            grade_id, schedule_id, content, homework_content_code, status_code, is_teacher_comment,
                            is_family_reply, is_replied, extend_info, last_modified_date, creation_date);

                    List<wlx_homework> wlx_homeworks = WLXGreenDaoUtil.getHomeWorkDao()
                            .queryBuilder().where(wlx_homeworkDao.Properties.Homework_id.eq(WLXConstant.HOMEWORK_ID)).list();
                    // Upsert keyed on homework_id: a new id is inserted, and an existing row is
                    // replaced only when the server's last_modified_date is strictly newer than
                    // the stored one. With an equal or older date the local row is kept.
                    if (wlx_homeworks.size() > 0) {
                        LogUtils.logDebug("homework_id查询到的指定id记录信息:" + historyList.toString());
                        if (last_modified_date > wlx_homeworks.get(0).getLast_modified_date()) {
                            WLXGreenDaoUtil.getHomeWorkDao().update(wlxHomeWork);
                        }

                    } else {
                        WLXGreenDaoUtil.getHomeWorkDao().insert(wlxHomeWork);
                    }
                }


                List<WLXClazzHomeWorkBean.DataBean.HomeworkListBean> homework_list = classHomeWorkBean.getData().getHomework_list();
                LogUtils.logDebug("homework_list条数:" + homework_list.size());
                for (WLXClazzHomeWorkBean.DataBean.HomeworkListBean homeworkList : homework_list) {
                    String homework_id = Integer.toString(homeworkList.getId());
                    WLXConstant.HOMEWORK_ID = homework_id;
                    int teacher_user_id = homeworkList.getTeacher_user_id();
                    int family_user_id = homeworkList.getFamily_user_id();
                    int student_id = homeworkList.getStudent_id();
                    int grade_id = homeworkList.getGrade_id();
                    int schedule_id = homeworkList.getSchedule_id();
                    String content = homeworkList.getContent();
                    String homework_content_code = homeworkList.getHomework_content().getKey();
                    String status_code = homeworkList.getStatus().getKey();


                    int is_teacher_comment;
                    if (homeworkList.isIs_teacher_comment()) {
                        is_teacher_comment = 1;
                    } else {
                        is_teacher_comment = 0;
                    }

                    int is_family_reply;
                    if (homeworkList.isIs_family_reply()) {
                        is_family_reply = 1;
                    } else {
                        is_family_reply = 0;
                    }

                    int is_replied;
                    if (homeworkList.isIs_replied()) {
                        is_replied = 1;
                    } else {
                        is_replied = 0;
                    }

                    // extend 是一个实体，需要转化
                    String extend_info = new Gson().toJson(homeworkList.getExtend());
                    //时间
                    long last_modified_date = WLXDateUtil.getStringToDate(homeworkList.getLast_modified_date());
                    long creation_date = WLXDateUtil.getStringToDate(homeworkList.getCreation_date());

                    // 已知信息写入数据库
                    wlx_homework wlxHomeWork = new wlx_homework(homework_id, teacher_user_id, family_user_id, student_id,
                            grade_id, schedule_id, content, homework_content_code, status_code, is_teacher_comment,
                            is_family_reply, is_replied, extend_info, last_modified_date, creation_date);

                    List<wlx_homework> wlx_homeworks = WLXGreenDaoUtil.getHomeWorkDao()
                            .queryBuilder().where(wlx_homeworkDao.Properties.Homework_id.eq(WLXConstant.HOMEWORK_ID)).list();
                    // Same upsert rule as for history_list. Rows from both server lists go into
                    // one table and are separated later only by their flags, not by the list they
                    // came from.
                    if (wlx_homeworks.size() > 0) {
                        LogUtils.logDebug("homework_id查询到的指定id记录信息:" + homeworkList.toString());
                        if (last_modified_date > wlx_homeworks.get(0).getLast_modified_date()) {
                            WLXGreenDaoUtil.getHomeWorkDao().update(wlxHomeWork);
                        }
                    } else {
                        WLXGreenDaoUtil.getHomeWorkDao().insert(wlxHomeWork);
                    }
                }
            }

        });
    }


    /**
     * The history list sits in the outer list's footer, so it is sized to show every row at once.
     * Each row is measured unconstrained, and the dividers between rows are added. For example, 3
     * rows of 100px with a 2px divider give 100*3 + 2*(3-1) = 304px. Call this only after the
     * adapter is set. With no adapter, the height is left unchanged.
     */
    public void fixListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        if (listAdapter != null) {
            int len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listViewItem = listAdapter.getView(i, null, listView);
                listViewItem.measure(0, 0);
                totalHeight += listViewItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }


    private void setupFootView() {
        // A new adapter is built on each refresh because historyList is replaced with a new list
        // rather than changed in place.
        footAdapter = new WLXJobCommentFootAdapter(getContext(), historyList);
        HisListView.setAdapter(footAdapter);
        // 重新指定listView的高度
        fixListViewHeight(HisListView);

        HisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long current_time = System.currentTimeMillis() / 1000;
                // HisListView has no header, so the click position indexes historyList directly.
                long creatData = historyList.get(position).getCreation_date();
                String time = WLXDateUtil.getDistanceTime(creatData, current_time);

                Intent intent = new Intent(getContext(), WLXParentRplyctivity.class);
                intent.putExtra("homework_id", historyList.get(position).getHomework_id());
                intent.putExtra("student_id", "" + historyList.get(position).getStudent_id());
                intent.putExtra("homework_content_code", historyList.get(position).getHomework_content_code());
                intent.putExtra("time", time);
                intent.putExtra("extend_info", historyList.get(position).getExtend_info());
                intent.putExtra("content", historyList.get(position).getContent());
                wlx_student student = WLXGreenDaoUtil.getStudentDao().load("" + historyList.get(position).getStudent_id());
                intent.putExtra("userIcon", student == null ? "" : student.getAvatar_url());
                startActivity(intent);
            }
        });
        // 每次刷新都会调用，footer只添加一次
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(footView);
        }
    }

    /**
     * Runs after every fetch, successful or not, and rebuilds both lists and both counters from
     * the database.
     */
    private void initDataForDataBase() {
        homeworkList = WLXGreenDaoUtil.getHomeWorkDao().queryBuilder().where(
                wlx_homeworkDao.Properties.Grade_id.eq(grade_id),
                wlx_homeworkDao.Properties.Is_teacher_comment.eq(0)).orderDesc
                (wlx_homeworkDao.Properties.Creation_date
                ).list();

        // The three queries split the table by flags, newest creation_date first. Not yet
        // commented is is_teacher_comment 0. Awaiting the teacher's reply is commented, family
        // replied, and not replied. History is every commented row. This one filters on
        // WLXConstant.GRADE_ID, not on the grade_id read from preferences.
        homeworkRecallCommentLsit = WLXGreenDaoUtil.getHomeWorkDao().queryBuilder().where(
                wlx_homeworkDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID),
                wlx_homeworkDao.Properties.Is_teacher_comment.eq(1),
                wlx_homeworkDao.Properties.Is_family_reply.eq(1),
                wlx_homeworkDao.Properties.Is_replied.eq(0)).
                orderDesc(wlx_homeworkDao.Properties.Creation_date
                ).list();

        historyList = WLXGreenDaoUtil.getHomeWorkDao().queryBuilder().where(
                wlx_homeworkDao.Properties.Grade_id.eq(grade_id),
                wlx_homeworkDao.Properties.Is_teacher_comment.eq(1)).orderDesc
                (wlx_homeworkDao.Properties.Creation_date
                ).list();

        int notcommentsize = homeworkList.size();
        Log.d("未点评--------", notcommentsize + "");
        Log.d("历史----------", historyList.size() + "");


        // Kept in a field because onClick decides from it whether to open the reply list.
        mRecallnum = homeworkRecallCommentLsit.size();
        tvCommentNum.setText(notcommentsize + "未点评");
        tvCommentRecallNum.setText(mRecallnum + "回复");
        // The footer is added inside setupFootView before the outer adapter is set on the first
        // refresh. Older ListView versions reject addFooterView after setAdapter.
        setupFootView();
        mListView.setAdapter(new HomeworkAdapter());
    }

    @OnClick(R.id.tv_comment_recall_num)
    public void onClick() {
        // With no replies waiting, a toast is shown instead of opening the reply list.
        if (mRecallnum <= 0) {
            WLXCustomToast.show("目前没有回复消息");
        } else {
            startActivity(WLXCommentListActivity.class);
        }

    }

    class HomeworkAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty.
            return homeworkList == null ? 0 : homeworkList.size();
        }

        @Override
        public Object getItem(int position) {
            return homeworkList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final wlx_homework homework = homeworkList.get(position);
            extend_info = homeworkList.get(position).getExtend_info();
            // extend_info was stored as Gson JSON of the server's extend object and is parsed back
            // here for every bound row.
            final WLXClazzHomeWorkBean.DataBean.HomeworkListBean.ExtendBean extendBean = new Gson().fromJson(extend_info, new
                    TypeToken<WLXClazzHomeWorkBean.DataBean.HomeworkListBean.ExtendBean>() {
            }.getType()
            );
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_job_comment_listview, parent, false);

                holder.user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
                holder.tv_student_content = (TextView) convertView.findViewById(R.id.tv_student_content);
                holder.creat_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvCommentDianping = (TextView) convertView.findViewById(R.id.tv_comment_dianping);
                holder.report_photo = (TextView) convertView.findViewById(R.id.report_photo);
                holder.report_video = (TextView) convertView.findViewById(R.id.report_video);
                holder.tv_comment_done = (TextView) convertView.findViewById(R.id.tv_comment_done);
                holder.user_photo = (CircleImageView) convertView.findViewById(R.id.user_photo);


                holder.rl_video = (RelativeLayout) convertView.findViewById(R.id.rl_video);
                holder.iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
                holder.tv_video_time = (TextView) convertView.findViewById(R.id.tv_video_time);

                holder.llphotos = (LinearLayout) convertView.findViewById(R.id.ll_photos);
                holder.photo0 = (ImageView) convertView.findViewById(R.id.iv_photo1);
                holder.photo1 = (ImageView) convertView.findViewById(R.id.iv_photo2);
                holder.photo2 = (ImageView) convertView.findViewById(R.id.iv_photo3);
                holder.tv_more = (TextView) convertView.findViewById(R.id.tv_photo_num);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            final wlx_student student = WLXGreenDaoUtil.getStudentDao().load(homeworkList.get(position).getStudent_id() + "");


            if (student != null) {
                holder.user_name.setText(student.getRealname());
                Picasso.with(getContext()).load(student.getAvatar_url()).into(holder.user_photo);
            } else {
                // When the student is not in the local database, the raw student id is shown as
                // the name.
                holder.user_name.setText(homeworkList.get(position).getStudent_id() + "");
            }

            //时间
            long current_time = System.currentTimeMillis() / 1000;
            long creatData = homeworkList.get(position).getCreation_date();
            final String time = WLXDateUtil.getDistanceTime(creatData, current_time);

            holder.creat_time.setText(time);
            holder.tv_student_content.setText(homeworkList.get(position).getContent());
            LogUtils.logInfo(holder.tv_student_content.toString());
            if (homeworkList.get(position).getIs_replied() == 1) {

                holder.tvCommentDianping.setVisibility(View.INVISIBLE);
                holder.tv_comment_done.setVisibility(View.VISIBLE);
                // Rows are recycled, so click listeners are reattached on every bind to capture
                // this row's position, time and student. The replied and not-replied buttons open
                // the same reply screen with the same extras.
                holder.tv_comment_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WLXParentRplyctivity.class);
                        intent.putExtra("homework_id", homeworkList.get(position).getHomework_id());
                        intent.putExtra("student_id", "" + homeworkList.get(position).getStudent_id());
                        intent.putExtra("homework_content_code", homeworkList.get(position).getHomework_content_code());
                        intent.putExtra("time", time);
                        intent.putExtra("extend_info", homeworkList.get(position).getExtend_info());
                        intent.putExtra("content", homeworkList.get(position).getContent());
                        intent.putExtra("userIcon", student == null ? "" : student.getAvatar_url());
                        startActivity(intent);
                    }
                });
            } else {
                holder.tvCommentDianping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), WLXParentRplyctivity.class);
                        intent.putExtra("homework_id", homeworkList.get(position).getHomework_id());
                        intent.putExtra("student_id", "" + homeworkList.get(position).getStudent_id());
                        intent.putExtra("homework_content_code", homeworkList.get(position).getHomework_content_code());
                        intent.putExtra("time", time);
                        intent.putExtra("extend_info", homeworkList.get(position).getExtend_info());
                        intent.putExtra("content", homeworkList.get(position).getContent());
                        intent.putExtra("userIcon", student == null ? "" : student.getAvatar_url());
                        startActivity(intent);
                    }
                });
            }

            final int links = extendBean.getResource_url().size();
            LogUtils.logDebug("pictures" + extendBean.getResource_url().toString());

            // Codes other than "image" and "video" leave the media views as the recycled row left
            // them.
            switch (homeworkList.get(position).getHomework_content_code()) {
                case "image":
                    holder.rl_video.setVisibility(View.GONE);
                    holder.llphotos.setVisibility(View.VISIBLE);
                    holder.report_video.setVisibility(View.GONE);
                    holder.report_photo.setVisibility(View.VISIBLE);
                    // When there are no links, the photo strip is hidden, and no click or report
                    // listeners are attached for this row.
                    if (links > 0) {
                        if (links <= 3) {
                            holder.tv_more.setVisibility(View.INVISIBLE);
                            switch (links) {
                                case 1:
                                    Picasso.with(getContext()).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                                    break;
                                case 2:
                                    Picasso.with(getContext()).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                                    Picasso.with(getContext()).load(extendBean.getResource_url().get(1)).into(holder.photo1);
                                    break;
                                case 3:
                                    Picasso.with(getContext()).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                                    Picasso.with(getContext()).load(extendBean.getResource_url().get(1)).into(holder.photo1);
                                    Picasso.with(getContext()).load(extendBean.getResource_url().get(2)).into(holder.photo2);
                                    break;
                            }
                        } else {
                            // At most three thumbnails are shown. The rest are summarised, so 5
                            // links give "+2".
                            String moreNum = "+" + (links - 3);
                            holder.tv_more.setText(moreNum);
                            Picasso.with(getContext()).load(extendBean.getResource_url().get(0)).into(holder.photo0);
                            Picasso.with(getContext()).load(extendBean.getResource_url().get(1)).into(holder.photo1);
                            Picasso.with(getContext()).load(extendBean.getResource_url().get(2)).into(holder.photo2);
                        }
                        holder.llphotos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> resource_url = extendBean.getResource_url();
                                ArrayList<String> urls = new ArrayList<>();
                                urls.addAll(resource_url);
                                Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                                intent.putExtra("picturesUrl", urls);
                                startActivity(intent);
                            }
                        });
                        holder.report_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toReport(homework.getHomework_id());
                            }
                        });
                    } else {
                        holder.llphotos.setVisibility(View.GONE);
                    }


                    break;
                case "video":

                    holder.llphotos.setVisibility(View.GONE);
                    holder.rl_video.setVisibility(View.VISIBLE);

                    holder.report_photo.setVisibility(View.GONE);
                    holder.report_video.setVisibility(View.VISIBLE);
                    if (links > 0) {
                        String ss = extendBean.getResource_url().get(0);
                        // The thumbnail URL is the video URL with its last three characters
                        // replaced. For example, ".../a.mp4" becomes ".../a.png". This relies on a
                        // three-letter extension.
                        String url = ss.substring(0, ss.length() - 3) + "png";
                        Picasso.with(getContext()).load(url).into(holder.iv_video);
                        holder.tv_video_time.setText(extendBean.getDuration() + "″");
                    } else {
                        holder.rl_video.setVisibility(View.GONE);
                    }
                    holder.rl_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The catch covers any failure while reading the URL or starting the
                            // player, including an empty resource list, and shows a toast instead
                            // of crashing.
                            try {
                                String videoUrl = extendBean.getResource_url().get(0);
                                Intent intent = new Intent(mContext, WLXPlayVideoActivity.class);
                                intent.putExtra("video_url", videoUrl);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "该视频无法播放", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    holder.report_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toReport(homework.getHomework_id());
                        }
                    });

                    break;
            }
            return convertView;
        }
    }

    /**
     * Reports a homework item. The result is only shown as a toast and changes no local data.
     */
    private void toReport(String resource_id) {
        // The homework id is sent as the resource id, with the fixed type "schedule".
        WLXHttpRxHelper.getInstance().report(resource_id, "schedule", "", new Subscriber<WLXGetCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                WLXCustomToast.show("举报失败,请检查网络");
            }

            @Override
            public void onNext(WLXGetCodeBean reportBean) {
                // Code 0 means the report was accepted. Every other code is reported to the user
                // as a repeat report. A network failure shows its own toast.
                if (reportBean.getCode() == 0) {
                    WLXCustomToast.show("举报成功");
                } else {
                    WLXCustomToast.show("重复举报");
                }
            }
        });
    }

    // 初始化RefreshLayout
    private void initRefreshLayout(FragmentActivity activity) {

        mRefreshLayout.setDelegate(this);
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(activity, true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.drawable.yuanq);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_mt_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_mt_refreshing);
        mRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);

    }


    //------------------BGARefreshLayoutDelegate-----------------------

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadDataFromNet();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }


    /**
     * 刷新和加载更多
     */
    public void beginRefreshing() {
        mRefreshLayout.beginRefreshing();
    }

    public void beginLoadingMore() {
        mRefreshLayout.beginLoadingMore();
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView user_name;
        TextView tv_student_content;
        TextView creat_time;
        TextView tvCommentDianping;
        TextView report_photo;
        TextView tv_comment_done;
        TextView report_video;
        CircleImageView user_photo;
        RelativeLayout rl_video;
        ImageView iv_video;
        TextView tv_video_time;
        LinearLayout llphotos;
        ImageView photo0;
        ImageView photo1;
        ImageView photo2;
        TextView tv_more;
    }


}
