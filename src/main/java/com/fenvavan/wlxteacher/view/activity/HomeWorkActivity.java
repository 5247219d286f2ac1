/*
 * Hosts three homework lists in a ViewPager under a TabLayout. initView reads the intent extras
 * into one argument bundle, gives each list fragment its own copy, and hands the same count
 * listener to the waiting and unanswered lists so their counts appear in the first two tab titles.
 * A RESULT_OK coming back to this activity is passed on to the caller when it was opened from the
 * class list.
 */
package com.fenvavan.wlxteacher.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvavan.wlxteacher.R;
import com.fenvavan.wlxteacher.base.BaseActivity;
import com.fenvavan.wlxteacher.listener.IndexChangeListener;
import com.fenvavan.wlxteacher.view.fragment.AlreadyCorrectedFragment;
import com.fenvavan.wlxteacher.view.fragment.NotReplyFragment;
import com.fenvavan.wlxteacher.view.fragment.WaitCorrectedFragment;

/**
 * 班级作业：待批改、未回答、已批改三个标签页，班级由 "grade_id" 给出，
 * 给了 "courseStartTime" 时只看那节课的作业
 */
public class HomeWorkActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private String[] titles = {"待批改", "未回答", "已批改"};
    private Fragment[] fragments;

    /**
     * 从班级列表进入时，有作业被批改就让列表刷新
     */
    private boolean fromClazzList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work;
    }

    @Override
    protected void initView() {
        fromClazzList = getIntent().getBooleanExtra("is_from_clazz_list", false);
        Bundle arguments = new Bundle();
        // grade_id is -1 and courseStartTime 0 when the extras are missing.
        arguments.putInt("grade_id", getIntent().getIntExtra("grade_id", -1));
        // 从一节课进入时只看这节课的作业
        arguments.putLong("courseStartTime", getIntent().getLongExtra("courseStartTime", 0));

        WaitCorrectedFragment waitCorrectedFragment = new WaitCorrectedFragment();
        NotReplyFragment notReplyFragment = new NotReplyFragment();
        AlreadyCorrectedFragment alreadyCorrectedFragment = new AlreadyCorrectedFragment();
        fragments = new Fragment[]{waitCorrectedFragment, notReplyFragment, alreadyCorrectedFragment};
        for (Fragment fragment : fragments) {
            // Each fragment gets its own copy, so one fragment changing its arguments does not
            // change the others'.
            fragment.setArguments(new Bundle(arguments));
        }
        // 两个列表都带回未回答数和待批改数
        IndexChangeListener countListener = new IndexChangeListener() {
            @Override
            public void onIndexChanged(int unanswered, int uncommented) {
                // The arguments cross over: uncommented goes to the first tab and unanswered to
                // the second, e.g. (3, 5) gives "待批改(5)" and "未回答(3)".
                setTabTitle(0, titles[0] + "(" + uncommented + ")");
                setTabTitle(1, titles[1] + "(" + unanswered + ")");
            }
        };
        waitCorrectedFragment.setDataLoadedListener(countListener);
        notReplyFragment.setCountListener(countListener);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 2 keeps all three pages created and kept while the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.length - 1);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setTabTitle(int position, String title) {
        // getTabAt returns null for a position with no tab; the title is then skipped.
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(title);
        }
    }

    @Override
    protected void onActivityReady(Context context) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super passes the result on to the fragment that asked for it.
        super.onActivityResult(requestCode, resultCode, data);
        if (fromClazzList && resultCode == Activity.RESULT_OK) {
            // Only the result is set; the class list sees it when this screen finishes.
            setResult(Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }
}
