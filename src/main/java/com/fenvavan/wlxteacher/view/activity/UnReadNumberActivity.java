/*
 * Shows the students who have not read an item as a grid with four per row. The list arrives as a
 * JSON string in the launching intent under "un_read_student_key". onActivityReady parses that
 * string with Gson into the activity's own list, then gives the list to UnReadStudentAdapter on
 * the RecyclerView. The back button closes the activity.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.adapter.UnReadStudentAdapter;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.model.Dynamics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @功能描述：未读《必读》学生列表
 */

public class UnReadNumberActivity extends BaseActivity {
    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;
    /**
     * The adapter gets this same list instance, so it is refilled in place with clear and addAll
     * instead of being replaced.
     */
    private ArrayList<Dynamics.DataBean.ContentBean.UnReadStudentBean> unReadStudents= new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unread;
    }

    @Override
    protected void onActivityReady(Context appContext) {
        String unReadStudentString=getIntent().getStringExtra("un_read_student_key");
        Gson gson=new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UnReadStudentBean objects rather than generic maps.
        Type type = new TypeToken<ArrayList<Dynamics.DataBean.ContentBean.UnReadStudentBean>>() {
        }.getType();
        ArrayList<Dynamics.DataBean.ContentBean.UnReadStudentBean> tempList= gson.fromJson(unReadStudentString,type);
        // Clearing first means a second call shows only the newly parsed students, not duplicates.
        unReadStudents.clear();
        unReadStudents.addAll(tempList);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        UnReadStudentAdapter unReadAdapter=new UnReadStudentAdapter(this,unReadStudents);
        mRecyclerView.setAdapter(unReadAdapter);

    }

    @OnClick({R.id.iv_back_unread})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back_unread:
                //返回
                finish();
                break;
        }



    }

}
