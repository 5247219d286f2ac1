/*
 * Lists the teacher's current grades and, on a tap, opens a follow-up screen for that grade. The
 * follow-up screen depends on the "action" int extra: 0 homework, 1 new class content, 2 suspend
 * class, 3 add to class. onActivityReady creates the adapter, starts the fetch and then attaches
 * the adapter and its click handler. The fetch callback fills the adapter whenever the response
 * arrives.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.CurrentGradesAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.CurrentGradesBean;
import com.fenvavan.wlxteacher.model.GradeListBean;
import com.fenvavan.wlxteacher.net.ApiClient;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;

import rx.Subscriber;

public class ClassChooseActivity extends BaseActivity {

    @BindView(R.id.choose)
    RecyclerView mRecycleView;
    @BindView(R.id.top)
    WLXTopActionBar mActionBar;
    CurrentGradesAdapter gradeAdapter;

    /**
     * Read once from the intent, with 0 as the default; any value outside 0 to 3 makes taps do
     * nothing.
     */
    private int action;     //0:作业;1:班级动态; 2:暂停班级; 3:加入班级

    private void loadGrades() {
        ApiClient.getInstance().getGradeList(new Subscriber<GradeListBean>() {
            @Override
            public void onNext(GradeListBean response) {
                // Code 0 with data replaces the list with the current grades; null data leaves the
                // list as it was, and other codes show a generic server error.
                if (response.getCode() == 0) {
                    GradeListBean.DataBean data = response.getData();
                    if (data != null) {
                        gradeAdapter.setNewData(data.getCurrentGrades());
                    }
                } else {
                    showToast(R.string.server_error);
                }
            }

            @Override
            public void onCompleted() {

            }

            // Failures are only printed, so the list stays empty and the empty view remains.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                onCompleted();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_choose;
    }

    @Override
    protected void initView() {
        mActionBar.setActionBarClickListener(new WLXTopActionBar.EmptyActionBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onActivityReady(Context context) {
        // The adapter is created before loadGrades because the fetch callback writes into it.
        gradeAdapter = new CurrentGradesAdapter(R.layout.fragment_clazz_list_item, null, this);
        gradeAdapter.setCountHidden(true);
        loadGrades();
        // action is set before any item can be tapped, and the click handler reads it at tap time.
        action = getIntent().getIntExtra("action", 0);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(gradeAdapter);
        gradeAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecycleView.getParent());
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grade is taken from the adapter's current data at the tapped position.
                CurrentGradesBean bean = gradeAdapter.getData().get(position);
                Intent intent;
                switch (action) {
                    case 0:     //作业
                        intent = new Intent(ClassChooseActivity.this, HomeWorkActivity.class);
                        intent.putExtra("grade_id", bean.getId());
                        startActivity(intent);
                        break;
                    case 1:     //班级动态
                        intent = new Intent(ClassChooseActivity.this, EditClassContentActivity.class);
                        // This branch sends the grade id as a String and adds type "create"; the
                        // other branches pass the id value directly.
                        intent.putExtra("grade_id", "" + bean.getId());
                        intent.putExtra("type", "create");
                        startActivity(intent);
                        break;
                    case 2:     //暂停上课
                        intent = new Intent(ClassChooseActivity.this, ClazzSuspendActivity.class);
                        intent.putExtra("grade_id", bean.getId());
                        startActivity(intent);
                        break;
                    case 3:     //加入班级
                        intent = new Intent(ClassChooseActivity.this, ClazzAddActivity.class);
                        intent.putExtra("grade_id", bean.getId());
                        // Adding to a class also passes the grade name as its title.
                        intent.putExtra("grade_title", bean.getGradeName());
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
