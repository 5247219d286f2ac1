/*
 * Shows a list of ClassDetailTeacherBean entries passed in through the intent under the key
 * "list". initView builds the adapter, a hidden empty view and the RecyclerView setup.
 * onActivityReady then copies the intent list into that adapter, so it relies on statusAdapter
 * already having been created in initView. The left action-bar button closes the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.ClassDetailTeacherAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.ClassDetailTeacherBean;
import com.fenvavan.wlxteacher.view.custom.SpaceItemDecoration2;

import java.util.List;

/**
 * Description: 到课状态统计界面
 */
public class ArriveClassStatusActivity extends BaseActivity {
    @BindView(R.id.iv_actionbar_left)
    ImageView mLeftBack;
    @BindView(R.id.iv_actionbar_right)
    ImageView mRightSearch;
    @BindView(R.id.tv_actionbar_center)
    TextView mTopText;
    @BindView(R.id.arrive_recycle)
    RecyclerView mArriveRecycle;

    private ClassDetailTeacherAdapter statusAdapter;
    private List<ClassDetailTeacherBean> teacherList;

    @Override
    protected void onActivityReady(Context savedInstanceState) {
        // The extra is cast without a check. If it is missing, the result is null and the adapter
        // simply gets no data.
        teacherList = (List<ClassDetailTeacherBean>) getIntent().getSerializableExtra("list");
        if (teacherList != null) {
            statusAdapter.addData(teacherList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.arrive_class_activity;
    }

    @Override
    protected void initView() {
        // -1 is the int form of opaque white, 0xFFFFFFFF.
        mTopText.setTextColor(-1);
        mRightSearch.setVisibility(View.INVISIBLE);
        statusAdapter = new ClassDetailTeacherAdapter(this, R.layout.main_page_item, null);
        statusAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mArriveRecycle.getParent());
        // The empty view is hidden as soon as it is attached. Its message text is replaced with a
        // student-statistics hint just below.
        statusAdapter.getEmptyView().setVisibility(View.GONE);
        TextView msgTv = (TextView) statusAdapter.getEmptyView().findViewById(R.id.tv_msg);
        msgTv.setText("暂无学员统计");
        mArriveRecycle.addItemDecoration(new SpaceItemDecoration2(this, 4));
        mArriveRecycle.setAdapter(statusAdapter);
        // The adapter is set before the layout manager. Both are in place before onActivityReady
        // adds data.
        mArriveRecycle.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.iv_actionbar_left)
    public void onViewClicked() {
        finish();
    }
}
