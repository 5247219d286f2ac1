/*
 * Shows a list of notices. When the view is created, it reads the grade id saved in shared
 * preferences and requests notices through the Rx helper. Each notice received is written into a
 * local greenDAO table keyed by notice id. A stored row is replaced only when the incoming
 * last-modified time is newer. Whether the request completes or fails, the list is then filled
 * from the database, so rows already stored still appear. The adapter decodes each row's stored
 * extend JSON to get image URLs, shows up to three thumbnails with Picasso plus a "+N" count, and
 * opens a photo viewer with every URL on tap.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXClazzDynamicBean;
import com.fenvavan.wlxteacher.view.activity.PhotoViewActivity;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;
import com.fenvavan.wlxteacher.wlx_grade_notice;
import com.fenvavan.wlxteacher.wlx_grade_noticeDao;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class WLXClazzDynamicsFragment extends WLXBaseFragment{
    private String grade_id;
    /**
     * Shared by insert2Db, which serialises the family ids and extend object to JSON strings, and
     * by the adapter, which parses extend_info back into an ExtendBean.
     */
    private Gson gson = new Gson();
    /**
     * Stays null until initDataForDataBase runs; getCount treats null as an empty list.
     */
    private List<wlx_grade_notice> gradeNotices;
    @BindView(R.id.listview_clazz_dynamic)
    ListView listView;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clazz_dynamic,null);
        // Binding must happen before init, because the request callbacks end in
        // initDataForDataBase, which uses listView.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        initData();
        initView();
    }

    private void initData() {
        // Falls back to an empty string when no grade has been saved; the value is passed to the
        // request unchanged.
        grade_id = (String) WLXSharedPreferenceUtil.get(getContext(),"grade_id","");
        WLXHttpRxHelper.getInstance().getClazzDynamic(grade_id,"1","20",new Subscriber<WLXClazzDynamicBean>() {
            @Override
            public void onCompleted() {
                // onNext has already written every received notice by the time completion arrives,
                // so the list built here includes them.
                initDataForDataBase();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is still built from whatever rows the database already
                // holds.
                initDataForDataBase();
            }

            @Override
            public void onNext(WLXClazzDynamicBean wlxClazzDynamicBean) {
                // Only merges into the database; the list itself is refreshed once, on completion
                // or error.
                insert2Db(wlxClazzDynamicBean);
            }
        });
    }

    private void insert2Db(WLXClazzDynamicBean wlxClazzDynamicBean) {
        // Timestamps are parsed to longs by WLXDateUtil so they can be compared with stored rows.
        List<WLXClazzDynamicBean.DataBean.GradeNoticeListBean> grade_notice_list = wlxClazzDynamicBean.getData().getGrade_notice_list();
        for (WLXClazzDynamicBean.DataBean.GradeNoticeListBean gradeNoticeListBean : grade_notice_list) {
            String grade_notice_id = Integer.toString(gradeNoticeListBean.getId());
            int grade_id = gradeNoticeListBean.getGrade_id();
            int teacher_user_id = gradeNoticeListBean.getTeacher_user_id();
            String family_user_ids = gson.toJson(gradeNoticeListBean.getFamily_user_ids());
            int resource_id = gradeNoticeListBean.getResource_id();
            String content = gradeNoticeListBean.getContent();
            String type_code = gradeNoticeListBean.getType().getKey();
            String status_code = gradeNoticeListBean.getStatus().getKey();
            String extend_info = gson.toJson(gradeNoticeListBean.getExtend());
            long last_modified_date = WLXDateUtil.getStringToDate(gradeNoticeListBean.getLast_modified_date());
            long creation_date = WLXDateUtil.getStringToDate(gradeNoticeListBean.getCreation_date());

            wlx_grade_notice wlx_grade_notice = new wlx_grade_notice(grade_notice_id, grade_id, teacher_user_id, family_user_ids, resource_id, content, type_code, status_code, extend_info, last_modified_date, creation_date);
            // Finds an existing row with the same notice id string to decide between update and
            // insert.
            List<wlx_grade_notice> gradeNoticeList = WLXGreenDaoUtil.getGradeNoticeDao().queryBuilder().where(wlx_grade_noticeDao.Properties.Grade_notice_id.eq(grade_notice_id)).list();
            if (gradeNoticeList.size() > 0) {
                //如果数据库中存在，判断是否要更新
                if (last_modified_date > gradeNoticeList.get(0).getLast_modified_date()) {
                    WLXGreenDaoUtil.getGradeNoticeDao().update(wlx_grade_notice);
                }
            } else {
                //如果数据库中不存在，则要添加
                WLXGreenDaoUtil.getGradeNoticeDao().insert(wlx_grade_notice);
            }
        }
    }

    private void initDataForDataBase() {
        // The query has no where clause, so every stored notice row is loaded, not only those for
        // grade_id.
        gradeNotices = WLXGreenDaoUtil.getGradeNoticeDao().queryBuilder().orderAsc().list();
        listView.setAdapter(new DynamicAdapter());

    }

    private void initView() {

    }

    /**
     * Caches the row's child views in the view tag, so findViewById runs only when a row is first
     * inflated.
     */
    private static class DynamicViewHolder {
        TextView date, content, idea, ideaNum, imageNum;
        ImageView iamge1, iamge2, iamge3, line;
        LinearLayout imageLayout;
    }

    class DynamicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gradeNotices == null ? 0 : gradeNotices.size();
        }

        @Override
        public Object getItem(int i) {
            return gradeNotices.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Parsed on every getView call from the JSON that insert2Db wrote with the same Gson
            // instance.
            WLXClazzDynamicBean.DataBean.GradeNoticeListBean.ExtendBean extendBean = gson.fromJson(gradeNotices.get(i).getExtend_info(), new TypeToken<WLXClazzDynamicBean.DataBean.GradeNoticeListBean.ExtendBean>() {
            }.getType());
            DynamicViewHolder holder;
            if (view == null) {
                holder = new DynamicViewHolder();
                view = View.inflate(getContext(), R.layout.item_clazz_dynamic, null);
                holder.imageLayout = (LinearLayout) view.findViewById(R.id.ll_image_clazz_dynamic);
                holder.iamge1 = (ImageView) view.findViewById(R.id.iv_image1_clazz_dynamic);
                holder.iamge2 = (ImageView) view.findViewById(R.id.iv_image2_clazz_dynamic);
                holder.iamge3 = (ImageView) view.findViewById(R.id.iv_image3_clazz_dynamic);
                holder.imageNum = (TextView) view.findViewById(R.id.tv_image_num_clazz_dynamic);
                holder.content = (TextView) view.findViewById(R.id.tv_content_clazz_dynamic);
                holder.line = (ImageView) view.findViewById(R.id.iv_line_clazz_dynamic);
                holder.date = (TextView) view.findViewById(R.id.tv_date_clazz_dynamic);
                holder.idea = (TextView) view.findViewById(R.id.tv_idea_clazz_dynamic);
                holder.ideaNum = (TextView) view.findViewById(R.id.tv_idea_num_clazz_dynamic);
                view.setTag(holder);
            } else {
                holder = (DynamicViewHolder) view.getTag();
            }
            LogUtils.logInfo(i+"-------------------------"+gradeNotices.get(i).getContent());
            holder.content.setText(gradeNotices.get(i).getContent());
            LogUtils.logInfo(WLXDateUtil.getTimeStampToDate(gradeNotices.get(i).getCreation_date()));
            String date = WLXDateUtil.getTimeStampToDate(gradeNotices.get(i).getCreation_date());
            // Keeps the text before the last space, so for a value like "day time" only "day" is
            // shown. A value with no space makes lastIndexOf return -1, and substring(0, -1) then
            // throws.
            holder.date.setText(date.substring(0, date.lastIndexOf(" ")));
            final List<String> resource_url = extendBean.getResource_url();
            // Puts the three fixed image views in a list so the loop can pair them with URLs by
            // index.
            List<ImageView> imageList = new ArrayList<>();
            imageList.add(holder.iamge1);
            imageList.add(holder.iamge2);
            imageList.add(holder.iamge3);
                LogUtils.logInfo("resource_url.size()-----------------"+resource_url.size());
            if (resource_url.size() > 0) {
                holder.imageLayout.setVisibility(view.VISIBLE);
                holder.line.setVisibility(view.VISIBLE);
                // Loads URL j into image j and stops after the last URL. With 2 URLs, j=0 loads
                // and continues because 2-0-1=1; j=1 loads and breaks because 2-1-1=0, so the
                // third view gets nothing. With 5 URLs, the loop ends after all three views.
                for (int j = 0; j < imageList.size(); j++) {
                    Picasso.with(getContext()).load(resource_url.get(j)).into(imageList.get(j));
                    if (resource_url.size() - j -1 <= 0) {
                        break;
                    }
                }
                // Shows a "+N" count only when there are more URLs than image views. With 5 URLs,
                // 5-3=2 gives "+2"; with 3 or fewer, the count is hidden.
                if (resource_url.size() - imageList.size() <= 0) {
                    holder.imageNum.setVisibility(view.GONE);
                } else {
                    holder.imageNum.setVisibility(view.VISIBLE);
                    holder.imageNum.setText("+" + Integer.toString(resource_url.size() - 3));
                }

                holder.imageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies into an ArrayList so the Serializable overload of putExtra
                        // carries the full URL list, not just the three shown.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.addAll(resource_url);
                        Intent intent = new Intent(mContext, PhotoViewActivity.class);
                        intent.putExtra("picturesUrl", urls);
                        startActivity(intent);

                    }
                });
            } else {
                // Hides the image area explicitly, so a recycled row that showed images before
                // does not keep them visible.
                holder.imageLayout.setVisibility(view.GONE);
                holder.imageNum.setVisibility(view.GONE);
                holder.line.setVisibility(view.GONE);
            }
            return view;
        }
    }
}
