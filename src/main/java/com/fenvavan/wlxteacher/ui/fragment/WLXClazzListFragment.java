/*
 * Lists the classes for the current teacher. When the view is created, it requests the grade list
 * through the Rx helper. Each grade received becomes a wlx_grade row: new ids are inserted, and
 * existing rows are updated only when the incoming last-modified time is newer. On completion or
 * error, the rows whose teacher user id equals WLXConstant.USER_ID are loaded into gradeList and
 * shown. Tapping a row saves its grade id and title to WLXConstant and shared preferences, then
 * starts MainActivity with both in a bundle. WLXConstant.GRADE_ID is shared state, written both
 * while merging and on each click.
 */
package com.fenvavan.wlxteacher.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.network.WLXHttpRxHelper;
import com.fenvavan.wlxteacher.network.bean.WLXClazzListBean;
import com.fenvavan.wlxteacher.ui.activity.MainActivity;
import com.fenvavan.wlxteacher.utils.WLXConstant;
import com.fenvavan.wlxteacher.utils.WLXDateUtil;
import com.fenvavan.wlxteacher.utils.WLXGreenDaoUtil;
import com.fenvavan.wlxteacher.util.LogUtils;
import com.fenvavan.wlxteacher.utils.WLXSharedPreferenceUtil;
import com.fenvavan.wlxteacher.wlx_grade;
import com.fenvavan.wlxteacher.wlx_gradeDao;

import java.util.List;

import rx.Subscriber;

public class WLXClazzListFragment extends WLXBaseFragment {
    @BindView(R.id.lv_clazz_list)
    ListView clazzListView;
    /**
     * Stays null until initDataForDataBase runs; getCount treats null as an empty list.
     */
    private List<wlx_grade> gradeList;
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clazz_list,null);
        // Binding must happen before init, because the callbacks that follow use clazzListView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {
        WLXHttpRxHelper.getInstance().getClazzList("", "1", "20", new Subscriber<WLXClazzListBean>() {
            @Override
            public void onCompleted() {
                // onNext has finished its inserts before completion arrives, so the loaded list
                // includes them.
                initDataForDataBase();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is still built from the rows already stored.
                initDataForDataBase();
            }

            @Override
            public void onNext(WLXClazzListBean wlxClazzListBean) {
                List<WLXClazzListBean.DataBean.GradeListBean> grade_list = wlxClazzListBean.getData().getGrade_list();
                LogUtils.logDebug("grade_list条数:"+grade_list.size());
                for (WLXClazzListBean.DataBean.GradeListBean grade : grade_list) {
                    String grade_id = Integer.toString(grade.getId());
                    // Overwritten for each grade, so after the loop it holds the last grade's id.
                    // The lookup below reads it, so this assignment must come before the query.
                    WLXConstant.GRADE_ID = grade_id;
                    int teacher_user_id = grade.getUser_id();
                    int org_user_id = grade.getOrg_user_id();
                    int space_id = grade.getSpace_id();
                    int classroom_id = grade.getClassroom_id();
                    String title = grade.getTitle();
                    String summary = grade.getSummary();
                    int min_student_count = grade.getMin_student_count();
                    int max_student_count = grade.getMax_student_count();
                    int student_count = grade.getStudent_count();
                    int class_count = grade.getClass_count();
                    long opening_date = WLXDateUtil.getStringToDate(grade.getOpening_date());
                    long closing_date = WLXDateUtil.getStringToDate(grade.getClosing_date());
                    long starting_date = WLXDateUtil.getStringToDate(grade.getStarting_date());
                    String class_duration = grade.getClass_duration().getValue();
                    String class_type_code = grade.getClass_type().getCode();
                    String class_type_name = grade.getClass_type().getName();
                    String grade_type_code = grade.getGrade_type().getKey();
                    String grade_type_name = grade.getGrade_type().getValue();
                    long last_modified_date = WLXDateUtil.getStringToDate(grade.getLast_modified_date());

                    // Arguments follow the wlx_grade constructor's order, where class_duration
                    // comes after both class-type fields rather than in the order the values were
                    // read.
                    wlx_grade wlx_grade = new wlx_grade(grade_id,
                            teacher_user_id,
                            org_user_id,
                            space_id,
                            classroom_id,
                            title,
                            summary,
                            min_student_count,
                            max_student_count,
                            student_count,
                            class_count,
                            opening_date,
                            closing_date,
                            starting_date,
                            class_type_code,
                            class_type_name,
                            class_duration,
                            grade_type_code,
                            grade_type_name,
                            last_modified_date);

                    // Filters on WLXConstant.GRADE_ID, which at this point equals the grade_id
                    // just set.
                    List<wlx_grade> wlx_grades = WLXGreenDaoUtil.getGradeDao().queryBuilder().where(wlx_gradeDao.Properties.Grade_id.eq(WLXConstant.GRADE_ID)).list();
                    if (wlx_grades.size() > 0) {
                        LogUtils.logDebug("user查询到的指定id记录信息:"+grade.toString());
                        //如果数据库中存在，判断是否要更新
                        if (last_modified_date > wlx_grades.get(0).getLast_modified_date()) {
                            WLXGreenDaoUtil.getGradeDao().update(wlx_grade);
                        }
                    } else {
                        //如果数据库中不存在，则要添加
                        WLXGreenDaoUtil.getGradeDao().insert(wlx_grade);
                    }
                }
            }
        });

    }

    private void initDataForDataBase() {
        // Shows only rows whose teacher_user_id equals WLXConstant.USER_ID; that column is filled
        // from each grade's user id when merging.
        gradeList = WLXGreenDaoUtil.getGradeDao().queryBuilder().where(wlx_gradeDao.Properties.Teacher_user_id.eq(WLXConstant.USER_ID)).list();
        clazzListView.setAdapter(new ClazzListAdapter());
        clazzListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads gradeList at click time, so the position maps to the list the adapter is
                // showing.
                String grade_id = gradeList.get(i).getGrade_id();
                String clazzTitle = gradeList.get(i).getTitle();
                WLXConstant.GRADE_TITLE = clazzTitle;
                WLXConstant.GRADE_ID = grade_id;
                // The dynamics fragment reads the "grade_id" key from shared preferences, so this
                // value decides which notices it requests.
                WLXSharedPreferenceUtil.put(getContext(), "grade_title", clazzTitle);
                WLXSharedPreferenceUtil.put(getContext(), "grade_id", grade_id);
                Bundle bundle = new Bundle();
                bundle.putString("grade_title", clazzTitle);
                bundle.putString("grade_id", grade_id);
                startActivity(MainActivity.class, false, bundle);
            }
        });
    }

    class ClazzListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gradeList == null ? 0 : gradeList.size();
        }

        @Override
        public Object getItem(int i) {
            return gradeList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row when one is given; without a holder, both TextViews are
            // looked up on every call.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.fragment_clazz_list_item, null);
            }
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView studentCount = (TextView) view.findViewById(R.id.tv_student_count);
            title.setText(gradeList.get(i).getTitle());
            // A positive count shows as the number followed by "人", so 12 becomes "12人". Zero or
            // less shows "暂无学生" instead.
            if (gradeList.get(i).getStudent_count() > 0) {
                studentCount.setText(gradeList.get(i).getStudent_count() + "人");
            } else {
                studentCount.setText("暂无学生");
            }

            return view;
        }
    }


}
