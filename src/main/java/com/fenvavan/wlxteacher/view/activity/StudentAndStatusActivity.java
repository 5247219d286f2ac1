/*
 * Hosts either the student info fragment or the class dynamics fragment, chosen by the "isStudent"
 * extra (default true), and passes the grade id to it. initView picks the fragment and sets
 * showStudent. onActivityReady then titles the action bar from that same flag and makes its left
 * button close the screen.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.view.custom.WLXTopActionBar;
import com.fenvavan.wlxteacher.view.fragment.ClazzDynamicsFragment;
import com.fenvavan.wlxteacher.view.fragment.StudentInfoFragment;

public class StudentAndStatusActivity extends BaseActivity {
    @BindView(R.id.top_action_bar)
    WLXTopActionBar mActionBar;
    private boolean showStudent;
    private Fragment fragment;

    @Override
    protected void onActivityReady(Context context) {
        mActionBar.setActionBarClickListener(new WLXTopActionBar.EmptyActionBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Relies on initView having already set showStudent. Before that the field is false, which
        // would show the class dynamics title.
        mActionBar.setMiddleTextView(showStudent ?
                getString(R.string.student_details) :
                getString(R.string.class_dynamics));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.student_status;
    }

    @Override
    protected void initView() {
        showStudent = getIntent().getBooleanExtra("isStudent", true);
        // Read as an int that defaults to -1 when absent, then stored in the bundle as a long, so
        // the fragment has to read it with getLong.
        int gradeId = getIntent().getIntExtra("grade_id", -1);
        Bundle bundle = new Bundle();
        bundle.putLong("grade_id", gradeId);
        if (showStudent) {
            fragment = new StudentInfoFragment();
        } else {
            fragment = new ClazzDynamicsFragment();
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                .commit();
    }
}
