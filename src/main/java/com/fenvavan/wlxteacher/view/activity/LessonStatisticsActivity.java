/*
 * Shows lesson statistics in a grouped list. When the screen is ready it requests the rate data,
 * copies each returned group into a list that the adapter reads directly, and shows or hides an
 * empty-state panel by that list's size. The adapter flattens the groups into rows: one header,
 * one row per sub-entry and one footer for each group. getItemCount, getItemViewType and
 * onBindViewHolder each walk the groups in the same order to map a position to its row, so the
 * three must stay in step. The back icon closes the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClazzRate;
import com.fenvavan.wlxteacher.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 课程统计
 */
public class LessonStatisticsActivity extends BaseActivity {

    @BindView(R.id.iv_back_lesson_statistics)
    ImageView backBtn;//返回
    @BindView(R.id.rv_list)
    RecyclerView rvList;//数据列表
    @BindView(R.id.ll_noData)
    LinearLayout mLlNoData;//无数据

    /**
     * Shared by reference with the adapter, so it is refilled in place rather than replaced; a new
     * list object would not be seen by the adapter.
     */
    private ArrayList<ClazzRate.Data> rateList = new ArrayList<>();//课程数据列表
    private MyAdapter adapter;//适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_statistics;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onActivityReady(final Context uiContext) {
        //请求考勤信息
        ApiClient.getInstance().getClazzRate(new Subscriber() {
            public void onRate(ClazzRate clazzRate) {
                // Code 0 marks success; any other code only shows the server message and keeps the
                // current rows.
                if (clazzRate.getCode() == 0) {
                    rateList.clear();
                    rateList.addAll(clazzRate.getData());
                    adapter.notifyDataSetChanged();
                    if (rateList.size() > 0) {
                        mLlNoData.setVisibility(View.GONE);
                    } else {
                        mLlNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(clazzRate.getMessage());
                }
            }

            @Override
            public void onCompleted() {
            }

            // A failed request changes nothing on screen: no message is shown, and the list and
            // empty-state panel stay as they were.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                // The subscriber is raw, so each emitted item is cast to ClazzRate here; an item
                // of another type would throw ClassCastException.
                onRate((ClazzRate) o);
            }
        });
        // The adapter wraps rateList itself, so onRate's refill appears once notifyDataSetChanged
        // runs.
        adapter = new MyAdapter(uiContext, rateList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back_lesson_statistics})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_lesson_statistics:
                finish();
                break;
            default:
                break;
        }
    }

    public static class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private ArrayList<ClazzRate.Data> data;

        private static final int HEAD_TYPE = 1;
        private static final int CONTENT_TYPE = 0;
        private static final int FOOTER_TYPE = 2;

        public MyAdapter(Context context, ArrayList<ClazzRate.Data> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            int num = 0;
            // Each group contributes a header and a footer plus one row per sub-entry, and a group
            // with a null list counts as two rows. Example: groups with 3 and 2 entries give 2*2 +
            // 3 + 2 = 9 rows.
            num = data.size() * 2;
            for (ClazzRate.Data item : data) {
                List<ClazzRate.Data.ListX> list = item.getList();
                if (list != null) {
                    num += list.size();
                }
            }
            return num;
        }

        @Override
        public int getItemViewType(int position) {
            // Stays CONTENT_TYPE (0) for a position past every group, since no branch returns for
            // it.
            int type = 0;
            int num = 0;
            for (ClazzRate.Data item : data) {
                List<ClazzRate.Data.ListX> list = item.getList();

                // Example with groups of 3 and 2 entries: 0 is a header, 1 to 3 are content, 4 is
                // a footer, 5 is a header, 6 and 7 are content, and 8 is a footer.
                if (position == num) {
                    type = HEAD_TYPE;
                    return type;
                }
                num++;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (position == num) {
                            type = CONTENT_TYPE;
                            return type;
                        }
                        num++;
                    }
                }

                if (position == num) {
                    type = FOOTER_TYPE;
                    return type;
                }
                num++;
            }
            return type;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            int num = 0;
            for (ClazzRate.Data item : data) {
                List<ClazzRate.Data.ListX> list = item.getList();
                // The row is made visible again on each pass because holders are reused and may
                // have been hidden for an earlier position.
                if (list != null && list.size() > 0) {
                    holder.itemView.setVisibility(View.VISIBLE);
                } else {
                    // A group with a null or empty list hides this holder and ends the walk, so no
                    // later group's rows are reached from this call.
                    holder.itemView.setVisibility(View.GONE);
                    break;
                }
                if (position == num) {
                    ViewHeadHolder head = (ViewHeadHolder) holder;
                    // The header shows the group's year through the total format string, consumed
                    // over planned as "consume/plan" (12 and 20 give "12/20"), and the rate text
                    // as returned.
                    head.tvYear.setText(String.format(context.getString(R.string.total), item.getYear()));
                    head.tvCount.setText(item.getConsume() + "/" + item.getPlan());
                    head.tvRatio.setText(item.getRate());
                    break;
                }
                num++;
                if (list != null) {
                    boolean isBreak = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (position == num) {
                            ViewContentHolder content = (ViewContentHolder) holder;
                            ClazzRate.Data.ListX listX = list.get(i);
                            // The month label appends 月 to the entry's getYear value.
                            content.tvMonth.setText(listX.getYear() + "月");
                            content.tvCount.setText(listX.getConsume() + "/" + listX.getPlan());
                            content.tvRatio.setText(listX.getRate());
                            isBreak = true;
                            break;
                        }
                        num++;
                    }
                    // Leaves the outer loop once a content row is bound, so the footer check below
                    // is skipped.
                    if (isBreak) {
                        break;
                    }
                }

                if (position == num) {
                    ViewFooterHolder footer = (ViewFooterHolder) holder;
                    // Footer rows only switch their layout on; nothing from the group is shown.
                    footer.ll.setVisibility(View.VISIBLE);
                    break;
                }
                num++;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Stays null for a type outside the three constants, and getItemViewType only yields
            // those three.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case CONTENT_TYPE:
                    holder = new ViewContentHolder(inflater.inflate(R.layout.attend_content, parent, false));
                    break;
                case HEAD_TYPE:
                    holder = new ViewHeadHolder(inflater.inflate(R.layout.attend_header, parent, false));

                    break;
                case FOOTER_TYPE:
                    holder = new ViewFooterHolder(inflater.inflate(R.layout.attend_footer, parent, false));
                    break;
            }

            return holder;
        }


        public static class ViewHeadHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_year)
            TextView tvYear;
            @BindView(R.id.tv_ratio)
            TextView tvRatio;
            @BindView(R.id.tv_count)
            TextView tvCount;

            ViewHeadHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public static class ViewFooterHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ll)
            LinearLayout ll;

            ViewFooterHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public static class ViewContentHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_month)
            TextView tvMonth;
            @BindView(R.id.tv_ratio)
            TextView tvRatio;
            @BindView(R.id.tv_count)
            TextView tvCount;

            ViewContentHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
